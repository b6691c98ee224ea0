// Stand-in for the currency mod's team: id, name, owner and bank account.
package io.github.lorsavo.lightmanscurrency.api.teams;

import io.github.lorsavo.lightmanscurrency.api.misc.player.PlayerReference;
import io.github.lorsavo.lightmanscurrency.api.money.bank.IBankAccount;
import java.util.UUID;

public interface ITeam {
    long getID();

    String getName();

    PlayerReference getOwner();

    boolean isOwner(UUID player);

    /** Null until the team has a bank account. */
    IBankAccount getBankAccount();
}

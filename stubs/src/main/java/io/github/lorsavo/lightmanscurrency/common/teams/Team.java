// Stand-in for the currency mod's team: owner, admins and members, a bank account, saved to NBT.
// It extends the compat mod's LCTeamMixin to stand as the class that mixin makes of it (its field,
// TeamExtend and handlers); there is no mixin host here to apply it.
package io.github.lorsavo.lightmanscurrency.common.teams;

import io.github.lorsavo.lightmanscompat.mixin.LCTeamMixin;
import io.github.lorsavo.lightmanscurrency.api.misc.player.PlayerReference;
import io.github.lorsavo.lightmanscurrency.api.money.bank.IBankAccount;
import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValue;
import io.github.lorsavo.lightmanscurrency.api.notifications.Notification;
import io.github.lorsavo.lightmanscurrency.api.teams.ITeam;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;

public class Team extends LCTeamMixin implements ITeam {
    private final long id;
    private PlayerReference owner;
    private final String name;
    private final List<PlayerReference> admins = new ArrayList<>();
    private final List<PlayerReference> members = new ArrayList<>();
    private BankAccount bankAccount;

    public Team(long id, PlayerReference owner, String name) {
        this.id = id;
        this.owner = owner;
        this.name = name;
    }

    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PlayerReference getOwner() {
        return owner;
    }

    public boolean isOwner(UUID player) {
        return owner.id.equals(player);
    }

    public List<PlayerReference> getMembers() {
        return members;
    }

    public IBankAccount getBankAccount() {
        return bankAccount;
    }

    public IBankAccount createBankAccount(Player requestor) {
        if (bankAccount == null) bankAccount = new BankAccount();
        return bankAccount;
    }

    /** Raises a player one rank: outsider to member, member to admin. */
    public void changePromoteMember(Player requestor, PlayerReference player) {
        if (members.removeIf(player::is)) admins.add(player);
        else if (admins.stream().noneMatch(player::is)) members.add(player);
    }

    /** Lowers a player one rank: admin to member, member out of the team. */
    public void changeDemoteMember(Player requestor, PlayerReference player) {
        if (admins.removeIf(player::is)) members.add(player);
        else members.removeIf(player::is);
    }

    public void changeOwner(Player requestor, PlayerReference newOwner) {
        owner = newOwner;
    }

    public CompoundTag save(HolderLookup.Provider lookup) {
        CompoundTag tag = new CompoundTag();
        tag.putLong("ID", id);
        tag.putString("Name", name);
        tag.putUUID("Owner", owner.id);
        tag.putString("OwnerName", owner.getName());
        return tag;
    }

    public static Team load(CompoundTag compound, HolderLookup.Provider lookup) {
        Team team = null;
        if (compound.contains("ID") && compound.contains("Owner")) {
            team = new Team(compound.getLong("ID"), PlayerReference.of(compound.getUUID("Owner"), compound.getString("OwnerName")),
                    compound.getString("Name"));
        }
        return team;
    }

    /** The team's bank account; its notifications are kept and shown to the owner when online. */
    private class BankAccount implements IBankAccount {
        private MoneyValue stored = MoneyValue.empty();
        private final List<Notification> notifications = new ArrayList<>();

        public MutableComponent getName() {
            return Component.literal(name);
        }

        public MoneyValue getMoneyStored() {
            return stored;
        }

        public void depositMoney(MoneyValue amount) {
            stored = MoneyValue.of(stored.getAmount() + amount.getAmount());
        }

        public MoneyValue withdrawMoney(MoneyValue amount) {
            if (amount.getAmount() > stored.getAmount()) return MoneyValue.empty();
            stored = MoneyValue.of(stored.getAmount() - amount.getAmount());
            return amount;
        }

        public void pushNotification(Notification notification) {
            notifications.add(notification);
            Player player = owner.getPlayer();
            if (player != null) player.sendSystemMessage(notification.getMessage());
        }
    }
}

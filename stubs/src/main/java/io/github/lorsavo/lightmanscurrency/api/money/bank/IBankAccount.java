// Stand-in for the currency mod's bank account: holds money, takes deposits and withdrawals, keeps notifications.
package io.github.lorsavo.lightmanscurrency.api.money.bank;

import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValue;
import io.github.lorsavo.lightmanscurrency.api.notifications.Notification;
import net.minecraft.network.chat.MutableComponent;

public interface IBankAccount {
    MutableComponent getName();

    MoneyValue getMoneyStored();

    void depositMoney(MoneyValue amount);

    /** Takes the amount out and returns it; returns an empty value (and takes nothing) when the balance is short. */
    MoneyValue withdrawMoney(MoneyValue amount);

    void pushNotification(Notification notification);
}

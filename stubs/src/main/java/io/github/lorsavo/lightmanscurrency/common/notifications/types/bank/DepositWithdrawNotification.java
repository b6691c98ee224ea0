// Stand-in for the currency mod's deposit/withdraw notification (Server: made by the server, not a player).
package io.github.lorsavo.lightmanscurrency.common.notifications.types.bank;

import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValue;
import io.github.lorsavo.lightmanscurrency.api.notifications.Notification;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class DepositWithdrawNotification extends Notification {
    protected final MutableComponent accountName;
    protected final boolean isDeposit;
    protected final MoneyValue amount;

    protected DepositWithdrawNotification(MutableComponent accountName, boolean isDeposit, MoneyValue amount) {
        this.accountName = accountName;
        this.isDeposit = isDeposit;
        this.amount = amount;
    }

    public static class Server extends DepositWithdrawNotification {
        private Server(MutableComponent accountName, boolean isDeposit, MoneyValue amount) {
            super(accountName, isDeposit, amount);
        }

        public static Server create(MutableComponent accountName, boolean isDeposit, MoneyValue amount) {
            return new Server(accountName, isDeposit, amount);
        }

        @Override
        public MutableComponent getMessage() {
            // The text here is fixed English, while the currency mod builds this message from
            // translatable text.
            return Component.literal("The server " + (isDeposit ? "deposited " + amount + " into " : "withdrew " + amount + " from ")
                    + accountName.getString());
        }
    }
}

// Stand-in for the currency mod's low-balance notification: an account could not pay an amount.
package io.github.lorsavo.lightmanscurrency.common.notifications.types.bank;

import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValue;
import io.github.lorsavo.lightmanscurrency.api.notifications.Notification;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LowBalanceNotification extends Notification {
    private final MutableComponent accountName;
    private final MoneyValue value;

    private LowBalanceNotification(MutableComponent accountName, MoneyValue value) {
        this.accountName = accountName;
        this.value = value;
    }

    public static LowBalanceNotification create(MutableComponent accountName, MoneyValue value) {
        return new LowBalanceNotification(accountName, value);
    }

    @Override
    public MutableComponent getMessage() {
        // This message is fixed English here, while the currency mod builds it from translatable
        // text.
        return Component.literal(accountName.getString() + " is low on money: it could not pay " + value);
    }
}

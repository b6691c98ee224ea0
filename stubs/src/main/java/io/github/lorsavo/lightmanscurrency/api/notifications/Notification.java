// Stand-in for the currency mod's notification: a message kept in an account's notification list.
package io.github.lorsavo.lightmanscurrency.api.notifications;

import net.minecraft.network.chat.MutableComponent;

public abstract class Notification {
    public abstract MutableComponent getMessage();
}

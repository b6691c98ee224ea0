// Stand-in for the currency mod's saved data: each data type has one instance per running server.
package io.github.lorsavo.lightmanscurrency.common.data;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public abstract class CustomSaveData {

    public static boolean isLoaded(CustomDataType<?> type) {
        return type.get(false) != null;
    }

    public static final class CustomDataType<T extends CustomSaveData> {
        private final Supplier<T> factory;
        private MinecraftServer server;
        private T data;

        public CustomDataType(Supplier<T> factory) {
            this.factory = factory;
        }

        /** The running server's data (made when first asked for); null with no server. The client copy is not kept here. */
        public T get(boolean isClient) {
            MinecraftServer current = ServerLifecycleHooks.getCurrentServer();
            if (isClient || current == null) return null;
            if (current != server) {
                server = current;
                data = factory.get();
            }
            return data;
        }
    }
}

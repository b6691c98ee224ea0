// Stand-in for Open Parties and Claims' player config manager: one config per player, kept in memory.
package xaero.pac.common.server.player.config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

public class PlayerConfigManager {
    private final Map<UUID, IPlayerConfig> configs = new HashMap<>();

    public IPlayerConfig getLoadedConfig(UUID playerId) {
        return configs.computeIfAbsent(playerId, id -> new IPlayerConfig() {
            private final Map<PlayerConfigOptions.Option<?>, Object> values = new HashMap<>();

            @SuppressWarnings("unchecked")
            public <T> T getEffective(PlayerConfigOptions.Option<T> option) {
                return (T) values.getOrDefault(option, option.defaultValue());
            }

            public <T> void tryToSet(PlayerConfigOptions.Option<T> option, T value) {
                // Stores any value unchecked, unlike Open Parties and Claims, which validates it
                // and returns a result.
                values.put(option, value);
            }
        });
    }
}

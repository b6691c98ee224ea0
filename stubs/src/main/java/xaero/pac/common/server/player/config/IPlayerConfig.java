// Stand-in for Open Parties and Claims' player config: a player's option values (defaults where unset).
package xaero.pac.common.server.player.config;

import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

public interface IPlayerConfig {
    <T> T getEffective(PlayerConfigOptions.Option<T> option);

    <T> void tryToSet(PlayerConfigOptions.Option<T> option, T value);
}

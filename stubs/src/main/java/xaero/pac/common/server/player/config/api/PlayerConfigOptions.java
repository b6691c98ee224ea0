// Stand-in for Open Parties and Claims' player config options: each option's id and default value.
package xaero.pac.common.server.player.config.api;

public final class PlayerConfigOptions {
    public static final Option<String> PARTY_NAME = new Option<>("parties.name", "");

    public record Option<T>(String id, T defaultValue) {
    }
}

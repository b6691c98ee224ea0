// Stand-in for Cosmetic Armor Reworked's API: the cosmetic armor stacks of a player on this client (none are worn here).
package lain.mods.cos.api;

import java.util.UUID;
import lain.mods.cos.api.inventory.CAStacksBase;

public final class CosArmorAPI {
    private CosArmorAPI() {
    }

    public static CAStacksBase getCAStacksClient(UUID player) {
        return new CAStacksBase();
    }
}

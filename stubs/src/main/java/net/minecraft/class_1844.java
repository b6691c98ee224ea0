// Stand-in for Minecraft's potion contents (PotionContentsComponent), in intermediary names (the Fabric parts): the
// effects an item (a tipped arrow) carries.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public record class_1844(List<class_1293> effects) {
    public static final class_1844 field_49274 = new class_1844(List.of());

    public Iterable<class_1293> method_57397() {
        return effects;
    }

    public void method_57402(Consumer<class_1293> action) {
        effects.forEach(action);
    }
}

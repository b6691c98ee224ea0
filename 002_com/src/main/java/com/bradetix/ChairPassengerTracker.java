/*
 * Records which vehicle entity keys count as chairs and, for an entity that is riding, builds a
 * chair$-prefixed key when its vehicle is one of them.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public class ChairPassengerTracker {

  private static final String EMPTY = "";

  private final ObjectOpenHashSet<String> names;
  private final String prefix;

  public ChairPassengerTracker() {
    this.names = new ObjectOpenHashSet<>();
    this.prefix = "chair$";
  }

  public void addChairName(final String name) {
    final int chair = this.prefix.length();
    // Names no longer than the six-character prefix are ignored; e.g. "chair$minecraft:boat"
    // stores "minecraft:boat", while "seat$minecraft:boat" fails the prefix test.
    if (name.length() <= chair) {
      return;
    }
    final String partName = name.substring(chair);
    final Identifier key = Identifier.tryParse(partName);
    if (name.startsWith(this.prefix) && key != null) {
      this.names.add(partName);
    }
  }

  public String getPassengerKey(final Entity entity) {
    final Entity vehicle = entity.getVehicle();
    if (EntityUtil.isValid(vehicle)) {
      return this.keyFor(vehicle);
    }
    return EMPTY;
  }

  private String keyFor(final Entity vehicle) {
    // Returns the empty string without looking up the vehicle's key when no chair names have been
    // added.
    if (this.names.isEmpty()) {
      return EMPTY;
    } else {
      final String entityKey = EntityUtil.getEntityKey(vehicle);
      if (this.names.contains(entityKey)) {
        return this.prefix + entityKey;
      }
      return EMPTY;
    }
  }
}

package com.bradetix;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/**
 * The class could provide an identifier.
 */
public interface IdentifierProvider {
  /**
   * An empty Optional means there is no identifier to give.
   */
  abstract Optional<Identifier> getIdentifier();
}

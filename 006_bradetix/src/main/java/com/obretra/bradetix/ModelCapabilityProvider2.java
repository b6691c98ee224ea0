/*
 * Exposes one lazily created ModelCapability through Forge's capability system and saves and loads
 * it as NBT; every method reaches it through getData, so queries and persistence share that
 * instance.
 */
package com.obretra.bradetix;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class ModelCapabilityProvider2 implements ICapabilitySerializable<CompoundTag> {
   /**
    * Forge resolves this handle from the token's type; getCapability matches it by identity.
    */
   public static Capability<ModelCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<ModelCapability>() {
   });

   private ModelCapability data = null;

   @SyncedMember
   @Nonnull
   public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction arg) {
      if (capability == CAPABILITY) {
         // getData runs only when the optional is resolved; cast retypes it to the caller's T.
         return LazyOptional.of(this::getData).cast();
      }
      return LazyOptional.empty();
   }

   @NotNull
   @SyncedMember
   public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability) {
      // Null side: the answer doesn't depend on direction.
      return this.getCapability(capability, null);
   }

   // Created lazily on first access
   @Nonnull
   private ModelCapability getData() {
      if (this.data == null) {
         this.data = new ModelCapability();
      }
      return this.data;
   }

   @SyncedMember
@Override
   public void deserializeNBT(CompoundTag compoundTag) {
      // A tag loaded before any query fills the same instance getCapability later hands out.
      this.getData().loadFromTag(compoundTag);
   }

   @SyncedMember
@Override
   public CompoundTag serializeNBT() {
      return this.getData().saveToTag();
   }
}

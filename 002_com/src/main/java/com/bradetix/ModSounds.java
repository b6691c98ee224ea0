/*
 * Registers one sound event under the yes_steve_model namespace and keeps it as a static field.
 */
package com.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "yes_steve_model");
	public static final SoundEvent CUSTOM = registerSound("custom");

	private static SoundEvent registerSound(String id) {
		Identifier identifier = Identifier.fromNamespaceAndPath("yes_steve_model", id);
		SoundEvent soundEvent = SoundEvent.createFixedRangeEvent(identifier, 16f);
		// The supplier returns the instance already built here, so CUSTOM and the registered entry
		// are the same object.
		SOUNDS.register(id, () -> soundEvent);
		return soundEvent;
	}
}

// Stand-in for Iron's Spells' AbstractSpell: a spell's id, config and cast type, its power and mana per level, and
// what casting it does.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    protected int baseSpellPower;
    protected int spellPowerPerLevel;
    protected int baseManaCost;
    protected int manaCostPerLevel;
    protected int castTime;

    public abstract DefaultConfig getDefaultConfig();

    public abstract CastType getCastType();

    public abstract ResourceLocation getSpellResource();

    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.empty();
    }

    /** The spell's power at a level: the base power plus the power per level above the first. */
    public float getSpellPower(int spellLevel, Entity sourceEntity) {
        return baseSpellPower + spellPowerPerLevel * (spellLevel - 1);
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
    }

    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of();
    }
}

/*
 * Attaches an extra party UUID to each Lightman's Currency team so that a team can be linked to an
 * Open Parties and Claims party and the link survives saving and loading. The getter and setter
 * come from TeamExtend and are used by other code, such as PartyManagerMixin. The save hook
 * appends the UUID to the tag that save returns. The load hook copies that UUID back onto the team
 * that load builds.
 */
package io.github.lorsavo.lightmanscompat.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import io.github.lorsavo.lightmanscompat.opac.TeamExtend;
import io.github.lorsavo.lightmanscurrency.common.teams.Team;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Team.class)
public class LCTeamMixin implements TeamExtend {

    @Unique
    private UUID lcompat$opacTeamID;

    @Override
    public UUID lcompat$getOpacTeamID() {
        return lcompat$opacTeamID;
    }

    @Override
    public void lcompat$setOpacTeamID(UUID uuid) {
        this.lcompat$opacTeamID = uuid;
    }

    @Inject(at = @At("TAIL"), method = "save")
    private void injectSave(HolderLookup.Provider lookup, CallbackInfoReturnable<CompoundTag> cir)
    {
        // The key is written only when a link exists, so unlinked teams save exactly as before.
        if (this.lcompat$opacTeamID != null) {
            CompoundTag returnValue = cir.getReturnValue();
            returnValue.putUUID("opacTeamID", this.lcompat$opacTeamID);
        }
    }

    /**
     * Only the first return of load is hooked, and the team is read from load's local variable; a
     * tag without the key leaves the field null.
     */
    @Inject(at = @At(value = "RETURN", ordinal = 0), method = "load")
    private static void injectLoad(CompoundTag compound, HolderLookup.Provider lookup, CallbackInfoReturnable<Team> cir, @Local Team team) {
        if (compound.contains("opacTeamID") && team != null)
        {
            TeamExtend teamExtend = (TeamExtend) team;
            teamExtend.lcompat$setOpacTeamID(compound.getUUID("opacTeamID"));
        }
    }

}

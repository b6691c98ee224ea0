/*
 * Runs a sound command through SoundCommands.execute with a strictness flag fixed at construction,
 * but only when the context's entity is enabled and its player is not hidden; otherwise it returns
 * null.
 */
package com.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.world.entity.Entity;

public class BooleanFlaggedFunction extends SoundCommand {

    private final boolean strictMode;

    public BooleanFlaggedFunction(boolean strictMode) {
        this.strictMode = strictMode;
    }

    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> ctx, MolangFunction.MolangArguments variables) {
        if (ctx.getEntity().isEnabled() && !ctx.getEntity().getPlayer().isHidden()) try {
            return SoundCommands.execute(ctx, variables, this.strictMode);
        } catch (ExecutionException | CommandSyntaxException e) {
            // Checked failures from the command are wrapped so they surface as unchecked
            // exceptions.
            throw new RuntimeException(e);
        }
        return null;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // One or more arguments pass; a call with none is rejected.
        return argCount >= 1;
    }
}

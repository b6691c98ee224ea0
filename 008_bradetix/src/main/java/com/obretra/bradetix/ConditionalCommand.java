/*
 * Runs ParticleSpawner.spawnParticles from an expression, but only for a holder with a controller
 * that is not swingable. In every other case it returns null.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.class_1297;

public class ConditionalCommand extends EntityArgFunction {
    /**
     * Set from the constructor argument executeForPlayer and passed unchanged to spawnParticles.
     */
    private final boolean waitForCompletion;

    public ConditionalCommand(boolean executeForPlayer) {
        this.waitForCompletion = executeForPlayer;
    }
    
    @Override
    protected Object evaluate(EvalScope<EntityHolder<class_1297>> scope, AnimationParserContext.EvalContext context) {
        if (scope.getEntity().hasController() && !scope.getEntity().getController().isSwingable()) {
            try {
                return ParticleSpawner.spawnParticles(scope, context, this.waitForCompletion);
            } catch (ExecutionException | CommandSyntaxException e) {
                // Both checked exceptions are rethrown wrapped in a RuntimeException, so a failed
                // spawn ends the evaluation instead of returning a value.
                throw new RuntimeException(e);
            }
        }
        return null;
    }
    
    @Override
    public boolean acceptsArgCount(int i) {
        // Needs at least one argument.
        return i >= 1;
    }
}

/*
 * Evaluates an entity expression by running ParticleSpawner.execute with the stored repeat flag.
 * It does so only for a valid holder whose entity has not been removed.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.concurrent.ExecutionException;

import net.minecraft.world.entity.Entity;

public class CommandExecutionCondition extends EntityMatcher {
    private final boolean repeatable;

    public CommandExecutionCondition(boolean isLoop) {
        this.repeatable = isLoop;
    }

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> context, Expression.Arguments arguments) {
        // Otherwise the result is null. Checked failures from execution are rethrown unchecked.
        if (context.getHolder().isValid() && !context.getHolder().getEntity().isRemoved()) {
            try {
                return ParticleSpawner.execute(context, arguments, repeatable);
            } catch (ExecutionException | CommandSyntaxException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i >= 1;
    }
}

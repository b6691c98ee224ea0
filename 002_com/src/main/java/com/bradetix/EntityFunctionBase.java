/*
 * Gates a Molang function on the context's entity: evaluate calls evaluateEntity only when the
 * entity is a ConditionContext that matchesEntity accepts, and returns null otherwise.
 */
package com.bradetix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EntityFunctionBase<TEntity> implements MolangFunction {

	/**
	 * Subclasses override this to narrow which entities apply; by default every ConditionContext
	 * is accepted.
	 */
	protected boolean matchesEntity(ConditionContext<?> entity) {
		return true;
	}

	@Override
	@Nullable
	public final Object evaluate(@NotNull MolangContext2<?> context, @NotNull MolangFunction.MolangArguments arguments) {
		var entity = context.getEntity();
		if (entity instanceof ConditionContext && matchesEntity((ConditionContext<?>) entity)) {
			// The cast to TEntity is unchecked, since generics are not verified at runtime.
			return evaluateEntity((MolangContext2<ConditionContext<TEntity>>) context, arguments);
		}

		return null;
	}

	protected abstract Object evaluateEntity(MolangContext2<ConditionContext<TEntity>> context, MolangFunction.MolangArguments arguments);
}

/*
 * Accepts a context only when its entity is a class_1308; any other entity, or a null one, fails
 * the instanceof test in evaluateEntity.
 */
package com.obretra.bradetix;

import net.minecraft.class_1308;

/**
 * MobEntityFilter类负责过滤和判断实体是否为生物实体
 * 继承自TargetEvaluator，提供特定于MobEntity的评估逻辑
 */
public class MobEntityFilter extends TargetEvaluator<class_1308> {
    public MobEntityFilter(ConditionBuilder<?, ModelContext<class_1308>> assembler) {
        super(assembler);
    }

    @Override
    protected boolean evaluateEntity(ModelContext<?> context) {
        return context.getEntity() instanceof class_1308;
    }
}

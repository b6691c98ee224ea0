/*
 * Adds a client-side "debug <target>" Brigadier command. Running it resolves the target entity,
 * looks up the entity with the same numeric id in the client's level, and hands that to
 * DebugAnimationOverlay.trackEntity. The command reports 1 if tracking succeeded and 0 otherwise.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

/**
 * 调试命令处理类，用于处理模型调试相关的命令
 */
public class DebugCommand {
    /**
     * 调试命令的名称
     */
    private static final String COMMAND_NAME = "debug";

    /**
     * 目标参数的标识符
     */
    private static final String TARGET_ARG = "target";

    /**
     * 构建调试命令的字面参数构建器
     *
     * <p>创建一个名为"debug"的命令，并添加实体目标参数
     * @return 配置好的字面参数构建器，用于命令注册
     */
    public static LiteralArgumentBuilder<CommandSourceStack> buildCommand() {
        return Commands.literal(COMMAND_NAME).then(
                Commands.argument(TARGET_ARG, EntityArgument.entity()).executes(DebugCommand::execute)
        );
    }

    /**
     * 执行调试命令
     *
     * <p>获取Minecraft实例和目标实体，并尝试追踪客户端世界中对应的实体
     *
     * <p>如果追踪成功则返回1，否则返回0
     * @param context 命令上下文，包含命令执行所需的相关信息
     * @return 执行结果，1表示成功，0表示失败
     * @throws CommandSyntaxException 当无法解析目标实体时抛出异常
     */
    private static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Minecraft client = Minecraft.getInstance();
        Entity entity = EntityArgument.getEntity(context, TARGET_ARG);
        // The argument resolves the entity on the command source side, so its id is used to fetch
        // the matching client-level instance. If the client level has no entity with that id, the
        // lookup yields null, which is passed on to trackEntity unchanged.
        if (DebugAnimationOverlay.trackEntity(client.level.getEntity(entity.getId()))) {
            return 1;
        }
        return 0;
    }
}

/*
 * Brigadier argument type that reads one string token as a model name and offers completions for
 * it. Parsing keeps the raw token without checking it against any list, so completion is only a
 * hint. Suggestions depend on the command source type: one branch lists the entry keys of the
 * default model from the model registry, the other lists the keys of a cached model map, and both
 * add the literal "stop". On a dedicated server distribution no suggestions are built. The two
 * static getters read the parsed value back from a command context, one for each source type.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.command.CommandSource;
import net.minecraft.command.ISuggestionProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * 模型名参数类型
 */
public class ModelNameArgument implements ArgumentType<String> {
  /**
   * 结束逻辑单词
   */
  private static final String stopWord = "stop";

  /**
   * 示例值
   */
  private static final java.util.Collection<String> defaultExamples = Collections.singleton("default");

  /**
   * 构造函数
   */
  private ModelNameArgument() {
  }

  /**
   * 创建参数实例
   *
   * @return 参数实例
   */
  public static ModelNameArgument create() {
    // The constructor is private, so this factory is the only way to get an instance.
    return new ModelNameArgument();
  }

  /**
   * 获取文本
   *
   * @param context 上下文
   * @param name    名称
   * @return 获取文本
   */
  /**
   * The Forge 1.19 form (006): the string parsed under the given argument name.
   */
  public static String getModelArgument(CommandContext<net.minecraft.commands.CommandSourceStack> commandContext, String str) {
    // The name must match the one the argument was registered under in the command tree.
    return commandContext.getArgument(str, String.class);
  }

  public static String getModelName(CommandContext<CommandSource> context, String name) {
    return context.getArgument(name, String.class);
  }

  /**
   * 解析命令上下文文本
   *
   * @param reader 解析命令上下文文本
   * @return 命令上的文本
   * @throws CommandSyntaxException 命令语法错误
   */
  @KeepName
  @Override
  public String parse(StringReader reader) throws CommandSyntaxException {
    // Accepts a bare word or a quoted string, so a model name containing spaces must be typed in
    // quotes.
    return reader.readString();
  }

  /**
   * 列表的建议
   *
   * @param context 上下文
   * @param builder 建造者
   * @return 已加载的模型名与结束单词的建议
   */
  @KeepName
  @Override
  public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
    // The Forge 1.19 form (006): the animations of the default model, plus "stop".
    if (context.getSource() instanceof net.minecraft.commands.SharedSuggestionProvider) {
      // Returns before the model registry is touched when running as a dedicated server.
      if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
        return Suggestions.empty();
      }
      ModelInfo2 modelInfo = ModelRegistry.getInstance().getModels().get(ArmPoseModel.DEFAULT_MODEL);
      // A set, so a model entry that is itself named "stop" yields only one suggestion.
      Set newHashSet = Sets.newHashSet();
      newHashSet.addAll(modelInfo.getEntries().keySet());
      newHashSet.add("stop");
      return net.minecraft.commands.SharedSuggestionProvider.m_82970_(newHashSet, builder);
    }
    // Reached only when the source failed the first type check; a source of neither type gets no
    // suggestions at all.
    if (context.getSource() instanceof ISuggestionProvider) {
      if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
        return Suggestions.empty();
      }
      // Candidates here come from the model map cached under HandItemModel.CACHE_KEY, not from the
      // registry used above.
      Map<String, ?> modelMap = ModelCache.getInstance().getModels().get(HandItemModel.CACHE_KEY).getModelMap();
      Set<String> suggestions = Sets.newHashSet();
      suggestions.addAll(modelMap.keySet());
      suggestions.add(stopWord);
      return ISuggestionProvider.func_197005_b(suggestions, builder);
    }
    return Suggestions.empty();
  }

  /**
   * 示例
   *
   * @return 示例值
   */
  @KeepName
  @Override
  public java.util.Collection<String> getExamples() {
    // Returns the same shared one-element collection on every call.
    return defaultExamples;
  }
}

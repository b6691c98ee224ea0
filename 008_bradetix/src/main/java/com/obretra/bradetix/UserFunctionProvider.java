/*
 * Exposes named user functions as lazily created evaluators. getFunction() and getProperty()
 * return one cached UserFunction per name, and tick() clears that cache. A UserFunction works only
 * with an entity that is an AnimationStateHolder. It looks up its Condition on first use and then
 * calls it through the holder with the given evaluator and context.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserFunctionProvider implements Tickable, PropertyProvider {
   private final Object2ReferenceOpenHashMap<String, UserFunctionProvider.UserFunction> functions = new Object2ReferenceOpenHashMap();

   public AnimationParserContext getFunction(String function) {
      // Within one tick, the same name returns the same instance, so its resolved Condition is
      // reused.
      return this.functions.computeIfAbsent(function, (Function<String, UserFunctionProvider.UserFunction>) UserFunctionProvider.UserFunction::new);
   }

   @Override
   public void tick() {
      // Clearing drops every cached lookup, including failed ones, so a missing function is
      // searched for, and warned about, again after each tick.
      this.functions.clear();
   }

   @Override
   public Object getProperty(String name) {
      return this.getFunction(name);
   }

   private static class UserFunction implements AnimationParserContext {
      private String functionName;
      /**
       * Null until the first successful lookup; after that evaluate() skips findFunction.
       */
      private Condition cachedFunction;

      private UserFunction(String functionName) {
         this.functionName = functionName;
      }

      @Override
      @Nullable
      public Object evaluate(@NotNull MolangEvaluator<?> context, @NotNull AnimationParserContext.EvalContext ctx) {
         // Any other entity, or null, gives null and leaves the cache untouched.
         if (!(context.getEntity() instanceof AnimationStateHolder holder)) {
            return null;
         } else {
            // Resolve the function once; a missing one is reported a single time and then skipped
            if (this.cachedFunction == null) {
               if (this.functionName == null) {
                  return null;
               }

               this.cachedFunction = holder.findFunction(this.functionName);
               if (this.cachedFunction == null) {
                  holder.warn("User function not found: %s", this.functionName);
                  // A null name marks the lookup as failed, so the check above returns null on
                  // later calls without warning again.
                  this.functionName = null;
                  return null;
               }
            }

            return holder.invokeFunction(context, this.cachedFunction, ctx);
         }
      }
   }
}

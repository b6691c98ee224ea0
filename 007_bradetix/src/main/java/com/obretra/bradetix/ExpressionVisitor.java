/*
 * Visits expression nodes through overloads for each node type. Every typed overload by default
 * casts to Visitable and calls the generic visit, so an implementation must supply
 * visit(Visitable) and may override only the node types it treats specially. The overload is
 * chosen by the argument's static type, so a node held as Visitable reaches only the generic
 * method unless it dispatches itself.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ExpressionVisitor<R> {

   R visit(@NotNull Visitable expression);

   default R visit(@NotNull FloatValue element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull HashedString element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull NamedValue element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull Variable element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull Conditional element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull Assignment element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull ArrayAccess element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull FunctionCall element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull Negation element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull BinaryExpression element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull Sequence element) {
      return this.visit((Visitable) element);
   }

   default R visit(@NotNull JumpStatement element) {
      return this.visit((Visitable) element);
   }

   default R visit(Literal element) {
      return this.visit((Visitable) element);
   }
}

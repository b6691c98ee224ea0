/*
 * Turns per-axis expressions, or constant fallbacks, into a primary and a secondary
 * ExpressionVector for a keyframe. build must run before the vector getters return anything but
 * null. When the keyframe is mirrored, both getters return the same vector.
 */
package com.obretra.bradetix;

public class Keyframe {
   private ValueExpression xExpr;
   private double xValue;
   private ValueExpression yExpr;
   private double yValue;
   private ValueExpression zExpr;
   private double zValue;
   private ValueExpression altXExpr;
   private double altXValue;
   private ValueExpression altYExpr;
   private double altYValue;
   private ValueExpression altZExpr;
   private double altZValue;
   private boolean mirrored;
   private double value;
   private KeyframeParent parent;
   private ExpressionVector primary;
   private ExpressionVector secondary;

   // Falls back to a constant when no expression is set; optionally wraps the result in a converted value.
   private ValueExpression wrap(ValueExpression expression, double fallback, boolean convert, boolean xyAxis) {
      if (expression == null) {
         return convert ? new ConstantValue(ConvertedValue.convert((float)fallback, xyAxis)) : new ConstantValue((float)fallback);
      } else {
         return convert ? new ConvertedValue(expression, xyAxis) : expression;
      }
   }

   public void build(boolean convert) {
      // Only the first call builds the vectors, so its convert flag wins and later calls change
      // nothing.
      if (this.primary != null) {
         return;
      }

      // X and Y are wrapped with the xyAxis flag set and Z without it, so the conversion can treat
      // Z differently.
      this.primary = new ExpressionVector(
         this.wrap(this.xExpr, this.xValue, convert, true),
         this.wrap(this.yExpr, this.yValue, convert, true),
         this.wrap(this.zExpr, this.zValue, convert, false)
      );
      if (this.mirrored) {
         // Both vectors share one instance here, so the alt fields are never read.
         this.secondary = this.primary;
      } else {
         this.secondary = new ExpressionVector(
            this.wrap(this.altXExpr, this.altXValue, convert, true),
            this.wrap(this.altYExpr, this.altYValue, convert, true),
            this.wrap(this.altZExpr, this.altZValue, convert, false)
         );
      }
   }

   public float getValue() {
      // Narrows the stored double to float, so precision may be lost.
      return (float)this.value;
   }

   public KeyframeParent getParent() {
      return this.parent;
   }

   public ExpressionVector getPrimary() {
      // Null until build has been called.
      return this.primary;
   }

   public ExpressionVector getSecondary() {
      return this.secondary;
   }
}

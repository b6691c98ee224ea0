/*
 * Contract for an editable model part: rotation as pitch, yaw and roll, plus per-axis scale and
 * offset, each with a getter and setter. Size, position, alpha, speed, intensity, label and color
 * are read-only here.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public interface ModelAttributes {
   float getPitch();

   void setPitch(float value);

   float getYaw();

   void setYaw(float value);

   float getRoll();

   void setRoll(float value);

   float getScaleX();

   void setScaleX(float value);

   float getScaleY();

   void setScaleY(float value);

   float getScaleZ();

   void setScaleZ(float value);

   float getOffsetX();

   void setOffsetX(float value);

   float getOffsetY();

   void setOffsetY(float value);

   float getOffsetZ();

   void setOffsetZ(float value);

   float getWidth();

   float getHeight();

   float getDepth();

   boolean isVisible();

   void setVisible(boolean value);

   boolean isLocked();

   /**
    * The update flag's effect is left to implementations.
    */
   void setLocked(boolean locked, boolean update);

   boolean isHidden();

   void setHidden(boolean value);

   Vector3f getPosition();

   float getAlpha();

   float getSpeed();

   float getIntensity();

   String getLabel();

   int getColor();
}

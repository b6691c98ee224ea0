/*
 * Declares the per-axis rotation, scale and position values an animation exposes for reading and
 * writing. It also declares playback properties such as looping, speed, weight, duration, label
 * and priority. It holds no state itself.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public interface AnimationControls {
   float getRotationX();

   void setRotationX(float value);

   float getRotationY();

   void setRotationY(float value);

   float getRotationZ();

   void setRotationZ(float value);

   float getScaleX();

   void setScaleX(float value);

   float getScaleY();

   void setScaleY(float value);

   float getScaleZ();

   void setScaleZ(float value);

   float getPositionX();

   void setPositionX(float value);

   float getPositionY();

   void setPositionY(float value);

   float getPositionZ();

   void setPositionZ(float value);

   /**
    * Head pitch, head yaw and limb swing can only be read through this interface, since no setters
    * are declared for them.
    */
   float getHeadPitch();

   float getHeadYaw();

   float getLimbSwing();

   boolean isFirstPerson();

   void setFirstPerson(boolean firstPerson);

   boolean isHidden();

   void setHidden(boolean hidden, boolean force);

   boolean isLooping();

   void setLooping(boolean looping);

   Vector3f getOffset();

   float getSpeed();

   float getWeight();

   float getDuration();

   String getLabel();

   int getPriority();
}

/*
 * Extends HeadPose with an enabled flag plus transform and normal matrices.
 */
package com.bradetix;

import org.joml.Matrix4f;

public class RenderTransform extends HeadPose {
  public boolean enabled;
  public Matrix4f transform;
  public Matrix4f normalMatrix;
}

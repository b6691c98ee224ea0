package com.obretra.bradetix;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Represents a textured quadrilateral in 3D space, used for rendering geometry.
 */
public class TexturedQuad {
  /**
   * The vertices of the quad, each with a position and UV texture coordinates.
   */
  public PositionedVector[] polygons;

  /**
   * The face direction of the quad (e.g., north, south, etc.).
   */
  public Direction direction;

  /**
   * The normal vector of the quad.
   */
  public final Vector3f normal;

  /**
   * Constructs a TexturedQuad with the specified vertices and UV mapping.
   *
   * @param vertices  The four vertices of the quad.
   * @param x         The u-coordinate of the UV mapping.
   * @param y         The v-coordinate of the UV mapping.
   * @param width     The width of the quad in UV space.
   * @param height    The height of the quad in UV space.
   * @param textureU  The width of the texture.
   * @param textureV  The height of the texture.
   * @param invert    Whether to invert the UV mapping (also mirrors the normal on the x axis).
   * @param direction The face direction of the quad.
   */
  public TexturedQuad(PositionedVector[] vertices, float x, float y, float width, float height, float textureU, float textureV, Boolean invert, Direction direction) {
    this.direction = direction;
    // The caller's array is kept, not copied, so the withUV results below overwrite the caller's
    // vertices.
    this.polygons = vertices;
    // Pixel edges become 0..1 texture fractions, e.g. x=16, width=8, textureU=64 gives u=0.25 and
    // right=0.375.
    float u1 = x + width;
    float v1 = y + height;
    float u = (x / textureU);
    float right = (u1 / textureU);
    float top = (y / textureV);
    float bottom = (v1 / textureV);
    // A null invert counts as false. The two branches swap the left and right U edges between
    // vertices 0/3 and 1/2.
    if (invert != null && invert) {
      this.polygons[0] = vertices[0].withUv(u, top);
      this.polygons[1] = vertices[1].withUv(right, top);
      this.polygons[2] = vertices[2].withUv(right, bottom);
      this.polygons[3] = vertices[3].withUv(u, bottom);
    } else {
      this.polygons[0] = vertices[0].withUv(right, top);
      this.polygons[1] = vertices[1].withUv(u, top);
      this.polygons[2] = vertices[2].withUv(u, bottom);
      this.polygons[3] = vertices[3].withUv(right, bottom);
    }
    this.normal = direction.func_229386_k_();
    // Uses the same invert test as the UV branch, passing -1 for the first component only, so UVs
    // and normal stay consistent.
    if (invert != null && invert) {
      this.normal.func_229192_b_(-1.0f, 1.0f, 1.0f);
    }
  }

  /**
   * Convenience constructor that accepts UV mapping as double arrays.
   *
   * @param vertices  The four vertices of the quad.
   * @param xy        The (x, y) components of the UV mapping.
   * @param wh        The (width, height) components of the UV mapping.
   * @param textureU  The width of the texture.
   * @param textureV  The height of the texture.
   * @param invert    Whether to invert the UV mapping.
   * @param direction The face direction of the quad.
   */
  public TexturedQuad(PositionedVector[] vertices, double[] xy, double[] wh, float textureU, float textureV, Boolean invert, Direction direction) {
    // Both arrays need at least two elements; the doubles are narrowed to float.
    this(vertices, (float) xy[0], (float) xy[1], (float) wh[0], (float) wh[1], textureU, textureV, invert, direction);
  }
}

// Stand-in for the Iris shaders mod's vertex formats: the entity format with its extra attributes.
package net.irisshaders.iris.vertices;

import com.mojang.blaze3d.vertex.VertexFormat;

public final class IrisVertexFormats {
    public static final VertexFormat ENTITY = new VertexFormat();
}

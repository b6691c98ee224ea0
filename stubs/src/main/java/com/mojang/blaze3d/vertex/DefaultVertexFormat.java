// Stand-in for the game's vertex formats, as far as the code names them (the Forge code by their SRG names).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
    // SRG name (Forge): POSITION_COLOR
    public static final VertexFormat f_85815_ = POSITION_COLOR;
}

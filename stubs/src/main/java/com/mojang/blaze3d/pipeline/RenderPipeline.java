// Stand-in for the game's render pipeline (later versions): a named way of drawing; drawing does nothing.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}

// Stand-in for Blaze3D.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}

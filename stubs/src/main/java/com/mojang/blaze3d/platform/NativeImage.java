// Stand-in for Blaze3D.
package com.mojang.blaze3d.platform;

import java.awt.image.*;
import java.io.*;
import java.nio.file.*;

import javax.imageio.*;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    public NativeImage(int width, int height, boolean useCalloc) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage read(InputStream in) throws IOException {
        try (in) {
            return new NativeImage(ImageIO.read(in));
        }
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getPixel(int x, int y) {
        return image.getRGB(x, y);
    }

    public void setPixel(int x, int y, int color) {
        image.setRGB(x, y, color);
    }

    public void copyFrom(NativeImage other) {
        image.getGraphics().drawImage(other.image, 0, 0, null);
    }

    public void writeToFile(Path path) throws IOException {
        ImageIO.write(image, "png", path.toFile());
    }

    /**
     * Does nothing in this stub, where pixels sit in a Java BufferedImage; the real NativeImage
     * frees its native memory here.
     */
    @Override
    public void close() {
    }
}

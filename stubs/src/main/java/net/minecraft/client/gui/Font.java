// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.*;
import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.util.*;

public class Font {
    public final int lineHeight = 9;
    /**
     * A Java2D sans-serif 8-point font stands in for Minecraft's glyph font, so widths and line
     * wraps differ from the game.
     */
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics =
        new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);

    public int width(String text) {
        return metrics.stringWidth(text);
    }

    public List<FormattedCharSequence> split(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > width) {
                lines.add(new FormattedCharSequence(line));
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        lines.add(new FormattedCharSequence(line));
        return lines;
    }
}

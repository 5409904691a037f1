// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public class Button {
    public boolean active = true;
    private final Component message;
    private final OnPress onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public Component getMessage() {
        return message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    /**
     * A flat filled box with an outline stands in for the game's button sprites.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, Font font) {
        graphics.fill(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF2F2F2F);
        graphics.outline(x, y, width, height, 0xFF000000);
        graphics.centeredText(font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        /**
         * The tooltip is dropped in this stub, unlike Minecraft, which shows it on hover.
         */
        public Builder tooltip(Tooltip tooltip) {
            return this;
        }

        public Button build() {
            return button;
        }
    }
}

// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.client.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class LocalPlayer extends Player {
    private final ClientRecipeBook recipeBook = new ClientRecipeBook();

    public LocalPlayer(Level level) {
        super(level);
    }

    public ClientRecipeBook getRecipeBook() {
        return recipeBook;
    }

    @Override
    public void closeContainer() {
        // Closes the server-side menu directly, where Minecraft sends a packet.
        Minecraft.getInstance().serverPlayer.closeContainer();
        super.closeContainer();
        Minecraft.getInstance().setScreenAndShow(null);
    }
}

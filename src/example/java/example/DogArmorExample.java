/*
 * Walks a client session through the mod's screens and saves a PNG of each one. main prints what
 * got registered, tames a wolf and uses the main-hand item, then clicks through the guide. It then
 * sneak-interacts with the wolf to open its inventory, equips four items, opens the cape painter
 * and drags across it, and finally renders the wolf and writes out the cape texture. main sets the
 * static minecraft field first, and click and save both act on its current screen, so neither
 * works before start.
 */
package example;

import com.example.dogarmor.DogArmorMod;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Starts the stand-in client and plays each job once, writing the screens and the cape texture to target/. */
public final class DogArmorExample {
    private static Minecraft minecraft;

    public static void main(String[] args) throws Exception {
        minecraft = Minecraft.start();
        // Counts items in the dogarmor namespace and lists the menu types that have a screen
        // constructor registered.
        System.out.println("Registered " + BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("dogarmor"))
            .count() + " items; menus with screens: " + BuiltInRegistries.MENU.keySet().stream()
            .filter(id -> MenuScreens.getConstructor(BuiltInRegistries.MENU.getValue(id)) != null).toList()
            + "; wolf layers: " + minecraft.wolfRenderer.layers);
        Wolf wolf = new Wolf(minecraft.serverLevel);
        wolf.tame(minecraft.serverPlayer);
        System.out.println("Tamed a wolf: " + minecraft.chat.get(0).getString());
        minecraft.gameMode.useItem(minecraft.player, InteractionHand.MAIN_HAND);
        save("guide_overview");
        click(79, 90);
        click(340, 211);
        save("guide_page");
        minecraft.screen.onClose();

        // Sneaking comes first because the mod's entity callback passes on a wolf unless the
        // player sneaks with the main hand.
        minecraft.player.setShiftKeyDown(true);
        minecraft.gameMode.interact(minecraft.player, wolf, InteractionHand.MAIN_HAND);
        // Each position pairs with the item at the same index: body armor, head item, cape, then
        // glasses.
        int[][] slots = {{133, 45}, {151, 45}, {169, 45}, {133, 63}};
        Item[] items = {DogArmorMod.IRON_DOG_ARMOR, DogArmorMod.PROPELLER_HAT, DogArmorMod.DOG_CAPE_BLUE, DogArmorMod.PIXEL_GLASSES};
        for (int index = 0; index < 4; index++) {
            // Every pass reuses inventory slot 1 as the source and syncs it to the screen before
            // the clicks at 151,188 and at the target position.
            minecraft.serverPlayer.getInventory().setItem(1, new ItemStack(items[index]));
            minecraft.syncMenu();
            click(151, 188);
            click(slots[index][0], slots[index][1]);
        }
        minecraft.screen.tick();
        save("dog_inventory");
        click(188, 45);
        click(227, 65);
        // Drags step 8 pixels on both axes, from 90,68 for cell 0 to 178,156 for cell 11.
        for (int cell = 0; cell < 12; cell++) {
            minecraft.screen.mouseDragged(new MouseButtonEvent(90 + cell * 8, 68 + cell * 8), 0, 0);
        }
        save("cape_painter");
        minecraft.screen.onClose();

        var state = minecraft.wolfRenderer.createRenderState();
        minecraft.wolfRenderer.extractRenderState(wolf, state, 0.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        minecraft.wolfRenderer.submit(state, new PoseStack(), collector);
        // Index 2 is read as the cape, the same order the test expects when a head item, glasses
        // and a cape are worn.
        Identifier cape = collector.submissions.get(2).texture();
        System.out.println("Wolf render: " + collector.submissions.size() + " submitted, cape texture " + cape);
        minecraft.getTextureManager().getTexture(cape).getPixels().writeToFile(new File("target/cape_texture.png").toPath());
    }

    private static void click(int x, int y) {
        minecraft.screen.mouseClicked(new MouseButtonEvent(x, y), false);
    }

    private static void save(String name) throws Exception {
        ImageIO.write(minecraft.render(-1, -1), "png", new File("target/" + name + ".png"));
    }
}

/*
 * JUnit tests that drive the mod through the client and server objects of Minecraft; each test
 * starts a fresh session, joins and gets a new untamed wolf. Helpers click buttons by label or
 * position, read the recipe book, equip a wolf through its inventory screen and collect what the
 * wolf renderer submits. The tests check registration, the once-only handbook, the guide screen,
 * unlock bits and their codec, slot rules and persistence, cape painting and button ids, and how
 * capes render and share textures.
 */
package com.example.dogarmor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;

import org.joml.Quaternionf;
import org.junit.jupiter.api.*;

class DogArmorTest {
    private Minecraft minecraft;
    private Wolf wolf;

    @BeforeEach
    void join() throws ReflectiveOperationException {
        minecraft = Minecraft.start();
        minecraft.join();
        wolf = new Wolf(minecraft.serverLevel);
    }

    /**
     * The last child whose label equals label supplies the position; if none match, the given x
     * and y are clicked.
     */
    private void click(String label, double x, double y) {
        for (Button button : minecraft.screen.children()) {
            if (button.getMessage().getString().equals(label)) {
                x = button.getX();
                y = button.getY();
            }
        }
        minecraft.screen.mouseClicked(new MouseButtonEvent(x, y), false);
    }

    /**
     * One result per recipe collection, taken from its first recipe.
     */
    private List<Item> recipeResults() {
        return minecraft.player.getRecipeBook().getCollections().stream()
            .map(collection -> collection.getRecipes().get(0).display().result().item()).toList();
    }

    /**
     * Returns the result of the first, unsneaking interaction so a caller can check that it
     * passed; the sneaking one opens the dog inventory. Items at index 0 to 2 go to x 133 +
     * 18*index at y 45, and index 3 goes to 133,63; for example, index 2 lands at 169,45.
     */
    private InteractionResult equip(Item... items) {
        wolf.tame(minecraft.serverPlayer);
        InteractionResult unsneaking = minecraft.gameMode.interact(minecraft.player, wolf, InteractionHand.MAIN_HAND);
        minecraft.player.setShiftKeyDown(true);
        minecraft.gameMode.interact(minecraft.player, wolf, InteractionHand.MAIN_HAND);
        for (int index = 0; index < items.length; index++) {
            minecraft.serverPlayer.getInventory().setItem(1, new ItemStack(items[index]));
            minecraft.syncMenu();
            click("", 151, 188);
            click("", index == 3 ? 133 : 133 + index * 18, index == 3 ? 63 : 45);
        }
        minecraft.screen.tick();
        return unsneaking;
    }

    private List<SubmitNodeCollector.Submission> render() {
        var state = minecraft.wolfRenderer.createRenderState();
        minecraft.wolfRenderer.extractRenderState(wolf, state, 0.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        minecraft.wolfRenderer.submit(state, new PoseStack(), collector);
        return collector.submissions;
    }

    private static ItemStack cape(String pattern) {
        ItemStack cape = new ItemStack(DogArmorMod.DOG_CAPE_RED);
        cape.set(DogArmorMod.CAPE_PATTERN, pattern);
        return cape;
    }

    @Test
    void startRegistersScreensAndTheWolfLayer() {
        assertNotNull(MenuScreens.getConstructor(DogArmorMod.DOG_INVENTORY_MENU));
        assertNotNull(MenuScreens.getConstructor(DogArmorMod.GUIDE_BOOK_MENU));
        assertEquals(1, minecraft.wolfRenderer.layers.size());
    }

    @Test
    void tamingGivesTheHandbookOnceEver() {
        wolf.tame(minecraft.serverPlayer);
        assertEquals(DogArmorMod.DOG_HANDBOOK, minecraft.serverPlayer.getInventory().getItem(0).getItem());
        new Wolf(minecraft.serverLevel).tame(minecraft.serverPlayer);
        minecraft.respawn();
        ServerPlayer loaded = new ServerPlayer(minecraft.serverLevel);
        loaded.load(minecraft.serverPlayer.save());
        new Wolf(minecraft.serverLevel).tame(minecraft.serverPlayer);
        new Wolf(minecraft.serverLevel).tame(loaded);
        // A single chat line in all shows that the later tames, the respawn and the player loaded
        // from saved data gave no second handbook.
        assertEquals(1, minecraft.chat.size());
        assertTrue(loaded.getInventory().getItem(0).isEmpty());

        // After join the test adds 36 bones and expects the handbook from the next tame as the
        // level's first entity, an item entity.
        minecraft.join();
        for (int slot = 0; slot < 36; slot++) {
            minecraft.serverPlayer.addItem(new ItemStack(Items.BONE));
        }
        wolf.tame(minecraft.serverPlayer);
        assertEquals(DogArmorMod.DOG_HANDBOOK, ((ItemEntity) minecraft.serverLevel.entities.get(0)).getItem().getItem());
    }

    @Test
    void handbookUnlocksAwardsAndOpensTheGuideWithItsRecipeGrids() {
        minecraft.serverPlayer.addItem(new ItemStack(DogArmorMod.DOG_HANDBOOK));
        minecraft.gameMode.useItem(minecraft.player, InteractionHand.MAIN_HAND);
        // 127 has the seven low bits set, the highest being SULFUR's 64.
        assertEquals(127, minecraft.serverPlayer.getAttachedOrCreate(GuideUnlockManager.DATA).unlocks());
        assertEquals(36, recipeResults().size());
        assertEquals(12, minecraft.screen.children().size());
        click(">", 0, 0);
        assertEquals(9, minecraft.screen.children().size());
        click("<", 0, 0);
        click("Armor", 0, 0);
        // The pixel at 536,144 is expected to differ from that colour on the first Armor page and
        // to match it on the next one.
        assertNotEquals(0xFFD8BD87, minecraft.render(0, 0).getRGB(2 * 268, 2 * 72));
        click(">", 0, 0);
        assertEquals(0xFFD8BD87, minecraft.render(0, 0).getRGB(2 * 268, 2 * 72));
        click("Back", 0, 0);
        assertEquals(12, minecraft.screen.children().size());
    }

    @Test
    void unlockBitsRecipeGatingAndGuideDataCodec() {
        ServerPlayer player = minecraft.serverPlayer;
        // ALWAYS sets no bit, so unlocks stays 0, while STEEL is bit 1.
        assertEquals(64, GuideBookRegistry.Unlock.SULFUR.bit());
        GuideUnlockManager.unlock(player, GuideBookRegistry.Unlock.ALWAYS);
        assertEquals(0, player.getAttachedOrCreate(GuideUnlockManager.DATA).unlocks());
        GuideUnlockManager.unlock(player, GuideBookRegistry.Unlock.STEEL);
        assertEquals(1, player.getAttachedOrCreate(GuideUnlockManager.DATA).unlocks());

        // Awarding only the STEEL bit grants the steel ingot and iron dog armor recipes, but not
        // the sulfur module or the cannon.
        GuideUnlockManager.awardUnlockedRecipes(player, GuideBookRegistry.Unlock.STEEL.bit());
        assertTrue(recipeResults().containsAll(List.of(DogArmorMod.STEEL_INGOT, DogArmorMod.IRON_DOG_ARMOR)));
        assertFalse(recipeResults().contains(DogArmorMod.SULFUR_MODULE_ITEM) || recipeResults().contains(DogArmorMod.STEEL_CANNON));

        var codec = GuideUnlockManager.GuideData.CODEC;
        // A missing second field decodes as false, and encoding then decoding gives back an equal
        // value.
        assertEquals(new GuideUnlockManager.GuideData(5, false), codec.decode(JsonParser.parseString("{\"unlocks\":5}")));
        assertEquals(new GuideUnlockManager.GuideData(3, true), codec.decode(codec.encode(new GuideUnlockManager.GuideData(3, true))));
    }

    @Test
    void dogInventoryEquipsTheWolfOneKindASlot() {
        // With no items only the unsneaking PASS is checked; the first screen child is inactive
        // before the items are equipped and active after.
        assertEquals(InteractionResult.PASS, equip());
        assertFalse(minecraft.screen.children().get(0).active);
        // The crown is offered to the glasses slot, which refuses it, so the wolf's glasses stay
        // empty.
        equip(DogArmorMod.IRON_DOG_ARMOR, DogArmorMod.PROPELLER_HAT, DogArmorMod.DOG_CAPE_GOLD, DogArmorMod.KRONE);
        assertTrue(minecraft.screen.children().get(0).active);
        assertEquals(DogArmorMod.IRON_DOG_ARMOR, wolf.getItemBySlot(EquipmentSlot.BODY).getItem());
        assertEquals(DogArmorMod.PROPELLER_HAT, wolf.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertTrue(DogArmorMod.getDogGlasses(wolf).isEmpty());
        wolf.setAttached(DogArmorMod.DOG_GLASSES, new ItemStack(DogArmorMod.PIXEL_GLASSES));
        // Setting the pattern on the stack that getDogCape returns is expected to change the
        // wolf's cape, which then survives a save and load.
        DogArmorMod.getDogCape(wolf).set(DogArmorMod.CAPE_PATTERN, "a".repeat(240));
        Wolf loaded = new Wolf(minecraft.serverLevel);
        loaded.load(wolf.save());
        assertEquals("a".repeat(240), DogArmorMod.getDogCape(loaded).get(DogArmorMod.CAPE_PATTERN));
        assertEquals(DogArmorMod.PIXEL_GLASSES, DogArmorMod.getDogGlasses(loaded).getItem());
        // Once another player owns the wolf, the callback passes again.
        wolf.tame(new ServerPlayer(minecraft.serverLevel));
        assertEquals(InteractionResult.PASS, minecraft.gameMode.interact(minecraft.player, wolf, InteractionHand.MAIN_HAND));
    }

    @Test
    void capePainterPaintsFillsResetsAndCloses() {
        equip(DogArmorMod.IRON_DOG_ARMOR, DogArmorMod.PROPELLER_HAT, DogArmorMod.DOG_CAPE_BLUE);
        click("", 188, 45);
        click("", 253, 87);
        click("", 87, 65);
        minecraft.screen.mouseDragged(new MouseButtonEvent(95, 73), 8, 8);
        // Cells 0 and 13 become 5 while the rest keep blue's base 7.
        assertEquals("5" + "7".repeat(12) + "5" + "7".repeat(226), DogArmorMod.getDogCape(wolf).get(DogArmorMod.CAPE_PATTERN));
        // Fill and then Reset are expected to give 240 fives and then no pattern at all.
        click("Fill", 0, 0);
        assertEquals("5".repeat(240), DogArmorMod.getDogCape(wolf).get(DogArmorMod.CAPE_PATTERN));
        click("Reset", 0, 0);
        assertNull(DogArmorMod.getDogCape(wolf).get(DogArmorMod.CAPE_PATTERN));
        minecraft.screen.onClose();
        assertNull(minecraft.serverPlayer.containerMenu);
    }

    @Test
    void buttonIdsAndCapePatternFallback() {
        // A server-side menu built directly on the wolf: 4000 fails while no cape is attached, 99
        // and 4026 lie outside every id range, and 100+239*16+15 paints the last cell f over
        // green's base 4.
        var menu = new DogArmorMod.DogInventoryMenu(1, minecraft.serverPlayer.getInventory(), wolf);
        assertFalse(menu.clickMenuButton(minecraft.serverPlayer, 4000));
        wolf.setAttached(DogArmorMod.DOG_CAPE, new ItemStack(DogArmorMod.DOG_CAPE_GREEN));
        assertFalse(menu.clickMenuButton(minecraft.serverPlayer, 99) || menu.clickMenuButton(minecraft.serverPlayer, 4026));
        assertTrue(menu.clickMenuButton(minecraft.serverPlayer, 100 + 239 * 16 + 15));
        assertEquals("4".repeat(239) + "f", menu.getCapeStack().get(DogArmorMod.CAPE_PATTERN));
        // The g makes the pattern invalid, so the red cape falls back to 240 zeros.
        assertEquals("0".repeat(240), DogArmorMod.getCapePattern(cape("1".repeat(239) + "g")));
    }

    @Test
    void wolfWearsHeadItemsAndASwayingCapeButNoCapeOverSteel() {
        // A wolf wearing nothing submits nothing.
        assertEquals(List.of(), render());
        wolf.setItemSlot(EquipmentSlot.HEAD, new ItemStack(DogArmorMod.KRONE));
        wolf.setAttached(DogArmorMod.DOG_GLASSES, new ItemStack(DogArmorMod.PIXEL_GLASSES));
        wolf.setAttached(DogArmorMod.DOG_CAPE, cape("5" + "0".repeat(11) + "e".repeat(228)));
        // With a head item, glasses and a cape worn, the cape is the third submission.
        List<SubmitNodeCollector.Submission> submitted = render();
        assertEquals(submitted.get(0).pose(), submitted.get(1).pose());
        var texture = minecraft.getTextureManager().getTexture(submitted.get(2).texture()).getPixels();
        assertEquals(List.of(0xFF169C9C, 0xFF169C9C, 0xFF835432), List.of(texture.getPixel(20, 0), texture.getPixel(43, 0), texture.getPixel(25, 19)));

        Quaternionf still = submitted.get(2).pose().getNormalizedRotation(new Quaternionf());
        wolf.walkAnimation.update(1.0F);
        // The cape's rotation away from the still pose should be larger while walking than once
        // the wolf sits.
        float walking = new Quaternionf(still).difference(render().get(2).pose().getNormalizedRotation(new Quaternionf())).angle();
        wolf.setInSittingPose(true);
        assertTrue(walking > new Quaternionf(still).difference(render().get(2).pose().getNormalizedRotation(new Quaternionf())).angle());
        wolf.setItemSlot(EquipmentSlot.BODY, new ItemStack(DogArmorMod.STEEL_DOG_ARMOR));
        // Steel body armor leaves two submissions, with the cape dropped.
        assertEquals(2, render().size());
    }

    @Test
    void capeItemsShareOneTexturePerItemAndPattern() {
        List<Object> textures = new ArrayList<>();
        // Two red capes with the same pattern must share a texture id, and an unpatterned red cape
        // gets the item's own texture path.
        for (ItemStack stack : List.of(cape("3".repeat(240)), cape("3".repeat(240)), new ItemStack(DogArmorMod.DOG_CAPE_RED))) {
            ItemStackRenderState state = new ItemStackRenderState();
            new ItemModelResolver().updateForLiving(state, stack, ItemDisplayContext.HEAD, wolf);
            SubmitNodeCollector collector = new SubmitNodeCollector();
            state.submit(new PoseStack(), collector, 0, 0, 0);
            textures.add(collector.submissions.get(0).texture());
        }
        assertEquals(textures.get(0), textures.get(1));
        assertEquals("dogarmor:textures/item/dog_cape_red.png", textures.get(2).toString());
    }
}

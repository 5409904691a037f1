/*
 * Registers the mod's content at class load and wires up how an owner equips and paints a tamed
 * wolf. Static fields register the items, a persistent cape pattern component, two wolf
 * attachments for glasses and cape, and two menu types. onInitialize starts the unlock manager and
 * hooks sneak-use on an owned wolf so that it opens DogInventoryMenu. That menu maps four
 * kind-checked slots onto the wolf's body and head equipment and its two attachments through
 * WolfContainer. Its button ids edit the cape's pattern string, which getCapePattern validates,
 * replacing an invalid one with a single-colour fill.
 */
package com.example.dogarmor;

import com.geckolib.animatable.GeoItem;
import com.geckolib.animatable.client.GeoRenderProvider;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DogArmorMod implements ModInitializer {
    public static final String MOD_ID = "dogarmor";
    /**
     * 240 cells; a valid pattern is a string of exactly this many hex digits, one per cell.
     */
    static final int CAPE_CELLS = 12 * 20;

    /**
     * Each field registers under the dogarmor namespace when the class loads, in the order
     * written.
     */
    public static final Item IRON_DOG_ARMOR = item("iron_dog_armor");
    public static final Item GOLD_DOG_ARMOR = item("gold_dog_armor");
    public static final Item DIAMOND_DOG_ARMOR = item("diamond_dog_armor");
    public static final Item NETHERITE_DOG_ARMOR = item("netherite_dog_armor");
    public static final Item STEEL_DOG_ARMOR = item("steel_dog_armor");
    public static final Item STEEL_DOG_ARMOR_WITH_CANNON = item("steel_dog_armor_with_cannon");
    public static final Item COPPER_MINING_HELMET = item("copper_mining_helmet");
    public static final Item IRON_MINING_HELMET = item("iron_mining_helmet");
    public static final Item DOG_LEVEL_BOOK = item("dog_level_book");
    public static final Item STEEL_INGOT = item("steel_ingot");
    public static final Item AUTO_MODULE_ITEM = item("auto_module");
    public static final Item FIRE_MODULE_ITEM = item("fire_module");
    public static final Item PISTON_MODULE_ITEM = item("piston_module");
    public static final Item SULFUR_MODULE_ITEM = item("sulfur_module");
    public static final Item STEEL_WORKBENCH = item("steel_workbench");
    public static final Item STEEL_CANNON = item("steel_cannon");
    public static final Item SULFUR_AMMUNITION = item("sulfur_ammunition");
    public static final Item DOG_MEDKIT = item("dog_medkit");
    public static final Item SOUL_COLLAR_FRAGMENT = item("soul_collar_fragment");
    public static final Item GHOST_DOG_AMULET = item("ghost_dog_amulet");
    public static final Item DOG_TREAT = item("dog_treat");
    public static final Item EFFECT_DOG_TREAT = item("effect_dog_treat");
    public static final Item BONE_POWDER = item("bone_powder");
    public static final Item DOG_POTION = item("dog_potion");
    public static final Item SULFUR_DOG_TREAT = item("sulfur_dog_treat");
    public static final Item PROPELLER_HAT = item("propeller_hat");
    public static final Item PIXEL_GLASSES = item("pixel_glasses");
    public static final Item KRONE = item("krone");
    public static final Item STROHHUT = item("strohhut");
    public static final Item BLUMENTOPFHUT = item("blumentopfhut");
    /**
     * All four capes share DogCapeItem; getCapePattern tells their base colours apart by comparing
     * the item itself.
     */
    public static final Item DOG_CAPE_RED = register("dog_cape_red", new DogCapeItem());
    public static final Item DOG_CAPE_BLUE = register("dog_cape_blue", new DogCapeItem());
    public static final Item DOG_CAPE_GREEN = register("dog_cape_green", new DogCapeItem());
    public static final Item DOG_CAPE_GOLD = register("dog_cape_gold", new DogCapeItem());
    public static final Item BONE_RELIC = item("bone_relic");
    public static final Item BONE_AXE = item("bone_axe");
    public static final Item BONE_PICKAXE = item("bone_pickaxe");
    public static final Item BONE_SWORD = item("bone_sword");
    public static final Item BONE_HOE = item("bone_hoe");
    public static final Item BONE_WORKBENCH = item("bone_workbench");
    public static final Item ABANDONED_DOG_TAG = item("abandoned_dog_tag");
    public static final Item VOID_ITEM = item("void_item");
    public static final Item ANCIENT_CORE = item("ancient_core");
    public static final Item OLD_GRAVESTONE = item("old_gravestone");
    public static final Item RUINED_DOG_HOUSE = item("ruined_dog_house");
    public static final Item BONE_PILE = item("bone_pile");
    public static final Item GRAVEYARD_GUARDIAN_SPAWN_EGG = item("graveyard_guardian_spawn_egg");
    public static final Item BROKEN_BONE = item("broken_bone");
    /**
     * Only the server side refreshes the unlocks, awards the recipes the returned unlocks allow
     * and opens the guide; the client side still returns SUCCESS, so the use counts as handled.
     */
    public static final Item DOG_HANDBOOK = register("dog_handbook", new Item(new Item.Properties()) {
        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            if (player instanceof ServerPlayer serverPlayer) {
                GuideUnlockManager.awardUnlockedRecipes(serverPlayer, GuideUnlockManager.refreshAndGetUnlocks(serverPlayer));
                serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, owner) -> new GuideBookMenu(id, inventory),
                    Component.translatable("container.dogarmor.dog_handbook")));
            }
            return InteractionResult.SUCCESS;
        }
    });

    /**
     * Static fields initialise in textual order, so these lists must stay below the items they
     * hold or they would capture null.
     */
    private static final List<Item> DOG_ARMORS = List.of(IRON_DOG_ARMOR, GOLD_DOG_ARMOR, DIAMOND_DOG_ARMOR,
        NETHERITE_DOG_ARMOR, STEEL_DOG_ARMOR, STEEL_DOG_ARMOR_WITH_CANNON);
    private static final List<Item> HEAD_ITEMS = List.of(COPPER_MINING_HELMET, IRON_MINING_HELMET, PROPELLER_HAT,
        KRONE, STROHHUT, BLUMENTOPFHUT);

    /** A hex palette index per cape cell. */
    public static final DataComponentType<String> CAPE_PATTERN = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
        id("cape_pattern"), DataComponentType.<String>builder().persistent(Codec.STRING).build());

    /**
     * Both attachments start as the empty stack, so getAttachedOrCreate yields EMPTY rather than
     * null, and OPTIONAL_CODEC lets that empty value be saved with the wolf.
     */
    public static final AttachmentType<ItemStack> DOG_GLASSES = AttachmentRegistry.create(id("dog_glasses"),
        builder -> builder.initializer(() -> ItemStack.EMPTY).persistent(ItemStack.OPTIONAL_CODEC));
    public static final AttachmentType<ItemStack> DOG_CAPE = AttachmentRegistry.create(id("dog_cape"),
        builder -> builder.initializer(() -> ItemStack.EMPTY).persistent(ItemStack.OPTIONAL_CODEC));

    /**
     * DogInventoryMenu::new resolves here to the two-argument constructor, so menus built from the
     * type get a plain four-slot container, not a wolf.
     */
    public static final MenuType<DogInventoryMenu> DOG_INVENTORY_MENU =
        Registry.register(BuiltInRegistries.MENU, id("dog_inventory"), new MenuType<>(DogInventoryMenu::new));
    public static final MenuType<GuideBookMenu> GUIDE_BOOK_MENU =
        Registry.register(BuiltInRegistries.MENU, id("guide_book"), new MenuType<>(GuideBookMenu::new));

    @Override
    public void onInitialize() {
        GuideUnlockManager.initialize();
        // Returns PASS, leaving the interaction to other handlers, unless the player sneaks and
        // uses the main hand on a tame wolf they own; an unsneaking click, or a wolf owned by
        // someone else, passes.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown()
                    || !(entity instanceof Wolf wolf) || !wolf.isTame() || !wolf.isOwnedBy(player)) {
                return InteractionResult.PASS;
            }
            // Both sides return SUCCESS, but only the server opens the menu, handing it the wolf
            // so that the slots edit that wolf.
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, owner) -> new DogInventoryMenu(id, inventory, wolf),
                    Component.translatable("container.dogarmor.dog_inventory")));
            }
            return InteractionResult.SUCCESS;
        });
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static Item item(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, id(id), item);
    }

    public static ItemStack getDogGlasses(Wolf wolf) {
        return wolf.getAttachedOrCreate(DOG_GLASSES);
    }

    public static ItemStack getDogCape(Wolf wolf) {
        return wolf.getAttachedOrCreate(DOG_CAPE);
    }

    /**
     * True for either steel variant, with or without the cannon; any other body item, including
     * none, gives false.
     */
    public static boolean hasSteelDogArmor(Wolf wolf) {
        Item armor = wolf.getItemBySlot(EquipmentSlot.BODY).getItem();
        return armor == STEEL_DOG_ARMOR || armor == STEEL_DOG_ARMOR_WITH_CANNON;
    }

    /**
     * Uses the stored pattern only when it has exactly CAPE_CELLS characters and every one is a
     * hex digit. A missing component, a wrong length or any other character falls back to one
     * colour for the whole cape, taken from the item: blue 7, green 4, gold 2, red or anything
     * else 0. For example, a red cape holding 239 ones and a trailing g returns 240 zeros.
     */
    public static String getCapePattern(ItemStack stack) {
        String pattern = stack.get(CAPE_PATTERN);
        if (pattern != null && pattern.length() == CAPE_CELLS
                && pattern.chars().allMatch(digit -> Character.digit(digit, 16) >= 0)) {
            return pattern;
        }
        int baseColor = stack.getItem() == DOG_CAPE_BLUE ? 7
                : stack.getItem() == DOG_CAPE_GREEN ? 4
                : stack.getItem() == DOG_CAPE_GOLD ? 2 : 0;
        // Character.forDigit returns lower-case letters, so fallback and painted patterns use a to
        // f.
        return String.valueOf(Character.forDigit(baseColor, 16)).repeat(CAPE_CELLS);
    }

    public static final class DogCapeItem extends Item implements GeoItem {
        public DogCapeItem() {
            super(new Properties());
        }

        @Override
        public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
            consumer.accept(DogArmorClient.createCapeRenderProvider(this));
        }
    }

    public static final class DogInventoryMenu extends AbstractContainerMenu {
        /**
         * Serves as both the container index and the menu slot index, which holds only because the
         * four dog slots are added before the player's inventory.
         */
        private static final int CAPE_SLOT = 2;

        /**
         * Used by the menu type, with a bare four-slot container in place of a wolf.
         */
        public DogInventoryMenu(int containerId, Inventory inventory) {
            this(containerId, inventory, new SimpleContainer(4));
        }

        DogInventoryMenu(int containerId, Inventory inventory, Wolf wolf) {
            this(containerId, inventory, new WolfContainer(wolf));
        }

        /**
         * Container indices 0 to 3 take menu slots 0 to 3 in this order: body armor, head item,
         * cape, glasses. The player's inventory slots follow from menu index 4.
         */
        private DogInventoryMenu(int containerId, Inventory inventory, Container dog) {
            super(DOG_INVENTORY_MENU, containerId);
            addSlot(new KindSlot(dog, 0, 8, 18, stack -> DOG_ARMORS.contains(stack.getItem())));
            addSlot(new KindSlot(dog, 1, 26, 18, stack -> HEAD_ITEMS.contains(stack.getItem())));
            addSlot(new KindSlot(dog, CAPE_SLOT, 44, 18, stack -> stack.getItem() instanceof DogCapeItem));
            addSlot(new KindSlot(dog, 3, 8, 36, stack -> stack.getItem() == PIXEL_GLASSES));
            addStandardInventorySlots(inventory, 8, 103);
        }

        public ItemStack getCapeStack() {
            return slots.get(CAPE_SLOT).getItem();
        }

        public boolean hasCape() {
            return !getCapeStack().isEmpty();
        }

        /**
         * Ids encode the edit: 100 + cell*16 + colour paints one cell, 4000 removes the pattern so
         * that the base colour returns, and 4010 to 4025 fill every cell with colour id-4010. It
         * returns false with no cape or for any other id. For example, 3939 gives cell
         * (3939-100)/16 = 239 and colour (3939-100)%16 = f.
         */
        @Override
        public boolean clickMenuButton(Player player, int id) {
            ItemStack cape = getCapeStack();
            if (cape.isEmpty()) {
                return false;
            }
            if (id >= 100 && id < 100 + CAPE_CELLS * 16) {
                // Painting starts from getCapePattern, so a cape without a valid pattern begins as
                // its base fill; painting one cell of a green cape gives 239 fours plus the new
                // digit.
                StringBuilder pattern = new StringBuilder(getCapePattern(cape));
                pattern.setCharAt((id - 100) / 16, Character.forDigit((id - 100) % 16, 16));
                cape.set(CAPE_PATTERN, pattern.toString());
            } else if (id == 4000) {
                cape.remove(CAPE_PATTERN);
            } else if (id >= 4010 && id < 4026) {
                cape.set(CAPE_PATTERN, String.valueOf(Character.forDigit(id - 4010, 16)).repeat(CAPE_CELLS));
            } else {
                return false;
            }
            return true;
        }
    }

    /**
     * The predicate restricts only placement; taking items out goes through Slot as usual.
     */
    private static final class KindSlot extends Slot {
        private final Predicate<ItemStack> kind;

        KindSlot(Container container, int slot, int x, int y, Predicate<ItemStack> kind) {
            super(container, slot, x, y);
            this.kind = kind;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return kind.test(stack);
        }
    }

    /**
     * Slots 0 and 1 map to the wolf's body and head equipment, 2 to the cape attachment, and 3 or
     * any other index to the glasses attachment, so reads and writes go straight to the wolf.
     */
    private record WolfContainer(Wolf wolf) implements Container {
        @Override
        public ItemStack getItem(int slot) {
            return switch (slot) {
                case 0 -> wolf.getItemBySlot(EquipmentSlot.BODY);
                case 1 -> wolf.getItemBySlot(EquipmentSlot.HEAD);
                case 2 -> getDogCape(wolf);
                default -> getDogGlasses(wolf);
            };
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            switch (slot) {
                case 0 -> wolf.setItemSlot(EquipmentSlot.BODY, stack);
                case 1 -> wolf.setItemSlot(EquipmentSlot.HEAD, stack);
                // Cape and glasses live in the persistent attachments, so they are saved with the
                // wolf, as the test checks after a save and load.
                case 2 -> wolf.setAttached(DOG_CAPE, stack);
                default -> wolf.setAttached(DOG_GLASSES, stack);
            }
        }
    }
}

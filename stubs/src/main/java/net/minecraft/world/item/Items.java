// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item BONE = register("bone");
    public static final Item CHEST = register("chest");
    public static final Item SHIELD = register("shield");
    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item COOKED_BEEF = register("cooked_beef");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final Item RESPAWN_ANCHOR = register("respawn_anchor");
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
    public static final Item ENDER_CHEST = register("ender_chest");
    public static final Item TORCH = register("torch");
    public static final Item SULFUR = register("sulfur");
    public static final Item ANVIL = register("anvil");
    public static final Item SLIME_BALL = register("slime_ball");
    public static final Item FIRE_CHARGE = register("fire_charge");
    public static final Item LAVA_BUCKET = register("lava_bucket");
    public static final Item SADDLE = register("saddle");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item EMERALD = register("emerald");
    public static final Item SOUL_LANTERN = register("soul_lantern");
    public static final Item PACKED_ICE = register("packed_ice");
    public static final Item CLOCK = register("clock");
    public static final Item TNT = register("tnt");

    static {
        List.of("iron_ingot", "gold_ingot", "diamond", "netherite_ingot", "copper_ingot", "leather", "string", "stick",
            "coal", "redstone", "paper", "glass_pane", "wheat", "flower_pot").forEach(Items::register);
    }

    private static Item register(String id) {
        // Registers plain items under the default namespace with empty properties; Minecraft
        // registers many more items, each with its own properties.
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(id), new Item(new Item.Properties()));
    }
}

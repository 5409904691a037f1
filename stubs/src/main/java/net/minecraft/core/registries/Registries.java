// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;

public final class Registries {
    public static final ResourceKey<Registry<Recipe<?>>> RECIPE =
        new ResourceKey<>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace("recipe"));
}

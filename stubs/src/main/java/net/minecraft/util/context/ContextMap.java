// Stand-in for Minecraft.
package net.minecraft.util.context;

public final class ContextMap {
}

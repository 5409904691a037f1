// Stand-in for Minecraft: the client and its integrated server, linked.
package net.minecraft.client;

import com.google.gson.*;

import java.awt.image.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.loader.impl.launch.knot.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public class Minecraft {
    private static Minecraft instance;
    /**
     * Fixed GUI-scaled size in this stub; the real client derives it from the window.
     */
    public final int width = 427;
    public final int height = 240;
    public final Font font = new Font();
    public final Level level = new Level();
    public final Level serverLevel = new Level();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public final List<Component> chat = new ArrayList<>();
    public LocalPlayer player;
    public ServerPlayer serverPlayer;
    public WolfRenderer wolfRenderer;
    public Screen screen;
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft getInstance() {
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized Minecraft start() throws ReflectiveOperationException {
        if (instance == null) {
            instance = new Minecraft();
            instance.join();
            for (String kind : List.of("main", "client")) {
                for (JsonObject mod : KnotClassLoader.mods()) {
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    for (JsonElement entry : entrypoints != null && entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : List.<JsonElement>of()) {
                        // Entrypoints are built by plain reflection from a class name, while
                        // Fabric Loader also accepts other notations through language adapters.
                        Object initializer = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                        if (kind.equals("main")) {
                            ((ModInitializer) initializer).onInitialize();
                        } else {
                            ((ClientModInitializer) initializer).onInitializeClient();
                        }
                    }
                }
            }
            EntityRendererProvider.Context context = new EntityRendererProvider.Context();
            WolfRenderer renderer = new WolfRenderer(context);
            // Fired once, only for the wolf renderer, whereas the game fires this event for each
            // living entity renderer it builds.
            LivingEntityRenderLayerRegistrationCallback.EVENT.invoker().registerRenderers(EntityTypes.WOLF, renderer,
                layer -> renderer.addLayer((RenderLayer) layer), context);
            instance.wolfRenderer = renderer;
        }
        return instance;
    }

    public void join() {
        setScreenAndShow(null);
        chat.clear();
        player = new LocalPlayer(level);
        serverPlayer = new ServerPlayer(serverLevel);
    }

    public void respawn() {
        ServerPlayer respawned = new ServerPlayer(serverLevel);
        respawned.restoreFrom(serverPlayer, false);
        serverPlayer = respawned;
    }

    public void syncMenu() {
        AbstractContainerMenu client = player.containerMenu;
        AbstractContainerMenu server = serverPlayer.containerMenu;
        if (client != null && server != null) {
            for (int index = 0; index < client.slots.size(); index++) {
                // Slots are copied straight from the server menu with no packets, so both menus
                // must have at least as many slots as the client menu.
                client.slots.get(index).set(server.slots.get(index).getItem().copy());
            }
        }
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(width, height);
        }
    }

    public BufferedImage render(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(width, height);
        if (screen != null) {
            screen.extractRenderState(graphics, mouseX, mouseY, 0.0F);
        }
        return graphics.image();
    }
}

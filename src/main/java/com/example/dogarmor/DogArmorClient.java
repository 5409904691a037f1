/*
 * Registers the client screens for two menus and adds a render layer to wolves that draws head
 * items, glasses and a painted cape. A cape's look comes from its stack's pattern string. The item
 * renderer stores the key "itemPath|pattern" in GeckoLib render data, and the geo model resolves
 * that key through CapeTextureCache. That cache paints the pattern onto a copy of the item's base
 * texture and registers it as a dynamic texture, once per distinct key, and the wolf layer looks
 * up the same cache for the cape stack. CapePainterScreen edits a local copy of the pattern and
 * sends each edit as a menu button id; DogInventoryScreen lets the player open it only while the
 * menu has a cape.
 */
package com.example.dogarmor;

import com.geckolib.animatable.client.GeoRenderProvider;
import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.DefaultedItemGeoModel;
import com.geckolib.renderer.GeoItemRenderer;
import com.geckolib.renderer.base.GeoRenderState;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class DogArmorClient implements ClientModInitializer {
    /**
     * Carries the design key from CapeItemRenderer's captured state to CapeGeoModel's texture
     * lookup; an empty string means the stack has no pattern and selects the default texture.
     */
    private static final DataTicket<String> CAPE_RENDER_DATA = DataTicket.create("dogarmor_cape_pattern", String.class);

    /**
     * Palette indexed by one hex digit of the pattern, so each cell is a single Character.digit(c,
     * 16) value from 0 to 15; the painter lays these 16 entries out as a 4 by 4 grid.
     */
    private static final int[] CAPE_COLORS = {
        0xFFB02E26, // 红
        0xFFF9801D, // 橙
        0xFFFED83D, // 黄
        0xFF80C71F, // 黄绿
        0xFF5E7C16, // 绿
        0xFF169C9C, // 青
        0xFF3AB3DA, // 淡蓝
        0xFF3C44AA, // 蓝
        0xFF8932B8, // 紫
        0xFFC74EBD, // 品红
        0xFFF38BAA, // 粉
        0xFFF9FFFE, // 白
        0xFF9D9D97, // 淡灰
        0xFF474F52, // 灰
        0xFF835432, // 棕
        0xFF1D1D21  // 黑
    };

    @Override
    public void onInitializeClient() {
        // Binds each menu type to its screen constructor, so the client opens these screens when
        // the menus open.
        MenuScreens.register(DogArmorMod.DOG_INVENTORY_MENU, DogInventoryScreen::new);
        MenuScreens.register(DogArmorMod.GUIDE_BOOK_MENU, GuideBookScreen::new);

        LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, renderer, registrationHelper, context) -> {
            // Only wolves drawn by a WolfRenderer get the layer; every other entity type is left
            // alone.
            if (entityType == EntityTypes.WOLF && renderer instanceof WolfRenderer wolfRenderer) {
                registrationHelper.register(new DogAccessoryLayer(wolfRenderer));
            }
        });
    }

    /**
     * The supplier defers building the renderer until GeckoLib first asks for it, and the holder
     * then hands back the same renderer for that cape item each time.
     */
    static GeoRenderProvider createCapeRenderProvider(DogArmorMod.DogCapeItem capeItem) {
        return new GeoRenderProvider() {
            private final Supplier<GeoItemRenderer<DogArmorMod.DogCapeItem>> renderer =
                () -> CapeRendererHolder.get(capeItem);

            @Override
            public GeoItemRenderer<DogArmorMod.DogCapeItem> getGeoItemRenderer() {
                return renderer.get();
            }
        };
    }

    private static final class CapeRendererHolder {
        /**
         * One renderer per cape item, created on first use and never removed.
         */
        private static final Map<DogArmorMod.DogCapeItem, GeoItemRenderer<DogArmorMod.DogCapeItem>> RENDERERS =
            new HashMap<>();

        static GeoItemRenderer<DogArmorMod.DogCapeItem> get(DogArmorMod.DogCapeItem capeItem) {
            return RENDERERS.computeIfAbsent(capeItem, CapeItemRenderer::new);
        }
    }

    private static final class CapeItemRenderer extends GeoItemRenderer<DogArmorMod.DogCapeItem> {
        private final Identifier itemId;

        CapeItemRenderer(DogArmorMod.DogCapeItem capeItem) {
            super(new CapeGeoModel(capeItem));
            // Looked up once; its path becomes the prefix of the design key and the name of the
            // base texture.
            this.itemId = BuiltInRegistries.ITEM.getKey(capeItem);
        }

        @Override
        public void captureDefaultRenderState(DogArmorMod.DogCapeItem animatable, RenderData renderData,
                GeoRenderState renderState, float partialTick) {
            super.captureDefaultRenderState(animatable, renderData, renderState, partialTick);

            // A stack without a pattern component gives null, which becomes "" so the model keeps
            // its default texture.
            String pattern = renderData.itemStack().get(DogArmorMod.CAPE_PATTERN);
            renderState.addGeckolibData(CAPE_RENDER_DATA,
                pattern == null ? "" : itemId.getPath() + "|" + pattern);
        }
    }

    private static final class CapeGeoModel extends DefaultedItemGeoModel<DogArmorMod.DogCapeItem> {
        CapeGeoModel(DogArmorMod.DogCapeItem capeItem) {
            super(capeItem);
        }

        @Override
        public Identifier getTextureResource(GeoRenderState renderState) {
            String design = renderState.getOrDefaultGeckolibData(CAPE_RENDER_DATA, "");
            // Any non-empty design is resolved through CapeTextureCache, which paints and uploads
            // the texture the first time that design is seen.
            return design.isEmpty() ? super.getTextureResource(renderState) : CapeTextureCache.texture(design);
        }
    }

    private static final class CapeTextureCache {
        /**
         * Keys are design strings and values registered texture ids; a failed or fallback result
         * is cached too, so it is not retried.
         */
        private static final Map<String, Identifier> TEXTURES = new HashMap<>();
        /**
         * Post-incremented, so the first dynamic texture is cape_0, the next cape_1, and so on.
         */
        private static int nextTextureId;

        static Identifier texture(String design) {
            return TEXTURES.computeIfAbsent(design, CapeTextureCache::createTexture);
        }

        static Identifier texture(ItemStack cape) {
            Identifier itemId = BuiltInRegistries.ITEM.getKey(cape.getItem());
            // Builds the same key format as CapeItemRenderer, so the wolf layer and item rendering
            // share one cached texture per design.
            return texture(itemId.getPath() + "|" + DogArmorMod.getCapePattern(cape));
        }

        private static Identifier createTexture(String design) {
            int separator = design.indexOf('|');
            // A missing separator gives -1 and one at index 0 leaves no item path; neither can
            // name a base texture, so a fixed default id is returned.
            if (separator < 1) {
                return Identifier.fromNamespaceAndPath("dogarmor", "textures/item/dog_cape_red.png");
            }

            String itemPath = design.substring(0, separator);
            // Everything after the first '|' is the pattern, e.g. "cape|0a…" gives item path
            // "cape".
            String pattern = design.substring(separator + 1);
            Identifier base = Identifier.fromNamespaceAndPath("dogarmor", "textures/item/" + itemPath + ".png");
            // The stream and the decoded image are both closed by try-with-resources, so the
            // painted pixels are copied into a new NativeImage that the DynamicTexture holds after
            // this block ends.
            try (InputStream stream = Minecraft.getInstance().getResourceManager().open(base);
                    NativeImage image = NativeImage.read(stream)) {
                paintCapeTexture(image, pattern);
                Identifier dynamicId = Identifier.fromNamespaceAndPath("dogarmor", "dynamic/cape_" + nextTextureId++);
                NativeImage nativeImage = new NativeImage(image.getWidth(), image.getHeight(), false);
                nativeImage.copyFrom(image);
                DynamicTexture texture = new DynamicTexture(() -> "painted dog cape", nativeImage);
                Minecraft.getInstance().getTextureManager().register(dynamicId, texture);
                return dynamicId;
            } catch (IOException | RuntimeException exception) {
                return base;
            }
        }

        private static void paintCapeTexture(NativeImage image, String pattern) {
            // A pattern of the wrong length leaves the image untouched, so the base texture is
            // registered as it was read.
            if (pattern.length() != DogArmorMod.CAPE_CELLS) {
                return;
            }

            // The pattern is 20 rows of 12 cells, row-major: cell x=3, y=2 is character 27. Each
            // cell goes to pixel (20+x, y) and is mirrored to (43-x, y), so x=0 lands on columns
            // 20 and 43 and x=11 on 31 and 32.
            for (int y = 0; y < 20; y++) {
                for (int x = 0; x < 12; x++) {
                    int colorIndex = Character.digit(pattern.charAt(y * 12 + x), 16);
                    // A character that is not a hex digit gives -1 and keeps the base pixel.
                    if (colorIndex >= 0) {
                        int color = CAPE_COLORS[colorIndex];
                        image.setPixel(20 + x, y, color);
                        image.setPixel(43 - x, y, color);
                    }
                }
            }
        }
    }

    private static final class DogAccessoryLayer extends RenderLayer<WolfRenderState, WolfModel> {
        /**
         * Built once and shared by all layers. In Minecraft's box UV layout, a 12x2x20 box at
         * offset (0,0) puts its top face at u 20–31 and its bottom face at u 32–43, rows 0–19,
         * which are the areas paintCapeTexture writes.
         */
        private static final ModelPart CAPE_MODEL = createCapeModel();

        DogAccessoryLayer(WolfRenderer renderer) {
            super(renderer);
        }

        private static ModelPart createCapeModel() {
            MeshDefinition mesh = new MeshDefinition();
            mesh.getRoot().addOrReplaceChild("cape",
                CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, 0.0F, -1.0F, 12.0F, 2.0F, 20.0F),
                PartPose.ZERO);
            return LayerDefinition.create(mesh, 64, 64).bakeRoot();
        }

        @Override
        public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords,
                WolfRenderState wolfRenderState, float limbSwingAmount, float ageInTicks) {
            // The cast requires every wolf render state to also implement DogHeadwearRenderState;
            // otherwise it throws ClassCastException.
            DogHeadwearRenderState renderState = (DogHeadwearRenderState) wolfRenderState;
            ItemStackRenderState glassesItem = renderState.dogarmor$getGlassesItem();
            ItemStackRenderState capeItem = renderState.dogarmor$getCapeItem();
            ItemStack capeStack = renderState.dogarmor$getCapeStack();
            // Returns before any pose work when nothing is worn. The cape is drawn from capeStack;
            // capeItem only takes part in this check.
            if (wolfRenderState.headItem.isEmpty() && glassesItem.isEmpty() && capeItem.isEmpty() && capeStack.isEmpty()) {
                return;
            }

            WolfModel model = this.getParentModel();
            // The head item and the glasses share one transform (root, head part, a small offset,
            // then the vanilla head transform), so both sit in the same place.
            if (!wolfRenderState.headItem.isEmpty() || !glassesItem.isEmpty()) {
                // The push and pop keep the head transforms from leaking into the cape or into
                // later layers.
                poseStack.pushPose();
                model.root().translateAndRotate(poseStack);
                model.root().getChild("head").translateAndRotate(poseStack);
                poseStack.translate(0.0F, -0.02F, -0.04F);
                CustomHeadLayer.translateToHead(poseStack, CustomHeadLayer.Transforms.DEFAULT);
                if (!wolfRenderState.headItem.isEmpty()) {
                    wolfRenderState.headItem.submit(poseStack, submitNodeCollector, lightCoords,
                        OverlayTexture.NO_OVERLAY, wolfRenderState.outlineColor);
                }
                if (!glassesItem.isEmpty()) {
                    glassesItem.submit(poseStack, submitNodeCollector, lightCoords,
                        OverlayTexture.NO_OVERLAY, wolfRenderState.outlineColor);
                }
                poseStack.popPose();
            }

            if (!capeStack.isEmpty()) {
                poseStack.pushPose();
                model.root().translateAndRotate(poseStack);
                model.root().getChild("body").translateAndRotate(poseStack);
                // Model units are sixteenths of a block: 0.625 is 10/16 and 0.3125 is 5/16 from
                // the body pivot. The box is then turned 90 degrees about X before the sway is
                // added.
                poseStack.translate(0.0F, 0.625F, 0.3125F);
                poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
                applyCapeMotion(poseStack, wolfRenderState);
                submitNodeCollector.submitModelPart(
                    CAPE_MODEL,
                    poseStack,
                    RenderTypes.entityCutout(CapeTextureCache.texture(capeStack)),
                    lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    null
                );
                poseStack.popPose();
            }
        }

        /**
         * Example: walk speed 0.5 gives speedScale 0.5 and run 5; with the sine at 1, step is 0.5
         * and the X tilt is 4 + 5 + 1.5 = 10.5 degrees. A sitting wolf gets no run term and a Z
         * sway scaled by 0.3. At rest, only the 4-degree tilt and a ±0.75 degree float remain.
         */
        private static void applyCapeMotion(PoseStack poseStack, WolfRenderState wolfRenderState) {
            // The clamp caps the run lift at 10 degrees and stops negative speeds from reversing
            // the swing.
            float speedScale = Mth.clamp(wolfRenderState.walkAnimationSpeed, 0.0F, 1.0F);
            float step = Mth.sin(wolfRenderState.walkAnimationPos * 0.6662F) * speedScale;
            float run = wolfRenderState.isSitting ? 0.0F : speedScale * 10.0F;
            float gentleFloat = Mth.sin(wolfRenderState.ageInTicks * 0.12F) * 0.75F;

            poseStack.mulPose(Axis.XP.rotationDegrees(4.0F + run + step * 3.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees((gentleFloat + step * 1.5F) * (wolfRenderState.isSitting ? 0.3F : 1.0F)));
        }
    }

    private static final class DogInventoryScreen extends AbstractContainerScreen<DogArmorMod.DogInventoryMenu> {
        private static final Identifier CONTAINER_BACKGROUND =
            Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

        private Button capeBrushButton;

        DogInventoryScreen(DogArmorMod.DogInventoryMenu menu, Inventory inventory, Component title) {
            super(menu, inventory, title, 176, 186);
            // Places the player inventory label 94 px above the bottom, at y 92 for this 186 px
            // screen.
            this.inventoryLabelY = this.imageHeight - 94;
        }

        @Override
        protected void init() {
            super.init();
            this.capeBrushButton = Button.builder(Component.literal("🖌"), button -> {
                // The click handler checks for a cape again because the active flag is refreshed
                // only once per tick.
                if (this.minecraft != null && this.menu.hasCape()) {
                    this.minecraft.setScreenAndShow(new CapePainterScreen(this, this.menu));
                }
            }).bounds(this.leftPos + 62, this.topPos + 17, 18, 18)
                .tooltip(Tooltip.create(
                    Component.translatable("button.dogarmor.cape_texture")))
                .build();
            // Sets the starting state here; containerTick keeps it current as the cape is added or
            // removed.
            this.capeBrushButton.active = this.menu.hasCape();
            this.addRenderableWidget(this.capeBrushButton);
        }

        @Override
        protected void containerTick() {
            super.containerTick();
            // Guards against a tick that arrives before init has created the button.
            if (this.capeBrushButton != null) {
                this.capeBrushButton.active = this.menu.hasCape();
            }
        }

        @Override
        public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
            super.extractBackground(graphics, mouseX, mouseY, delta);
            int left = (this.width - this.imageWidth) / 2;
            int top = (this.height - this.imageHeight) / 2;
            // Joins the top 89 rows of the chest texture with its rows from v 126 down, leaving
            // out the middle rows.
            graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, left, top,
                0.0F, 0.0F, this.imageWidth, 89, 256, 256);
            graphics.blit(RenderPipelines.GUI_TEXTURED, CONTAINER_BACKGROUND, left, top + 89,
                0.0F, 126.0F, this.imageWidth, 96, 256, 256);

            // Lays a flat grey strip, 108 by 18 px, starting at the brush button's position.
            graphics.fill(left + 61, top + 17, left + 169, top + 35, 0xFFC6C6C6);
        }
    }

    private static final class CapePainterScreen extends Screen {
        private static final int PANEL_WIDTH = 286;
        private static final int PANEL_HEIGHT = 220;
        private static final int PIXEL_SIZE = 8;

        private final Screen parent;
        private final DogArmorMod.DogInventoryMenu menu;
        /**
         * Holds one hex digit per cell. Drawing reads characters 0 to 239 and uses each as a
         * palette index, so the string needs at least 240 hex digits.
         */
        private String pattern;
        /**
         * Palette index from 0 to 15; it starts at 0.
         */
        private int selectedColor;

        CapePainterScreen(Screen parent, DogArmorMod.DogInventoryMenu menu) {
            super(Component.translatable("screen.dogarmor.cape_painter"));
            this.parent = parent;
            this.menu = menu;
            this.pattern = DogArmorMod.getCapePattern(menu.getCapeStack());
        }

        @Override
        protected void init() {
            int left = (this.width - PANEL_WIDTH) / 2;
            int top = (this.height - PANEL_HEIGHT) / 2;
            // Reset sends id 4000, then fills the local copy with the item's base index (7, 4 or
            // 2, else 0), so the canvas shows the result straight away.
            this.addRenderableWidget(Button.builder(Component.translatable("button.dogarmor.cape_reset"), button -> {
                sendButton(4000);
                this.pattern = DogArmorMod.getCapePattern(this.menu.getCapeStack());
                int baseColor = this.menu.getCapeStack().getItem() == DogArmorMod.DOG_CAPE_BLUE ? 0x07
                        : this.menu.getCapeStack().getItem() == DogArmorMod.DOG_CAPE_GREEN ? 0x04
                        : this.menu.getCapeStack().getItem() == DogArmorMod.DOG_CAPE_GOLD ? 0x02 : 0x00;
                this.pattern = String.valueOf(Character.forDigit(baseColor, 16)).repeat(DogArmorMod.CAPE_CELLS);
            }).bounds(left + 156, top + 150, 104, 20).build());
            this.addRenderableWidget(Button.builder(Component.translatable("button.dogarmor.cape_fill"), button -> {
                // Fill ids are 4010 plus the palette index, so they run from 4010 to 4025, above
                // every pixel id.
                sendButton(4010 + selectedColor);
                this.pattern = String.valueOf(Character.forDigit(selectedColor, 16)).repeat(DogArmorMod.CAPE_CELLS);
            }).bounds(left + 156, top + 176, 104, 20).build());
        }

        @Override
        public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
            this.extractTransparentBackground(graphics);
            int left = (this.width - PANEL_WIDTH) / 2;
            int top = (this.height - PANEL_HEIGHT) / 2;
            graphics.fill(left, top, left + PANEL_WIDTH, top + PANEL_HEIGHT, 0xFF241D19);
            graphics.outline(left + 3, top + 3, PANEL_WIDTH - 6, PANEL_HEIGHT - 6, 0xFFB8955F);
            graphics.fill(left + 8, top + 8, left + PANEL_WIDTH - 8, top + 32, 0xFF3A3028);
            graphics.centeredText(this.font, this.title, left + PANEL_WIDTH / 2, top + 16, 0xFFFFE6B0);

            graphics.text(this.font, Component.translatable("screen.dogarmor.cape_canvas"),
            left + 16, top + 40, 0xFFD9C29A, false);
            graphics.text(this.font, Component.translatable("screen.dogarmor.cape_colors"),
                left + 156, top + 40, 0xFFD9C29A, false);

            // The canvas starts 16 px in and 54 px down and spans 96 by 160 px (12 by 20 cells of
            // 8 px); paintAt relies on the same geometry.
            int canvasX = left + 16;
            int canvasY = top + 54;
            graphics.fill(canvasX - 3, canvasY - 3, canvasX + 12 * PIXEL_SIZE + 3, canvasY + 20 * PIXEL_SIZE + 3, 0xFF0E0C0B);
            for (int y = 0; y < 20; y++) {
                for (int x = 0; x < 12; x++) {
                    int index = y * 12 + x;
                    int color = Character.digit(pattern.charAt(index), 16);
                    int px = canvasX + x * PIXEL_SIZE;
                    int py = canvasY + y * PIXEL_SIZE;
                    graphics.fill(px, py, px + PIXEL_SIZE, py + PIXEL_SIZE, CAPE_COLORS[color]);
                    // The outline colour is a translucent dark grid, so cell edges show over any
                    // colour.
                    graphics.outline(px, py, PIXEL_SIZE, PIXEL_SIZE, 0x28000000);
                }
            }

            int paletteX = left + 156;
            int paletteY = top + 54;
            for (int color = 0; color < CAPE_COLORS.length; color++) {
                // Four columns 26 px apart and rows 22 px apart: colour 5 sits in column 1, row 1,
                // at offset (26, 22). The selected swatch gets a white frame.
                int x = paletteX + (color % 4) * 26;
                int y = paletteY + (color / 4) * 22;
                graphics.fill(x, y, x + 20, y + 18, CAPE_COLORS[color]);
                graphics.outline(x - 1, y - 1, 22, 20, color == selectedColor ? 0xFFFFFFFF : 0xFF59483A);
            }
            graphics.textWithWordWrap(this.font, Component.translatable("screen.dogarmor.cape_hint"),
                left + 156, top + 113, 104, 0xFFBCA98D);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // The palette is tested first, so a click on a swatch picks a colour and never paints.
            if (selectPalette(event.x(), event.y()) || paintAt(event.x(), event.y())) {
                return true;
            }
            return super.mouseClicked(event, doubleClick);
        }

        @Override
        public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
            // Dragging only paints and never changes the selected colour.
            return paintAt(event.x(), event.y()) || super.mouseDragged(event, deltaX, deltaY);
        }

        /**
         * The swatch bounds must match extractBackground's layout, or clicks would pick the wrong
         * colour.
         */
        private boolean selectPalette(double mouseX, double mouseY) {
            int left = (this.width - PANEL_WIDTH) / 2;
            int top = (this.height - PANEL_HEIGHT) / 2;
            int paletteX = left + 156;
            int paletteY = top + 54;
            for (int color = 0; color < CAPE_COLORS.length; color++) {
                int x = paletteX + (color % 4) * 26;
                int y = paletteY + (color / 4) * 22;
                if (mouseX >= x && mouseX < x + 20 && mouseY >= y && mouseY < y + 18) {
                    this.selectedColor = color;
                    return true;
                }
            }
            return false;
        }

        private boolean paintAt(double mouseX, double mouseY) {
            int left = (this.width - PANEL_WIDTH) / 2;
            int top = (this.height - PANEL_HEIGHT) / 2;
            // Integer division truncates toward zero, so up to 7 px left of or above the canvas
            // would still give cell 0; the raw mouse checks below reject those points.
            int x = ((int) mouseX - (left + 16)) / PIXEL_SIZE;
            int y = ((int) mouseY - (top + 54)) / PIXEL_SIZE;
            if (x < 0 || x >= 12 || y < 0 || y >= 20 || mouseX < left + 16 || mouseY < top + 54) {
                return false;
            }

            int pixel = y * 12 + x;
            // A cell that already has this colour consumes the event without sending anything, so
            // dragging over it does not repeat ids.
            if (Character.digit(pattern.charAt(pixel), 16) == selectedColor) {
                return true;
            }
            StringBuilder changed = new StringBuilder(pattern);
            changed.setCharAt(pixel, Character.forDigit(selectedColor, 16));
            this.pattern = changed.toString();
            // 像素按钮 id：100 + 像素序号 * 16 + 颜色序号
            sendButton(100 + pixel * 16 + selectedColor);
            return true;
        }

        private void sendButton(int id) {
            // Without a game mode, the local copy still changes, but nothing is sent.
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
            }
        }

        @Override
        public void onClose() {
            // Closing the editor closes the player's container and clears the screen instead of
            // going back to the inventory screen.
            closeEditor();
        }

        private void closeEditor() {
            if (this.minecraft != null) {
                if (this.minecraft.player != null) {
                    this.minecraft.player.closeContainer();
                }
                this.minecraft.setScreenAndShow(null);
            }
        }

        @Override
        public boolean isPauseScreen() {
            // The game keeps running while the cape is being painted.
            return false;
        }
    }
}

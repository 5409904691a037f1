/*
 * Draws a two-page handbook over a container menu in one of two modes, chosen by chapterIndex.
 * When chapterIndex is negative it shows a paged chapter overview, and otherwise it shows one page
 * of one chapter. rebuildNavigation replaces every button whenever chapterIndex, pageIndex or
 * overviewPage changes. extractBackground reads the same three fields each frame to draw the
 * matching content, so both methods must use the same layout arithmetic. A chapter page shows a
 * title, a description, acquisition text, a crafting grid found in the client player's recipe
 * book, usage text and a page number.
 */
package com.example.dogarmor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapelessCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

public final class GuideBookScreen extends AbstractContainerScreen<GuideBookMenu> {
    private static final int BOOK_WIDTH = 340;
    private static final int BOOK_HEIGHT = 228;
    private static final int PAGE_WIDTH = 151;
    private static final int INK = 0xFF382714;
    private static final int MUTED_INK = 0xFF76522E;
    private static final int PAPER_LEFT = 0xFFF4E2B7;
    private static final int PAPER_RIGHT = 0xFFECD3A2;
    private static final int PAPER_SHADOW = 0xFFC3A36E;
    /**
     * Chapters per overview page, laid out as two columns of five; the "/ 5" and "% 5" splits in
     * rebuildNavigation and extractBackground depend on this staying at ten.
     */
    private static final int CHAPTERS_PER_OVERVIEW = 10;

    /**
     * -1 selects the overview; any other value indexes GuideBookRegistry.CHAPTERS. pageIndex only
     * matters in chapter mode and overviewPage only in overview mode.
     */
    private int chapterIndex = -1;
    private int pageIndex;
    private int overviewPage;

    public GuideBookScreen(GuideBookMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, BOOK_WIDTH, BOOK_HEIGHT);
    }

    @Override
    protected void init() {
        super.init();
        // Buttons are placed from this.width and this.height, so they are built only after the
        // base screen has been initialised.
        rebuildNavigation();
    }

    private void rebuildNavigation() {
        // Every navigation change rebuilds all widgets from scratch, so the old buttons must be
        // removed first or they would pile up under the new ones.
        this.clearWidgets();
        int left = (this.width - BOOK_WIDTH) / 2;
        int top = (this.height - BOOK_HEIGHT) / 2;
        if (chapterIndex < 0) {
            // Example with 23 chapters: overviewPage 1 gives start 10 and end 20, and page 2 gives
            // start 20 and end 23, so the last page may be only partly filled.
            int start = overviewPage * CHAPTERS_PER_OVERVIEW;
            int end = Math.min(start + CHAPTERS_PER_OVERVIEW, GuideBookRegistry.CHAPTERS.size());
            for (int index = start; index < end; index++) {
                // Copied into an effectively final local so that each button's lambda captures its
                // own chapter index.
                int chapter = index;
                GuideBookRegistry.GuideChapter guideChapter = GuideBookRegistry.CHAPTERS.get(chapter);
                int localIndex = chapter - start;
                // localIndex 0-4 fills the left column and 5-9 the right. Each button sits 19
                // pixels to the right of the icon frame drawn in extractBackground (36 against
                // 17), with the same 162-pixel column and 29-pixel row pitch.
                int column = localIndex / 5;
                int row = localIndex % 5;
                Component name = Component.translatable(guideChapter.titleKey());
                var button = Button.builder(name, pressed -> {
                            chapterIndex = chapter;
                            pageIndex = 0;
                            rebuildNavigation();
                        }).bounds(left + 36 + column * 162, top + 55 + row * 29, 124, 22)
                        .build();
                this.addRenderableWidget(button);
            }

            // Ceiling division: 23 chapters give (23 + 9) / 10 = 3 pages. An empty list gives 0
            // pages, which leaves both arrows inactive.
            int pages = (GuideBookRegistry.CHAPTERS.size() + CHAPTERS_PER_OVERVIEW - 1) / CHAPTERS_PER_OVERVIEW;
            var previous = Button.builder(Component.literal("<"), button -> {
                overviewPage = Math.max(0, overviewPage - 1);
                rebuildNavigation();
            }).bounds(left + 18, top + BOOK_HEIGHT - 23, 28, 18).build();
            previous.active = overviewPage > 0;
            this.addRenderableWidget(previous);
            var next = Button.builder(Component.literal(">"), button -> {
                overviewPage = Math.min(pages - 1, overviewPage + 1);
                rebuildNavigation();
            }).bounds(left + BOOK_WIDTH - 46, top + BOOK_HEIGHT - 23, 28, 18).build();
            next.active = overviewPage + 1 < pages;
            this.addRenderableWidget(next);
            return;
        }

        // The next-page lambda below captures this chapter so that it can clamp pageIndex against
        // the chapter's page count.
        GuideBookRegistry.GuideChapter chapter = GuideBookRegistry.CHAPTERS.get(chapterIndex);
        var previous = Button.builder(Component.literal("<"), button -> {
            pageIndex = Math.max(0, pageIndex - 1);
            rebuildNavigation();
        }).bounds(left + 18, top + BOOK_HEIGHT - 23, 28, 18).build();
        previous.active = pageIndex > 0;
        this.addRenderableWidget(previous);

        this.addRenderableWidget(Button.builder(Component.translatable("guide.dogarmor.back"), button -> {
            // overviewPage is left unchanged, so the overview reopens on the page the chapter was
            // picked from.
            chapterIndex = -1;
            pageIndex = 0;
            rebuildNavigation();
        }).bounds(left + BOOK_WIDTH / 2 - 50, top + BOOK_HEIGHT - 23, 100, 18).build());

        var next = Button.builder(Component.literal(">"), button -> {
            pageIndex = Math.min(chapter.pages().size() - 1, pageIndex + 1);
            rebuildNavigation();
        }).bounds(left + BOOK_WIDTH - 46, top + BOOK_HEIGHT - 23, 28, 18).build();
        // In a single-page chapter both arrows are inactive, because pageIndex 0 fails both tests.
        next.active = pageIndex + 1 < chapter.pages().size();
        this.addRenderableWidget(next);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int left = (this.width - BOOK_WIDTH) / 2;
        int top = (this.height - BOOK_HEIGHT) / 2;
        drawBookBackground(graphics, left, top);

        // The loop bounds below must match those in rebuildNavigation so that each icon lines up
        // with its chapter button.
        if (chapterIndex < 0) {
            graphics.item(new ItemStack(DogArmorMod.DOG_HANDBOOK), left + 17, top + 16);
            graphics.centeredText(this.font, Component.translatable("container.dogarmor.dog_handbook"),
                    left + BOOK_WIDTH / 2, top + 17, INK);
            graphics.centeredText(this.font, Component.translatable("guide.dogarmor.chapter_overview"),
                    left + BOOK_WIDTH / 2, top + 34, MUTED_INK);

            int start = overviewPage * CHAPTERS_PER_OVERVIEW;
            int end = Math.min(start + CHAPTERS_PER_OVERVIEW, GuideBookRegistry.CHAPTERS.size());
            for (int index = start; index < end; index++) {
                int localIndex = index - start;
                int column = localIndex / 5;
                int row = localIndex % 5;
                int x = left + 17 + column * 162;
                int y = top + 58 + row * 29;
                graphics.fill(x - 2, y - 2, x + 18, y + 18, 0xFF9B7748);
                graphics.fill(x - 1, y - 1, x + 17, y + 17, 0xFFE2C993);
                ItemStack stack = new ItemStack(GuideBookRegistry.CHAPTERS.get(index).icon());
                graphics.item(stack, x, y);
                // The tooltip appears only over the 16x16 item area, not over the two-pixel frame
                // around it.
                if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                    graphics.setTooltipForNextFrame(this.font, stack, mouseX, mouseY);
                }
            }

            int pages = (GuideBookRegistry.CHAPTERS.size() + CHAPTERS_PER_OVERVIEW - 1) / CHAPTERS_PER_OVERVIEW;
            graphics.centeredText(this.font,
                    Component.translatable("guide.dogarmor.page_number", overviewPage + 1, pages),
                    left + BOOK_WIDTH / 2, top + 43, MUTED_INK);
            return;
        }

        GuideBookRegistry.GuideChapter chapter = GuideBookRegistry.CHAPTERS.get(chapterIndex);
        // pageIndex is reset to 0 when a chapter is chosen and clamped to 0..size-1 by the arrows,
        // so this get stays in range for any chapter that has pages.
        GuideBookRegistry.GuidePage content = chapter.pages().get(pageIndex);
        graphics.fill(left + 10, top + 9, left + BOOK_WIDTH - 10, top + 25, 0x35A06E34);
        graphics.centeredText(this.font, Component.translatable(chapter.titleKey()),
                left + BOOK_WIDTH / 2, top + 13, INK);

        ItemStack icon = new ItemStack(content.icon());
        graphics.fill(left + 15, top + 28, left + 37, top + 50, 0xFF9B7748);
        graphics.fill(left + 16, top + 29, left + 36, top + 49, 0xFFE7CE98);
        graphics.item(icon, left + 18, top + 31);
        // Pages flagged itemTitle show the icon item's display name; all other pages translate
        // their own title key.
        Component title = content.itemTitle() ? icon.getHoverName() : Component.translatable(content.titleKey());
        graphics.text(this.font, title, left + 42, top + 35, INK, false);

        drawTextSection(graphics, "guide.dogarmor.description", content.descriptionKey(), left + 16, top + 58, 133, 5);
        // The key is built from the enum constant name, lowercased with Locale.ROOT so the result
        // does not depend on the default locale; a constant named X_Y gives
        // guide.dogarmor.acquisition.x_y.
        drawTextSection(graphics, "guide.dogarmor.acquisition",
                "guide.dogarmor.acquisition." + content.acquisition().name().toLowerCase(Locale.ROOT),
                left + 16, top + 119, 133, 3);

        int rightX = left + 184;
        graphics.fill(rightX, top + 30, rightX + 142, top + 46, 0x35A06E34);
        graphics.centeredText(this.font, Component.translatable("guide.dogarmor.recipe"),
                left + 255, top + 35, MUTED_INK);
        graphics.outline(rightX, top + 50, 142, 91, 0xFF9B7748);
        graphics.fill(rightX + 1, top + 51, rightX + 141, top + 140, 0x26FFFFFF);
        renderRecipe(graphics, content, rightX + 10, top + 57, mouseX, mouseY);
        drawTextSection(graphics, "guide.dogarmor.usage", content.usageKey(), rightX, top + 154, 140, 4);
        drawPageNumber(graphics, left, top, chapter.pages().size());
        // Hit box for the page icon drawn at (left + 18, top + 31).
        if (mouseX >= left + 18 && mouseX < left + 34 && mouseY >= top + 31 && mouseY < top + 47) {
            graphics.setTooltipForNextFrame(this.font, icon, mouseX, mouseY);
        }
    }

    /**
     * Draws a muted label, a faint rule under it and the wrapped translated text at a 9-pixel line
     * pitch. Only the first maxLines lines are kept, so any extra text is cut off rather than
     * scrolled.
     */
    private void drawTextSection(GuiGraphicsExtractor graphics, String labelKey, String textKey, int x, int y, int width, int maxLines) {
        graphics.text(this.font, Component.translatable(labelKey), x, y, MUTED_INK, false);
        graphics.fill(x, y + 9, x + width, y + 10, 0x359B7748);
        List<FormattedCharSequence> lines = this.font.split(Component.translatable(textKey), width);
        for (int i = 0; i < Math.min(lines.size(), maxLines); i++) {
            graphics.text(this.font, lines.get(i), x, y + 12 + i * 9, INK, false);
        }
    }

    /**
     * Shows a message instead of a grid in each of these cases: the page has no recipe id, there
     * is no client level, no matching recipe-book entry is found, or the display is neither shaped
     * nor shapeless crafting, or it has no ingredients.
     */
    private void renderRecipe(GuiGraphicsExtractor graphics, GuideBookRegistry.GuidePage content, int x, int y, int mouseX, int mouseY) {
        if (content.recipe() == null || this.minecraft.level == null) {
            drawWrappedText(graphics, Component.translatable("guide.dogarmor.no_recipe"), x, y + 25, 122, 0xFF5A432A, 5);
            return;
        }

        ContextMap context = SlotDisplayContext.fromLevel(this.minecraft.level);
        // The lookup matches on the result item, not on the page's recipe id, so the first
        // recipe-book entry that yields the icon item is the one shown.
        RecipeDisplayEntry entry = findRecipeDisplay(content, context);
        if (entry == null) {
            drawWrappedText(graphics, Component.translatable("guide.dogarmor.recipe_missing"), x, y + 25, 122, 0xFF8A2F24, 5);
            return;
        }

        RecipeDisplay display = entry.display();
        List<SlotDisplay> slots = new ArrayList<>();
        // Shapeless displays keep the default width of 3, so their ingredients fill the grid row
        // by row.
        int width = 3;
        if (display instanceof ShapedCraftingRecipeDisplay shaped) {
            width = shaped.width();
            slots.addAll(shaped.ingredients());
        } else if (display instanceof ShapelessCraftingRecipeDisplay shapeless) {
            slots.addAll(shapeless.ingredients());
        } else {
            drawWrappedText(graphics, Component.translatable("guide.dogarmor.recipe_special"), x, y + 25, 122, 0xFF5A432A, 5);
            return;
        }
        if (slots.isEmpty()) {
            drawWrappedText(graphics, Component.translatable("guide.dogarmor.recipe_special"), x, y + 25, 122, 0xFF5A432A, 5);
            return;
        }

        // At most nine slots are drawn, at a 22-pixel pitch. In a shaped recipe of width 2 with
        // four ingredients, index 2 lands at column 0, row 1.
        for (int index = 0; index < Math.min(9, slots.size()); index++) {
            int column = index % width;
            int row = index / width;
            int slotX = x + column * 22;
            int slotY = y + row * 22;
            graphics.fill(slotX, slotY, slotX + 19, slotY + 19, 0xFF8D7047);
            graphics.fill(slotX + 1, slotY + 1, slotX + 18, slotY + 18, 0xFFD8BD87);
            // When an ingredient has several alternatives only the first resolved stack is shown;
            // an empty result leaves the slot blank.
            ItemStack stack = slots.get(index).resolveForFirstStack(context);
            if (!stack.isEmpty()) {
                graphics.item(stack, slotX + 2, slotY + 2);
                if (mouseX >= slotX && mouseX < slotX + 19 && mouseY >= slotY && mouseY < slotY + 19) {
                    graphics.setTooltipForNextFrame(this.font, stack, mouseX, mouseY);
                }
            }
        }
        graphics.text(this.font, Component.literal("->"), x + 72, y + 24, INK, false);
        // The result slot shows a single page icon item, not the stacks the recipe itself yields.
        ItemStack result = new ItemStack(content.icon());
        graphics.fill(x + 92, y + 20, x + 113, y + 41, 0xFF8D7047);
        graphics.item(result, x + 95, y + 23);
    }

    /**
     * Searches only the collections in the client player's recipe book. It returns null when there
     * is no player or when no entry yields an item equal to the page icon.
     */
    private RecipeDisplayEntry findRecipeDisplay(GuideBookRegistry.GuidePage content, ContextMap context) {
        if (this.minecraft.player == null) {
            return null;
        }
        for (RecipeCollection collection : this.minecraft.player.getRecipeBook().getCollections()) {
            for (RecipeDisplayEntry entry : collection.getRecipes()) {
                if (entry.resultItems(context).stream().anyMatch(stack -> stack.getItem() == content.icon())) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Drawn under the recipe frame on the right page, using the chapter's own page count.
     */
    private void drawPageNumber(GuiGraphicsExtractor graphics, int left, int top, int pages) {
        graphics.centeredText(this.font,
                Component.translatable("guide.dogarmor.page_number", pageIndex + 1, pages),
                left + 255, top + 143, MUTED_INK);
    }

    /**
     * Wraps text the same way as drawTextSection, but with a 10-pixel line pitch, a colour chosen
     * by the caller and no label.
     */
    private void drawWrappedText(GuiGraphicsExtractor graphics, Component text, int x, int y, int maxWidth, int color, int maxLines) {
        List<FormattedCharSequence> lines = this.font.split(text, maxWidth);
        for (int i = 0; i < Math.min(lines.size(), maxLines); i++) {
            graphics.text(this.font, lines.get(i), x, y + i * 10, color, false);
        }
    }

    /**
     * Layered fills, each drawn over the last: a drop shadow offset by (2, 3), the dark cover,
     * left and right paper halves leaving a 4-pixel centre gap, the spine shade filling that gap,
     * a one-pixel centre line, an inner border, and a rule above the navigation buttons.
     */
    private void drawBookBackground(GuiGraphicsExtractor graphics, int left, int top) {
        graphics.fill(left + 2, top + 3, left + BOOK_WIDTH + 2, top + BOOK_HEIGHT + 3, 0x55000000);
        graphics.fill(left, top, left + BOOK_WIDTH, top + BOOK_HEIGHT, 0xFF3B2A1B);
        graphics.fill(left + 4, top + 4, left + BOOK_WIDTH / 2 - 2, top + BOOK_HEIGHT - 4, PAPER_LEFT);
        graphics.fill(left + BOOK_WIDTH / 2 + 2, top + 4, left + BOOK_WIDTH - 4, top + BOOK_HEIGHT - 4, PAPER_RIGHT);
        graphics.fill(left + BOOK_WIDTH / 2 - 2, top + 5, left + BOOK_WIDTH / 2 + 2, top + BOOK_HEIGHT - 5, PAPER_SHADOW);
        graphics.fill(left + BOOK_WIDTH / 2 - 1, top + 8, left + BOOK_WIDTH / 2, top + BOOK_HEIGHT - 8, 0xFF8F7045);
        graphics.outline(left + 8, top + 8, BOOK_WIDTH - 16, BOOK_HEIGHT - 16, 0xFF6C4A2B);
        graphics.fill(left + 10, top + BOOK_HEIGHT - 26, left + BOOK_WIDTH - 10, top + BOOK_HEIGHT - 25, 0x359B7748);
    }

    /**
     * Left empty so that the container's default labels are not drawn over the book.
     */
    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: DrawContext: a renderer is not rebuilt; it records what a frame draws, with positions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> records = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        records.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        records.add("text \"" + text + "\" centred at " + centerX + "," + y);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        records.add("text \"" + text.getString() + "\" at " + x + "," + y);
        // The end x assumes six pixels per character; the game measures each glyph with the text
        // renderer.
        return x + 6 * text.getString().length();
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        records.add("texture " + (found ? texture : "MISSING") + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        records.add("item " + stack + " at " + x + "," + y);
    }

    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countLabel) {
        records.add("count \"" + countLabel + "\" on " + stack.method_7909() + " at " + x + "," + y);
    }
}

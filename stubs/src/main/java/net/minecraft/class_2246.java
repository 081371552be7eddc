// Stand-in for Minecraft 1.20.4, which no registry here serves: Blocks, registered under their vanilla ids.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10442 = register("diamond_ore", 2);
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", 2);

    static {
        // For the player's part in the launcher
        register("stone", 0);
    }

    private static class_2248 register(String id, int pickaxeTier) {
        return class_2378.method_10230(class_7923.BLOCK, new class_2960(id), new class_2248(pickaxeTier));
    }
}

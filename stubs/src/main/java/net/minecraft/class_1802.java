// Stand-in for Minecraft 1.20.4, which no registry here serves: Items, registered under their vanilla ids.
package net.minecraft;

public class class_1802 {
    /**
     * Raw ids follow the order of the register calls in this class, so apart from air at 0 they
     * are not the game's raw ids.
     */
    public static final class_1792 field_8162 = register("air", 64);
    public static final class_1792 field_20412 = register("cobblestone", 64);
    public static final class_1792 field_29022 = register("deepslate_diamond_ore", 64);
    public static final class_1792 field_8153 = register("feather", 64);
    public static final class_1792 field_8397 = register("gold_nugget", 64);
    public static final class_1792 field_8477 = register("diamond", 64);
    public static final class_1792 field_8675 = register("iron_nugget", 64);
    public static final class_1792 field_8687 = register("emerald", 64);
    public static final class_1792 field_8705 = register("water_bucket", 1);
    public static final class_1792 field_8725 = register("redstone", 64);
    public static final class_1792 field_8745 = register("leather", 64);
    public static final class_1792 field_8759 = register("lapis_lazuli", 64);
    public static final class_1792 field_8787 = register("diamond_ore", 64);
    public static final class_1792 field_8831 = register("dirt", 64);

    static {
        // For the player's part in the launcher
        register("wooden_pickaxe", 1);
        register("stone_pickaxe", 1);
        register("iron_pickaxe", 1);
        register("diamond_pickaxe", 1);
        register("coal", 64);
        register("stone", 64);
    }

    private static class_1792 register(String id, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), new class_1792(new class_1792.class_1793().maxCount(maxCount)));
    }
}

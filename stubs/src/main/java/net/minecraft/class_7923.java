// Stand-in for Minecraft 1.20.4, which no registry here serves: Registries.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(new class_2960("air"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
    public static final class_2378<class_2248> BLOCK = new class_2378<>();
}

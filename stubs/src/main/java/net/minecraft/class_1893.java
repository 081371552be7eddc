// Stand-in for Minecraft 1.20.4, which no registry here serves: Enchantments.
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9099 = new class_1887("silk_touch");
    public static final class_1887 field_9130 = new class_1887("fortune");
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: InputUtil.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: Enchantment.
package net.minecraft;

public class class_1887 {
    private final String name;

    public class_1887(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

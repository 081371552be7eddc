// Stand-in for Minecraft 1.20.4, which no registry here serves: RegistryKey.
package net.minecraft;

public class class_5321 {
    private final class_2960 id;

    public class_5321(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: ItemConvertible.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}

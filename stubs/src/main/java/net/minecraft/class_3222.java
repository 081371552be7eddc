// Stand-in for Minecraft 1.20.4, which no registry here serves: ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 networkHandler;

    public class_3222(class_3218 world) {
        super(world);
    }
}

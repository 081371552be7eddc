// Stand-in for Minecraft 1.20.4, which no registry here serves: ItemEntity: a stack lying on the ground.
package net.minecraft;

public class class_1542 {
    public final class_1799 stack;
    public final class_2338 pos;

    public class_1542(class_2338 pos, class_1799 stack) {
        this.pos = pos;
        this.stack = stack;
    }
}

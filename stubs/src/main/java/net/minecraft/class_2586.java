// Stand-in for Minecraft 1.20.4, which no registry here serves: BlockEntity.
package net.minecraft;

public class class_2586 {
    public final class_2338 pos;

    public class_2586(class_2338 pos) {
        this.pos = pos;
    }
}

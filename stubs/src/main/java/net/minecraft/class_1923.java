// Stand-in for Minecraft 1.20.4, which no registry here serves: ChunkPos.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(class_2338 pos) {
        this.field_9181 = pos.x() >> 4;
        this.field_9180 = pos.z() >> 4;
    }
}

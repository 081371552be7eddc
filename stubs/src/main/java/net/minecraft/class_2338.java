// Stand-in for Minecraft 1.20.4, which no registry here serves: BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: Block.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);
    /** The lowest pickaxe that harvests it: 0 wooden, 1 stone, 2 iron, 3 diamond. */
    final int pickaxeTier;

    public class_2248(int pickaxeTier) {
        this.pickaxeTier = pickaxeTier;
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }

    /** The base block does nothing more once it is broken. */
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.BLOCK.getId(this));
    }
}

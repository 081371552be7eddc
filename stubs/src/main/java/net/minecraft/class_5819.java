// Stand-in for Minecraft 1.20.4, which no registry here serves: Random, over java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

    public static class_5819 method_43047() {
        return new class_5819();
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    /** Both ends included. */
    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}

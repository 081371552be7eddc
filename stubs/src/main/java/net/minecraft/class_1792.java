// Stand-in for Minecraft 1.20.4, which no registry here serves: Item and Item.Settings.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        // Only the stack size is taken from the settings; rarity is dropped.
        this.maxCount = settings.maxCount;
    }

    public static int method_7880(class_1792 item) {
        return class_7923.field_41178.getRawId(item);
    }

    public static class_1792 method_7875(int rawId) {
        return class_7923.field_41178.get(rawId);
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    public static class class_1793 {
        protected int maxCount = 64;
        protected class_1814 rarity;

        public class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: PlayerInventory: 36 main slots (0-8 the hotbar) and 1 offhand slot.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.ofSize(36, class_1799.EMPTY);
    public final class_2371<class_1799> field_7544 = class_2371.ofSize(1, class_1799.EMPTY);
    public int selectedSlot;

    public class_1799 getMainHandStack() {
        return field_7547.get(selectedSlot);
    }

    /** Fills stacks of the same item up to their max, then empty slots; shrinks the given stack by what it placed. */
    public boolean method_7394(class_1799 stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 0 ? slot.method_7960() || !slot.canStackWith(stack) : !slot.method_7960()) continue;
                if (pass == 1) {
                    slot = stack.copyWithCount(0);
                    field_7547.set(i, slot);
                }
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }
}

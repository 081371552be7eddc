// Stand-in for Minecraft 1.20.4, which no registry here serves: AbstractFurnaceBlockEntity: slots 0 input, 1 fuel, 2 output; it does no vanilla smelting.
package net.minecraft;

public class class_2609 extends class_2586 {
    private final class_2371<class_1799> slots = class_2371.ofSize(3, class_1799.EMPTY);

    public class_2609(class_2338 pos) {
        super(pos);
    }

    public class_1799 method_5438(int slot) {
        return slots.get(slot);
    }

    public void method_5447(int slot, class_1799 stack) {
        slots.set(slot, stack);
    }
}

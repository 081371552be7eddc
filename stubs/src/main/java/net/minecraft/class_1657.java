// Stand-in for Minecraft 1.20.4, which no registry here serves: PlayerEntity (with the Entity and LivingEntity members the mod reaches through it).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    public final List<String> messages = new ArrayList<>();
    protected final class_1937 world;
    public class_2338 pos = new class_2338(0, 64, 0);
    private final class_1661 inventory = new class_1661();
    /** Set by the launcher's gamemode line. */
    public boolean creative;

    public class_1657(class_1937 world) {
        this.world = world;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6047() {
        return inventory.getMainHandStack();
    }

    public boolean method_7337() {
        return creative;
    }

    /** Whether the main hand's tool harvests the block: a pickaxe of the block's tier or better. */
    public boolean method_7305(class_2680 state) {
        List<String> pickaxes = List.of("minecraft:wooden_pickaxe", "minecraft:stone_pickaxe",
                "minecraft:iron_pickaxe", "minecraft:diamond_pickaxe");
        return pickaxes.indexOf(method_6047().method_7909().toString()) >= state.method_26204().pickaxeTier;
    }

    public class_1923 method_31476() {
        return new class_1923(pos);
    }

    /** A sound played on the server side reaches no one in the stand-in. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(pos, stack.copyWithCount(stack.method_7947()));
        world.groundItems.add(item);
        return item;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}

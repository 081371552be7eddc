// Stand-in for Minecraft 1.20.4, which no registry here serves: ItemStack: an item, a count and enchantment levels.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_1887, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public int method_7914() {
        return item.getMaxCount();
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public class_2561 method_7964() {
        class_2960 id = class_7923.field_41178.getId(method_7909());
        // This is always an item. key; in the game the item supplies the key, so a block item such
        // as stone gives block.minecraft.stone.
        return class_2561.method_43471("item." + id.getNamespace() + "." + id.getPath());
    }

    public int getEnchantmentLevel(class_1887 enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void addEnchantment(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean canStackWith(class_1799 other) {
        return item == other.item && enchantments.equals(other.enchantments);
    }

    public class_1799 copyWithCount(int count) {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " x" + count + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}

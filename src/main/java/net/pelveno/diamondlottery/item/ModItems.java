/*
 * Builds the DIAMOND_POINT item, stacking to 64, and a creative item group titled by the key
 * itemGroup.diamondlottery, whose icon and only entry are that item. Both are created in static
 * initializers. register() then adds them to the two class_7923 registries as
 * diamondlottery:diamond_point and diamondlottery:lottery_group, and the event handlers hand out
 * stacks of DIAMOND_POINT.
 */
package net.pelveno.diamondlottery.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    // 定义钻石点数物品
    public static final class_1792 DIAMOND_POINT = new class_1792(new FabricItemSettings().rarity(class_1814.field_8907).maxCount(64));

    // 钻石抽奖的创造模式物品栏
    public static final class_1761 LOTTERY_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(DIAMOND_POINT))
            .method_47321(class_2561.method_43471("itemGroup.diamondlottery"))
            .method_47317((displayContext, entries) -> {
                entries.method_45421(DIAMOND_POINT);
            })
            .method_47324();

    public static void register() {
        // 注册物品和物品栏
        class_2378.method_10230(class_7923.field_41178, new class_2960("diamondlottery", "diamond_point"), DIAMOND_POINT);
        class_2378.method_10230(class_7923.field_44687, new class_2960("diamondlottery", "lottery_group"), LOTTERY_GROUP);
    }
}

/*
 * Replaces the normal result of breaking the two ore blocks with a stack of DIAMOND_POINT items
 * given to the player. register() hooks a Fabric before-break callback whose return value decides
 * the outcome. Returning true lets the game break the block as usual. Returning false cancels the
 * break after this code has removed the block, paid the points and run the block's callback
 * itself.
 */
package net.pelveno.diamondlottery.event;

import net.pelveno.diamondlottery.item.ModItems;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_3218;

public class BlockBreakHandler {
    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (world.method_8608()) return true; // 仅服务端执行

            boolean isDiamondOre = state.method_27852(class_2246.field_10442);
            boolean isDeepslateDiamondOre = state.method_27852(class_2246.field_29029);
            if (!isDiamondOre && !isDeepslateDiamondOre) return true;
            // Without a tool that harvests the ore, or in creative mode, the game drops nothing, so
            // no points either.
            if (player.method_7337() || !player.method_7305(state)) return true;

            var tool = player.method_6047();
            int silkTouch = class_1890.method_8225(class_1893.field_9099, tool);
            if (silkTouch > 0) return true; // 有精准采集，不干预

            // 移除矿石方块
            world.method_8650(pos, false);

            // 计算点数：基础点数 + 时运附魔额外点数（0 ~ 2×等级，步长为 2）
            int fortune = class_1890.method_8225(class_1893.field_9130, tool);
            int basePoints = 10;
            // With an enchantment level of 3 the bound is 4, so extra is 0, 2, 4 or 6 and the
            // stack holds 10 to 16. With no such enchantment the bound is 1 and the stack is
            // always 10.
            int extraPoints = world.field_9229.method_43048(fortune + 1) * 2;
            class_1799 points = new class_1799(ModItems.DIAMOND_POINT, basePoints + extraPoints);

            // 给予玩家点数物品
            if (!player.method_31548().method_7394(points)) {
                player.method_7328(points, false);
            }

            // 在服务端触发方块的破坏回调
            if (world instanceof class_3218) {
                state.method_26204().method_9585(world, pos, state);
            }

            return false; // 取消原版破坏与掉落
        });
    }
}

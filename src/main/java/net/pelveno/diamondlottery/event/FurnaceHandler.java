/*
 * Every 20 server ticks, scans the chunks around each online player for furnace block entities.
 * While the NO_FIRING_FOR_DIAMONDS game rule is on, it turns one accepted input item into 10
 * DIAMOND_POINT items in the output slot. The tick count is one static counter shared by all
 * worlds. The checked set is rebuilt each pass, so a furnace near several players is handled once.
 */
package net.pelveno.diamondlottery.event;

import java.util.HashSet;
import java.util.Set;

import net.pelveno.diamondlottery.gamerule.ModGameRules;
import net.pelveno.diamondlottery.item.ModItems;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 监听熔炉，当“禁止烧制钻石”规则开启且燃料槽有燃料时，
 * 自动消耗输入槽的钻石矿石/深层钻石矿石，并生成点数到输出槽。
 */
public class FurnaceHandler {
    private static final int CHECK_INTERVAL = 20; // 每 20 tick（1秒）检查一次
    private static int tickCounter = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            if (tickCounter % CHECK_INTERVAL != 0) return;

            Set<class_2609> checked = new HashSet<>();
            for (class_3218 world : server.method_3738()) {
                // 遍历所有在线玩家附近的区块中的方块实体
                for (class_3222 player : world.method_18456()) {
                    class_1923 chunkPos = player.method_31476();
                    // A radius of 4 covers 9 × 9 = 81 chunks per player. Squares of nearby players
                    // overlap, so a furnace already checked in this pass is skipped.
                    int radius = 4;
                    for (int dx = -radius; dx <= radius; dx++) {
                        for (int dz = -radius; dz <= radius; dz++) {
                            class_2818 chunk = world.method_8497(chunkPos.field_9181 + dx, chunkPos.field_9180 + dz);
                            for (class_2586 be : chunk.method_12214().values()) {
                                if (be instanceof class_2609 furnace && checked.add(furnace)) {
                                    checkFurnace(furnace, world);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Does at most one conversion per call, so a furnace with a stack of ore loses one item per
     * pass, about one a second. The fuel stack is only tested for emptiness; nothing here reduces
     * it.
     */
    private static void checkFurnace(class_2609 furnace, class_3218 world) {
        // 检查规则是否开启
        if (!world.method_8450().method_8355(ModGameRules.NO_FIRING_FOR_DIAMONDS)) {
            return;
        }

        class_1799 input = furnace.method_5438(0);
        class_1799 output = furnace.method_5438(2);
        class_1799 fuel = furnace.method_5438(1);

        // 只有输入是钻石矿石或深层钻石矿石，且输出是空或点数，且燃料槽有燃料时才处理
        if (!(input.method_31574(class_1802.field_8787) || input.method_31574(class_1802.field_29022))) return;
        if (!(output.method_7960() || output.method_31574(ModItems.DIAMOND_POINT))) return;
        // Room check for 10 more points. If method_7914 gives 64, as ModItems sets for
        // DIAMOND_POINT, a slot holding 54 still fits (exactly 64), while 55 would reach 65 and
        // the furnace is skipped.
        if (!output.method_7960() && output.method_7947() + 10 > output.method_7914()) return; // 输出槽放不下
        if (fuel.method_7960()) return; // 没有燃料，不自动处理

        // 消耗一个输入物品
        input.method_7934(1);
        // 生成点数到输出槽
        if (output.method_7960()) {
            // An empty slot has no stack to grow, so a new one is placed. The else branch grows
            // the existing stack, which the checks above proved is DIAMOND_POINT with room for 10.
            furnace.method_5447(2, new class_1799(ModItems.DIAMOND_POINT, 10));
        } else {
            output.method_7933(10);
        }
    }
}

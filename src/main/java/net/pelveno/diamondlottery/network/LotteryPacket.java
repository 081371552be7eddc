/*
 * Runs the lottery's client–server exchange over five channel ids. A client's draw request carries
 * a draw count. The server checks it against the DIAMOND_POINT items in the player's field_7547
 * list, removes the cost, draws, gives the rewards and replies with DRAW_RESULT. A pool-info
 * request is answered with POOL_INFO. The client receivers decode each reply in the exact field
 * order the server wrote it and pass it to an open LotteryScreen. register belongs on the server
 * side and registerClient on the client.
 */
package net.pelveno.diamondlottery.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.pelveno.diamondlottery.item.ModItems;
import net.pelveno.diamondlottery.lottery.LotteryPool;
import net.pelveno.diamondlottery.lottery.PoolManager;
import net.pelveno.diamondlottery.screen.LotteryScreen;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class LotteryPacket {
    public static final class_2960 OPEN_SCREEN = new class_2960("diamondlottery", "open_screen");
    public static final class_2960 REQUEST_DRAW = new class_2960("diamondlottery", "request_draw");
    public static final class_2960 DRAW_RESULT = new class_2960("diamondlottery", "draw_result");
    public static final class_2960 REQUEST_POOL_INFO = new class_2960("diamondlottery", "request_pool_info");
    public static final class_2960 POOL_INFO = new class_2960("diamondlottery", "pool_info");
    
    public static void register() {
        // 服务端接收
        ServerPlayNetworking.registerGlobalReceiver(REQUEST_DRAW, (server, player, handler, buf, responseSender) -> {
            // The count is read in the receiver itself, and the rest of the work is queued onto
            // the server thread with server.execute.
            int drawCount = buf.readInt();
            
            server.execute(() -> {
                // 获取抽卡价格
                int cost = PoolManager.getDrawCost();
                // The product is taken in long so large counts do not wrap. For example,
                // 1,000,000,000 draws at cost 10 gives 10,000,000,000. A negative count gives a
                // negative total, which the next check rejects.
                long requiredPoints = (long) drawCount * cost;
                
                int playerPoints = countDiamondPoints(player);
                
                // A rejected request sends no reply, so the client receives nothing. A count of
                // zero passes, because zero points are required.
                if (requiredPoints < 0 || playerPoints < requiredPoints) {
                    return;
                }
                
                // The cast keeps the value, since requiredPoints is at most playerPoints, which is
                // an int.
                removeDiamondPoints(player, (int) requiredPoints);
                
                List<LotteryPool.DrawResult> results = PoolManager.drawMultiple(drawCount);
                
                for (LotteryPool.DrawResult result : results) {
                    class_1799 reward = new class_1799(result.item, result.count);
                    // When method_7394 returns false, the same stack goes to method_7328 instead.
                    if (!player.method_31548().method_7394(reward)) {
                        player.method_7328(reward, false);
                    }
                }
                
                // Layout: result count, then item raw id, rarity ordinal and count for each
                // result, then the player's points. The client reads fields in this order.
                class_2540 responseBuf = new class_2540(Unpooled.buffer());
                responseBuf.method_53002(results.size());
                for (LotteryPool.DrawResult result : results) {
                    responseBuf.method_53002(class_1792.method_7880(result.item));
                    responseBuf.method_53002(result.rarity.ordinal());
                    responseBuf.method_53002(result.count);
                }
                // Points are recounted after spending and after the rewards are inserted, so the
                // total reflects both.
                responseBuf.method_53002(countDiamondPoints(player));
                
                ServerPlayNetworking.send(player, DRAW_RESULT, responseBuf);
            });
        });
        
        ServerPlayNetworking.registerGlobalReceiver(REQUEST_POOL_INFO, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                List<PoolManager.PoolEntry> pool = PoolManager.getPool();
                
                class_2540 responseBuf = new class_2540(Unpooled.buffer());
                // Layout: entry count, then id string, star level, min, max and unique flag for
                // each entry, then the draw cost.
                responseBuf.method_53002(pool.size());
                for (PoolManager.PoolEntry entry : pool) {
                    responseBuf.method_10814(entry.itemId);
                    responseBuf.method_53002(entry.starLevel);
                    responseBuf.method_53002(entry.minCount);
                    responseBuf.method_53002(entry.maxCount);
                    responseBuf.method_52964(entry.isUnique);
                }
                responseBuf.method_53002(PoolManager.getDrawCost());
                
                ServerPlayNetworking.send(player, POOL_INFO, responseBuf);
            });
        });
    }
    
    public static void registerClient() {
        // 客户端接收
        ClientPlayNetworking.registerGlobalReceiver(DRAW_RESULT, (client, handler, buf, responseSender) -> {
            // All fields are decoded inside the receiver, and only the finished list and values
            // are handed to the deferred client.execute task.
            int resultCount = buf.readInt();
            List<LotteryPool.DrawResult> results = new ArrayList<>();
            
            for (int i = 0; i < resultCount; i++) {
                class_1792 item = class_1792.method_7875(buf.readInt());
                // The ordinal indexes Rarity.values(), so both sides need the same enum order. An
                // out-of-range value throws here.
                LotteryPool.Rarity rarity = LotteryPool.Rarity.values()[buf.readInt()];
                int count = buf.readInt();
                results.add(new LotteryPool.DrawResult(item, rarity, count));
            }
            
            int updatedPoints = buf.readInt();
            
            client.execute(() -> {
                // If a LotteryScreen is no longer the open screen when the task runs, the results
                // are dropped.
                if (client.field_1755 instanceof LotteryScreen screen) {
                    screen.showDrawResults(results, updatedPoints);
                }
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(POOL_INFO, (client, handler, buf, responseSender) -> {
            int size = buf.readInt();
            List<PoolManager.PoolEntry> entries = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String itemId = buf.method_19772();
                int star = buf.readInt();
                int minCount = buf.readInt();
                int maxCount = buf.readInt();
                boolean isUnique = buf.readBoolean();
                entries.add(new PoolManager.PoolEntry(itemId, star, minCount, maxCount, isUnique));
            }
            int cost = buf.readInt();
            
            client.execute(() -> {
                if (client.field_1755 instanceof LotteryScreen screen) {
                    screen.showPoolInfo(entries, cost);
                }
            });
        });
    }
    
    public static int countDiamondPoints(class_3222 player) {
        int count = 0;
        // Only the field_7547 list is scanned. Points held in any other inventory list are not
        // counted.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == ModItems.DIAMOND_POINT) {
                count += stack.method_7947();
            }
        }
        return count;
    }
    
    public static void removeDiamondPoints(class_3222 player, int amount) {
        int remaining = amount;
        // Slots are drained in index order and the loop stops once the amount is covered. For
        // stacks of 5 and 10 and an amount of 8, the first stack loses 5, the second loses 3 and 7
        // remain. If the amount exceeds the total, the loop ends with points still owed and
        // reports nothing.
        for (int i = 0; i < player.method_31548().field_7547.size() && remaining > 0; i++) {
            class_1799 stack = player.method_31548().field_7547.get(i);
            if (stack.method_7909() == ModItems.DIAMOND_POINT) {
                int toRemove = Math.min(stack.method_7947(), remaining);
                stack.method_7934(toRemove);
                remaining -= toRemove;
            }
        }
    }
}

/*
 * Registers a server-side receiver on LotteryPacket.OPEN_SCREEN that answers each request by
 * counting the ModItems.DIAMOND_POINT items the sending player holds. It replies to that player on
 * the same channel with the total as the packet payload. The count is scheduled through
 * server.execute, so it runs before the reply is built and sent.
 */
package net.pelveno.diamondlottery.server;

import net.pelveno.diamondlottery.item.ModItems;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class DiamondLotteryServer implements DedicatedServerModInitializer {

    @Override
    public void onInitializeServer() {

        ServerPlayNetworking.registerGlobalReceiver(
                LotteryPacket.OPEN_SCREEN,
                (server, player, handler, buf, responseSender) -> {

                    // Fabric calls the receiver on the networking thread, so the inventory read is
                    // moved onto the server thread.
                    server.execute(() -> {
                        int points = countDiamondPoints(player);

                        var response = PacketByteBufs.create();
                        // The response carries only this one int total.
                        response.method_53002(points);

                        ServerPlayNetworking.send(
                                player,
                                LotteryPacket.OPEN_SCREEN,
                                response
                        );
                    });
                }
        );
    }

    private int countDiamondPoints(class_3222 player) {
        int count = 0;

        // Adds the count of every stack in field_7547 holding DIAMOND_POINT; stacks of 64 and 10
        // give 74.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() == ModItems.DIAMOND_POINT) {
                count += stack.method_7947();
            }
        }
        // Only index 0 of field_7544 is checked, and it is not part of the loop above.
        class_1799 offhand =
                player.method_31548().field_7544.get(0);

        if (offhand.method_7909() == ModItems.DIAMOND_POINT) {
            count += offhand.method_7947();
        }
        return count;
    }
}

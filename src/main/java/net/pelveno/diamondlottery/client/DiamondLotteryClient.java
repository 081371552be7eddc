/*
 * Runs the client half of the lottery flow. A key press asks the server for the player's points,
 * the reply opens a LotteryScreen, and later DRAW_RESULT packets go to that screen if it is still
 * open.
 */
package net.pelveno.diamondlottery.client;

import java.util.ArrayList;
import java.util.List;

import net.pelveno.diamondlottery.client.keybind.ModKeybinds;
import net.pelveno.diamondlottery.lottery.LotteryPool;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.pelveno.diamondlottery.screen.LotteryScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1792;

public class DiamondLotteryClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModKeybinds.register();
        LotteryPacket.registerClient();
        
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every pending press. Each press sends an empty OPEN_SCREEN request, but only
            // while field_1724 and method_1562() are both non-null.
            while (ModKeybinds.openLotteryKey.method_1436()) {
                if (client.field_1724 != null && client.method_1562() != null) {
                    ClientPlayNetworking.send(LotteryPacket.OPEN_SCREEN, PacketByteBufs.create());
                }
            }
        });
        
        ClientPlayNetworking.registerGlobalReceiver(LotteryPacket.OPEN_SCREEN, (client, handler, buf, responseSender) -> {
            // The buffer is read here in the receiver, and only the extracted value is passed to
            // the client-thread task.
            int points = buf.readInt();
            client.execute(() -> {
                client.method_1507(new LotteryScreen(points));
            });
        });
        
        ClientPlayNetworking.registerGlobalReceiver(LotteryPacket.DRAW_RESULT, (client, handler, buf, responseSender) -> {
            // The expected layout is a count, then three ints per result (raw item id, Rarity
            // ordinal, quantity), then the remaining value. A count of 2 means 9 ints in total.
            int count = buf.readInt();
            List<LotteryPool.DrawResult> results = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                class_1792 item = class_1792.method_7875(buf.readInt());
                // An ordinal outside Rarity.values() throws ArrayIndexOutOfBoundsException.
                LotteryPool.Rarity rarity = LotteryPool.Rarity.values()[buf.readInt()];
                int quantity = buf.readInt();
                results.add(new LotteryPool.DrawResult(item, rarity, quantity));
            }
            int remaining = buf.readInt();
            
            client.execute(() -> {
                // Results that arrive after the screen was closed or replaced are dropped.
                if (client.field_1755 instanceof LotteryScreen lotteryScreen) {
                    lotteryScreen.showDrawResults(results, remaining);
                }
            });
        });
    }
}

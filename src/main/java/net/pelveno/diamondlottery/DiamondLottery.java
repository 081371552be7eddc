/*
 * Sets up the mod at startup: it registers items, game rules, pool state, event and packet
 * handlers, and the commands, then answers each client's OPEN_SCREEN request. The server's reply
 * goes back on that same OPEN_SCREEN channel as a single int, which the client reads to build its
 * lottery screen.
 */
package net.pelveno.diamondlottery;

import net.pelveno.diamondlottery.command.LotteryCommand;
import net.pelveno.diamondlottery.event.BlockBreakHandler;
import net.pelveno.diamondlottery.event.FurnaceHandler;
import net.pelveno.diamondlottery.gamerule.ModGameRules;
import net.pelveno.diamondlottery.item.ModItems;
import net.pelveno.diamondlottery.lottery.PoolManager;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiamondLottery implements ModInitializer {
    public static final String MOD_ID = "diamondlottery";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Diamond Lottery Mod Initializing...");
        
        ModItems.register();
        ModGameRules.init();
        PoolManager.init();
        
        BlockBreakHandler.register();
        FurnaceHandler.register();
        LotteryPacket.register();
        
        CommandRegistrationCallback.EVENT.register(LotteryCommand::register);
        
        // Reply with the diamond points held in the player's main inventory so the client can open the screen
        ServerPlayNetworking.registerGlobalReceiver(LotteryPacket.OPEN_SCREEN, (server, player, handler, buf, responseSender) -> {
            // The count is taken inside server.execute, so the inventory is read on the server
            // thread and not on the network thread that delivered the request.
            server.execute(() -> {
                int points = 0;
                // Adds method_7947() of every entry whose method_7909() is ModItems.DIAMOND_POINT.
                // For example, entries of 64 and 10 give 74, and no matching entry gives 0.
                for (class_1799 stack : player.method_31548().field_7547) {
                    if (stack.method_7909() == ModItems.DIAMOND_POINT) {
                        points += stack.method_7947();
                    }
                }
                
                class_2540 responseBuf = PacketByteBufs.create();
                responseBuf.method_53002(points);
                ServerPlayNetworking.send(player, LotteryPacket.OPEN_SCREEN, responseBuf);
            });
        });
        
        LOGGER.info("Diamond Lottery Mod Initialized!");
    }
}

/*
 * Checks what the mod's entrypoints set up at start: the diamond point item and the
 * noFiringForDiamonds rule on the main side, the key binding and three packet receivers on the
 * client side, and the creative tab. modStart holds the output of the first start in this JVM,
 * since the entrypoints run only once there.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;


import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.pelveno.diamondlottery.client.keybind.ModKeybinds;
import net.pelveno.diamondlottery.item.ModItems;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void modStartRegistersTheDiamondPointAndTheGameRule() {
        assertTrue(modStart.toString().contains("entrypoint main: net.pelveno.diamondlottery.DiamondLottery"));
        // Looking up diamondlottery:diamond_point in the item registry gives back the same
        // instance ModItems holds.
        assertSame(ModItems.DIAMOND_POINT, class_7923.field_41178.method_10223(new class_2960("diamondlottery:diamond_point")));
        assertTrue(run("/gamerule noFiringForDiamonds").contains("is currently set to: false"));
    }

    @Test
    void clientStartBindsTheZeroKeyAndRegistersTheReceivers() {
        assertTrue(modStart.toString().contains("entrypoint client: net.pelveno.diamondlottery.client.DiamondLotteryClient"));
        class_304.onKeyPressed(48);
        // One press of key 48 answers true once and false on the next call.
        assertTrue(ModKeybinds.openLotteryKey.method_1436());
        assertFalse(ModKeybinds.openLotteryKey.method_1436());
        for (class_2960 channel : new class_2960[] {LotteryPacket.OPEN_SCREEN, LotteryPacket.DRAW_RESULT, LotteryPacket.POOL_INFO}) {
            // Fabric's registerGlobalReceiver gives false when the channel already has a receiver,
            // so false shows the client start registered all three.
            assertFalse(ClientPlayNetworking.registerGlobalReceiver(channel, (client, handler, buf, sender) -> { }), channel.toString());
        }
    }

    @Test
    void creativeTabListsTheDiamondPoint() {
        String creative = run("creative");
        assertTrue(creative.contains("item group diamondlottery:lottery_group \"钻石抽卡\", icon diamondlottery:diamond_point x1"));
        assertTrue(creative.contains("  diamondlottery:diamond_point x1 \"钻石点\""));
        // Two lines: the group and its single item.
        assertEquals(2, creative.lines().count());
    }
}

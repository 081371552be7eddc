/*
 * Plays the lottery screen through simulated keys, clicks and frames and checks the printed draw
 * output, the points left and the inventory. Key 48 opens the screen, clicks on the buttons send
 * draws or open the pool view, frames advance the reveal animation, and key 256 steps back. Points
 * are counted from diamond point stacks in the player's inventory, 20 per draw at the default
 * cost.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.pelveno.diamondlottery.screen.LotteryAnimationScreen;
import net.pelveno.diamondlottery.screen.LotteryScreen;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

/** Button bounds from the printed frame: 单抽 at 139,160, 十连 at 227,160, 卡池 at 183,185, each 60x20. */
class LotteryScreenTest extends GameTest {
    /**
     * Each click lands inside its button from the bounds above, for example 150,170 within 139 to
     * 199 across and 160 to 180 down.
     */
    static final String DRAW_ONE = "click 150 170";
    static final String DRAW_TEN = "click 240 170";
    static final String POOL = "click 190 190";
    /**
     * Appears only while the main view with its draw buttons is drawn.
     */
    static final String MAIN_VIEW = "button \"单抽\" at 139,160 size 60x20";

    /**
     * Counts item lines in a frame, each drawn item printing one line that starts with two spaces
     * and item.
     */
    static long items(String frame) {
        return frame.lines().filter(line -> line.startsWith("  item ")).count();
    }

    @Test
    void zeroKeyOpensTheLotteryScreenWithThePointsHeld() {
        run("give diamondlottery:diamond_point 30");
        String frame = run("key 48");
        assertInstanceOf(LotteryScreen.class, game.client.field_1755);
        assertTrue(frame.contains("texture diamondlottery:textures/gui/lottery_background.png at 89,30 size 248x180"));
        // 30 points held and the cost of 20 per draw.
        assertTrue(frame.contains("text \"§b§l30 §r§7点 §8| §f20点/次\" centred at 213,97"));
        assertTrue(frame.contains(MAIN_VIEW));
        assertTrue(frame.contains("button \"十连\" at 227,160 size 60x20"));
        assertTrue(frame.contains("button \"📋 卡池\" at 183,185 size 60x20"));
    }

    @Test
    void oneDrawRevealsAPrizeWithItsStarsThenTheResults() {
        run("give diamondlottery:diamond_point 30", "key 48");
        String reveal = run(DRAW_ONE);
        assertTrue(reveal.contains("text \"1/1\"") && reveal.contains("text \"★★★"));
        // 30 minus one draw of 20 leaves 10.
        assertEquals(10, points());
        // The two stacks left in field_7547 are the remaining 10 points and the prize.
        assertEquals(2, game.player.method_31548().field_7547.stream().filter(stack -> !stack.method_7960()).count());
        // Sixty frames play out the reveal, after which the results view lists one item and the 10
        // points left.
        String results = run("frames 60");
        assertTrue(results.contains("text \"抽卡结果\"") && results.contains("text \"剩余点数: §b10\""));
        assertEquals(1, items(results));
    }

    @Test
    void tenDrawsHoldAFourStarOrBetter() {
        // 200 points pay for ten draws at 20 each, leaving none.
        run("give diamondlottery:diamond_point 200", "key 48", DRAW_TEN);
        assertEquals(0, points());
        assertEquals(10, items(run("frames 300")));
        // At least one prize is one of the four items above three stars.
        assertTrue(game.player.method_31548().field_7547.stream().anyMatch(stack -> Set.of(
                class_1802.field_8687, class_1802.field_8759, class_1802.field_8725, class_1802.field_8477).contains(stack.method_7909())));
    }

    @Test
    void tooFewPointsShowTheActionBarMessageAndSendNoRequest() {
        // 10 points are short of 20, so the screen refuses on the client with a message and a bass
        // note, stays on the main view and takes nothing.
        run("give diamondlottery:diamond_point 10", "key 48");
        String out = run(DRAW_ONE);
        assertTrue(out.contains("[action bar] 钻石点不足！需要 20 点，当前只有 10 点"));
        assertTrue(out.contains("[sound] minecraft:block.note_block.bass"));
        assertTrue(out.contains(MAIN_VIEW));
        assertEquals(10, points());
    }

    @Test
    void drawRequestsTheServerRefusesTakeNothingAndSendNothing() {
        run("give diamondlottery:diamond_point 10", "key 48");
        // Sends draw requests straight to the server with 1 and -1 as payload; with 10 points
        // held, neither takes points nor moves the screen off the main view.
        ClientPlayNetworking.send(LotteryPacket.REQUEST_DRAW, PacketByteBufs.create().method_53002(1));
        ClientPlayNetworking.send(LotteryPacket.REQUEST_DRAW, PacketByteBufs.create().method_53002(-1));
        assertEquals(10, points());
        assertTrue(run("frames 1").contains(MAIN_VIEW));
    }

    @Test
    void pointsAreCountedFromTheMainInventoryOnlyAndTakenStackByStack() {
        class_1661 inventory = game.player.method_31548();
        // 15 in slot 3 and 15 in slot 7 make the 30 shown; the 50 in field_7544 are not counted.
        inventory.field_7547.set(3, points(15));
        inventory.field_7547.set(7, points(15));
        inventory.field_7544.set(0, points(50));
        assertTrue(run("key 48").contains("§b§l30 §r"));
        run(DRAW_ONE);
        // The draw of 20 empties slot 3's 15 first, then takes 5 of slot 7's 15, leaving 10, and
        // leaves the other 50 untouched.
        assertTrue(inventory.field_7547.get(3).method_7960());
        assertEquals(10, inventory.field_7547.get(7).method_7947());
        assertEquals(50, inventory.field_7544.get(0).method_7947());
    }

    @Test
    void poolViewShowsEightEntriesAPageAndTurnsPagesOnClicks() {
        run("key 48");
        String page = run(POOL);
        // Eleven entries at eight a page make two pages: eight on the first with only a next link,
        // three on the second with only a previous link.
        assertTrue(page.contains("text \"第 1/2 页\"") && page.contains("text \"下一页 ▶\" at 282,148"));
        assertFalse(page.contains("上一页") || page.contains(MAIN_VIEW));
        assertEquals(8, items(page));
        // Clicks at 290,152 and 110,152 fall on the next and previous links printed at 282,148 and
        // 104,148.
        page = run("click 290 152");
        assertTrue(page.contains("text \"第 2/2 页\"") && page.contains("text \"◀ 上一页\" at 104,148"));
        assertFalse(page.contains("下一页"));
        assertEquals(3, items(page));
        assertTrue(run("click 110 152").contains("text \"第 1/2 页\""));
        // Key 256 leaves the pool view for the main view.
        String main = run("key 256");
        assertTrue(main.contains(MAIN_VIEW) && !main.contains("第 1/2 页"));
    }

    @Test
    void escAndALatePoolReplyAreIgnoredWhileDrawingAndEscGoesBackFromTheResults() {
        run("give diamondlottery:diamond_point 20", "key 48", DRAW_ONE);
        // The pool button's reply, arriving after the draw began
        ClientPlayNetworking.send(LotteryPacket.REQUEST_POOL_INFO, PacketByteBufs.create());
        // While the draw animates, key 256 is ignored and the late pool reply does not replace the
        // drawing view.
        assertTrue(run("key 256").contains("text \"✦ 抽卡中 ✦\""));
        assertTrue(run("frames 60").contains("text \"抽卡结果\""));
        // From the results, one key 256 goes back to the main view and a second closes the screen.
        assertTrue(run("key 256").contains(MAIN_VIEW));
        assertTrue(run("key 256").contains("screen closed"));
        assertNull(game.client.field_1755);
    }

    @Test
    void animationScreenShowsTheDrawThenTheItemAndAClickClosesIt() {
        // Opens the animation screen directly with a one-item stack.
        game.client.method_1507(new LotteryAnimationScreen(new class_1799(class_1802.field_8687)));
        String drawing = run("frames 1");
        assertTrue(drawing.contains("[sound] minecraft:block.note_block.chime"));
        assertTrue(drawing.contains("text \"抽卡中...\"") && drawing.contains("item minecraft:diamond x1 at 205,112"));
        // A click during the drawing phase does not close the screen.
        assertFalse(run("click 10 10").contains("screen closed"));
        String result = run("frames 60");
        // After 60 frames the prize is shown at 205,100 with a prompt, and only then does a click
        // close it.
        assertTrue(result.contains("item minecraft:emerald x1 at 205,100") && result.contains("text \"点击任意位置继续\""));
        assertTrue(run("click 10 10").contains("screen closed"));
    }
}

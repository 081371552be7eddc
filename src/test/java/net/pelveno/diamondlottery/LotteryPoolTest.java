/*
 * Draws from LotteryPool and PoolManager many times and checks rarities, counts and the ten-draw
 * guarantee that at least one draw is above three stars. Because draws are random, each check
 * repeats 300 times or draws thousands at once, and the last test edits the pool to empty one tier
 * and sees which rarities still come out.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.pelveno.diamondlottery.lottery.LotteryPool;
import net.pelveno.diamondlottery.lottery.LotteryPool.DrawResult;
import net.pelveno.diamondlottery.lottery.LotteryPool.Rarity;
import net.pelveno.diamondlottery.lottery.PoolManager;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class LotteryPoolTest extends GameTest {
    /**
     * True when at least one draw is four- or five-star.
     */
    static boolean fourStarOrBetter(List<DrawResult> draws) {
        return draws.stream().anyMatch(r -> r.rarity != Rarity.THREE_STAR);
    }

    @Test
    void lotteryPoolDrawsItsPrizesAtTheirRarityWithTheTenDrawGuarantee() {
        // The four items the default pool ranks above three stars, three at four and one at five;
        // any other item drawn must come out three-star.
        Map<Object, Rarity> better = Map.of(class_1802.field_8687, Rarity.FOUR_STAR, class_1802.field_8759, Rarity.FOUR_STAR,
                class_1802.field_8725, Rarity.FOUR_STAR, class_1802.field_8477, Rarity.FIVE_STAR);
        for (int i = 0; i < 300; i++) {
            List<DrawResult> ten = LotteryPool.drawMultiple(10);
            assertEquals(10, ten.size());
            assertTrue(fourStarOrBetter(ten));
            DrawResult one = LotteryPool.drawOnce();
            assertEquals(better.getOrDefault(one.item, Rarity.THREE_STAR), one.rarity);
            // Each single draw gives between one and three of its item.
            assertTrue(one.count >= 1 && one.count <= 3);
        }
        // Counts other than ten are allowed and return that many results.
        assertEquals(3, LotteryPool.drawMultiple(3).size());
        assertEquals(0x808080, LotteryPool.getColorForRarity(Rarity.THREE_STAR));
        assertEquals(0xC000C0, LotteryPool.getColorForRarity(Rarity.FOUR_STAR));
        assertEquals(0xFFD700, LotteryPool.getColorForRarity(Rarity.FIVE_STAR));
    }

    @Test
    void poolManagerTenDrawsHoldAFourStarOrBetter() {
        for (int i = 0; i < 300; i++) {
            List<DrawResult> ten = PoolManager.drawMultiple(10);
            assertEquals(10, ten.size());
            assertTrue(fourStarOrBetter(ten));
        }
    }

    @Test
    void drawStepsDownToATierThatHasEntries() {
        // Moves the three default four-star entries down to three, leaving the four-star tier
        // empty; 3000 draws make it near certain that five-star results still show.
        for (String id : List.of("minecraft:emerald", "minecraft:lapis_lazuli", "minecraft:redstone")) PoolManager.changeStarLevel(id, 3);
        List<DrawResult> noFourStar = PoolManager.drawMultiple(3000);
        assertFalse(noFourStar.stream().anyMatch(r -> r.rarity == Rarity.FOUR_STAR));
        assertTrue(noFourStar.stream().anyMatch(r -> r.rarity == Rarity.FIVE_STAR));

        PoolManager.resetToDefault();
        for (PoolManager.PoolEntry entry : PoolManager.getPool()) {
            if (entry.starLevel == 3) PoolManager.changeStarLevel(entry.itemId, 4);
        }
        List<DrawResult> noThreeStar = PoolManager.drawMultiple(300);
        assertFalse(noThreeStar.stream().anyMatch(r -> r.rarity == Rarity.THREE_STAR));
        assertTrue(noThreeStar.stream().allMatch(r -> r.item != class_1802.field_8162));
    }
}

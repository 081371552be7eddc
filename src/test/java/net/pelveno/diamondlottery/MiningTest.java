/*
 * Breaks diamond ore and runs furnaces in the launcher, checking the diamond points the player or
 * furnace ends up with. A qualifying break of either ore is cancelled and replaced by 10 points
 * plus a fortune bonus, while breaks the game would not drop ore for are left alone; the furnace
 * turns ore into points only with the noFiringForDiamonds rule on.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MiningTest extends GameTest {
    @Test
    void miningDiamondOreGivesTenPointsInsteadOfTheOre() {
        run("hold diamond_pickaxe");
        // The mod cancels the break itself, so the block is gone, nothing drops and 10 points are
        // given.
        assertTrue(run("break diamond_ore").contains("a mod cancelled the game's break; the block is gone"));
        assertEquals(10, points());
        run("break deepslate_diamond_ore");
        assertEquals(20, points());
        String inventory = run("inv");
        assertFalse(inventory.contains("diamond_ore"));
        assertFalse(inventory.contains("on the ground"));
    }

    @Test
    void oreTheGameWouldNotDropGivesNoPoints() {
        // Breaking by hand, with a stone pickaxe or in creative gives no ore in the game, so the
        // mod leaves the break to it and gives nothing.
        assertTrue(run("break diamond_ore").contains("the game removed it"));
        run("hold stone_pickaxe");
        assertTrue(run("break deepslate_diamond_ore").contains("the game removed it"));
        run("hold diamond_pickaxe", "gamemode creative");
        assertTrue(run("break diamond_ore").contains("the game removed it"));
        assertEquals(0, points());
    }

    @Test
    void fortuneAddsZeroToTwiceItsLevelInStepsOfTwo() {
        run("hold diamond_pickaxe fortune 2");
        Set<Integer> extras = new HashSet<>();
        // A hundred breaks make every possible bonus appear; with fortune 2 the extra over 10 is
        // 0, 2 or 4.
        for (int i = 0; i < 100; i++) {
            int before = points();
            run("break diamond_ore");
            extras.add(points() - before - 10);
        }
        assertEquals(Set.of(0, 2, 4), extras);
    }

    @Test
    void silkTouchAndOtherBlocksAreLeftToTheGame() {
        // Silk touch hands the break back to the game even with fortune 3.
        run("hold diamond_pickaxe silk_touch 1 fortune 3");
        assertTrue(run("break diamond_ore").contains("the game removed it"));
        run("hold diamond_pickaxe");
        assertTrue(run("break stone").contains("the game removed it"));
        assertEquals(0, points());
    }

    @Test
    void furnaceWithTheRuleOnAndFuelTurnsOreIntoTenPointsASecond() {
        run("/gamerule noFiringForDiamonds true", "furnace deepslate_diamond_ore 3 coal");
        // Every 20 ticks one ore becomes 10 points while the coal stays at one: 20 ticks leave 2
        // ore and 10 points, 60 ticks leave none and 30.
        assertTrue(run("tick 20", "inv").contains("input minecraft:deepslate_diamond_ore x2, fuel minecraft:coal x1, output diamondlottery:diamond_point x10"));
        assertTrue(run("tick 40", "inv").contains("input empty, fuel minecraft:coal x1, output diamondlottery:diamond_point x30"));
    }

    @Test
    void furnaceDoesNothingWithoutTheRuleFuelOreOrRoomForTenMore() {
        run("furnace diamond_ore 1 coal", "tick 20");
        assertTrue(run("inv").contains("input minecraft:diamond_ore x1, fuel minecraft:coal x1, output empty"));
        // The rule is on now, but a furnace without fuel or with stone does nothing; the 8-ore
        // furnace gets 160 ticks, time for all eight, yet stops at 60 points with 2 ore left, once
        // ten more would no longer fit.
        run("/gamerule noFiringForDiamonds true", "furnace diamond_ore 1 none", "furnace stone 1 coal", "furnace diamond_ore 8 coal", "tick 160");
        String inventory = run("inv");
        assertTrue(inventory.contains("input minecraft:diamond_ore x1, fuel empty, output empty"));
        assertTrue(inventory.contains("input minecraft:stone x1, fuel minecraft:coal x1, output empty"));
        assertTrue(inventory.contains("input minecraft:diamond_ore x2, fuel minecraft:coal x1, output diamondlottery:diamond_point x60"));
    }
}

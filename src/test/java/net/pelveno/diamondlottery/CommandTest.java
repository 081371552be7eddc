/*
 * Drives the lottery commands through the launcher's text input and checks both the printed
 * replies and PoolManager's state afterwards. Each test starts from GameTest's fresh world with
 * the default eleven-entry pool and a draw cost of 20, so the counts below are offsets from those
 * defaults.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Launcher;
import net.pelveno.diamondlottery.lottery.PoolManager;
import org.junit.jupiter.api.Test;

class CommandTest extends GameTest {
    /**
     * Finds a pool entry by its full id, such as minecraft:stone, or gives null when the pool
     * holds none.
     */
    static PoolManager.PoolEntry entry(String itemId) {
        return PoolManager.getPool().stream().filter(e -> e.itemId.equals(itemId)).findFirst().orElse(null);
    }

    @Test
    void addPutsAKnownItemInThePoolOnce() {
        assertTrue(run("/lotrpool add stone 4").contains("已添加 minecraft:stone 到 4 星卡池"));
        assertEquals(4, entry("minecraft:stone").starLevel);
        assertTrue(run("/lotrpool add stone 3").contains("[error] 添加失败，物品不存在或已存在"));
        assertTrue(run("/lotrpool add no_such_item 3").contains("[error] 添加失败，物品不存在或已存在"));
        // Eleven defaults plus stone make 12; neither refused add changed the pool.
        assertEquals(12, PoolManager.getPool().size());
    }

    @Test
    void typedIdsNameTheDefaultPoolsMinecraftEntries() {
        // Typed bare ids resolve to the minecraft namespace, so dirt names the default entry
        // minecraft:dirt.
        assertTrue(run("/lotrpool delete dirt").contains("已从卡池删除 minecraft:dirt"));
        assertNull(entry("minecraft:dirt"));
        assertTrue(run("/lotrpool list").contains("(10 个物品)"));
        assertTrue(run("/lotrpool add dirt 4").contains("已添加 minecraft:dirt 到 4 星卡池"));
        assertTrue(run("/lotrpool add dirt 4").contains("[error] 添加失败，物品不存在或已存在"));
        // Eleven defaults, less dirt, plus dirt again; the duplicate add was refused.
        assertEquals(11, PoolManager.getPool().size());
    }

    @Test
    void deleteRemovesAnEntryButKeepsThreeInThePool() {
        // Deletes eight of the eleven defaults, leaving three.
        run("/lotrpool delete iron_nugget", "/lotrpool delete gold_nugget", "/lotrpool delete cobblestone",
                "/lotrpool delete water_bucket", "/lotrpool delete leather", "/lotrpool delete dirt",
                "/lotrpool delete feather", "/lotrpool delete emerald");
        assertEquals(3, PoolManager.getPool().size());
        // A fourth delete is refused by the three-entry floor even though diamond exists, and the
        // size stays 3.
        assertTrue(run("/lotrpool delete diamond").contains("[error] 删除失败，物品不存在或卡池最少保留3个物品"));
        assertEquals(3, PoolManager.getPool().size());
    }

    @Test
    void changeMovesAnEntryToAnotherStarLevel() {
        assertTrue(run("/lotrpool change emerald 5").contains("已将 minecraft:emerald 修改为 5 星"));
        assertEquals(5, entry("minecraft:emerald").starLevel);
        // stone is not in the default pool, so there is nothing to change.
        assertTrue(run("/lotrpool change stone 4").contains("[error] 修改失败，物品不存在"));
    }

    @Test
    void listShowsEveryEntryWithItsStarsAndTheCost() {
        String list = run("/lotrpool list");
        // The list opens with the entry count and prints each entry as one star glyph per level,
        // starting with the three-star iron_nugget.
        assertTrue(list.startsWith("=== 当前卡池 (11 个物品) ===\n⭐⭐⭐ minecraft:iron_nugget\n"));
        assertTrue(list.endsWith("⭐⭐⭐⭐⭐ minecraft:diamond\n抽卡费用: 20 钻石点/次\n"));
        // One header, eleven entry lines and one cost line make 13.
        assertEquals(13, list.lines().count());
    }

    @Test
    void costSetsWhatADrawTakes() {
        assertTrue(run("/lotrcost 5").contains("抽卡费用已设置为 5 钻石点/次"));
        assertEquals(5, PoolManager.getDrawCost());
    }

    @Test
    void argumentsRefuseStarsOutsideThreeToFiveAndCostsBelowOne() {
        // These are refused by the argument ranges, 3 to 5 stars and a cost of at least 1, before
        // any command body runs, so the pool, emerald's four stars and the cost of 20 stay as they
        // were.
        assertTrue(run("/lotrpool add stone 6").contains("[error] Integer must not be more than 5, found 6"));
        assertTrue(run("/lotrpool change emerald 2").contains("[error] Integer must not be less than 3, found 2"));
        assertTrue(run("/lotrcost 0").contains("[error] Integer must not be less than 1, found 0"));
        assertEquals(11, PoolManager.getPool().size());
        assertEquals(4, entry("minecraft:emerald").starLevel);
        assertEquals(20, PoolManager.getDrawCost());
    }

    @Test
    void helpIsForEveryoneWhileThePoolAndCostNeedLevelTwo() {
        // Opens a second world with 0 as the launcher's last argument instead of GameTest's 4;
        // there the pool and cost commands answer as unknown, while /lotrhelp still works.
        game = new Launcher(false, worldDir.resolve("no-cheats"), 0);
        // Discards the start output so the next run returns only the help text.
        game.takeOutput();
        String help = run("/lotrhelp");
        assertTrue(help.startsWith("========== 钻石抽卡帮助 ==========\n"));
        assertTrue(help.contains("/gamerule noFiringForDiamonds true|false"));
        assertTrue(run("/lotrpool list").contains("[error] Unknown or incomplete command"));
        assertTrue(run("/lotrpool add stone 4").contains("[error] Unknown or incomplete command"));
        assertTrue(run("/lotrcost 5").contains("[error] Unknown or incomplete command"));
        assertEquals(20, PoolManager.getDrawCost());
        assertEquals(11, PoolManager.getPool().size());
    }

    @Test
    void gameruleNoFiringForDiamondsIsOffUntilSet() {
        // The rule reads false in a fresh world before anything sets it.
        assertTrue(run("/gamerule noFiringForDiamonds").contains("Gamerule noFiringForDiamonds is currently set to: false"));
        assertTrue(run("/gamerule noFiringForDiamonds true").contains("Gamerule noFiringForDiamonds is now set to: true"));
        assertTrue(run("/gamerule noFiringForDiamonds").contains("is currently set to: true"));
    }
}

/*
 * Checks that pool and cost edits are written into the world directory when the launcher stops and
 * read back on the next start from that directory. PoolManager keeps the pool in static state, so
 * each test resets or switches worlds to show the values really come from the files.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import net.pelveno.diamondlottery.lottery.PoolManager;
import org.junit.jupiter.api.Test;

class PersistenceTest extends GameTest {
    @Test
    void poolAndCostAreSavedWithTheWorldAndReadBack() {
        run("/lotrpool add stone 4", "/lotrcost 7");
        game.stop();
        assertTrue(Files.exists(worldDir.resolve("diamondlottery_pool.json")));
        // Resetting before the restart proves the stone entry and the cost of 7 come back from the
        // saved files, not from memory.
        PoolManager.resetToDefault();
        game = new Launcher(false, worldDir, 4);
        String list = run("/lotrpool list");
        assertTrue(list.contains("(12 个物品)") && list.contains("⭐⭐⭐⭐ minecraft:stone"));
        assertTrue(list.contains("抽卡费用: 7 钻石点/次"));
    }

    @Test
    void aWorldWithoutSavedFilesStartsFromTheDefaultsNotTheLastWorld() {
        run("/lotrpool add stone 4", "/lotrcost 7");
        game.stop();
        // A directory with no saved files starts from the 11 defaults and cost 20, though the last
        // world changed both.
        game = new Launcher(false, worldDir.resolve("new"), 4);
        String list = run("/lotrpool list");
        assertTrue(list.contains("(11 个物品)") && list.contains("抽卡费用: 20 钻石点/次"));
    }

    @Test
    void savedPoolUnderThreeEntriesAndCostUnderOneAreIgnored() throws Exception {
        Path world = Files.createDirectories(worldDir.resolve("other"));
        // A saved pool of one entry is below the three-entry floor and a cost of 0 is below 1, so
        // both are dropped for the defaults.
        Files.writeString(world.resolve("diamondlottery_pool.json"),
                "[{\"itemId\": \"minecraft:stone\", \"starLevel\": 3, \"minCount\": 1, \"maxCount\": 1, \"isUnique\": false}]");
        Files.writeString(world.resolve("diamondlottery_cost.json"), "0");
        game = new Launcher(false, world, 4);
        assertEquals(11, PoolManager.getPool().size());
        assertEquals(20, PoolManager.getDrawCost());
    }
}

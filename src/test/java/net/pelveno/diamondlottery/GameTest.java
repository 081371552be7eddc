package net.pelveno.diamondlottery;

import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import net.pelveno.diamondlottery.item.ModItems;
import net.pelveno.diamondlottery.lottery.PoolManager;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.minecraft.class_1799;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod as the launcher does: fabric.mod.json's entrypoints once per JVM (Surefire gives each
 * test class its own), then a new single-player world for each test, with the pool reset.
 */
abstract class GameTest {
    /** What the first start in this JVM printed, the entrypoints among it. */
    static final StringBuilder modStart = new StringBuilder();

    @TempDir
    Path worldDir;
    Launcher game;

    @BeforeEach
    void startWorld() {
        PoolManager.resetToDefault();
        game = new Launcher(false, worldDir, 4);
        String start = game.takeOutput();
        if (modStart.length() == 0) modStart.append(start);
    }

    /** Types the lines into the launcher and answers what it printed. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(game.run(line));
        return out.toString();
    }

    int points() {
        return LotteryPacket.countDiamondPoints(game.player);
    }

    static class_1799 points(int count) {
        return new class_1799(ModItems.DIAMOND_POINT, count);
    }
}

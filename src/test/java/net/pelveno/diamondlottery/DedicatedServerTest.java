/*
 * Starts the launcher in dedicated-server mode, true as its first argument, and checks that the
 * start output names the main and server entrypoints but no client entrypoint, and that a command
 * typed at the console lists the default eleven-item pool.
 */
package net.pelveno.diamondlottery;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DedicatedServerTest {
    @Test
    void dedicatedServerStartsTheServerEntrypointAndTakesConsoleCommands(@TempDir Path worldDir) {
        Launcher server = new Launcher(true, worldDir, 4);
        String start = server.takeOutput();
        assertTrue(start.contains("entrypoint main: net.pelveno.diamondlottery.DiamondLottery"));
        assertTrue(start.contains("entrypoint server: net.pelveno.diamondlottery.server.DiamondLotteryServer"));
        assertFalse(start.contains("entrypoint client"));
        assertTrue(server.run("/lotrpool list").contains("=== 当前卡池 (11 个物品) ==="));
    }
}

/*
 * Keeps an editable prize pool and a draw cost in static fields, draws from them by star tier, and
 * stores both as JSON files in a world's save directory. init() sets the defaults and registers
 * listeners. When the world whose key is class_3218.field_25179 loads, load() replaces the
 * in-memory state from its files; when that world unloads or the server stops, save() writes it
 * back. The add, remove, change and cost methods edit the same shared state that draw and
 * drawMultiple read, so an edit reaches disk only when a later save runs.
 */
package net.pelveno.diamondlottery.lottery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.pelveno.diamondlottery.DiamondLottery;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class PoolManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String POOL_FILE = "diamondlottery_pool.json";
    private static final String COST_FILE = "diamondlottery_cost.json";

    /**
     * load() swaps in the list Gson returns, so a reference to this list taken before a load no
     * longer follows the pool.
     */
    private static List<PoolEntry> currentPool = new ArrayList<>();
    private static int drawCost = 20;

    /**
     * The field names are the JSON keys that save writes and load reads. starLevel picks the tier
     * in draw, and itemId is looked up through class_7923.field_41178 each time the entry is
     * drawn.
     */
    public static class PoolEntry {
        public String itemId;
        public int starLevel;      // 3,4,5
        public int minCount;
        public int maxCount;
        public boolean isUnique;

        public PoolEntry(String itemId, int starLevel, int minCount, int maxCount, boolean isUnique) {
            this.itemId = itemId;
            this.starLevel = starLevel;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.isUnique = isUnique;
        }
    }

    /**
     * The listeners are the only path to load and save, so without this call no file is read or
     * written.
     */
    public static void init() {
        // 加载默认池
        resetToDefault();

        // 监听维度加载和卸载
        ServerWorldEvents.LOAD.register(PoolManager::onWorldLoad);
        ServerWorldEvents.UNLOAD.register(PoolManager::onWorldUnload);
        // 服务器关闭时保存（确保数据不丢失）
        ServerLifecycleEvents.SERVER_STOPPING.register(PoolManager::onServerStopping);
    }

    /**
     * Rebuilds the 11 default entries in the current list, seven at star 3, three at star 4 and
     * one at star 5, and sets the cost back to 20.
     */
    public static void resetToDefault() {
        currentPool.clear();
        currentPool.add(new PoolEntry("minecraft:iron_nugget", 3, 1, 3, false));
        currentPool.add(new PoolEntry("minecraft:gold_nugget", 3, 1, 3, false));
        currentPool.add(new PoolEntry("minecraft:cobblestone", 3, 1, 3, false));
        currentPool.add(new PoolEntry("minecraft:water_bucket", 3, 1, 1, true));
        currentPool.add(new PoolEntry("minecraft:leather", 3, 1, 2, false));
        currentPool.add(new PoolEntry("minecraft:dirt", 3, 1, 3, false));
        currentPool.add(new PoolEntry("minecraft:feather", 3, 1, 3, false));
        currentPool.add(new PoolEntry("minecraft:emerald", 4, 1, 1, false));
        currentPool.add(new PoolEntry("minecraft:lapis_lazuli", 4, 1, 1, false));
        currentPool.add(new PoolEntry("minecraft:redstone", 4, 1, 1, false));
        currentPool.add(new PoolEntry("minecraft:diamond", 5, 1, 1, false));
        drawCost = 20;
    }

    /**
     * Returns false for a star level outside 3 to 5, for an id that resolves to
     * class_1802.field_8162, or for an itemId string already present. Duplicates are found by
     * exact string match.
     */
    public static boolean addItem(String itemId, int starLevel, int minCount, int maxCount, boolean isUnique) {
        if (starLevel < 3 || starLevel > 5) return false;
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(itemId));
        if (item == class_1802.field_8162) return false;
        for (PoolEntry e : currentPool) {
            if (e.itemId.equals(itemId)) return false;
        }
        currentPool.add(new PoolEntry(itemId, starLevel, minCount, maxCount, isUnique));
        return true;
    }

    public static boolean removeItem(String itemId) {
        // Refuses while the pool has 3 or fewer entries, so removal never takes it below the floor
        // of 3 that load() also requires of a saved pool. Only the first entry with a matching id
        // is removed.
        if (currentPool.size() <= 3) return false;
        Iterator<PoolEntry> it = currentPool.iterator();
        while (it.hasNext()) {
            PoolEntry e = it.next();
            if (e.itemId.equals(itemId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Edits the first matching entry in place. The change shows in the next draw and in any list
     * from getPool, since that copy shares the entry objects.
     */
    public static boolean changeStarLevel(String itemId, int newStarLevel) {
        if (newStarLevel < 3 || newStarLevel > 5) return false;
        for (PoolEntry e : currentPool) {
            if (e.itemId.equals(itemId)) {
                e.starLevel = newStarLevel;
                return true;
            }
        }
        return false;
    }

    public static boolean setDrawCost(int cost) {
        if (cost <= 0) return false;
        drawCost = cost;
        return true;
    }

    public static int getDrawCost() {
        return drawCost;
    }

    /**
     * The new list can be changed without touching the pool, but its PoolEntry objects are the
     * live ones.
     */
    public static List<PoolEntry> getPool() {
        return new ArrayList<>(currentPool);
    }

    /**
     * Picks a tier first, then one entry uniformly within that tier.
     */
    public static LotteryPool.DrawResult draw() {
        Map<Integer, List<PoolEntry>> byStar = new HashMap<>();
        for (PoolEntry e : currentPool) {
            byStar.computeIfAbsent(e.starLevel, k -> new ArrayList<>()).add(e);
        }
        Random rand = new Random();
        // Out of 10000 rolls, 0 to 59 give star 5 (0.6%), 60 to 569 give star 4 (5.1%), and the
        // other 9430 give star 3 (94.3%).
        int roll = rand.nextInt(10000);
        int starLevel;
        if (roll < 60) starLevel = 5;
        else if (roll < 570) starLevel = 4;
        else starLevel = 3;
        // An empty tier falls to lower ones, so a star-5 roll with no five-star entries tries 4,
        // then 3. Below 3 it jumps to the lowest tier present, so a pool with only star-4 and
        // star-5 entries turns a star-3 roll into 4.
        while (!byStar.containsKey(starLevel) || byStar.get(starLevel).isEmpty()) {
            starLevel--;
            if (starLevel < 3) {
                // 更低星级都没有物品时，改用现有的最低星级
                starLevel = byStar.keySet().stream().min(Integer::compare).orElse(3);
                break;
            }
        }
        List<PoolEntry> candidates = byStar.get(starLevel);
        PoolEntry chosen = candidates.get(rand.nextInt(candidates.size()));
        int count;
        if (chosen.isUnique) {
            count = 1;
        } else {
            // The range is inclusive: with minCount 1 and maxCount 3, nextInt(3) gives 0 to 2 and
            // the count is 1, 2 or 3.
            count = rand.nextInt(chosen.maxCount - chosen.minCount + 1) + chosen.minCount;
        }
        // Any tier other than 4 or 5, including a loaded level outside 3 to 5 reached through the
        // lowest-tier fallback, is reported as THREE_STAR.
        LotteryPool.Rarity rarity = switch (starLevel) {
            case 5 -> LotteryPool.Rarity.FIVE_STAR;
            case 4 -> LotteryPool.Rarity.FOUR_STAR;
            default -> LotteryPool.Rarity.THREE_STAR;
        };
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(chosen.itemId));
        return new LotteryPool.DrawResult(item, rarity, count);
    }

    /**
     * Works like LotteryPool.drawMultiple, with two differences. The guaranteed tenth item is
     * chosen uniformly among all entries at star 4 or above and keeps its own rarity, with count
     * 1. If the pool has no such entries, the tenth result is an ordinary draw.
     */
    public static List<LotteryPool.DrawResult> drawMultiple(int times) {
        List<LotteryPool.DrawResult> results = new ArrayList<>();
        if (times == 10) {
            boolean hasFourStarOrAbove = false;
            for (int i = 0; i < 9; i++) {
                LotteryPool.DrawResult r = draw();
                if (r.rarity == LotteryPool.Rarity.FOUR_STAR || r.rarity == LotteryPool.Rarity.FIVE_STAR) {
                    hasFourStarOrAbove = true;
                }
                results.add(r);
            }
            if (!hasFourStarOrAbove) {
                List<PoolEntry> fourStarItems = new ArrayList<>();
                for (PoolEntry e : currentPool) {
                    if (e.starLevel >= 4) fourStarItems.add(e);
                }
                if (!fourStarItems.isEmpty()) {
                    PoolEntry chosen = fourStarItems.get(new Random().nextInt(fourStarItems.size()));
                    LotteryPool.Rarity rarity = chosen.starLevel == 5 ? LotteryPool.Rarity.FIVE_STAR : LotteryPool.Rarity.FOUR_STAR;
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(chosen.itemId));
                    results.add(new LotteryPool.DrawResult(item, rarity, 1));
                } else {
                    results.add(draw());
                }
            } else {
                results.add(draw());
            }
        } else {
            for (int i = 0; i < times; i++) results.add(draw());
        }
        return results;
    }

    // ========== 事件监听 ==========
    private static void onWorldLoad(MinecraftServer server, class_3218 world) {
        // Keys are compared by reference against class_3218.field_25179, so only that one world
        // starts a load; other worlds loading do nothing here.
        if (world.method_27983() == class_3218.field_25179) {
            load(server);
        }
    }

    private static void onWorldUnload(MinecraftServer server, class_3218 world) {
        if (world.method_27983() == class_3218.field_25179) {
            save(server);
        }
    }

    private static void onServerStopping(MinecraftServer server) {
        save(server);
    }

    // ========== 数据持久化 ==========
    public static void load(MinecraftServer server) {
        // Both files sit directly in the directory that method_27050 returns for
        // class_5218.field_24188.
        Path worldDir = server.method_27050(class_5218.field_24188);
        Path poolFile = worldDir.resolve(POOL_FILE);
        Path costFile = worldDir.resolve(COST_FILE);
        // A world without saved files starts from the defaults, not from the last world's pool.
        resetToDefault();

        if (poolFile.toFile().exists()) {
            try (Reader reader = new FileReader(poolFile.toFile())) {
                Type listType = new TypeToken<List<PoolEntry>>(){}.getType();
                List<PoolEntry> loaded = GSON.fromJson(reader, listType);
                // A null result or a pool under 3 entries is ignored, and the default pool stays.
                // On a parse error it is logged and the defaults are kept. Entries are not
                // validated.
                if (loaded != null && loaded.size() >= 3) {
                    // The loaded list becomes the pool object itself rather than being copied into
                    // the existing one.
                    currentPool = loaded;
                    DiamondLottery.LOGGER.info("Pool loaded for world: {} items", loaded.size());
                }
            } catch (Exception e) {
                DiamondLottery.LOGGER.error("Failed to load pool", e);
            }
        }
        if (costFile.toFile().exists()) {
            try (Reader reader = new FileReader(costFile.toFile())) {
                Integer loaded = GSON.fromJson(reader, Integer.class);
                // Same positivity rule as setDrawCost. Anything else keeps the default cost.
                if (loaded != null && loaded > 0) {
                    drawCost = loaded;
                }
            } catch (Exception e) {
                DiamondLottery.LOGGER.error("Failed to load cost", e);
            }
        }
    }

    /**
     * Writes the pool as a pretty-printed JSON array and the cost as a bare number such as 20.
     * Both writes share one try, so if the pool write fails the cost file is not written, and the
     * error is only logged.
     */
    public static void save(MinecraftServer server) {
        Path worldDir = server.method_27050(class_5218.field_24188);
        Path poolFile = worldDir.resolve(POOL_FILE);
        Path costFile = worldDir.resolve(COST_FILE);
        try {
            worldDir.toFile().mkdirs();
            try (Writer writer = new FileWriter(poolFile.toFile())) {
                GSON.toJson(currentPool, writer);
            }
            try (Writer writer = new FileWriter(costFile.toFile())) {
                GSON.toJson(drawCost, writer);
            }
            DiamondLottery.LOGGER.info("Pool saved for world");
        } catch (Exception e) {
            DiamondLottery.LOGGER.error("Failed to save pool/cost", e);
        }
    }
}

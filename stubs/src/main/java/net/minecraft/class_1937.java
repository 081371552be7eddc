// Stand-in for Minecraft 1.20.4, which no registry here serves: World: blocks, chunks with their block entities, items on the ground, game rules.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936 {
    public static final class_5321 field_25179 = new class_5321(new class_2960("overworld"));

    public final class_5819 field_9229 = class_5819.method_43047();
    public final List<class_1542> groundItems = new ArrayList<>();
    private final class_5321 registryKey;
    private final class_1928 gameRules = new class_1928();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2818> chunks = new HashMap<>();

    protected class_1937(class_5321 registryKey) {
        this.registryKey = registryKey;
    }

    public class_5321 method_27983() {
        return registryKey;
    }

    public boolean method_8608() {
        return !(this instanceof class_3218);
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public class_2818 method_8497(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL), k -> new class_2818());
    }

    public class_2680 getBlockState(class_2338 pos) {
        // An unset or removed position gives null here; the game gives the air block state.
        return blocks.get(pos);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored.
        return blocks.remove(pos) != null;
    }

    public void addBlockEntity(class_2586 blockEntity) {
        method_8497(blockEntity.pos.x() >> 4, blockEntity.pos.z() >> 4).method_12214().put(blockEntity.pos, blockEntity);
    }
}

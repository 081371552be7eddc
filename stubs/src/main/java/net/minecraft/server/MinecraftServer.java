// Stand-in for Minecraft 1.20.4, which no registry here serves: MinecraftServer with its one world (the overworld), saved in a folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3218 overworld = new class_3218(this, class_1937.field_25179);

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath).normalize();
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_3218 getOverworld() {
        return overworld;
    }

    /** There is one game thread, and every caller is on it, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    /**
     * Real ServerWorld's constructor takes many more arguments; this one takes only the server and
     * key.
     */
    public class_3218(MinecraftServer server, class_5321 registryKey) {
        super(registryKey);
        this.server = server;
    }

    public List<class_3222> method_18456() {
        return players;
    }
}

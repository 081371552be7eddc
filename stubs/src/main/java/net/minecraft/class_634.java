// Stand-in for Minecraft 1.20.4, which no registry here serves: ClientPlayNetworkHandler: the client's end of its connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    public final MinecraftServer server;
    public final class_3222 player;

    public class_634(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: MinecraftClient, joined to the integrated server's player.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    private final class_1144 soundManager = new class_1144();
    private final class_634 networkHandler;

    public class_310(MinecraftServer server, class_3222 serverPlayer) {
        instance = this;
        this.field_1724 = new class_746(this);
        this.networkHandler = new class_634(server, serverPlayer);
    }

    public static class_310 getInstance() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** There is one game thread, and every caller is on it, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: ServerCommandSource: a permission level; feedback and errors go to its chat.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int level;
    private final Consumer<String> chat;

    public class_2168(MinecraftServer server, int level, Consumer<String> chat) {
        this.server = server;
        this.level = level;
        this.chat = chat;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        chat.accept(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        chat.accept("[error] " + message.getString());
    }
}

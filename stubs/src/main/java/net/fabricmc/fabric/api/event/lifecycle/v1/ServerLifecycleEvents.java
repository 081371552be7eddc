// Stand-in for Fabric (Loader and API 1.20.4), which no registry here serves: ServerLifecycleEvents.SERVER_STOPPING.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(listeners -> server -> {
        for (ServerStopping listener : listeners) listener.onServerStopping(server);
    });

    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }
}

// Stand-in for Fabric (Loader and API 1.20.4), which no registry here serves: DedicatedServerModInitializer.
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
    void onInitializeServer();
}

// Stand-in for Fabric (Loader and API 1.20.4), which no registry here serves: ModInitializer.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

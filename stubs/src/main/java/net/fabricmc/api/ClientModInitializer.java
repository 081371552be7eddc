// Stand-in for Fabric (Loader and API 1.20.4), which no registry here serves: ClientModInitializer.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

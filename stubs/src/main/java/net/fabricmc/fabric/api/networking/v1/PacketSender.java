// Stand-in for Fabric (Loader and API 1.20.4), which no registry here serves: PacketSender.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}

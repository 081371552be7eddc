// Stand-in for Minecraft 1.20.4, which no registry here serves: ServerPlayNetworkHandler: the server's end of a player's connection.
package net.minecraft;

public class class_3244 {
    /** The client at the other end. */
    public final class_310 client;

    public class_3244(class_310 client) {
        this.client = client;
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: ClientPlayerEntity: its sounds go to the client's sound manager.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 client;

    public class_746(class_310 client) {
        super(null);
        this.client = client;
    }

    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {
        client.method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }
}

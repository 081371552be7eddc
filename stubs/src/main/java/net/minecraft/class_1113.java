// Stand-in for Minecraft 1.20.4, which no registry here serves: SoundInstance.
package net.minecraft;

public interface class_1113 {
}

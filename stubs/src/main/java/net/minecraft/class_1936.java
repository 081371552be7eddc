// Stand-in for Minecraft 1.20.4, which no registry here serves: WorldAccess.
package net.minecraft;

public interface class_1936 {
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: TextRenderer.
package net.minecraft;

public class class_327 {
}

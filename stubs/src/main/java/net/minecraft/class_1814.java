// Stand-in for Minecraft 1.20.4, which no registry here serves: Rarity.
package net.minecraft;

public enum class_1814 {
    field_8907
}

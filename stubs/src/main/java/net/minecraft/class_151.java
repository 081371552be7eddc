// Stand-in for Minecraft 1.20.4, which no registry here serves: InvalidIdentifierException.
package net.minecraft;

public class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}

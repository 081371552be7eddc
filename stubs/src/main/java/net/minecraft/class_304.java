// Stand-in for Minecraft 1.20.4, which no registry here serves: KeyBinding: a press of its key counts once for wasPressed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public static void register(class_304 binding) {
        REGISTERED.add(binding);
    }

    public static void onKeyPressed(int code) {
        for (class_304 binding : REGISTERED) {
            // Each binding on this code counts the press; the game maps a key to one binding only.
            if (binding.code == code) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    @Override
    public String toString() {
        return translationKey + " (" + category + ") on key " + code;
    }
}

// Stand-in for Minecraft 1.20.4, which no registry here serves: SoundManager: there is no audio device, so it keeps the sounds it was asked to play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound);
    }
}

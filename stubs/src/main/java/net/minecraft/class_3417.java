// Stand-in for Minecraft 1.20.4, which no registry here serves: SoundEvents.
package net.minecraft;

/**
 * Builds each sound from its id without registering it, unlike Minecraft's SoundEvents.
 */
public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14624 = reference("block.note_block.bass");
    public static final class_6880.class_6883<class_3414> field_14725 = reference("block.note_block.chime");
    public static final class_6880.class_6883<class_3414> field_15015 = reference("ui.button.click");
    public static final class_3414 field_15195 = new class_3414(new class_2960("ui.toast.challenge_complete"));

    private static class_6880.class_6883<class_3414> reference(String id) {
        return new class_6880.class_6883<>(new class_3414(new class_2960(id)));
    }
}

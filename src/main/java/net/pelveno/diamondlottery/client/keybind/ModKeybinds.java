/*
 * Registers the single key binding that DiamondLotteryClient polls each tick; openLotteryKey stays
 * null until register() runs, so register() must be called before that tick handler fires.
 */
package net.pelveno.diamondlottery.client.keybind;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class ModKeybinds {
    public static class_304 openLotteryKey;

    public static void register() {
        openLotteryKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.diamondlottery.open",
                class_3675.class_307.field_1668,
                48,
                "category.diamondlottery"
        ));
    }
}

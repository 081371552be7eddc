/*
 * Registers one boolean game rule, off by default, in a static field initializer. The empty init()
 * exists so that calling it loads the class and runs that registration.
 */
package net.pelveno.diamondlottery.gamerule;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;

public class ModGameRules {
    public static final class_1928.class_4313<class_1928.class_4310> NO_FIRING_FOR_DIAMONDS =
            GameRuleRegistry.register("noFiringForDiamonds",
                    class_1928.class_5198.field_24100,
                    GameRuleFactory.createBooleanRule(false));

    public static void init() {
        // 静态初始化即注册
    }
}

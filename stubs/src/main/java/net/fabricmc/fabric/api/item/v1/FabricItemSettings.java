// Stand-in for Fabric (Loader and API 1.20.4), which no registry here serves: FabricItemSettings.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class FabricItemSettings extends class_1792.class_1793 {
    public FabricItemSettings rarity(class_1814 rarity) {
        this.rarity = rarity;
        return this;
    }

    @Override
    public FabricItemSettings maxCount(int maxCount) {
        super.maxCount(maxCount);
        return this;
    }
}

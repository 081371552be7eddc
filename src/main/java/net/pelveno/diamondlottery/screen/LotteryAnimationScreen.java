/*
 * Shows a short waiting animation and then reveals one result item. tickCount rises once per
 * render call. For the first 60 calls the screen draws a fixed diamond icon and blinking text.
 * After that it draws a tinted overlay with the result's icon and name. A click closes the screen
 * only once the result is showing, and method_25421 returns false.
 */
package net.pelveno.diamondlottery.screen;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class LotteryAnimationScreen extends class_437 {
    private int tickCount = 0;
    private boolean animationComplete = false;
    private class_1799 resultItem;
    
    public LotteryAnimationScreen(class_1799 result) {
        super(class_2561.method_43470("抽卡中..."));
        this.resultItem = result;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        // 播放音效
        if (field_22787 != null && field_22787.field_1724 != null) {
            // The sound plays when the screen initialises and is skipped if either reference is
            // null.
            field_22787.field_1724.method_5783(class_3417.field_14725.comp_349(), 1.0f, 1.0f);
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // This calls the base background directly, bypassing this class's empty override.
        super.method_25420(context, mouseX, mouseY, delta);
        
        // The count goes up per rendered frame, not per game tick, so the 60-frame phase lasts
        // about one second at 60 fps.
        tickCount++;
        
        if (tickCount > 60) {
            animationComplete = true;
        }
        
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        
        if (!animationComplete) {
            // 动画阶段 - 显示钻石
            class_1799 diamond = new class_1799(class_1802.field_8477);
            context.method_51427(diamond, centerX - 8, centerY - 8);
            
            // 闪烁效果
            if (tickCount % 10 < 5) {
                context.method_25300(this.field_22793, "抽卡中...", centerX, centerY + 20, 0xFFD700);
            }
        } else {
            // 显示结果
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80FFD700);
            
            context.method_51427(resultItem, centerX - 8, centerY - 20);
            
            String itemName = resultItem.method_7964().getString();
            context.method_25300(this.field_22793, itemName, centerX, centerY + 10, 0xFFFFFF);
            
            context.method_25300(this.field_22793, "点击任意位置继续", centerX, centerY + 30, 0xAAAAAA);
        }
        
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * The base method_25394 draws the background again before the widgets, which would cover what
     * this screen drew; method_25394 draws it once, first.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks made during the animation fall through to the base handling.
        if (animationComplete) {
            method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
}

/*
 * Registers three chat commands that edit and show the shared PoolManager state. lotrpool and
 * lotrcost are limited by method_9259(2), while lotrhelp has no requirement, so any source may run
 * it. Each executes block reads its parsed arguments, makes one PoolManager call and reports the
 * outcome as a message. The command keeps no state of its own.
 */
package net.pelveno.diamondlottery.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.pelveno.diamondlottery.lottery.PoolManager;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7157;

public class LotteryCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // Brigadier parses the subcommand tree before any executes block runs. A missing argument
        // or a star outside 3 to 5 is rejected as a parse error and never reaches PoolManager.
        dispatcher.register(class_2170.method_9247("lotrpool")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("add")
                        .then(class_2170.method_9244("item", StringArgumentType.word())
                                .then(class_2170.method_9244("star", IntegerArgumentType.integer(3, 5))
                                        .executes(ctx -> {
                                            // The typed word is passed through new
                                            // class_2960(...).toString(). That string, not the raw
                                            // word, is what PoolManager receives and what the
                                            // feedback echoes.
                                            String item = new class_2960(StringArgumentType.getString(ctx, "item")).toString();
                                            int star = IntegerArgumentType.getInteger(ctx, "star");
                                            // Every item added by this command gets the same fixed
                                            // trailing arguments 1, 1 and false; only the item
                                            // string and the star vary.
                                            boolean success = PoolManager.addItem(item, star, 1, 1, false);
                                            if (success) {
                                                ctx.getSource().method_9226(() -> class_2561.method_43470("已添加 " + item + " 到 " + star + " 星卡池").method_27692(class_124.field_1060), true);
                                            } else {
                                                // addItem returns only a boolean, so the message has
                                                // to name both possible causes, since the command
                                                // cannot tell which one applied.
                                                ctx.getSource().method_9213(class_2561.method_43470("添加失败，物品不存在或已存在"));
                                            }
                                            // Returns 1 whether or not the change succeeded, so
                                            // only the message shows a failure.
                                            return 1;
                                        }))))
                .then(class_2170.method_9247("delete")
                        .then(class_2170.method_9244("item", StringArgumentType.word())
                                .executes(ctx -> {
                                    String item = new class_2960(StringArgumentType.getString(ctx, "item")).toString();
                                    // Any lower bound on pool size, such as the three entries
                                    // named in the failure text, is left to removeItem; the
                                    // command only forwards the item string.
                                    boolean success = PoolManager.removeItem(item);
                                    if (success) {
                                        ctx.getSource().method_9226(() -> class_2561.method_43470("已从卡池删除 " + item).method_27692(class_124.field_1060), true);
                                    } else {
                                        ctx.getSource().method_9213(class_2561.method_43470("删除失败，物品不存在或卡池最少保留3个物品"));
                                    }
                                    return 1;
                                })))
                .then(class_2170.method_9247("change")
                        .then(class_2170.method_9244("item", StringArgumentType.word())
                                .then(class_2170.method_9244("star", IntegerArgumentType.integer(3, 5))
                                        .executes(ctx -> {
                                            String item = new class_2960(StringArgumentType.getString(ctx, "item")).toString();
                                            int star = IntegerArgumentType.getInteger(ctx, "star");
                                            // The star is already limited to 3 to 5 by the
                                            // argument type. A false result is reported as the
                                            // item not existing.
                                            boolean success = PoolManager.changeStarLevel(item, star);
                                            if (success) {
                                                ctx.getSource().method_9226(() -> class_2561.method_43470("已将 " + item + " 修改为 " + star + " 星").method_27692(class_124.field_1060), true);
                                            } else {
                                                ctx.getSource().method_9213(class_2561.method_43470("修改失败，物品不存在"));
                                            }
                                            return 1;
                                        }))))
                .then(class_2170.method_9247("list")
                        .executes(ctx -> {
                            // Lists the pool as returned at this moment: a header with its size,
                            // one line per entry, then the current draw cost.
                            List<PoolManager.PoolEntry> pool = PoolManager.getPool();
                            ctx.getSource().method_9226(() -> class_2561.method_43470("=== 当前卡池 (" + pool.size() + " 个物品) ===").method_27692(class_124.field_1065), false);
                            for (PoolManager.PoolEntry entry : pool) {
                                // Builds the star prefix by repeating the emoji starLevel times,
                                // so an entry at level 4 prints four stars before its itemId.
                                String starStr = "⭐".repeat(entry.starLevel);
                                // starStr and entry are captured per iteration, so each queued
                                // message keeps its own entry's values.
                                ctx.getSource().method_9226(() -> class_2561.method_43470(starStr + " " + entry.itemId), false);
                            }
                            ctx.getSource().method_9226(() -> class_2561.method_43470("抽卡费用: " + PoolManager.getDrawCost() + " 钻石点/次").method_27692(class_124.field_1075), false);
                            return 1;
                        })));
        
        // lotrcost takes one integer. integer(1) makes brigadier reject 0 and negative values, so
        // setDrawCost only receives a cost of at least 1 from here.
        dispatcher.register(class_2170.method_9247("lotrcost")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("cost", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            int cost = IntegerArgumentType.getInteger(ctx, "cost");
                            PoolManager.setDrawCost(cost);
                            // As with the pool edits, this change is reported with true as the
                            // second argument of method_9226, while the list and help output pass
                            // false.
                            ctx.getSource().method_9226(() -> class_2561.method_43470("抽卡费用已设置为 " + cost + " 钻石点/次").method_27692(class_124.field_1060), true);
                            return 1;
                        })));
        
        // There is no requires clause here, so players without permission level 2 can still read
        // the help.
        dispatcher.register(class_2170.method_9247("lotrhelp")
                .executes(ctx -> {
                    sendHelp(ctx.getSource());
                    return 1;
                }));
    }
    
    /**
     * Sends the help as a fixed run of messages, with empty lines separating the sections. Nothing
     * here is generated from the command tree, so a renamed command or a changed range needs its
     * help line edited as well.
     */
    private static void sendHelp(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("========== 钻石抽卡帮助 ==========")
                .method_27695(new class_124[]{class_124.field_1065, class_124.field_1067}), false);
        source.method_9226(() -> class_2561.method_43470(""), false);
        source.method_9226(() -> class_2561.method_43470("--- 卡池管理 ---").method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470("/lotrpool add <物品ID> <3|4|5>"), false);
        source.method_9226(() -> class_2561.method_43470("  添加物品到卡池，指定星级").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("/lotrpool delete <物品ID>"), false);
        source.method_9226(() -> class_2561.method_43470("  从卡池删除物品（至少保留3个）").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("/lotrpool change <物品ID> <3|4|5>"), false);
        source.method_9226(() -> class_2561.method_43470("  修改物品星级").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("/lotrpool list"), false);
        source.method_9226(() -> class_2561.method_43470("  查看当前卡池").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470(""), false);
        source.method_9226(() -> class_2561.method_43470("--- 费用设置 ---").method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470("/lotrcost <费用>"), false);
        source.method_9226(() -> class_2561.method_43470("  设置抽一次所需钻石点数").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470(""), false);
        source.method_9226(() -> class_2561.method_43470("--- 游戏规则 ---").method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470("/gamerule noFiringForDiamonds true|false"), false);
        source.method_9226(() -> class_2561.method_43470("  true时熔炉烧钻石矿石产出10个钻石点而非钻石").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470(""), false);
        source.method_9226(() -> class_2561.method_43470("--- 其他 ---").method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470("/lotrhelp"), false);
        source.method_9226(() -> class_2561.method_43470("  显示此帮助").method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470(""), false);
        // This permission note matches the method_9259(2) checks on lotrpool and lotrcost.
        source.method_9226(() -> class_2561.method_43470("需要OP权限（2级）才能修改卡池和费用").method_27692(class_124.field_1063), false);
        source.method_9226(() -> class_2561.method_43470("按设置中的快捷键打开抽卡界面（默认0，可在 设置→按键绑定→钻石抽卡模组 中修改）").method_27692(class_124.field_1063), false);
    }
}

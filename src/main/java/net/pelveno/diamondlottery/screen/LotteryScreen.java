/*
 * Client screen for spending diamond points on one or ten draws, animating the results one at a
 * time and browsing the current pool page by page. The buttons call requestDraw and
 * requestPoolInfo, which send requests over ClientPlayNetworking. The replies arrive through the
 * public showDrawResults and showPoolInfo. The flags showingPool, isDrawing and showingResults
 * select one of four panels in method_25394, checked in that order. renderDrawAnimation also moves
 * the animation forward on each call until finishDraw switches to the results panel. While a draw
 * is running, keys are swallowed and method_25419 refuses to close the screen, so only ESC from
 * the pool or results panel brings the buttons back.
 */
package net.pelveno.diamondlottery.screen;

import java.util.ArrayList;
import java.util.List;

import net.pelveno.diamondlottery.lottery.LotteryPool;
import net.pelveno.diamondlottery.lottery.PoolManager;
import net.pelveno.diamondlottery.network.LotteryPacket;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * 抽卡动画屏幕
 */
public class LotteryScreen extends class_437 {
    /**
     * Texture drawn at the top-left of a 248×180 panel that is centred on the screen. All other
     * coordinates in this class are offsets from that corner; for a width of 480, x is (480 - 248)
     * / 2 = 116.
     */
    private static final class_2960 BACKGROUND = new class_2960("diamondlottery", "textures/gui/lottery_background.png");
    private static final int BACKGROUND_WIDTH = 248;
    private static final int BACKGROUND_HEIGHT = 180;

    // 当前状态
    private int diamondPoints;
    /**
     * Results of the finished draw, read by renderResults. It is non-null only between finishDraw
     * and the ESC that clears it.
     */
    private List<LotteryPool.DrawResult> currentResults;
    private boolean showingResults = false;
    /**
     * True from the moment a draw is requested until finishDraw. While it is set, the animation
     * panel is rendered, keys are swallowed, closing is refused and pool replies are dropped.
     */
    private boolean isDrawing = false;
    /**
     * Counts calls to renderDrawAnimation and drives the blinking waiting bar; it is reset to 0
     * whenever a draw starts.
     */
    private int drawTick = 0;

    // 逐个显示结果
    private List<LotteryPool.DrawResult> pendingResults;
    /**
     * revealIndex is the position in pendingResults being shown; revealTick counts calls spent on
     * it, and reaching 25 moves to the next result.
     */
    private int revealIndex = 0;
    private int revealTick = 0;

    // 按钮
    private class_4185 drawOneButton;
    private class_4185 drawTenButton;
    private class_4185 poolInfoButton;

    // 卡池显示
    private boolean showingPool = false;
    /**
     * Entries from the last showPoolInfo reply, shown ITEMS_PER_PAGE at a time; poolPage is
     * zero-based.
     */
    private List<PoolManager.PoolEntry> poolEntries;
    private int poolCost;
    private int poolPage = 0;
    /**
     * Eight matches the pool grid of 4 columns by 2 rows of 32 pixels in renderPoolInfo.
     */
    private static final int ITEMS_PER_PAGE = 8;
    public LotteryScreen(int diamondPoints) {
        super(class_2561.method_43471("screen.diamondlottery.lottery"));
        // The starting balance comes from the caller; showDrawResults replaces it after each draw.
        this.diamondPoints = diamondPoints;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Every state field is reset before the buttons are rebuilt, so running this again
        // discards any draw, results or pool page in progress.
        showingResults = false;
        isDrawing = false;
        currentResults = null;
        pendingResults = null;
        revealIndex = 0;
        revealTick = 0;
        drawTick = 0;

        // 重置卡池状态
        showingPool = false;
        poolEntries = null;
        poolPage = 0;

        // The panel origin is recomputed from field_22789 and field_22790 here and in each render
        // and click, so the buttons and drawn content share one origin.
        int x = (this.field_22789 - BACKGROUND_WIDTH) / 2;
        int y = (this.field_22790 - BACKGROUND_HEIGHT) / 2;

        this.drawOneButton = class_4185.method_46430(
                class_2561.method_43471("button.diamondlottery.draw_one"),
                button -> requestDraw(1)
        ).method_46434(x + 50, y + 130, 60, 20).method_46431();

        this.drawTenButton = class_4185.method_46430(
                class_2561.method_43471("button.diamondlottery.draw_ten"),
                button -> requestDraw(10)
        ).method_46434(x + 138, y + 130, 60, 20).method_46431();

        // 添加卡池按钮（在单抽和十连之间）
        this.poolInfoButton = class_4185.method_46430(
                class_2561.method_43470("📋 卡池"),
                button -> requestPoolInfo()
        ).method_46434(x + 94, y + 155, 60, 20).method_46431();

        // All three buttons are added here and only toggled through field_22764 afterwards; they
        // are never removed.
        this.method_37063(drawOneButton);
        this.method_37063(drawTenButton);
        this.method_37063(poolInfoButton);
    }

    private void requestPoolInfo() {
        // The request carries an empty buffer; the panel opens only when showPoolInfo is called
        // with the reply.
        if (this.field_22787 != null) {
            ClientPlayNetworking.send(LotteryPacket.REQUEST_POOL_INFO, PacketByteBufs.create());
        }
    }

    public void showPoolInfo(List<PoolManager.PoolEntry> entries, int cost) {
        // A reply that arrives after a draw has started would cover the reveal and keep it from
        // finishing, so it is dropped.
        if (isDrawing) return;
        // Setting showingPool makes method_25394 draw the pool instead of the main panel, since it
        // is checked first. The page is reset so a shorter new list never starts past its end.
        this.showingPool = true;
        this.poolEntries = entries;
        this.poolCost = cost;
        this.poolPage = 0;
        // 隐藏抽卡按钮
        drawOneButton.field_22764 = false;
        drawTenButton.field_22764 = false;
        poolInfoButton.field_22764 = false;
    }

    private void requestDraw(int count) {
        // A second click while a draw is running is ignored; the buttons are also hidden by then.
        if (isDrawing) return;

        // For example, with a draw cost of 10, a ten-pull needs 100 points; a balance of 95 shows
        // the not-enough-points message with 100 and 95, plays a sound and leaves all state
        // untouched.
        int cost = count * PoolManager.getDrawCost();
        if (diamondPoints < cost) {
            if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7353(
                        class_2561.method_43469("message.diamondlottery.not_enough_points", cost, diamondPoints)
                                .method_27692(class_124.field_1061),
                        true
                );
                this.field_22787.field_1724.method_5783(
                        class_3417.field_14624.comp_349(),
                        0.5f, 0.5f
                );
            }
            return;
        }

        // The animation state is reset before sending so the waiting bar starts from zero.
        // pendingResults is set to null so renderDrawAnimation waits for showDrawResults.
        isDrawing = true;
        showingResults = false;
        // showingPool must be cleared because method_25394 checks it before isDrawing; otherwise
        // the pool panel would hide the animation.
        showingPool = false;  // 关闭卡池显示
        currentResults = null;
        pendingResults = null;
        revealIndex = 0;
        revealTick = 0;
        drawTick = 0;

        // 隐藏按钮
        drawOneButton.field_22764 = false;
        drawTenButton.field_22764 = false;
        poolInfoButton.field_22764 = false;

        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(
                    class_1109.method_4757(
                            class_3417.field_14725.comp_349(),
                            1.0f, 0.5f
                    )
            );
        }

        // The buffer carries only the pull count; the server reply is handled by showDrawResults.
        class_2540 buf = PacketByteBufs.create();
        buf.method_53002(count);
        ClientPlayNetworking.send(LotteryPacket.REQUEST_DRAW, buf);
    }

    /**
     * Takes a reply, copies the list into pendingResults and restarts the reveal at the first
     * result. A reply arriving while a reveal is running restarts it with the new list. A reply
     * arriving while no draw is running starts the draw state itself and hides the buttons. An
     * empty list goes straight to finishDraw on the next render and shows an empty results panel.
     */
    public void showDrawResults(List<LotteryPool.DrawResult> results, int updatedPoints) {
        this.diamondPoints = updatedPoints;
        this.pendingResults = new ArrayList<>(results);
        this.revealIndex = 0;
        this.revealTick = 0;

        if (!isDrawing) {
            isDrawing = true;
            showingResults = false;
            currentResults = null;

            // 隐藏按钮
            drawOneButton.field_22764 = false;
            drawTenButton.field_22764 = false;
            poolInfoButton.field_22764 = false;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn once here, before the panel; the empty method_25420 override
        // below keeps the base method_25394 from drawing it again.
        super.method_25420(context, mouseX, mouseY, delta);

        int x = (this.field_22789 - BACKGROUND_WIDTH) / 2;
        int y = (this.field_22790 - BACKGROUND_HEIGHT) / 2;

        context.method_25302(BACKGROUND, x, y, 0, 0, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);

        // Only one panel is drawn per call, and the order decides ties. A draw clears showingPool,
        // and showPoolInfo refuses during a draw, so the pool and animation panels do not both
        // stay set.
        if (showingPool) {
            renderPoolInfo(context, x, y);
        } else if (isDrawing) {
            renderDrawAnimation(context, x, y);
        } else if (showingResults && currentResults != null) {
            renderResults(context, x, y);
        } else {
            renderMainScreen(context, x, y);
        }

        // The base call comes last, so the visible buttons are drawn on top of the panel content.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The base method_25394 draws the background again before the widgets, which would cover what
     * this screen drew; method_25394 draws it once, first.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Shows the title, a diamond icon, the balance and the per-draw cost read from
     * PoolManager.getDrawCost at each render.
     */
    private void renderMainScreen(class_332 context, int x, int y) {
        context.method_27534(
                this.field_22793,
                class_2561.method_43471("title.diamondlottery.lottery")
                        .method_27695(class_124.field_1067, class_124.field_1065),
                x + 124, y + 8, 0xFFFFFF
        );

        class_1799 diamond = new class_1799(class_1802.field_8477);
        context.method_51427(diamond, x + 124 - 8, y + 30);

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("text.diamondlottery.owned_points"),
                x + 124, y + 55, 0xAAAAAA
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("§b§l" + diamondPoints + " §r§7点")
                        .method_10852(class_2561.method_43470(" §8| §f" + PoolManager.getDrawCost() + "点/次")
                                .method_27692(class_124.field_1080)),
                x + 124, y + 67, 0xFFFFFF
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("text.diamondlottery.cost_hint")
                        .method_27692(class_124.field_1080),
                x + 124, y + 100, 0xAAAAAA
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("text.diamondlottery.window_warning")
                        .method_27692(class_124.field_1063),
                x + 124, y + 175, 0x666666
        );
    }

    /**
     * Each call advances the animation by one step: drawTick always increases, and revealTick
     * increases while a result is being revealed. The animation speed therefore follows how often
     * this method is called. It has three branches: waiting for the reply, revealing
     * pendingResults one by one, and an else that finishes at once when the list is already
     * exhausted.
     */
    private void renderDrawAnimation(class_332 context, int x, int y) {
        drawTick++;

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("✦ 抽卡中 ✦")
                        .method_27695(class_124.field_1065, class_124.field_1067),
                x + 124, y + 8, 0xFFD700
        );

        // 显示当前点数
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("剩余点数: §b" + diamondPoints).method_27692(class_124.field_1080),
                x + 124, y + 22, 0xAAAAAA
        );

        // 动画进度条
        int barX = x + 44;
        int barY = y + 75;
        int barWidth = 160;
        int barHeight = 14;
        // The bar is two nested rectangles that form a 1-pixel border, so the fill below can be at
        // most barWidth - 2 = 158 pixels wide.
        context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF222222);
        context.method_25294(barX + 1, barY + 1, barX + barWidth - 1, barY + barHeight - 1, 0xFF333333);

        if (pendingResults == null) {
            // 等待服务端结果
            if (drawTick % 20 < 10) {
                int progressWidth = Math.min(drawTick * 2, barWidth - 2);
                context.method_25294(barX + 1, barY + 1, barX + 1 + progressWidth, barY + barHeight - 1, 0xFF00AAAA);
            }

            class_1799 diamond = new class_1799(class_1802.field_8477);
            context.method_51427(diamond, x + 124 - 8, y + 42);

            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("正在连接...").method_27692(class_124.field_1080),
                    x + 124, y + 95, 0xAAAAAA
            );
        } else if (revealIndex < pendingResults.size()) {
            // 逐个显示结果
            revealTick++;

            // The bar fills by results revealed, counting the current one; for 10 results, index 0
            // gives 0.1 × 158 = 15 pixels.
            float progress = (float)(revealIndex + 1) / pendingResults.size();
            int progressWidth = (int)((barWidth - 2) * progress);
            context.method_25294(barX + 1, barY + 1, barX + 1 + progressWidth, barY + barHeight - 1, 0xFF00AAAA);

            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470((revealIndex + 1) + "/" + pendingResults.size())
                            .method_27692(class_124.field_1068),
                    x + 124, y + 70, 0xFFFFFF
            );

            LotteryPool.DrawResult currentResult = pendingResults.get(revealIndex);
            int color = LotteryPool.getColorForRarity(currentResult.rarity);

            // 揭示动画
            if (revealTick < 20) {
                // During the first 20 calls of a reveal, the rarity colour pulses behind the item.
                // The sine is scaled into 0..1 and then into 0..100 for the alpha byte; at
                // revealTick 4, sin(1.6) ≈ 0.9996 gives alpha 99, placed in the top byte over the
                // colour's RGB.
                float alpha = (float)Math.sin(revealTick * 0.4) * 0.5f + 0.5f;
                int bgColor = ((int)(alpha * 100) << 24) | (color & 0x00FFFFFF);
                context.method_25294(x + 74, y + 95, x + 174, y + 148, bgColor);
            }

            class_1799 stack = new class_1799(currentResult.item, currentResult.count);
            context.method_51427(stack, x + 124 - 8, y + 100);

            String name = stack.method_7964().getString();
            if (currentResult.count > 1) {
                name += " ×" + currentResult.count;
            }
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470(name),
                    x + 124, y + 122, color
            );

            // The switch has no default, so it must list each rarity; a new rarity value needs a
            // new case here and in the pitch switch below.
            String rarityText = switch (currentResult.rarity) {
                case THREE_STAR -> "★★★";
                case FOUR_STAR -> "★★★★";
                case FIVE_STAR -> "★★★★★";
            };
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470(rarityText),
                    x + 124, y + 134, color
            );

            // 揭示完成，播放音效并移动到下一个
            if (revealTick > 16) {
                // The sound plays on exactly one call per result, when revealTick is 17. Its pitch
                // rises with rarity: 1.0 for three stars and 2.0 for five.
                if (this.field_22787 != null && revealTick == 17) {
                    float pitch = switch (currentResult.rarity) {
                        case THREE_STAR -> 1.0f;
                        case FOUR_STAR -> 1.5f;
                        case FIVE_STAR -> 2.0f;
                    };
                    this.field_22787.method_1483().method_4873(
                            class_1109.method_4757(
                                    class_3417.field_14725.comp_349(),
                                    1.0f, pitch
                            )
                    );
                }

                // Each result stays for 25 calls (revealTick 0 to 24) before moving on. After the
                // last one, finishDraw runs in the same call, so the results panel appears on the
                // next render.
                if (revealTick > 24) {
                    revealIndex++;
                    revealTick = 0;

                    if (revealIndex >= pendingResults.size()) {
                        finishDraw();
                    }
                }
            }
        } else {
            // Reached only when pendingResults is non-null but already exhausted, such as an empty
            // reply list.
            finishDraw();
        }

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("text.diamondlottery.window_warning")
                        .method_27695(class_124.field_1063, class_124.field_1067),
                x + 124, y + 160, 0xFF4444
        );
    }

    /**
     * Moves the revealed list into currentResults and switches from the animation to the results
     * panel. The buttons stay hidden; the ESC handler in method_25404 is what clears the results
     * and shows them again.
     */
    private void finishDraw() {
        currentResults = new ArrayList<>(pendingResults);
        pendingResults = null;
        isDrawing = false;
        showingResults = true;
        revealIndex = 0;
        revealTick = 0;

        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(
                    class_1109.method_4757(
                            class_3417.field_15195,
                            1.0f, 1.0f
                    )
            );
        }
    }

    private void renderResults(class_332 context, int x, int y) {
        context.method_27534(
                this.field_22793,
                class_2561.method_43471("title.diamondlottery.results")
                        .method_27695(class_124.field_1065, class_124.field_1067),
                x + 124, y + 8, 0xFFD700
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("剩余点数: §b" + diamondPoints).method_27692(class_124.field_1080),
                x + 124, y + 22, 0xAAAAAA
        );

        if (currentResults != null) {
            // At most 10 results are drawn, in a grid of 5 columns spaced 45 pixels apart with
            // rows 40 pixels apart. Result 7, for example, lands at x + 20 + 2 × 45 = x + 110 and
            // y + 40 + 40 = y + 80.
            for (int i = 0; i < Math.min(currentResults.size(), 10); i++) {
                LotteryPool.DrawResult result = currentResults.get(i);
                int itemX = x + 20 + (i % 5) * 45;
                int itemY = y + 40 + (i / 5) * 40;

                class_1799 stack = new class_1799(result.item, result.count);
                context.method_51427(stack, itemX, itemY);

                if (result.count > 1) {
                    // The count label is drawn only for stacks of more than one.
                    context.method_51432(this.field_22793, stack, itemX, itemY, String.valueOf(result.count));
                }

                int color = LotteryPool.getColorForRarity(result.rarity);
                // A light fill covers the slot, then four 1-pixel strips in the rarity colour form
                // a frame around the 16×16 item area.
                context.method_25294(itemX - 1, itemY - 1, itemX + 17, itemY + 17, 0x20FFFFFF);

                context.method_25294(itemX - 1, itemY - 1, itemX + 17, itemY, color);
                context.method_25294(itemX - 1, itemY + 16, itemX + 17, itemY + 17, color);
                context.method_25294(itemX - 1, itemY, itemX, itemY + 16, color);
                context.method_25294(itemX + 16, itemY, itemX + 17, itemY + 16, color);
            }
        }

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("text.diamondlottery.window_warning")
                        .method_27695(class_124.field_1063, class_124.field_1067),
                x + 124, y + 130, 0xFF4444
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43471("text.diamondlottery.press_esc_return")
                        .method_27692(class_124.field_1080),
                x + 124, y + 160, 0xAAAAAA
        );
    }

    /**
     * 渲染卡池信息
     */
    private void renderPoolInfo(class_332 context, int x, int y) {
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("📋 当前卡池")
                        .method_27695(class_124.field_1065, class_124.field_1067),
                x + 124, y + 8, 0xFFFFFF
        );

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("费用: " + poolCost + " 钻石点/次")
                        .method_27692(class_124.field_1075),
                x + 124, y + 22, 0xAAAAAA
        );

        // With no entries, only the title, cost and hint are drawn, and no page controls appear.
        if (poolEntries != null && !poolEntries.isEmpty()) {
            // 计算总页数
            int totalPages = (int) Math.ceil(poolEntries.size() / (double) ITEMS_PER_PAGE);

            // 显示当前页的物品
            int startIndex = poolPage * ITEMS_PER_PAGE;
            int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, poolEntries.size());

            for (int i = startIndex; i < endIndex; i++) {
                PoolManager.PoolEntry entry = poolEntries.get(i);
                int displayIndex = i - startIndex;
                // Each page fills 4 columns 60 pixels apart, then a second row 32 pixels lower.
                int col = displayIndex % 4;
                int row = displayIndex / 4;
                int itemX = x + 15 + col * 60;
                int itemY = y + 40 + row * 32;

                // 稀有度颜色背景
                int bgColor = switch (entry.starLevel) {
                    case 5 -> 0x40FFD700;
                    case 4 -> 0x40C000C0;
                    default -> 0x40808080;
                };
                context.method_25294(itemX - 2, itemY - 2, itemX + 56, itemY + 28, bgColor);

                // 物品图标
                class_1792 item = class_7923.field_41178.method_10223(new class_2960(entry.itemId));
                class_1799 stack = new class_1799(item);
                context.method_51427(stack, itemX, itemY);

                // 星级
                String starStr = "⭐".repeat(entry.starLevel);
                context.method_27535(
                        this.field_22793,
                        class_2561.method_43470(starStr),
                        itemX + 20, itemY + 4, 0xFFFFFF
                );

                // 数量
                String countStr = entry.isUnique ? "x1" : "x" + entry.minCount + "-" + entry.maxCount;
                context.method_27535(
                        this.field_22793,
                        class_2561.method_43470(countStr).method_27692(class_124.field_1080),
                        itemX + 20, itemY + 14, 0xAAAAAA
                );
            }

            // 页码
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("第 " + (poolPage + 1) + "/" + totalPages + " 页")
                            .method_27692(class_124.field_1068),
                    x + 124, y + 118, 0xFFFFFF
            );

            // 上一页按钮
            if (poolPage > 0) {
                // The previous and next labels are only drawn when that page exists. method_25402
                // tests the same conditions and positions, so a click only works where a label is
                // drawn.
                context.method_27535(
                        this.field_22793,
                        class_2561.method_43470("◀ 上一页").method_27692(class_124.field_1075),
                        x + 15, y + 118, 0x55FFFF
                );
            }

            // 下一页按钮
            if (poolPage < totalPages - 1) {
                context.method_27535(
                        this.field_22793,
                        class_2561.method_43470("下一页 ▶").method_27692(class_124.field_1075),
                        x + BACKGROUND_WIDTH - 55, y + 118, 0x55FFFF
                );
            }

            // 概率说明
            context.method_27535(
                    this.field_22793,
                    class_2561.method_43470("⭐⭐⭐ 94.3%").method_27692(class_124.field_1080),
                    x + 10, y + 135, 0x808080
            );
            context.method_27535(
                    this.field_22793,
                    class_2561.method_43470("⭐⭐⭐⭐ 5.1%").method_27692(class_124.field_1064),
                    x + 10, y + 147, 0xC000C0
            );
            context.method_27535(
                    this.field_22793,
                    class_2561.method_43470("⭐⭐⭐⭐⭐ 0.6%").method_27692(class_124.field_1065),
                    x + 10, y + 159, 0xFFD700
            );
        }

        // 操作提示
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("按 ESC 返回 | 点击翻页").method_27692(class_124.field_1080),
                x + 124, y + 172, 0xAAAAAA
        );
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Page clicks are handled only while the pool panel has entries. Each label's hit box is
        // 50×12 pixels from where the label is drawn, and any other click goes to the base
        // handler.
        if (showingPool && poolEntries != null) {
            int x = (this.field_22789 - BACKGROUND_WIDTH) / 2;
            int y = (this.field_22790 - BACKGROUND_HEIGHT) / 2;
            int totalPages = (int) Math.ceil(poolEntries.size() / (double) ITEMS_PER_PAGE);

            // 上一页按钮
            if (poolPage > 0) {
                int prevX = x + 15;
                int prevY = y + 118;
                if (mouseX >= prevX && mouseX <= prevX + 50 &&
                        mouseY >= prevY && mouseY <= prevY + 12) {
                    // A successful page click returns true right away, so one click never moves
                    // both ways.
                    poolPage--;
                    if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                        this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.5f, 1.0f);
                    }
                    return true;
                }
            }

            // 下一页按钮
            if (poolPage < totalPages - 1) {
                int nextX = x + BACKGROUND_WIDTH - 55;
                int nextY = y + 118;
                if (mouseX >= nextX && mouseX <= nextX + 50 &&
                        mouseY >= nextY && mouseY <= nextY + 12) {
                    poolPage++;
                    if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                        this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.5f, 1.0f);
                    }
                    return true;
                }
            }

            return super.method_25402(mouseX, mouseY, button);
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // While a draw is running, every key is reported as handled, so ESC can neither close the
        // screen nor skip the reveal.
        if (isDrawing) {
            return true;
        }

        if (keyCode == 256) { // ESC
            // ESC steps back one level: the pool and results panels return to the main panel with
            // the buttons shown again. Only from the main panel does it call method_25419.
            if (showingPool) {
                // 从卡池返回主界面，而不是关闭整个界面
                showingPool = false;
                poolEntries = null;
                poolPage = 0;
                // 重新显示按钮
                drawOneButton.field_22764 = true;
                drawTenButton.field_22764 = true;
                poolInfoButton.field_22764 = true;
                return true;
            } else if (showingResults) {
                // The draw state is cleared here too, so the next requestDraw starts from a clean
                // state.
                showingResults = false;
                currentResults = null;
                isDrawing = false;
                pendingResults = null;
                revealIndex = 0;
                revealTick = 0;
                drawTick = 0;

                // 重新显示按钮
                drawOneButton.field_22764 = true;
                drawTenButton.field_22764 = true;
                poolInfoButton.field_22764 = true;
                return true;
            }
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // Refusing to close while isDrawing is set keeps the screen open until the reveal
        // finishes, whatever path calls this.
        if (isDrawing) {
            return;
        }
        super.method_25419();
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

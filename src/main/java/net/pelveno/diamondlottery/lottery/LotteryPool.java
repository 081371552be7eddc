/*
 * Holds a fixed, weighted prize table and draws from it. drawOnce picks a prize with odds in
 * proportion to its weight, and drawMultiple repeats that, with a four-star guarantee for a batch
 * of ten. Results come back as DrawResult values holding item, Rarity and count, and
 * getColorForRarity gives each Rarity a packed 0xRRGGBB color.
 */
package net.pelveno.diamondlottery.lottery;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_5819;

public class LotteryPool {
    public enum Rarity {
        THREE_STAR,
        FOUR_STAR,
        FIVE_STAR
    }

    public static class DrawResult {
        public final class_1792 item;
        public final Rarity rarity;
        public final int count;

        public DrawResult(class_1792 item, Rarity rarity, int count) {
            this.item = item;
            this.rarity = rarity;
            this.count = count;
        }
    }

    private static class Prize {
        final class_1792 item;
        final int weight;          // 权重
        final Rarity rarity;
        final int minCount;
        final int maxCount;
        final boolean isUnique;

        Prize(class_1792 item, int weight, Rarity rarity, int minCount, int maxCount, boolean isUnique) {
            this.item = item;
            this.weight = weight;
            this.rarity = rarity;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.isUnique = isUnique;
        }
    }

    /**
     * Filled only by the static block below, so every draw sees the same weights: 7790 for
     * three-star, 5100 for four-star and 600 for five-star, 13490 in all.
     */
    private static final List<Prize> POOL = new ArrayList<>();

    static {
        // 三星
        POOL.add(new Prize(class_1802.field_8675, 1520, Rarity.THREE_STAR, 1, 3, false));
        POOL.add(new Prize(class_1802.field_8397, 1520, Rarity.THREE_STAR, 1, 3, false));
        POOL.add(new Prize(class_1802.field_20412, 950, Rarity.THREE_STAR, 1, 3, false));
        POOL.add(new Prize(class_1802.field_8705, 950, Rarity.THREE_STAR, 1, 1, true));
        POOL.add(new Prize(class_1802.field_8745, 950, Rarity.THREE_STAR, 1, 2, false));
        POOL.add(new Prize(class_1802.field_8831, 950, Rarity.THREE_STAR, 1, 3, false));
        POOL.add(new Prize(class_1802.field_8153, 950, Rarity.THREE_STAR, 1, 3, false));

        // 四星
        POOL.add(new Prize(class_1802.field_8687, 1700, Rarity.FOUR_STAR, 1, 1, false));
        POOL.add(new Prize(class_1802.field_8759, 1700, Rarity.FOUR_STAR, 1, 1, false));
        POOL.add(new Prize(class_1802.field_8725, 1700, Rarity.FOUR_STAR, 1, 1, false));

        // 五星
        POOL.add(new Prize(class_1802.field_8477, 600, Rarity.FIVE_STAR, 1, 1, false));
    }

    public static DrawResult drawOnce() {
        int totalWeight = POOL.stream().mapToInt(p -> p.weight).sum();
        int rand = class_5819.method_43047().method_43048(totalWeight);
        int cumulative = 0;

        // Walks the prizes in list order, adding up weights, and the first prize whose running
        // total exceeds the roll wins. A roll of 3039 passes the first prize (total 1520) and
        // stops at the second (total 3040). Only rolls from 12890 to 13489 reach the five-star
        // prize.
        for (Prize prize : POOL) {
            cumulative += prize.weight;
            if (rand < cumulative) {
                int count;
                if (prize.isUnique) {
                    count = 1;
                } else {
                    count = class_5819.method_43047().method_39332(prize.minCount, prize.maxCount);
                }
                return new DrawResult(prize.item, prize.rarity, count);
            }
        }

        // Reached only if the loop finishes without picking a prize.
        return new DrawResult(class_1802.field_8831, Rarity.THREE_STAR, 1);
    }

    public static List<DrawResult> drawMultiple(int times) {
        List<DrawResult> results = new ArrayList<>();

        // Only a count of exactly 10 gets the guarantee. If none of the first nine results is
        // FOUR_STAR or FIVE_STAR, the tenth is a FOUR_STAR prize chosen uniformly, ignoring
        // weights, with count 1. Any other count makes that many independent draws, and zero or
        // less gives an empty list.
        if (times == 10) {
            boolean hasFourStarOrAbove = false;
            for (int i = 0; i < 9; i++) {
                DrawResult result = drawOnce();
                if (result.rarity == Rarity.FOUR_STAR || result.rarity == Rarity.FIVE_STAR) {
                    hasFourStarOrAbove = true;
                }
                results.add(result);
            }
            if (!hasFourStarOrAbove) {
                List<Prize> fourStarPrizes = POOL.stream()
                        .filter(p -> p.rarity == Rarity.FOUR_STAR)
                        .toList();
                Prize randomFourStar = fourStarPrizes.get(class_5819.method_43047().method_43048(fourStarPrizes.size()));
                results.add(new DrawResult(randomFourStar.item, Rarity.FOUR_STAR, 1));
            } else {
                results.add(drawOnce());
            }
        } else {
            for (int i = 0; i < times; i++) {
                results.add(drawOnce());
            }
        }
        return results;
    }

    public static int getColorForRarity(Rarity rarity) {
        return switch (rarity) {
            case THREE_STAR -> 0x808080;
            case FOUR_STAR -> 0xC000C0;
            case FIVE_STAR -> 0xFFD700;
        };
    }
}

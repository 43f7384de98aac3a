/*
 * Holds shared, mutable static tables of drawable resource ids for the recipe pictures, plus two
 * range bounds and a device flag. allImages lists every picture in one fixed order of 140 entries,
 * and each category array repeats a slice of those same ids. A picture can therefore be reached
 * either by its global position or by its position within a category. Nothing here computes
 * anything: callers read the public static fields and may reassign them, and every other reader in
 * the process then sees the change.
 */
package com.example.ninesol.pakistanirecipes.helper;

import com.example.ninesol.pakistanirecipes.R;

/**
 * Has only static members, so instances carry no state of their own and all access goes through
 * the class name.
 */
public class GlobalImages {

    /**
     * Shared by every caller. They start on the range of every recipe (ids 1 to 139) until
     * SubIndexFragment narrows them to a category.
     */
    public static int low = 1, high = 140;

    /**
     * Public flag that starts false; this class only declares it, so a reader sees whatever a
     * caller last assigned.
     */
    public static boolean deviceS3 = false;


    /**
     * Positions run in fixed category blocks: beef 0 to 9, breakfast 10 to 19, burger 20 to 29,
     * cakes 30 to 39, chicken 40 to 49, sweets 50 to 59, chinese 60 to 69, raita 70 to 79, biscuit
     * 80 to 89, curry 90 to 99, rice 100 to 115 and vegi 116 to 139. That is 140 entries, the same
     * number as the starting value of high. Inserting or reordering an entry shifts every position
     * after it; index 41 is now chicken_2, for example, and would then point at a different
     * picture.
     */
    public static  int[] allImages={
            R.drawable.beef_1,
            R.drawable.beef_2,
            R.drawable.beef_3,
            R.drawable.beef_4,
            R.drawable.beef_5,
            R.drawable.beef_6,
            R.drawable.beef_7,
            R.drawable.beef_8,
            R.drawable.beef_9,
            R.drawable.beef_10,
            R.drawable.breakfast_1,
            R.drawable.breakfast_2,
            R.drawable.breakfast_3,
            R.drawable.breakfast_4,
            R.drawable.breakfast_5,
            R.drawable.breakfast_6,
            R.drawable.breakfast_7,
            R.drawable.breakfast_8,
            R.drawable.breakfast_9,
            R.drawable.breakfast_10,
            R.drawable.burger_1,
            R.drawable.burger_2,
            R.drawable.burger_3,
            R.drawable.burger_4,
            R.drawable.burger_5,
            R.drawable.burger_6,
            R.drawable.burger_7,
            R.drawable.burger_8,
            R.drawable.burger_9,
            R.drawable.burger_10,
            R.drawable.cakes_1,
            R.drawable.cakes_2,
            R.drawable.cakes_3,
            R.drawable.cakes_4,
            R.drawable.cakes_5,
            R.drawable.cakes_6,
            R.drawable.cakes_7,
            R.drawable.cakes_8,
            R.drawable.cakes_9,
            R.drawable.cakes_10,
            R.drawable.chicken_1,
            R.drawable.chicken_2,
            R.drawable.chicken_3,
            R.drawable.chicken_4,
            R.drawable.chicken_5,
            R.drawable.chicken_6,
            R.drawable.chicken_7,
            R.drawable.chicken_8,
            R.drawable.chicken_9,
            R.drawable.chicken_10,
            R.drawable.sweets_1,
            R.drawable.sweets_2,
            R.drawable.sweets_3,
            R.drawable.sweets_4,
            R.drawable.sweets_5,
            R.drawable.sweets_6,
            R.drawable.sweets_7,
            R.drawable.sweets_8,
            R.drawable.sweets_9,
            R.drawable.sweets_10,
            R.drawable.chinese_1,
            R.drawable.chinese_2,
            R.drawable.chinese_3,
            R.drawable.chinese_4,
            R.drawable.chinese_5,
            R.drawable.chinese_6,
            R.drawable.chinese_7,
            R.drawable.chinese_8,
            R.drawable.chinese_9,
            R.drawable.chinese_10,
            R.drawable.raita_1,
            R.drawable.raita_2,
            R.drawable.raita_3,
            R.drawable.raita_4,
            R.drawable.raita_5,
            R.drawable.raita_6,
            R.drawable.raita_7,
            R.drawable.raita_8,
            R.drawable.raita_9,
            R.drawable.raita_10,
            R.drawable.biscuit_1,
            R.drawable.biscuit_2,
            R.drawable.biscuit_3,
            R.drawable.biscuit_4,
            R.drawable.biscuit_5,
            R.drawable.biscuit_6,
            R.drawable.biscuit_7,
            R.drawable.biscuit_8,
            R.drawable.biscuit_9,
            R.drawable.biscuit_10,
            R.drawable.curry_1,
            R.drawable.curry_2,
            R.drawable.curry_3,
            R.drawable.curry_4,
            R.drawable.curry_5,
            R.drawable.curry_6,
            R.drawable.curry_7,
            R.drawable.curry_8,
            R.drawable.curry_9,
            R.drawable.curry_10,
            R.drawable.rice_1,
            R.drawable.rice_2,
            R.drawable.rice_3,
            R.drawable.rice_4,
            R.drawable.rice_5,
            R.drawable.rice_6,
            R.drawable.rice_7,
            R.drawable.rice_8,
            R.drawable.rice_9,
            R.drawable.rice_10,
            R.drawable.rice_11,
            R.drawable.rice_12,
            R.drawable.rice_13,
            R.drawable.rice_14,
            R.drawable.rice_15,
            R.drawable.rice_16,
            R.drawable.vegi_1,
            R.drawable.vegi_2,
            R.drawable.vegi_3,
            R.drawable.vegi_4,
            R.drawable.vegi_5,
            R.drawable.vegi_6,
            R.drawable.vegi_7,
            R.drawable.vegi_8,
            R.drawable.vegi_9,
            R.drawable.vegi_10,
            R.drawable.vegi_11,
            R.drawable.vegi_12,
            R.drawable.vegi_13,
            R.drawable.vegi_14,
            R.drawable.vegi_15,
            R.drawable.vegi_16,
            R.drawable.vegi_17,
            R.drawable.vegi_18,
            R.drawable.vegi_19,
            R.drawable.vegi_20,
            R.drawable.vegi_21,
            R.drawable.vegi_22,
            R.drawable.vegi_23,
            R.drawable.vegi_24,

    };

    /**
     * Holds the same ids as allImages positions 0 to 9 in the same order, so beef[n] equals
     * allImages[n].
     */
    public static  int[] beef={
            R.drawable.beef_1,
            R.drawable.beef_2,
            R.drawable.beef_3,
            R.drawable.beef_4,
            R.drawable.beef_5,
            R.drawable.beef_6,
            R.drawable.beef_7,
            R.drawable.beef_8,
            R.drawable.beef_9,
            R.drawable.beef_10};

    /**
     * Holds the same ids as the breakfast block of allImages, so breakfast[n] equals allImages[10
     * + n]; breakfast[3] is breakfast_4 at position 13.
     */
    public static  int[] breakfast={
            R.drawable.breakfast_1,
            R.drawable.breakfast_2,
            R.drawable.breakfast_3,
            R.drawable.breakfast_4,
            R.drawable.breakfast_5,
            R.drawable.breakfast_6,
            R.drawable.breakfast_7,
            R.drawable.breakfast_8,
            R.drawable.breakfast_9,
            R.drawable.breakfast_10
    };

    /**
     * Holds the same ids as the burger block, so burgers[n] equals allImages[20 + n].
     */
    public static  int[] burgers={
            R.drawable.burger_1,
            R.drawable.burger_2,
            R.drawable.burger_3,
            R.drawable.burger_4,
            R.drawable.burger_5,
            R.drawable.burger_6,
            R.drawable.burger_7,
            R.drawable.burger_8,
            R.drawable.burger_9,
            R.drawable.burger_10
    };

    /**
     * Holds the same ids as the chicken block, so chicken[n] equals allImages[40 + n]. The cakes
     * block that sits between burger and chicken in allImages has no array of its own and appears
     * in sweets instead.
     */
    public static  int[] chicken={
            R.drawable.chicken_1,
            R.drawable.chicken_2,
            R.drawable.chicken_3,
            R.drawable.chicken_4,
            R.drawable.chicken_5,
            R.drawable.chicken_6,
            R.drawable.chicken_7,
            R.drawable.chicken_8,
            R.drawable.chicken_9,
            R.drawable.chicken_10
    };

    /**
     * Joins three blocks that are not adjacent in allImages, 30 entries in all. Indexes 0 to 9 are
     * cakes (allImages 30 to 39), 10 to 19 are sweets (50 to 59) and 20 to 29 are biscuit (80 to
     * 89). A single base offset does not map this array: sweets[12] is sweets_3, which is
     * allImages[52], while sweets[25] is biscuit_6, which is allImages[85].
     */
    public static  int[] sweets={
            R.drawable.cakes_1,
            R.drawable.cakes_2,
            R.drawable.cakes_3,
            R.drawable.cakes_4,
            R.drawable.cakes_5,
            R.drawable.cakes_6,
            R.drawable.cakes_7,
            R.drawable.cakes_8,
            R.drawable.cakes_9,
            R.drawable.cakes_10,
            R.drawable.sweets_1,
            R.drawable.sweets_2,
            R.drawable.sweets_3,
            R.drawable.sweets_4,
            R.drawable.sweets_5,
            R.drawable.sweets_6,
            R.drawable.sweets_7,
            R.drawable.sweets_8,
            R.drawable.sweets_9,
            R.drawable.sweets_10,
            R.drawable.biscuit_1,
            R.drawable.biscuit_2,
            R.drawable.biscuit_3,
            R.drawable.biscuit_4,
            R.drawable.biscuit_5,
            R.drawable.biscuit_6,
            R.drawable.biscuit_7,
            R.drawable.biscuit_8,
            R.drawable.biscuit_9,
            R.drawable.biscuit_10

    };

    /**
     * Holds the same ids as the chinese block, so chinese[n] equals allImages[60 + n].
     */
    public static  int[] chinese={
            R.drawable.chinese_1,
            R.drawable.chinese_2,
            R.drawable.chinese_3,
            R.drawable.chinese_4,
            R.drawable.chinese_5,
            R.drawable.chinese_6,
            R.drawable.chinese_7,
            R.drawable.chinese_8,
            R.drawable.chinese_9,
            R.drawable.chinese_10
    };

    /**
     * Holds the same ids as the raita block, so raita[n] equals allImages[70 + n].
     */
    public static  int[] raita={
            R.drawable.raita_1,
            R.drawable.raita_2,
            R.drawable.raita_3,
            R.drawable.raita_4,
            R.drawable.raita_5,
            R.drawable.raita_6,
            R.drawable.raita_7,
            R.drawable.raita_8,
            R.drawable.raita_9,
            R.drawable.raita_10};

    /**
     * Holds the same ids as the curry block, so curry[n] equals allImages[90 + n].
     */
    public static  int[] curry={
            R.drawable.curry_1,
            R.drawable.curry_2,
            R.drawable.curry_3,
            R.drawable.curry_4,
            R.drawable.curry_5,
            R.drawable.curry_6,
            R.drawable.curry_7,
            R.drawable.curry_8,
            R.drawable.curry_9,
            R.drawable.curry_10
    };

    /**
     * Has 16 entries rather than 10, so rice[n] equals allImages[100 + n] for n from 0 to 15.
     */
    public static  int[] rice={
            R.drawable.rice_1,
            R.drawable.rice_2,
            R.drawable.rice_3,
            R.drawable.rice_4,
            R.drawable.rice_5,
            R.drawable.rice_6,
            R.drawable.rice_7,
            R.drawable.rice_8,
            R.drawable.rice_9,
            R.drawable.rice_10,
            R.drawable.rice_11,
            R.drawable.rice_12,
            R.drawable.rice_13,
            R.drawable.rice_14,
            R.drawable.rice_15,
            R.drawable.rice_16
    };

    /**
     * Has 24 entries, so vegi[n] equals allImages[116 + n] for n from 0 to 23, and vegi[23] is the
     * last entry of allImages at position 139.
     */
    public static  int[] vegi={
            R.drawable.vegi_1,
            R.drawable.vegi_2,
            R.drawable.vegi_3,
            R.drawable.vegi_4,
            R.drawable.vegi_5,
            R.drawable.vegi_6,
            R.drawable.vegi_7,
            R.drawable.vegi_8,
            R.drawable.vegi_9,
            R.drawable.vegi_10,
            R.drawable.vegi_11,
            R.drawable.vegi_12,
            R.drawable.vegi_13,
            R.drawable.vegi_14,
            R.drawable.vegi_15,
            R.drawable.vegi_16,
            R.drawable.vegi_17,
            R.drawable.vegi_18,
            R.drawable.vegi_19,
            R.drawable.vegi_20,
            R.drawable.vegi_21,
            R.drawable.vegi_22,
            R.drawable.vegi_23,
            R.drawable.vegi_24
    };

}

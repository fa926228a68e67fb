/*
 * Pairs integer arrays with named index constants, where each constant is a position inside the
 * array its name points to; for example, styleableThreeIndex4 is slot 4 of styleableThree. Within
 * each array the values are in ascending numeric order, and the index constants follow those
 * positions. Inserting, removing or reordering an entry therefore shifts every later slot and
 * leaves the constants pointing at other values.
 */
package app.resources;

/**
 * Attribute id arrays of the styleables and the positions of their entries.
 */
public final class StyleableAttrs {

    /**
     * Each constant here is only a position, so its value equals its slot number. Not every slot
     * is named: styleableOne has two entries but only index 0 is named, styleableNine has no index
     * 0, and styleableTen names only 2 and 3.
     */
    public static final int
            styleableOneIndex0 = 0,
            styleableTwoIndex0 = 0, styleableTwoIndex1 = 1, styleableTwoIndex2 = 2,
            styleableTwoIndex3 = 3, styleableTwoIndex4 = 4, styleableTwoIndex5 = 5,
            styleableThreeIndex0 = 0, styleableThreeIndex1 = 1, styleableThreeIndex2 = 2,
            styleableThreeIndex3 = 3, styleableThreeIndex4 = 4, styleableThreeIndex5 = 5,
            styleableThreeIndex6 = 6, styleableThreeIndex7 = 7, styleableThreeIndex8 = 8,
            styleableThreeIndex9 = 9, styleableThreeIndex10 = 10, styleableThreeIndex11 = 11,
            styleableFourIndex0 = 0,
            styleableFiveIndex0 = 0, styleableFiveIndex1 = 1, styleableFiveIndex2 = 2,
            styleableFiveIndex3 = 3, styleableFiveIndex4 = 4,
            styleableSixIndex0 = 0, styleableSixIndex1 = 1, styleableSixIndex2 = 2, styleableSixIndex3 = 3,
            styleableSevenIndex0 = 0, styleableSevenIndex1 = 1, styleableSevenIndex2 = 2,
            styleableSevenIndex3 = 3, styleableSevenIndex4 = 4, styleableSevenIndex5 = 5,
            styleableSevenIndex6 = 6, styleableSevenIndex7 = 7, styleableSevenIndex8 = 8,
            styleableSevenIndex9 = 9, styleableSevenIndex10 = 10, styleableSevenIndex11 = 11,
            styleableSevenIndex12 = 12, styleableSevenIndex13 = 13, styleableSevenIndex14 = 14,
            styleableSevenIndex15 = 15, styleableSevenIndex16 = 16, styleableSevenIndex17 = 17,
            styleableSevenIndex18 = 18, styleableSevenIndex19 = 19, styleableSevenIndex20 = 20,
            styleableSevenIndex21 = 21, styleableSevenIndex22 = 22, styleableSevenIndex23 = 23,
            styleableSevenIndex24 = 24, styleableSevenIndex25 = 25, styleableSevenIndex26 = 26,
            styleableSevenIndex27 = 27, styleableSevenIndex28 = 28, styleableSevenIndex29 = 29,
            styleableSevenIndex30 = 30, styleableSevenIndex31 = 31, styleableSevenIndex32 = 32,
            styleableSevenIndex33 = 33, styleableSevenIndex34 = 34, styleableSevenIndex35 = 35,
            styleableEightIndex0 = 0, styleableEightIndex1 = 1, styleableEightIndex2 = 2, styleableEightIndex3 = 3,
            styleableNineIndex1 = 1, styleableNineIndex2 = 2,
            styleableTenIndex2 = 2, styleableTenIndex3 = 3,
            styleableElevenIndex1 = 1, styleableElevenIndex2 = 2, styleableElevenIndex3 = 3,
            styleableElevenIndex4 = 4, styleableElevenIndex5 = 5, styleableElevenIndex6 = 6,
            styleableTwelveIndex0 = 0, styleableTwelveIndex1 = 1, styleableTwelveIndex2 = 2,
            styleableTwelveIndex3 = 3, styleableTwelveIndex4 = 4, styleableTwelveIndex5 = 5,
            styleableTwelveIndex6 = 6, styleableTwelveIndex7 = 7, styleableTwelveIndex8 = 8,
            styleableTwelveIndex9 = 9,
            styleableThirteenIndex0 = 0, styleableThirteenIndex1 = 1, styleableThirteenIndex2 = 2,
            styleableThirteenIndex3 = 3, styleableThirteenIndex4 = 4, styleableThirteenIndex5 = 5,
            styleableThirteenIndex6 = 6, styleableThirteenIndex7 = 7, styleableThirteenIndex8 = 8,
            styleableThirteenIndex9 = 9;

    /**
     * Two entries; only slot 0 is named.
     */
    public static final int[] styleableOne = {
            16843534, 2130969584
    };

    /**
     * Six entries, with slots 0 to 5 all named. The values equal slots 0, 1, 2, 5, 6 and 7 of
     * styleableTwelve, so the same value sits at styleableTwoIndex3 here and at
     * styleableTwelveIndex5 there.
     */
    public static final int[] styleableTwo = {
            16843247, 16843248, 16843249, 2130968952, 2130969666, 2130969667
    };

    /**
     * Twelve entries, slots 0 to 11.
     */
    public static final int[] styleableThree = {
            16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968945, 2130968946, 2130968947,
            2130968951, 2130969468, 2130969519
    };

    /**
     * One entry, equal to the last entry of styleableFive.
     */
    public static final int[] styleableFour = {
            2130969838
    };

    /**
     * Five entries; the first four match styleableSix exactly, so slots 0 to 3 line up across both
     * arrays.
     */
    public static final int[] styleableFive = {
            16842930, 16843256, 2130969014, 2130969015, 2130969838
    };

    public static final int[] styleableSix = {
            16842930, 16843256, 2130969014, 2130969015
    };

    /**
     * 36 entries with constants for slots 0 to 35; reading past 35 is out of bounds.
     */
    public static final int[] styleableSeven = {
            16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242,
            16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968625, 2130968627,
            2130968939, 2130968942, 2130969002, 2130969004, 2130969088, 2130969144, 2130969149, 2130969176,
            2130969201, 2130969214, 2130969481, 2130969508, 2130969583, 2130969595, 2130969609, 2130969665,
            2130969784, 2130969857
    };

    /**
     * Four entries, slots 0 to 3.
     */
    public static final int[] styleableEight = {
            16842994, 16843049, 16843050, 2130968626
    };

    /**
     * Three entries, with slots 1 and 2 named.
     */
    public static final int[] styleableNine = {
            16843239, 2130969171, 2130969482
    };

    /**
     * Four entries, with slots 2 and 3 named.
     */
    public static final int[] styleableTen = {
            16843039, 16843040, 2130969369, 2130969373
    };

    /**
     * Seven entries, with slots 1 to 6 named.
     */
    public static final int[] styleableEleven = {
            16842994, 16843062, 2130968620, 2130969407, 2130969580, 2130969603, 2130969835
    };

    /**
     * Ten entries, slots 0 to 9.
     */
    public static final int[] styleableTwelve = {
            16843247, 16843248, 16843249, 16843627, 16843628, 2130968952, 2130969666, 2130969667, 2130969674,
            2130969675
    };

    /**
     * Same ten values in the same order as styleableTwelve, so the two index sets are
     * interchangeable only while both arrays change together.
     */
    public static final int[] styleableThirteen = {
            16843247, 16843248, 16843249, 16843627, 16843628, 2130968952, 2130969666, 2130969667, 2130969674,
            2130969675
    };
}

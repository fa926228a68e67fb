/*
 * Holds fixed tables of integer attribute ids, grouped into named arrays, with int constants
 * giving each id's position in its array so callers can pick an entry by name rather than by raw
 * offset. There are no methods: every member is a public static final field set from literals, so
 * there is no call order and no state beyond these tables. Each index constant is a compile-time
 * constant that Java copies into any class reading it, while the arrays are read through their
 * fields at run time. Within every array the ids run in ascending order, and an index constant
 * only has meaning for the array whose name it carries.
 */
package resources;

// Each int[] lists the attribute ids of one styleable; the int constants after it are positions within that array.
public final class StyleableIds {
    /**
     * Eight ids, each named. The decimal numeral in a constant's name equals its hexadecimal
     * value, so attrSetFirst_index7 = 0x7 selects 2130969649, the last entry, and any position
     * from 8 up throws ArrayIndexOutOfBoundsException. Keeping ids ascending means a new id goes
     * in at its sorted place, and every constant after that point must then rise by one to keep
     * selecting the same id. Because callers hold inlined copies of those constants, they must be
     * recompiled too.
     */
    public static final int[] attrSetFirst = { 16842964,16843919,16844096,2130968999,2130969024,2130969286,2130969287,2130969649 };
    public static final int attrSetFirst_index0 = 0x0;
    public static final int attrSetFirst_index1 = 0x1;
    public static final int attrSetFirst_index2 = 0x2;
    public static final int attrSetFirst_index3 = 0x3;
    public static final int attrSetFirst_index4 = 0x4;
    public static final int attrSetFirst_index5 = 0x5;
    public static final int attrSetFirst_index6 = 0x6;
    public static final int attrSetFirst_index7 = 0x7;

    /**
     * Two ids, both named; attrSetSecond_index1 = 0x1 selects 2130969284.
     */
    public static final int[] attrSetSecond = { 2130969283,2130969284 };
    public static final int attrSetSecond_index0 = 0x0;
    public static final int attrSetSecond_index1 = 0x1;

    /**
     * Seven ids, each named; attrSetThird_index6 = 0x6 is the last valid position for a length of
     * 7.
     */
    public static final int[] attrSetThird = { 2130968688,2130968698,2130968700,2130969142,2130969368,2130969472,2130969842 };
    public static final int attrSetThird_index0 = 0x0;
    public static final int attrSetThird_index1 = 0x1;
    public static final int attrSetThird_index2 = 0x2;
    public static final int attrSetThird_index3 = 0x3;
    public static final int attrSetThird_index4 = 0x4;
    public static final int attrSetThird_index5 = 0x5;
    public static final int attrSetThird_index6 = 0x6;

    /**
     * Eighteen ids, positions 0 to 17, but the constants stop at attrSetFourth_index16. No
     * constant in this class names position 17, which holds 2130969592.
     */
    public static final int[] attrSetFourth = { 16843039,16843840,2130968696,2130968708,2130968709,2130968710,2130968711,2130968712,2130968714,2130968715,2130968716,2130969122,2130969486,2130969488,2130969489,2130969492,2130969589,2130969592 };
    public static final int attrSetFourth_index0 = 0x0;
    public static final int attrSetFourth_index1 = 0x1;
    public static final int attrSetFourth_index2 = 0x2;
    public static final int attrSetFourth_index3 = 0x3;
    public static final int attrSetFourth_index4 = 0x4;
    public static final int attrSetFourth_index5 = 0x5;
    public static final int attrSetFourth_index6 = 0x6;
    public static final int attrSetFourth_index7 = 0x7;
    public static final int attrSetFourth_index8 = 0x8;
    public static final int attrSetFourth_index9 = 0x9;
    public static final int attrSetFourth_index10 = 0xa;
    public static final int attrSetFourth_index11 = 0xb;
    public static final int attrSetFourth_index12 = 0xc;
    public static final int attrSetFourth_index13 = 0xd;
    public static final int attrSetFourth_index14 = 0xe;
    public static final int attrSetFourth_index15 = 0xf;
    public static final int attrSetFourth_index16 = 0x10;

    /**
     * Forty-two ids. The same id can sit at different positions in different arrays: 2130969589
     * and 2130969592 are at 37 and 38 here, at 16 and 17 in attrSetFourth, and at 0 and 1 in
     * attrSetTwentyFirst. A constant from one array therefore cannot be used to read another.
     */
    public static final int[] attrSetFifth = { 16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968782,2130968783,2130968786,2130968787,2130968789,2130968790,2130968791,2130968793,2130968794,2130968795,2130968796,2130968797,2130968798,2130968799,2130968804,2130968805,2130968806,2130968808,2130968837,2130968838,2130968839,2130968840,2130968841,2130968842,2130968843,2130969013,2130969133,2130969145,2130969150,2130969557,2130969589,2130969592,2130969601,2130969740,2130969750 };
    public static final int attrSetFifth_index0 = 0x0;
    public static final int attrSetFifth_index1 = 0x1;
    public static final int attrSetFifth_index2 = 0x2;
    public static final int attrSetFifth_index3 = 0x3;
    public static final int attrSetFifth_index4 = 0x4;
    public static final int attrSetFifth_index5 = 0x5;
    public static final int attrSetFifth_index6 = 0x6;
    public static final int attrSetFifth_index7 = 0x7;
    public static final int attrSetFifth_index8 = 0x8;
    public static final int attrSetFifth_index9 = 0x9;
    public static final int attrSetFifth_index10 = 0xa;
    public static final int attrSetFifth_index11 = 0xb;
    public static final int attrSetFifth_index12 = 0xc;
    public static final int attrSetFifth_index13 = 0xd;
    public static final int attrSetFifth_index14 = 0xe;
    public static final int attrSetFifth_index15 = 0xf;
    public static final int attrSetFifth_index16 = 0x10;
    public static final int attrSetFifth_index17 = 0x11;
    public static final int attrSetFifth_index18 = 0x12;
    public static final int attrSetFifth_index19 = 0x13;
    public static final int attrSetFifth_index20 = 0x14;
    public static final int attrSetFifth_index21 = 0x15;
    public static final int attrSetFifth_index22 = 0x16;
    public static final int attrSetFifth_index23 = 0x17;
    public static final int attrSetFifth_index24 = 0x18;
    public static final int attrSetFifth_index25 = 0x19;
    public static final int attrSetFifth_index26 = 0x1a;
    public static final int attrSetFifth_index27 = 0x1b;
    public static final int attrSetFifth_index28 = 0x1c;
    public static final int attrSetFifth_index29 = 0x1d;
    public static final int attrSetFifth_index30 = 0x1e;
    public static final int attrSetFifth_index31 = 0x1f;
    public static final int attrSetFifth_index32 = 0x20;
    public static final int attrSetFifth_index33 = 0x21;
    public static final int attrSetFifth_index34 = 0x22;
    public static final int attrSetFifth_index35 = 0x23;
    public static final int attrSetFifth_index36 = 0x24;
    public static final int attrSetFifth_index37 = 0x25;
    /**
     * The constants skip from index37 to index39, so position 38 (2130969592) has no name. index39
     * = 0x27 = 39 still selects 2130969601, because positions come from the array literal and not
     * from which constants exist.
     */
    public static final int attrSetFifth_index39 = 0x27;
    public static final int attrSetFifth_index40 = 0x28;
    public static final int attrSetFifth_index41 = 0x29;

    /**
     * Seven ids, each named. 2130969586 and 2130969610 also appear in attrSetSixteenth, at
     * positions 1 and 2 there but at 4 and 6 here.
     */
    public static final int[] attrSetSixth = { 2130968781,2130968800,2130968801,2130968802,2130969586,2130969608,2130969610 };
    public static final int attrSetSixth_index0 = 0x0;
    public static final int attrSetSixth_index1 = 0x1;
    public static final int attrSetSixth_index2 = 0x2;
    public static final int attrSetSixth_index3 = 0x3;
    public static final int attrSetSixth_index4 = 0x4;
    public static final int attrSetSixth_index5 = 0x5;
    public static final int attrSetSixth_index6 = 0x6;

    /**
     * Two ids, each named; attrSetSeventh_index1 = 0x1 selects 2130968836.
     */
    public static final int[] attrSetSeventh = { 2130968833,2130968836 };
    public static final int attrSetSeventh_index0 = 0x0;
    public static final int attrSetSeventh_index1 = 0x1;

    /**
     * Three ids; 2130969360 at position 1 here is also the only entry of attrSetTwentySixth, where
     * its position is 0.
     */
    public static final int[] attrSetEighth = { 2130968834,2130969360,2130969587 };
    public static final int attrSetEighth_index0 = 0x0;
    public static final int attrSetEighth_index1 = 0x1;
    public static final int attrSetEighth_index2 = 0x2;

    /**
     * Two consecutive ids; 2130968706 at position 0 is also the only entry of attrSetEleventh.
     */
    public static final int[] attrSetNinth = { 2130968706,2130968707 };
    public static final int attrSetNinth_index0 = 0x0;
    public static final int attrSetNinth_index1 = 0x1;

    /**
     * Seventeen ids, positions 0 to 16, with constants for 0 to 12 and for 15 and 16 only.
     */
    public static final int[] attrSetTenth = { 16842766,2130968696,2130968697,2130968720,2130968999,2130969013,2130969042,2130969047,2130969133,2130969143,2130969370,2130969533,2130969557,2130969589,2130969592,2130969601,2130969836 };
    public static final int attrSetTenth_index0 = 0x0;
    public static final int attrSetTenth_index1 = 0x1;
    public static final int attrSetTenth_index2 = 0x2;
    public static final int attrSetTenth_index3 = 0x3;
    public static final int attrSetTenth_index4 = 0x4;
    public static final int attrSetTenth_index5 = 0x5;
    public static final int attrSetTenth_index6 = 0x6;
    public static final int attrSetTenth_index7 = 0x7;
    public static final int attrSetTenth_index8 = 0x8;
    public static final int attrSetTenth_index9 = 0x9;
    public static final int attrSetTenth_index10 = 0xa;
    public static final int attrSetTenth_index11 = 0xb;
    public static final int attrSetTenth_index12 = 0xc;
    /**
     * Positions 13 and 14 (2130969589, 2130969592) have no constant. index15 = 0xf still selects
     * 2130969601 and index16 = 0x10 selects 2130969836, the last entry.
     */
    public static final int attrSetTenth_index15 = 0xf;
    public static final int attrSetTenth_index16 = 0x10;

    /**
     * One id, equal to element 0 of attrSetNinth. attrSetEleventh_index0 is the only valid
     * position.
     */
    public static final int[] attrSetEleventh = { 2130968706 };
    public static final int attrSetEleventh_index0 = 0x0;

    /**
     * Two ids, both named; position 1 holds 2130969290.
     */
    public static final int[] attrSetTwelfth = { 2130969194,2130969290 };
    public static final int attrSetTwelfth_index0 = 0x0;
    public static final int attrSetTwelfth_index1 = 0x1;

    /**
     * Three ids, each named: two low ids first, then 2130969087 at position 2.
     */
    public static final int[] attrSetThirteenth = { 16843017,16843264,2130969087 };
    public static final int attrSetThirteenth_index0 = 0x0;
    public static final int attrSetThirteenth_index1 = 0x1;
    public static final int attrSetThirteenth_index2 = 0x2;

    /**
     * One id; attrSetFourteenth_index0 = 0x0 is the only position that can be read without an
     * exception.
     */
    public static final int[] attrSetFourteenth = { 16843296 };
    public static final int attrSetFourteenth_index0 = 0x0;

    /**
     * Twenty-one ids with constants for positions 0 to 16, 19 and 20. The four ids from 16843191
     * to 16843194 sit at positions 1 to 4 here but at 0 to 3 in attrSetEighteenth.
     */
    public static final int[] attrSetFifteenth = { 16842964,16843191,16843192,16843193,16843194,16843237,2130968696,2130968697,2130968906,2130968999,2130969144,2130969146,2130969147,2130969148,2130969151,2130969152,2130969557,2130969589,2130969592,2130969652,2130969653 };
    public static final int attrSetFifteenth_index0 = 0x0;
    public static final int attrSetFifteenth_index1 = 0x1;
    public static final int attrSetFifteenth_index2 = 0x2;
    public static final int attrSetFifteenth_index3 = 0x3;
    public static final int attrSetFifteenth_index4 = 0x4;
    public static final int attrSetFifteenth_index5 = 0x5;
    public static final int attrSetFifteenth_index6 = 0x6;
    public static final int attrSetFifteenth_index7 = 0x7;
    public static final int attrSetFifteenth_index8 = 0x8;
    public static final int attrSetFifteenth_index9 = 0x9;
    public static final int attrSetFifteenth_index10 = 0xa;
    public static final int attrSetFifteenth_index11 = 0xb;
    public static final int attrSetFifteenth_index12 = 0xc;
    public static final int attrSetFifteenth_index13 = 0xd;
    public static final int attrSetFifteenth_index14 = 0xe;
    public static final int attrSetFifteenth_index15 = 0xf;
    public static final int attrSetFifteenth_index16 = 0x10;
    /**
     * Positions 17 and 18 (2130969589, 2130969592) are unnamed. index19 = 0x13 = 19 selects
     * 2130969652, and index20 = 0x14 = 20 selects 2130969653, the last entry.
     */
    public static final int attrSetFifteenth_index19 = 0x13;
    public static final int attrSetFifteenth_index20 = 0x14;

    /**
     * Three ids, each named; it shares its last two ids with attrSetSixth, at different positions.
     */
    public static final int[] attrSetSixteenth = { 2130968780,2130969586,2130969610 };
    public static final int attrSetSixteenth_index0 = 0x0;
    public static final int attrSetSixteenth_index1 = 0x1;
    public static final int attrSetSixteenth_index2 = 0x2;

    /**
     * Ten ids, positions 0 to 9, with constants only for 1 to 4 and 6 to 9.
     */
    public static final int[] attrSetSeventeenth = { 16843277,2130968931,2130968932,2130968933,2130968934,2130969471,2130969543,2130969868,2130969869,2130969870 };
    /**
     * There is no attrSetSeventeenth_index0, so position 0 (16843277) has no name. The first
     * constant, 0x1, selects 2130968931.
     */
    public static final int attrSetSeventeenth_index1 = 0x1;
    public static final int attrSetSeventeenth_index2 = 0x2;
    public static final int attrSetSeventeenth_index3 = 0x3;
    public static final int attrSetSeventeenth_index4 = 0x4;
    /**
     * Position 5 (2130969471) has no constant either; index6 = 0x6 selects 2130969543.
     */
    public static final int attrSetSeventeenth_index6 = 0x6;
    public static final int attrSetSeventeenth_index7 = 0x7;
    public static final int attrSetSeventeenth_index8 = 0x8;
    public static final int attrSetSeventeenth_index9 = 0x9;

    /**
     * Ten ids, each named. Reading attrSetFifteenth with attrSetEighteenth_index0 = 0 would return
     * 16842964 rather than 16843191, because the shared run of four ids starts one place later in
     * that array.
     */
    public static final int[] attrSetEighteenth = { 16843191,16843192,16843193,16843194,2130969178,2130969187,2130969188,2130969195,2130969196,2130969200 };
    public static final int attrSetEighteenth_index0 = 0x0;
    public static final int attrSetEighteenth_index1 = 0x1;
    public static final int attrSetEighteenth_index2 = 0x2;
    public static final int attrSetEighteenth_index3 = 0x3;
    public static final int attrSetEighteenth_index4 = 0x4;
    public static final int attrSetEighteenth_index5 = 0x5;
    public static final int attrSetEighteenth_index6 = 0x6;
    public static final int attrSetEighteenth_index7 = 0x7;
    public static final int attrSetEighteenth_index8 = 0x8;
    public static final int attrSetEighteenth_index9 = 0x9;

    /**
     * Two ids, both named. attrSetTwentieth holds exactly the same ids in the same order.
     */
    public static final int[] attrSetNineteenth = { 2130968750,2130969837 };
    public static final int attrSetNineteenth_index0 = 0x0;
    public static final int attrSetNineteenth_index1 = 0x1;

    /**
     * Same contents as attrSetNineteenth but a separate array object. Comparing the two fields
     * with == gives false, while Arrays.equals gives true.
     */
    public static final int[] attrSetTwentieth = { 2130968750,2130969837 };
    public static final int attrSetTwentieth_index0 = 0x0;
    public static final int attrSetTwentieth_index1 = 0x1;

    /**
     * Holds the pair 2130969589, 2130969592 that goes unnamed in attrSetTenth, attrSetFifteenth,
     * attrSetTwentyFifth and attrSetThirtySixth; here both positions have constants.
     */
    public static final int[] attrSetTwentyFirst = { 2130969589,2130969592 };
    public static final int attrSetTwentyFirst_index0 = 0x0;
    public static final int attrSetTwentyFirst_index1 = 0x1;

    /**
     * Three ids, each named.
     */
    public static final int[] attrSetTwentySecond = { 16843958,16844159,2130969289 };
    public static final int attrSetTwentySecond_index0 = 0x0;
    public static final int attrSetTwentySecond_index1 = 0x1;
    public static final int attrSetTwentySecond_index2 = 0x2;

    /**
     * Shares positions 1 and 2 (16844159, 2130969289) with attrSetTwentySecond. It differs only at
     * position 0, which holds 16842804 instead of 16843958.
     */
    public static final int[] attrSetTwentyThird = { 16842804,16844159,2130969289 };
    public static final int attrSetTwentyThird_index0 = 0x0;
    public static final int attrSetTwentyThird_index1 = 0x1;
    public static final int attrSetTwentyThird_index2 = 0x2;

    /**
     * Three ids, each named; attrSetTwentyFourth_index2 = 0x2 selects 2130969785.
     */
    public static final int[] attrSetTwentyFourth = { 2130969464,2130969657,2130969785 };
    public static final int attrSetTwentyFourth_index0 = 0x0;
    public static final int attrSetTwentyFourth_index1 = 0x1;
    public static final int attrSetTwentyFourth_index2 = 0x2;

    /**
     * Twenty-three ids with constants for positions 0 to 20. 2130969187 and 2130969188 sit at 11
     * and 12 here but at 5 and 6 in attrSetEighteenth, and 2130969200 sits at 19 here but at 9
     * there.
     */
    public static final int[] attrSetTwentyFifth = { 16842964,16842973,16843039,2130968999,2130969126,2130969177,2130969179,2130969181,2130969182,2130969183,2130969184,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,2130969197,2130969200,2130969404,2130969589,2130969592 };
    public static final int attrSetTwentyFifth_index0 = 0x0;
    public static final int attrSetTwentyFifth_index1 = 0x1;
    public static final int attrSetTwentyFifth_index2 = 0x2;
    public static final int attrSetTwentyFifth_index3 = 0x3;
    public static final int attrSetTwentyFifth_index4 = 0x4;
    public static final int attrSetTwentyFifth_index5 = 0x5;
    public static final int attrSetTwentyFifth_index6 = 0x6;
    public static final int attrSetTwentyFifth_index7 = 0x7;
    public static final int attrSetTwentyFifth_index8 = 0x8;
    public static final int attrSetTwentyFifth_index9 = 0x9;
    public static final int attrSetTwentyFifth_index10 = 0xa;
    public static final int attrSetTwentyFifth_index11 = 0xb;
    public static final int attrSetTwentyFifth_index12 = 0xc;
    public static final int attrSetTwentyFifth_index13 = 0xd;
    public static final int attrSetTwentyFifth_index14 = 0xe;
    public static final int attrSetTwentyFifth_index15 = 0xf;
    public static final int attrSetTwentyFifth_index16 = 0x10;
    public static final int attrSetTwentyFifth_index17 = 0x11;
    public static final int attrSetTwentyFifth_index18 = 0x12;
    public static final int attrSetTwentyFifth_index19 = 0x13;
    /**
     * index20 = 0x14 selects 2130969404. The two entries after it, 2130969589 and 2130969592 at
     * positions 21 and 22, have no constants.
     */
    public static final int attrSetTwentyFifth_index20 = 0x14;

    /**
     * One id, also found at position 1 of attrSetEighth.
     */
    public static final int[] attrSetTwentySixth = { 2130969360 };
    public static final int attrSetTwentySixth_index0 = 0x0;

    /**
     * One id; only position 0 is valid.
     */
    public static final int[] attrSetTwentySeventh = { 2130969172 };
    public static final int attrSetTwentySeventh_index0 = 0x0;

    /**
     * One id; only position 0 is valid.
     */
    public static final int[] attrSetTwentyEighth = { 2130968713 };
    public static final int attrSetTwentyEighth_index0 = 0x0;

    /**
     * Ten ascending ids with a gap: 2130968906 is absent. Position equals id minus 2130968901 only
     * up to index4 (2130968905); from then on it is one less, so index5 = 0x5 selects 2130968907
     * and index9 = 0x9 selects 2130968911.
     */
    public static final int[] attrSetTwentyNinth = { 2130968901,2130968902,2130968903,2130968904,2130968905,2130968907,2130968908,2130968909,2130968910,2130968911 };
    public static final int attrSetTwentyNinth_index0 = 0x0;
    public static final int attrSetTwentyNinth_index1 = 0x1;
    public static final int attrSetTwentyNinth_index2 = 0x2;
    public static final int attrSetTwentyNinth_index3 = 0x3;
    public static final int attrSetTwentyNinth_index4 = 0x4;
    public static final int attrSetTwentyNinth_index5 = 0x5;
    public static final int attrSetTwentyNinth_index6 = 0x6;
    public static final int attrSetTwentyNinth_index7 = 0x7;
    public static final int attrSetTwentyNinth_index8 = 0x8;
    public static final int attrSetTwentyNinth_index9 = 0x9;

    /**
     * Eight ids, each named. 16843039 opens this array and attrSetFourth, but it is at position 4
     * in attrSetFifth and at position 2 in attrSetTwentyFifth and attrSetThirtySixth.
     */
    public static final int[] attrSetThirtieth = { 16843039,2130968615,2130968636,2130968693,2130968696,2130968697,2130968999,2130969366 };
    public static final int attrSetThirtieth_index0 = 0x0;
    public static final int attrSetThirtieth_index1 = 0x1;
    public static final int attrSetThirtieth_index2 = 0x2;
    public static final int attrSetThirtieth_index3 = 0x3;
    public static final int attrSetThirtieth_index4 = 0x4;
    public static final int attrSetThirtieth_index5 = 0x5;
    public static final int attrSetThirtieth_index6 = 0x6;
    public static final int attrSetThirtieth_index7 = 0x7;

    /**
     * One id, equal to position 1 of both attrSetNineteenth and attrSetTwentieth.
     */
    public static final int[] attrSetThirtyFirst = { 2130969837 };
    public static final int attrSetThirtyFirst_index0 = 0x0;

    /**
     * Three ids, each named; it shares 16843087 with attrSetFifth, where that id sits at position
     * 5 instead of 2.
     */
    public static final int[] attrSetThirtySecond = { 16842754,16842994,16843087 };
    public static final int attrSetThirtySecond_index0 = 0x0;
    public static final int attrSetThirtySecond_index1 = 0x1;
    public static final int attrSetThirtySecond_index2 = 0x2;

    /**
     * Twenty-six ids, each named. Positions 0 to 22 hold the consecutive ids 2130969676 to
     * 2130969698, so position equals id minus 2130969676 there. 2130969699 is absent, so index23 =
     * 0x17 selects 2130969700 and index25 = 0x19 selects 2130969702.
     */
    public static final int[] attrSetThirtyThird = { 2130969676,2130969677,2130969678,2130969679,2130969680,2130969681,2130969682,2130969683,2130969684,2130969685,2130969686,2130969687,2130969688,2130969689,2130969690,2130969691,2130969692,2130969693,2130969694,2130969695,2130969696,2130969697,2130969698,2130969700,2130969701,2130969702 };
    public static final int attrSetThirtyThird_index0 = 0x0;
    public static final int attrSetThirtyThird_index1 = 0x1;
    public static final int attrSetThirtyThird_index2 = 0x2;
    public static final int attrSetThirtyThird_index3 = 0x3;
    public static final int attrSetThirtyThird_index4 = 0x4;
    public static final int attrSetThirtyThird_index5 = 0x5;
    public static final int attrSetThirtyThird_index6 = 0x6;
    public static final int attrSetThirtyThird_index7 = 0x7;
    public static final int attrSetThirtyThird_index8 = 0x8;
    public static final int attrSetThirtyThird_index9 = 0x9;
    public static final int attrSetThirtyThird_index10 = 0xa;
    public static final int attrSetThirtyThird_index11 = 0xb;
    public static final int attrSetThirtyThird_index12 = 0xc;
    public static final int attrSetThirtyThird_index13 = 0xd;
    public static final int attrSetThirtyThird_index14 = 0xe;
    public static final int attrSetThirtyThird_index15 = 0xf;
    public static final int attrSetThirtyThird_index16 = 0x10;
    public static final int attrSetThirtyThird_index17 = 0x11;
    public static final int attrSetThirtyThird_index18 = 0x12;
    public static final int attrSetThirtyThird_index19 = 0x13;
    public static final int attrSetThirtyThird_index20 = 0x14;
    public static final int attrSetThirtyThird_index21 = 0x15;
    public static final int attrSetThirtyThird_index22 = 0x16;
    /**
     * index23 is where the id sequence first skips a value, so positions from here on are one
     * below the id offset.
     */
    public static final int attrSetThirtyThird_index23 = 0x17;
    public static final int attrSetThirtyThird_index24 = 0x18;
    public static final int attrSetThirtyThird_index25 = 0x19;

    /**
     * Sixteen ids, positions 0 to 15, with constants for 0 to 10, 12 and 14.
     */
    public static final int[] attrSetThirtyFourth = { 16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,16843108,16843692,16844165,2130969075,2130969084,2130969709,2130969744 };
    public static final int attrSetThirtyFourth_index0 = 0x0;
    public static final int attrSetThirtyFourth_index1 = 0x1;
    public static final int attrSetThirtyFourth_index2 = 0x2;
    public static final int attrSetThirtyFourth_index3 = 0x3;
    public static final int attrSetThirtyFourth_index4 = 0x4;
    public static final int attrSetThirtyFourth_index5 = 0x5;
    public static final int attrSetThirtyFourth_index6 = 0x6;
    public static final int attrSetThirtyFourth_index7 = 0x7;
    public static final int attrSetThirtyFourth_index8 = 0x8;
    public static final int attrSetThirtyFourth_index9 = 0x9;
    public static final int attrSetThirtyFourth_index10 = 0xa;
    /**
     * After index10, only positions 12 and 14 are named. Positions 11 (16844165), 13 (2130969084)
     * and 15 (2130969744) are not. index12 = 0xc selects 2130969075 and index14 = 0xe selects
     * 2130969709.
     */
    public static final int attrSetThirtyFourth_index12 = 0xc;
    public static final int attrSetThirtyFourth_index14 = 0xe;

    /**
     * One id; only position 0 is valid.
     */
    public static final int[] attrSetThirtyFifth = { 2130969742 };
    public static final int attrSetThirtyFifth_index0 = 0x0;

    /**
     * Sixty-five ids, the longest array here, with constants for positions 0 to 54 and 57 to 64.
     */
    public static final int[] attrSetThirtySixth = { 16842766,16842906,16843039,16843071,16843088,2130968726,2130968727,2130968728,2130968729,2130968730,2130968731,2130968732,2130968733,2130968734,2130968735,2130968736,2130968912,2130968913,2130968914,2130968915,2130968916,2130968917,2130969005,2130969006,2130969007,2130969008,2130969009,2130969010,2130969016,2130969017,2130969018,2130969019,2130969020,2130969021,2130969022,2130969025,2130969128,2130969129,2130969130,2130969131,2130969136,2130969137,2130969138,2130969139,2130969496,2130969497,2130969498,2130969499,2130969500,2130969510,2130969511,2130969512,2130969529,2130969530,2130969531,2130969589,2130969592,2130969637,2130969638,2130969639,2130969640,2130969641,2130969661,2130969662,2130969663 };
    public static final int attrSetThirtySixth_index0 = 0x0;
    public static final int attrSetThirtySixth_index1 = 0x1;
    public static final int attrSetThirtySixth_index2 = 0x2;
    public static final int attrSetThirtySixth_index3 = 0x3;
    public static final int attrSetThirtySixth_index4 = 0x4;
    public static final int attrSetThirtySixth_index5 = 0x5;
    public static final int attrSetThirtySixth_index6 = 0x6;
    public static final int attrSetThirtySixth_index7 = 0x7;
    public static final int attrSetThirtySixth_index8 = 0x8;
    public static final int attrSetThirtySixth_index9 = 0x9;
    public static final int attrSetThirtySixth_index10 = 0xa;
    public static final int attrSetThirtySixth_index11 = 0xb;
    public static final int attrSetThirtySixth_index12 = 0xc;
    public static final int attrSetThirtySixth_index13 = 0xd;
    public static final int attrSetThirtySixth_index14 = 0xe;
    public static final int attrSetThirtySixth_index15 = 0xf;
    public static final int attrSetThirtySixth_index16 = 0x10;
    public static final int attrSetThirtySixth_index17 = 0x11;
    public static final int attrSetThirtySixth_index18 = 0x12;
    public static final int attrSetThirtySixth_index19 = 0x13;
    public static final int attrSetThirtySixth_index20 = 0x14;
    public static final int attrSetThirtySixth_index21 = 0x15;
    public static final int attrSetThirtySixth_index22 = 0x16;
    public static final int attrSetThirtySixth_index23 = 0x17;
    public static final int attrSetThirtySixth_index24 = 0x18;
    public static final int attrSetThirtySixth_index25 = 0x19;
    public static final int attrSetThirtySixth_index26 = 0x1a;
    public static final int attrSetThirtySixth_index27 = 0x1b;
    public static final int attrSetThirtySixth_index28 = 0x1c;
    public static final int attrSetThirtySixth_index29 = 0x1d;
    public static final int attrSetThirtySixth_index30 = 0x1e;
    public static final int attrSetThirtySixth_index31 = 0x1f;
    public static final int attrSetThirtySixth_index32 = 0x20;
    public static final int attrSetThirtySixth_index33 = 0x21;
    public static final int attrSetThirtySixth_index34 = 0x22;
    public static final int attrSetThirtySixth_index35 = 0x23;
    public static final int attrSetThirtySixth_index36 = 0x24;
    public static final int attrSetThirtySixth_index37 = 0x25;
    public static final int attrSetThirtySixth_index38 = 0x26;
    public static final int attrSetThirtySixth_index39 = 0x27;
    public static final int attrSetThirtySixth_index40 = 0x28;
    public static final int attrSetThirtySixth_index41 = 0x29;
    public static final int attrSetThirtySixth_index42 = 0x2a;
    public static final int attrSetThirtySixth_index43 = 0x2b;
    public static final int attrSetThirtySixth_index44 = 0x2c;
    public static final int attrSetThirtySixth_index45 = 0x2d;
    public static final int attrSetThirtySixth_index46 = 0x2e;
    public static final int attrSetThirtySixth_index47 = 0x2f;
    public static final int attrSetThirtySixth_index48 = 0x30;
    public static final int attrSetThirtySixth_index49 = 0x31;
    public static final int attrSetThirtySixth_index50 = 0x32;
    public static final int attrSetThirtySixth_index51 = 0x33;
    public static final int attrSetThirtySixth_index52 = 0x34;
    public static final int attrSetThirtySixth_index53 = 0x35;
    public static final int attrSetThirtySixth_index54 = 0x36;
    /**
     * Positions 55 and 56 (2130969589, 2130969592) have no constant. index57 = 0x39 = 57 selects
     * 2130969637.
     */
    public static final int attrSetThirtySixth_index57 = 0x39;
    public static final int attrSetThirtySixth_index58 = 0x3a;
    public static final int attrSetThirtySixth_index59 = 0x3b;
    public static final int attrSetThirtySixth_index60 = 0x3c;
    public static final int attrSetThirtySixth_index61 = 0x3d;
    public static final int attrSetThirtySixth_index62 = 0x3e;
    public static final int attrSetThirtySixth_index63 = 0x3f;
    /**
     * 0x40 = 64 is the last valid position for a length of 65, and it selects 2130969663.
     */
    public static final int attrSetThirtySixth_index64 = 0x40;

    /**
     * Three ids, each named. 16842804 at position 0 is also the first entry of attrSetFifth and
     * attrSetTwentyThird.
     */
    public static final int[] attrSetThirtySeventh = { 16842804,2130969011,2130969012 };
    public static final int attrSetThirtySeventh_index0 = 0x0;
    public static final int attrSetThirtySeventh_index1 = 0x1;
    public static final int attrSetThirtySeventh_index2 = 0x2;
}

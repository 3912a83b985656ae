/*
 * Holds fixed strings: many Android application package names in reverse-domain form, plus a debug
 * and a release value; nothing in the class reads them or chooses among them.
 */
package com.brivozo.ad.game.cosntant;

/**
 * Each field is a compile-time constant, so its value is copied into every class that reads it,
 * and changing one here needs those classes recompiled too.
 */
public class CommonConstant {

    /**
     * The fifteen names in this run share one stem and differ only in their last letter, and this
     * first value is a prefix of every other one in the run, so compare full strings with equals
     * rather than by prefix.
     */
    public static final String ASCCY_PACKAGE = "com.sellanix.asccy";

    public static final String ASCCYM_PACKAGE = "com.sellanix.asccym";

    public static final String ASCCYN_PACKAGE = "com.sellanix.asccyn";

    public static final String ASCCYO_PACKAGE = "com.sellanix.asccyo";

    public static final String ASCCYP_PACKAGE = "com.sellanix.asccyp";

    public static final String ASCCYQ_PACKAGE = "com.sellanix.asccyq";

    public static final String ASCCYR_PACKAGE = "com.sellanix.asccyr";

    public static final String ASCCYS_PACKAGE = "com.sellanix.asccys";

    public static final String ASCCYT_PACKAGE = "com.sellanix.asccyt";

    public static final String ASCCYU_PACKAGE = "com.sellanix.asccyu";

    public static final String ASCCYV_PACKAGE = "com.sellanix.asccyv";

    public static final String ASCCYW_PACKAGE = "com.sellanix.asccyw";

    public static final String ASCCYX_PACKAGE = "com.sellanix.asccyx";

    public static final String ASCCYY_PACKAGE = "com.sellanix.asccyy";

    public static final String ASCCYZ_PACKAGE = "com.sellanix.asccyz";

    /**
     * A debug and a release value sit side by side; this class holds both and does not decide
     * which one applies.
     */
    public static final String BUGLY_DEBUG = "YOUR_BUGLY_DEBUG_APP_ID";

    public static final String BUGLY_RELEASE = "YOUR_BUGLY_RELEASE_APP_ID";

    public static final String SJDR_PACKAGE = "com.silver.sjdrgold";

    public static final String WZXC_PACKAGE = "com.sellanix.wzxc";

    public static final String DTDZBONE_PACKAGE = "com.ralvevex.dtdzbone";


    /**
     * The constant names in this run start with DGDTB while their values contain dtcgb, so a
     * search for a package should use the value.
     */
    public static final String DGDTBA_PACKAGE = "com.sellanix.dtcgba";

    public static final String DGDTBONE_PACKAGE = "com.sellanix.dtcgbone";

    public static final String DGDTBTWO_PACKAGE = "com.sellanix.dtcgbtwo";

    public static final String DGDTBTHREE_PACKAGE = "com.sellanix.dtcgbthree";

    public static final String DGDTBFOUR_PACKAGE = "com.sellanix.dtcgbfour";

    public static final String DGDTBFIVE_PACKAGE = "com.sellanix.dtcgbfive";

    public static final String DGDTBSIX_PACKAGE = "com.sellanix.dtcgbsix";

    public static final String DGDTBSEVEN_PACKAGE = "com.sellanix.dtcgbseven";

    public static final String DGDTBEIGHT_PACKAGE = "com.sellanix.dtcgbeight";

    public static final String DGDTBNINE_PACKAGE = "com.sellanix.dtcgbnine";

    public static final String DGDTBTEN_PACKAGE = "com.sellanix.dtcgbten";

    /**
     * Some values here do not follow their constant's name, e.g. BXDYJ_TWO_PACKAGE holds a name
     * ending in x and RSDYJ_FIVE_PACKAGE one ending in zjfive, so go by the value.
     */
    public static final String BXDYJ_TWO_PACKAGE = "com.zaldeto.bxdyjx";
    public static final String RSDYJ_FOUR_PACKAGE = "com.zaldeto.rsdyjfour";
    public static final String RSDYJZJB_PACKAGE = "com.zaldeto.rsdyjzjb";
    public static final String RSDYJ_FIVE_PACKAGE = "com.zaldeto.rsdyjzjfive";
    public static final String BXDYJ_FOUR_PACKAGE = "com.zaldeto.bxdyjfour";
    public static final String BGZDX_TWO_PACKAGE = "com.zaldeto.bgzdxtwo";
    public static final String ZYXLZ_PACKAGE = "com.zaldeto.zyxlz";
    public static final String CYZDDA_PACKAGE = "com.zaldeto.cyzdda";
    public static final String KSACG_PACKAGE = "com.zaldeto.ksacg";
    public static final String XXDJ_OLD_THREE_PACKAGE = "com.zaldeto.oldxxdjthree";
    public static final String XXDJ_OLD_FOUR_PACKAGE = "com.zaldeto.oldxxdjfour";
    public static final String BZSK_PACKAGE = "com.zaldeto.bzsk";

    /**
     * These six share one stem; the LY at the front of the constant names does not appear in the
     * values.
     */
    public static final String LYASCCYC_PACKAGE = "com.ralvevex.asccyc";

    public static final String LYASCCYB_PACKAGE = "com.ralvevex.asccyb";

    public static final String LYASCCYA_PACKAGE = "com.ralvevex.asccya";

    public static final String LYASCCYTWO_PACKAGE = "com.ralvevex.asccytwo";

    public static final String LYASCCYTHREE_PACKAGE = "com.ralvevex.asccythree";

    public static final String LYASCCYFOUR_PACKAGE = "com.ralvevex.asccyfour";
}

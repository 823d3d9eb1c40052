/*
 * Constants for ad placement ids per network, GDT first and CSJ second, plus string keys for
 * stored ad settings. UtilAd loads its native ad with NATIVE and reads VIVO_CODE and HUAWEI_CODE
 * as SPUtil keys.
 */
package com.galtefen.basemoudle.base;

public class PositionId {
    public static final String APPID = "YOUR_GDT_APPID";
    public static final String SPLASH_POS_ID = "3032461222073692";
    public static final String BANNER_POS_ID = "9041361871297008";
    public static final String NATIVE = "3092361282772613";
    public static final String AD_CHA_PING = "2022061212074606";//插屏广告
    public static final String AD_REWARD = "1082368262379615";//激励视频

    public static final String APPID_CSJ = "YOUR_CSJ_APPID";
    public static final String SPLASH_POS_ID_CSJ = "887623699";
    public static final String BANNER_POS_ID_CSJ = "945925038";
    public static final String NATIVE_CSJ = "947129138";
    public static final String AD_CHA_PING_CSJ = "947129139";//插屏广告
    public static final String AD_REWARD_CSJ = "947075631";//激励视频

    /**
     * These are used as preference keys, not ids; UtilAd reads them with a default of 1 and treats
     * a stored 100 as turning off download confirmation for that brand.
     */
    public static final String VIVO_CODE = "VIVO_CODE";
    public static final String HUAWEI_CODE = "HUAWEI_CODE";

    public static final String SP_CSJ_BANNER = "SP_CSJ_BANNER";
    public static final String SP_CSJ_NATIVE = "SP_CSJ_NATIVE";
    public static final String SP_CSJ_REWARD = "SP_CSJ_REWARD";
    public static final String SP_CSJ_SPLASH = "SP_CSJ_SPLASH";

    public static final String SP_GDT_BANNER = "SP_GDT_BANNER";
    public static final String SP_GDT_NATIVE = "SP_GDT_NATIVE";
    public static final String SP_GDT_REWARD = "SP_GDT_REWARD";
    public static final String SP_GDT_SPLASH = "SP_GDT_SPLASH";
}

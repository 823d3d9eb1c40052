/*
 * Reads the signed-in user back from preferences on every call and derives login and VIP state
 * from it. Nothing is cached, so each check parses the stored JSON again.
 */
package com.galtefen.basemoudle.util;

import android.text.TextUtils;

import com.galtefen.basemoudle.base.SPContanstans;
import com.galtefen.basemoudle.loginVip.UserBean;

/**
 * The stored user (USER_INFO_NEW) and the VIP rules.
 */
public class UserUtil {
    /**
     * Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000.
     */
    private static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;

    public static UserBean getUserBean() {
        String json = (String) SPUtil.get(SPContanstans.USER_INFO_NEW, "");
        UserBean userBean = TextUtils.isEmpty(json) ? null : JsonUtil.parseJsonToBean(json, UserBean.class);
        // An empty or missing record, or a null parse result, yields a fresh UserBean, so callers
        // never get null.
        return userBean == null ? new UserBean() : userBean;
    }

    public static String getUserId() {
        return getUserBean().getUId();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public static boolean isVIP() {
        return isLogin() && getUserBean().getVipEndTime() > System.currentTimeMillis();
    }

    public static boolean isVIPSoonBecomeDue() {
        // Example: with 2 days left the gap is 172,800,000 ms, within THREE_DAYS, so true; an
        // expired VIP already fails isVIP.
        return isVIP() && getUserBean().getVipEndTime() - System.currentTimeMillis() <= THREE_DAYS;
    }
}

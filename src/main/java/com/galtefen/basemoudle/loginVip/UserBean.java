package com.galtefen.basemoudle.loginVip;

/**
 * The signed-in user as the account service sends it; a new one (no uId) means signed out.
 * vipEndTime is the VIP end in milliseconds since 1970, 0 when the user never had VIP.
 */
public class UserBean {
    private String uId;
    private String nickName;
    private long vipEndTime;

    public String getUId() {
        return uId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    /**
     * Whole days from now to the VIP end: 2.5 days left gives 2.
     */
    public int differentDaysByMillisecond() {
        return (int) ((vipEndTime - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L));
    }
}

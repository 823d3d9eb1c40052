/*
 * Holds the WeChat Pay app id constant, which is empty here.
 */
package com.galtefen.basemoudle.base;

public class PayConfig {
    //微信支付
    public static final String WX_APPID = "";

}

/*
 * Preference key names for user info, config, VIP, order and timing values; UtilAd reads
 * SP_DIALOG_UPLOAD as a boolean that defaults to false.
 */
package com.galtefen.basemoudle.base;

public interface SPContanstans {
    String USER_INFO_NEW = "USER_INFO_NEW";
    String USER_INFO = "USER_INFO";
    String SP_BASE_URL = "SP_BASE_URL";
    String SP_OPEN_VIP = "SP_OPEN_VIP";
    String ORDER_CODE = "ORDER_CODE";

    String SP_DIALOG_UPLOAD = "SP_DIALOG_UPLOAD";
    String SP_NO_PERMISSION = "SP_NO_PERMISSION";

    String SP_UNLOCK_YUWEN_CLASS = "SP_UNLOCK_YUWEN_CLASS";
    String SP_ONPAUSETIME = "SP_ONPAUSETIME";
}

package com.galtefen.basemoudle.base;

/**
 * Interface fields are implicitly public static final constants, so callers compile the value in.
 */
public interface Common {
    String UMENG_APPID = "YOUR_UMENG_APPID";
}

/*
 * Plain holder of configuration values, with public fields and no logic; a ZhongBean carries one
 * as its Children. It mixes boolean flags, strings such as baseUrl and apiSecret, and integer
 * settings per ad network and per phone brand.
 */
package com.galtefen.basemoudle.adutil.manager.bean;

public class ConfigBean {
        public String baseUrl;
        public boolean Dialog_Upload;
        public boolean No_Permission;
        public boolean openvip;
        public int GDT_SPLASH;
        public int GDT_NATIVE;
        public int GDT_BANNER;
        public int GDT_REWARD;
        public int CSJ_SPLASH;
        public int CSJ_NATIVE;
        public int CSJ_BANNER;
        public int CSJ_REWARD;
        public boolean huawei_vip;
        public String apiSecret;
        public String shuiyin_token;
        public int huawei_code;
        public int vivo_code;
        public int oppo_code;
        public int xiaomi_code;
        public int meizu_code;
    }

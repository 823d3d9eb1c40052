package com.galtefen.basemoudle.base;

/**
 * Interface fields are implicitly public static final constants, so callers compile the value in.
 */
public interface Common {
    String UMENG_APPID = "YOUR_UMENG_APPID";
    /**
     * Hosts of the config service and the account service; the system properties api.host and
     * service.host point them elsewhere (runs and tests use a stand-in on this machine).
     */
    String API_HOST = System.getProperty("api.host", "https://api.example/");
    String SERVICE_HOST = System.getProperty("service.host", "https://api.service.example/");
}

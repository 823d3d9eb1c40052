/*
 * Sends each OkHttp logging line to LOG.e, so HTTP traffic is logged under the app's tag.
 */
package com.galtefen.basemoudle.util;

import okhttp3.logging.HttpLoggingInterceptor;

public class RxHttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LOG.e(message);
    }
}

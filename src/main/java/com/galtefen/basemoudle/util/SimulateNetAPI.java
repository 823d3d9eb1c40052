/*
 * Loads a named file from the app's assets and returns all of it as UTF-8 text. When the file
 * cannot be opened or read, the error is logged and null is returned.
 */
package com.galtefen.basemoudle.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's bundled data files (assets) as text.
 */
public class SimulateNetAPI {

    public static String getOriginalFundData(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads 4096 bytes at a time until read returns -1, so files longer than one buffer
            // are read whole.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after all are read, so a multibyte character split across two
            // reads stays intact.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            LOG.exception(e);
            return null;
        }
    }
}

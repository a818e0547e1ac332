package com.config.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncryptData {

    /**
     * Base64 of the UTF-8 text on one line, the encoding the stats protocol uses.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

package com.lanteza.gocoder.sdk.support.wmstransport.util;

// Stand-in for the GoCoder transport's ByteArrayDecoder: a payload's bytes as text.

import java.nio.charset.StandardCharsets;

public final class ByteArrayDecoder {

    private ByteArrayDecoder() {
    }

    /** The bytes read as UTF-8 text; never null (an empty or null array gives ""). */
    public static String decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

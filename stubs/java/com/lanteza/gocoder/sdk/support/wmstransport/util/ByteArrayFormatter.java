package com.lanteza.gocoder.sdk.support.wmstransport.util;

// Stand-in for the GoCoder transport's ByteArrayFormatter: bytes as hex for logs.

public final class ByteArrayFormatter {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteArrayFormatter() {
    }

    /**
     * Each byte as two upper-case hex digits, separated by spaces, width bytes to a line (lines
     * joined by '\n', none after the last). {0x01, 0xAB, 0x20} with width 2 gives "01 AB\n20".
     * A width of 0 or less puts everything on one line; null or empty gives "".
     */
    public static String format(byte[] bytes, int width) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                out.append(width > 0 && i % width == 0 ? '\n' : ' ');
            }
            out.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return out.toString();
    }
}

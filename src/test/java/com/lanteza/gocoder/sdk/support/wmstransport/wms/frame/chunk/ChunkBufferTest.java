/*
 * Pins the text forms of ChunkBuffer: header and chunks as uppercase hex bytes joined by commas,
 * toString equal to formatChunks, and the payload read back as UTF-8 text.
 */
package com.lanteza.gocoder.sdk.support.wmstransport.wms.frame.chunk;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChunkBufferTest {

    @Test
    public void formatsHeaderThenChunksSeparatedByCommas() {
        ChunkBuffer buffer = new ChunkBuffer();
        buffer.header = new byte[]{0x01, (byte) 0xAB};
        // Nine bytes: the expected text breaks after the eighth, so this chunk reads 10 to 80, a
        // newline, then 90.
        buffer.addChunk(new byte[]{0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70, (byte) 0x80, (byte) 0x90});
        buffer.addChunk(new byte[]{0x7F});

        assertEquals("01 AB,10 20 30 40 50 60 70 80\n90,7F", buffer.formatChunks());
        assertEquals(buffer.formatChunks(), buffer.toString());
    }

    @Test
    public void noHeaderGivesNoLeadingCommaAndNoPayloadGivesEmptyText() {
        ChunkBuffer buffer = new ChunkBuffer();
        assertEquals("", buffer.formatChunks());
        assertEquals("", buffer.getPayloadText());

        buffer.addChunk(new byte[]{0x0A});
        // Non-ASCII text checks that the payload is decoded as UTF-8.
        buffer.payload = "直播 ok".getBytes(StandardCharsets.UTF_8);
        assertEquals("0A", buffer.formatChunks());
        assertEquals("直播 ok", buffer.getPayloadText());
    }
}

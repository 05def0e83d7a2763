/*
 * Holds an optional header, a lazily built list of byte-array chunks and an optional payload, all
 * public and initially null, and renders them as text: the payload via ByteArrayDecoder, the
 * header and chunks via ByteArrayFormatter with width argument 8.
 */
package com.lanteza.gocoder.sdk.support.wmstransport.wms.frame.chunk;

import com.lanteza.gocoder.sdk.support.wmstransport.util.ByteArrayDecoder;
import com.lanteza.gocoder.sdk.support.wmstransport.util.ByteArrayFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChunkBuffer
{
    public byte[] header = null;
    public List<byte[]> chunks = null;
    public byte[] payload = null;

    public void addChunk(byte[] paramChunk) {
        // The list exists only after the first add, so readers must still handle a null list.
        if (chunks == null)
            chunks = new ArrayList();
        chunks.add(paramChunk);
    }

    public String getPayloadText() {
        // Without a payload the result is an empty string, not null.
        String outStr = "";
        if (payload != null) {
            outStr = ByteArrayDecoder.decode(payload);
        }
        return outStr;
    }

    // Header first, then every chunk, separated by commas
    public String formatChunks() {
        StringBuffer outStr = new StringBuffer();
        if (header != null)
            outStr.append(ByteArrayFormatter.format(header, 8));
        if (chunks != null) {
            for (byte[] chunk : chunks) {
                // A comma goes in only after earlier text, so a missing header leaves no leading
                // comma.
                if (outStr.length() > 0)
                    outStr.append(",");
                outStr.append(ByteArrayFormatter.format(chunk, 8));
            }

        }
        return outStr.toString();
    }

    @Override
    public String toString() {
        return formatChunks();
    }
}

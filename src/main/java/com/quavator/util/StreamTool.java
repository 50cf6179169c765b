/*
 * Copies a stream into a byte array in 4096-byte reads until read returns -1. It then closes the
 * stream, so callers must not use the stream again.
 */
package com.quavator.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTool {

    /** 读到流的末尾 */
    public static byte[] read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        is.close();
        return out.toByteArray();
    }
}

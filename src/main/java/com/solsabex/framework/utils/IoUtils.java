/*
 * Stream helpers: copyStream pumps bytes through a 1 KB buffer until the end of the stream, and
 * toByteArray uses it to collect a whole stream in memory.
 */
package com.solsabex.framework.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private static final int BUFFER_SIZE = 1024;

    /**
     * 把字节流从输入流中拷贝到输出流中
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        // Each read returns up to 1024 bytes and -1 at the end; 2500 bytes could arrive as 1024,
        // 1024 and 452. Neither stream is closed here.
        while ((length = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, length);
        }
    }

    public static byte[] toByteArray(InputStream stream) throws IOException {
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            copyStream(stream, bos);
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
            // afterwards.
            bos.close();
        }
        return bos.toByteArray();
    }
}

// Stand-in for the camera and soundtrack streams (the backend's HLS CDN, unreachable here): every
// /streams/<name>.m3u8 is a short VOD HLS playlist of a few 4-second packed-audio segments
// (ADTS AAC-LC, 44.1 kHz mono, silent), made here on each request; nothing is downloaded.
package standin.hls;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class HlsStreams {

    public static final int SEGMENTS = 3;
    public static final int SEGMENT_SECONDS = 4;
    /** 1024 samples per AAC frame at 44.1 kHz. */
    static final int FRAMES_PER_SEGMENT = SEGMENT_SECONDS * 44100 / 1024;
    /** A silent AAC-LC mono raw data block. */
    static final byte[] SILENT_FRAME = {0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};

    /** Serves /streams/ on the server. */
    public static void serve(HttpServer server) {
        server.createContext("/streams/", HlsStreams::handle);
    }

    public static String playlist(String name) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < SEGMENTS; i++) {
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n")
                    .append(name).append('-').append(i).append(".aac\n");
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    public static byte[] segment() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 7 + SILENT_FRAME.length;
        byte[] header = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (length >> 11)),
                (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC};
        for (int i = 0; i < FRAMES_PER_SEGMENT; i++) {
            out.write(header, 0, header.length);
            out.write(SILENT_FRAME, 0, SILENT_FRAME.length);
        }
        return out.toByteArray();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/streams/".length());
        byte[] body;
        String type;
        if (file.endsWith(".m3u8")) {
            body = playlist(file.substring(0, file.length() - 5)).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (file.endsWith(".aac")) {
            body = segment();
            type = "audio/aac";
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

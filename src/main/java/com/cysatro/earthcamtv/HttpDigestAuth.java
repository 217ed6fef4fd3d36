package com.cysatro.earthcamtv;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP Digest authentication (RFC 2617, MD5, qop "auth"): answers the 401 challenge of the given
 * connection and returns a request for the same URL whose "Authorization" request property holds
 * the computed header, for the caller to send with its own requests. A connection that is not
 * challenged is returned as it is.
 */
public final class HttpDigestAuth {

    private static final Pattern PARAM = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

    public static HttpURLConnection authenticate(HttpURLConnection connection, String username,
                                                 String password) throws IOException {
        String challenge = connection.getHeaderField("WWW-Authenticate");
        if (connection.getResponseCode() != HttpURLConnection.HTTP_UNAUTHORIZED || challenge == null
                || !challenge.regionMatches(true, 0, "Digest", 0, 6)) {
            return connection;
        }
        Map<String, String> params = new HashMap<>();
        Matcher m = PARAM.matcher(challenge.substring(6));
        while (m.find()) params.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));

        String uri = connection.getURL().getFile();
        String method = connection.getRequestMethod();
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        String qop = params.get("qop");
        String ha1 = md5(username + ":" + realm + ":" + password);
        String ha2 = md5(method + ":" + uri);
        StringBuilder header = new StringBuilder("Digest username=\"").append(username)
                .append("\", realm=\"").append(realm).append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri).append('"');
        if (qop != null) {
            String cnonce = new BigInteger(64, new SecureRandom()).toString(16);
            String nc = "00000001";
            header.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(cnonce)
                    .append("\", response=\"")
                    .append(md5(ha1 + ":" + nonce + ":" + nc + ":" + cnonce + ":auth:" + ha2)).append('"');
        } else {
            header.append(", response=\"").append(md5(ha1 + ":" + nonce + ":" + ha2)).append('"');
        }
        if (params.containsKey("opaque")) header.append(", opaque=\"").append(params.get("opaque")).append('"');
        connection.disconnect();

        // The platform's connections may hide an Authorization property from getRequestProperty,
        // so the answer is a plain request that keeps its properties readable.
        HttpURLConnection authorized = new HttpURLConnection(connection.getURL()) {
            @Override
            public void connect() throws IOException {
                throw new IOException("an authorization to send with another request");
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
        authorized.setRequestMethod(method);
        authorized.setRequestProperty("Authorization", header.toString());
        return authorized;
    }

    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.quavator.stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server part for the background pieces: the files the server offers for download (the
 * update APK named by a version check's downloadUrl), served whole at their path. With
 * {@link #gzip} set, a client that accepts gzip gets them compressed on the fly.
 */
public class BackgroundPart implements StubServer.Part {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private StubServer server;
    public boolean gzip;

    @Override
    public void register(StubServer server) {
        this.server = server;
    }

    /** Puts a file at a path of any host, e.g. /fy-driver/download/driver.apk. */
    public void putFile(final String path, byte[] content) {
        files.put(path, content);
        server.route(path, request -> {
            byte[] file = files.get(request.path);
            if (file == null) throw new IllegalStateException("no file " + request.path);
            return gzip && String.valueOf(request.headers.get("accept-encoding")).contains("gzip") ? new StubServer.Gzipped(file) : file;
        });
    }
}

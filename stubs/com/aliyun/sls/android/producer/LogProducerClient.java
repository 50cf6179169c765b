package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Aliyun SLS Android producer: instead of sending, it keeps every log it was
 * handed (with the reserved fields __topic__, __source__ and the logstore's place), and answers
 * the callback as a successful send.
 */
public class LogProducerClient {
    private static final List<Map<String, String>> sLogs = new ArrayList<>();
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        Map<String, String> kept = new LinkedHashMap<>(log.getContent());
        kept.put("__topic__", config.topic);
        kept.put("__source__", config.source);
        kept.put("__logstore__", config.endpoint + "/" + config.project + "/" + config.logstore);
        synchronized (sLogs) {
            sLogs.add(kept);
        }
        // The callback runs here at once, on the caller's thread, with made-up byte counts; the
        // SLS client calls it after a real network send.
        if (callback != null) {
            callback.onCall(LogProducerResult.LOG_PRODUCER_OK.ordinal(), null, UUID.randomUUID().toString(), 1, kept.toString().length());
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    /** The logs handed to any client so far. */
    public static List<Map<String, String>> getLogs() {
        synchronized (sLogs) {
            return new ArrayList<>(sLogs);
        }
    }
}

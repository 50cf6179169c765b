package com.aliyun.sls.android.producer;

import android.content.Context;

/** Stand-in for the Aliyun SLS Android producer: where and how a client sends (only the place and labels are kept). */
public class LogProducerConfig {
    final String endpoint;
    final String project;
    final String logstore;
    String topic;
    String source;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore) throws LogProducerException {
        if (endpoint == null || project == null || logstore == null) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Credentials and all send, buffer and persistence settings from here on are ignored; in the
     * SLS config they shape how logs are sent.
     */
    public void setAccessKeyId(String accessKeyId) {
    }

    public void setAccessKeySecret(String accessKeySecret) {
    }

    public void setPersistentFilePath(String path) {
    }

    public void setConnectTimeoutSec(int sec) {
    }

    public void setPacketLogBytes(int bytes) {
    }

    public void setPacketLogCount(int count) {
    }

    public void setPacketTimeout(int ms) {
    }

    public void setMaxBufferLimit(int bytes) {
    }

    public void setSendThreadCount(int count) {
    }

    public void setPersistent(int persistent) {
    }

    public void setPersistentForceFlush(int flush) {
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int size) {
    }

    public void setPersistentMaxLogCount(int count) {
    }
}

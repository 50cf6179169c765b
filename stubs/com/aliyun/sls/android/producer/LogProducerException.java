package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun SLS Android producer: a config or client that cannot be made. */
public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}

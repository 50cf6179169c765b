package com.aliyun.sls.android.producer;

/** Stand-in for the Aliyun SLS Android producer: the result of a send. */
public interface LogProducerCallback {
    void onCall(int resultCode, String errorMessage, String reqId, int logBytes, int compressedBytes);
}

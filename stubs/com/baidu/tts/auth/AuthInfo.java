package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

/** Stand-in for Baidu TTS's authorisation answer: the stand-in engine always authorises. */
public class AuthInfo {
    public boolean isSuccess() {
        return true;
    }

    public boolean isMixSuccess() {
        return true;
    }

    public TtsError getTtsError() {
        return null;
    }
}

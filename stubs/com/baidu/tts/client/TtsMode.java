package com.baidu.tts.client;

/** Stand-in for Baidu TTS's engine mode. */
public enum TtsMode {
    ONLINE, OFFLINE, MIX
}

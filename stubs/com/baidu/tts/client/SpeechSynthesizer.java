package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu's speech synthesizer: plays nothing. It keeps every text it is asked to speak
 * and answers its listener on the main thread as a finished utterance (start, then finish).
 */
public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> spoken = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();
    private SpeechSynthesizerListener listener;
    private int utterance;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo();
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int type) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public synchronized int speak(String text) {
        spoken.add(text);
        final String id = String.valueOf(utterance++);
        final SpeechSynthesizerListener l = listener;
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // onSynthesizeDataArrived and onSpeechProgressChanged are never called here,
                    // though the SDK reports audio data and progress between these calls.
                    l.onSynthesizeStart(id);
                    l.onSynthesizeFinish(id);
                    l.onSpeechStart(id);
                    l.onSpeechFinish(id);
                }
            });
        }
        return 0;
    }

    /**
     * Nothing is cancelled: callbacks that speak has already posted still report their utterance
     * as finished, unlike the SDK, where stop ends playback.
     */
    public int stop() {
        return 0;
    }

    /** Every text spoken so far, in order. */
    public synchronized List<String> getSpoken() {
        return new ArrayList<>(spoken);
    }
}

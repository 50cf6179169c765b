/*
 * Wraps the Baidu speech engine in a lazily created singleton that speaks queued text one entry at
 * a time. The constructor registers a listener and credentials, then a pool thread copies the
 * offline model files from assets if either is unreadable, authenticates in mixed mode, sets voice
 * parameters and starts engine initialisation on another pool thread. Callers enqueue with
 * addSpeak; when nothing is current, speakNext polls the head and speaks it. The listener's finish
 * and error callbacks clear the current entry and call speakNext, so each utterance's end starts
 * the next. speechList and speechModel are shared between callers and these callbacks; clearSpeach
 * and remove drop queued or current entries by type or text.
 */
package com.quavator.driver.custom.util.spech;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.quavator.driver.custom.config.EnvironmentAppConfig;
import com.quavator.util.Dlog;
import com.quavator.util.FileUtils;
import com.quavator.util.GlobalThreadManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

public class BaiduSpeechHelper {

    public static final String TAG = "BaiduSpeechHelper";

    /**
     * Credentials are chosen by EnvironmentAppConfig.isOut when the instance is built and handed
     * to the engine in the constructor.
     */
    private String AppId = EnvironmentAppConfig.isOut ? "YOUR_OUT_APP_ID" : "YOUR_APP_ID";
    private String AppKey = EnvironmentAppConfig.isOut ? "YOUR_OUT_API_KEY" : "YOUR_API_KEY";
    private String AppSecret = EnvironmentAppConfig.isOut ?  "YOUR_OUT_SECRET_KEY"  : "YOUR_SECRET_KEY" ;
    private static final String BASE_DAT = "bd_etts_text.dat";
    private static final String MODE_DAT = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    private String TEMP_DIR;
    private String TEXT_FILENAME;
    private String MODEL_FILENAME;
    private Context mContext;
    private SpeechSynthesizer mSpeechSynthesizer;
    private static BaiduSpeechHelper sBaiduSpeechHelper;
    /**
     * Set to 1 when playback starts and 0 when it finishes, fails, or engine init completes.
     */
    private int playerState;
    /**
     * Pending entries in speaking order; addSpeak keeps it at most nine long, dropping the oldest
     * when more than eight wait.
     */
    private LinkedList<SpeechModel> speechList = new LinkedList<>();
    /**
     * Entry being spoken, or null when idle; addSpeak only starts playback itself while this is
     * null.
     */
    private SpeechModel speechModel;

    public static void init(Context context) {
        Dlog.d(TAG, "---init");
        BaiduSpeechHelper.getInstance(context);
    }

    /**
     * Double-checked creation; the context from the first call is kept and later contexts are
     * ignored.
     */
    public static BaiduSpeechHelper getInstance(Context context) {
        if (sBaiduSpeechHelper == null) {
            synchronized (BaiduSpeechHelper.class) {
                if (sBaiduSpeechHelper == null) {
                    sBaiduSpeechHelper = new BaiduSpeechHelper(context);
                }
            }
        }
        return sBaiduSpeechHelper;
    }

    public int getPlayerState() {
        return playerState;
    }

    private BaiduSpeechHelper(Context context) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mContext = context;
        mSpeechSynthesizer.setContext(mContext);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String utteranceId) {
                Dlog.e(TAG, "---onSynthesizeStart");
            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {

            }

            @Override
            public void onSynthesizeFinish(String utteranceId) {
                Dlog.e(TAG, "---onSynthesizeFinish");
            }

            @Override
            public void onSpeechStart(String utteranceId) {
                Dlog.e(TAG, "---onSpeechStart");
                playerState = 1;
            }

            @Override
            public void onSpeechProgressChanged(String utteranceId, int progress) {

            }

            @Override
            public void onSpeechFinish(String utteranceId) {
                Dlog.e(TAG, "---onSpeechFinish");
                playerState = 0;
                speechModel = null;
                // Chains the queue: the finished entry is cleared first so speakNext can take the
                // next head.
                speakNext();
            }

            @Override
            public void onError(String utteranceId, SpeechError speechError) {
                Dlog.e(TAG, "---onError:" + utteranceId + ", speechError:" + speechError.toString());
                // A failed entry ends as a finished one does, so the queue goes on.
                playerState = 0;
                speechModel = null;
                speakNext();
            }
        });
        // Both model paths sit in the same directory and are used both to check readability and as
        // copy targets.
        TEMP_DIR = FileUtils.initDir(mContext, "BaiduTTS").getPath();
        TEXT_FILENAME = TEMP_DIR + "/" + BASE_DAT;
        MODEL_FILENAME = TEMP_DIR + "/" + MODE_DAT;
        Dlog.d(TAG, "-BaiduSpeechHelper-appId:" + AppId);
        mSpeechSynthesizer.setAppId(AppId);
        mSpeechSynthesizer.setApiKey(AppKey, AppSecret);
        // Auth and file copying run on a pool thread, so the engine may not be ready when the
        // first speak arrives.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                authAndInitParams(null);
            }
        });
    }

    /**
     * Type codes matched by addSpeak and clearSpeach to decide dropping and replacement.
     */
    public static int TYPE_NAV = 1;
    public static int TYPE_ORDER_NOTICE = 2;
    public static int TYPE_STATE = 3;
    public static int TYPE_MESSAGE = 4;

    /**
     * 检查同名文件是否存在
     */
    private boolean checkOfflineResources() {
        Dlog.d(TAG, "checkOfflineResources");
        // Both files must be readable; the first unreadable one makes the check return false.
        String[] filenames = {TEXT_FILENAME, MODEL_FILENAME};
        Dlog.d(TAG, "checkOfflineResources fileName:" + TEXT_FILENAME);
        Dlog.d(TAG, "checkOfflineResources fileName:" + MODEL_FILENAME);
        for (String path : filenames) {
            File file = new File(path);
            if (!file.canRead()) {
                Dlog.e(TAG, "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + path);
                Dlog.e(TAG, "[ERROR] 初始化失败！！！");
                return false;
            }
        }
        return true;
    }

    /**
     * 鉴权函数
     */
    private void authAndInitParams(String s) {
        Dlog.d(TAG, "authAndInitParams");
        // If either file is unreadable, both are copied again from assets before authenticating.
        if (!checkOfflineResources()) {
            Dlog.d(TAG, "authAndInitParams - copyAssets");
            FileUtils.copyAssets(mContext, BASE_DAT, TEXT_FILENAME);
            FileUtils.copyAssets(mContext, MODE_DAT, MODEL_FILENAME);
        }
        // Model file paths are applied only when mixed-mode auth succeeds; on failure the error is
        // logged and the voice parameters and initTts still run.
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        if (authInfo.isSuccess()) {
            Dlog.e(TAG, "---验证通过，离线正式授权文件存在。");
            if (authInfo.isMixSuccess()) {
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
            }
        } else {
            Dlog.e(TAG, "---鉴权失败 =" + authInfo.getTtsError().getDetailMessage());
        }
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "8");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        // Playback goes to the ring stream, so its loudness follows the ringer volume.
        mSpeechSynthesizer.setAudioStreamType(AudioManager.STREAM_RING);
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                // Engine init runs on a further pool thread; playerState is reset to 0 only after
                // it returns.
                mSpeechSynthesizer.initTts(TtsMode.MIX);
                playerState = 0;
            }
        });
    }

    /**
     * 合成并播放
     */
    public int speak(String text) {
        Dlog.e(TAG, "---speak--text:" + text);
        // Speaks immediately without touching the queue and returns the engine's result code; its
        // finish callback still advances the queue.
        return mSpeechSynthesizer.speak(text);
    }

    /**
     * 清除特定类型播报
     */
    public synchronized void clearSpeach(int type) {

        // Queued entries of the type are removed first, so when the current one is stopped the
        // next entry spoken is of another type.
        if (speechList != null && speechList.size() > 0) {
            Iterator<SpeechModel> iterator = speechList.iterator();
            while (iterator.hasNext()) {
                SpeechModel speechModelTemp = iterator.next();
                if (type == speechModelTemp.type) {
                    iterator.remove();
                }
            }
        }
        if (speechModel != null) {
            if (type == speechModel.type) {
                stop();
                speakNext();
            }
        }
    }

    /**
     * Takes the head only if one exists; on an empty queue speechModel is left as it was, which
     * after finish or stop is null.
     */
    private synchronized void speakNext() {
        if (speechList.size() > 0) {
            speechModel = speechList.poll();
            speak(speechModel.text);
        }
    }

    public void addStateSpeak(String text) {
        addSpeak(TYPE_STATE, text);
    }

    public synchronized void addSpeak(int type, String text) {
        // A navigation entry clears every queued non-navigation entry but keeps queued navigation
        // entries and does not interrupt the current one.
        if (TYPE_NAV == type) {
            if (speechList.size() > 0) {
                Iterator<SpeechModel> iterator = speechList.iterator();
                while (iterator.hasNext()) {
                    SpeechModel speechModel = iterator.next();
                    if (TYPE_NAV != speechModel.type) {
                        iterator.remove();
                    }
                }
            }
        }
        // A message is only queued when nothing is waiting; otherwise it is dropped without
        // notice.
        if (TYPE_MESSAGE == type) {
            if (speechList.size() > 0) {
                return;
            }
        }
        // With nine waiting, the oldest is removed before adding, so the size goes 9 → 8 → 9.
        if (speechList.size() > 8) {
            speechList.removeFirst();
        }
        speechList.addLast(new SpeechModel(type, text));
        // When idle, the new entry is spoken at once, since no finish callback is pending to start
        // it.
        if (speechModel == null) {
            speakNext();
        }
    }

    /**
     * 停止合成引擎，并清除当前播报。
     */
    public void stop() {
        // Clears the current entry but does not advance; clearSpeach and remove call speakNext
        // themselves afterwards.
        mSpeechSynthesizer.stop();
        speechModel = null;
    }

    public void remove(String text) {
        // A matching current entry is stopped and the next one started; queued entries with the
        // same text are removed only when the current one does not match.
        if (speechModel != null && speechModel.text.equals(text)) {
            stop();
            speakNext();
        } else if (speechList != null && speechList.size() > 0) {
            Iterator<SpeechModel> iterator = speechList.iterator();
            while (iterator.hasNext()) {
                SpeechModel speechModeltemp = iterator.next();
                if (text.equals(speechModeltemp.text)) {
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Queue entry whose type and text drive the queue rules; the two-argument constructor stores
     * level as -1.
     */
    public final class SpeechModel {
        private long addTime;
        private String text;
        private int type;
        private int level;

        public SpeechModel(int type, String text) {
            this(-1, type, text);
        }

        public SpeechModel(int level, int type, String text) {
            // Creation time in milliseconds is recorded per entry.
            this.addTime = System.currentTimeMillis();
            this.level = level;
            this.type = type;
            this.text = text;
        }
    }

}

/*
 * Wraps the SDK's SpeechSynthesizer in a lazily created singleton that queues typed text and
 * speaks it one item at a time. The constructor installs the listener, resolves the offline model
 * paths under a BaiduTTS cache directory and starts authAndInitParams on a pool thread. That
 * method copies missing model files from assets, authenticates in MIX mode, sets voice parameters
 * and then runs initTts on a further pool thread. A non-null speechModel marks the item in
 * progress, and addSpeak starts playback only when it is null.
 */
package com.quavator.driver.utils.spech;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.quavator.util.Dlog;
import com.quavator.driver.utils.FileUtils;
import com.quavator.util.GlobalThreadManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Singleton that queues text for Baidu TTS and speaks one item at a time. onSpeechFinish (or
 * onError) starts the next one.
 */
public class BaiduSpeechHelper {
    public static final String TAG = "BaiduSpeechHelper";
    /**
     * Item types: addSpeak treats TYPE_NAV and TYPE_MESSAGE specially, and clearSpeach matches any
     * type value.
     */
    public static int TYPE_MESSAGE = 4;
    public static int TYPE_NAV = 1;
    public static int TYPE_ORDER_NOTICE = 2;
    public static int TYPE_STATE = 3;

    private Context mContext;
    private static BaiduSpeechHelper sBaiduSpeechHelper;
    /**
     * Pending items, oldest first; speakNext takes from the head.
     */
    private LinkedList<SpeechModel> speechList;
    private SpeechModel speechModel;
    /**
     * Holds a PlayerState value and starts at 0, the idle value, until initTts finishes or speech
     * events change it.
     */
    private int playerState;

    private String AppId = "YOUR_APP_ID";
    private String AppKey = "YOUR_API_KEY";
    private String AppSecret = "YOUR_SECRET_KEY";

    private static final String MODE_DAT = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    private static final String BASE_DAT = "bd_etts_text.dat";

    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Paths of the text and speech model files in the BaiduTTS cache directory, set in the
     * constructor before authAndInitParams reads them.
     */
    private String TEMP_DIR, TEXT_FILENAME, MODEL_FILENAME;

    private BaiduSpeechHelper(Context context) {
        speechList = new LinkedList<>();
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mContext = context;
        mSpeechSynthesizer.setContext(mContext);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {
                Dlog.e(TAG, "---onSynthesizeStart");
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

            }

            @Override
            public void onSynthesizeFinish(String s) {
                Dlog.e(TAG, "---onSynthesizeFinish");
            }

            @Override
            public void onSpeechStart(String s) {
                Dlog.e(TAG, "---onSpeechStart");
                playerState = PlayerState.PLAYER_STATE_PLAYING;
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {
                Dlog.e(TAG, "---onSpeechFinish");
                playerState = PlayerState.PLAYER_STATE_IDLE;
                speechModel = null;
                speakNext();
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                Dlog.e(TAG, "---onError:" + s + ", speechError:" + speechError.toString());
                // A failed item ends like a finished one, so the queue goes on.
                playerState = PlayerState.PLAYER_STATE_IDLE;
                speechModel = null;
                speakNext();
            }
        });
        TEMP_DIR = FileUtils.initDir(mContext, "BaiduTTS").getPath();
        TEXT_FILENAME = TEMP_DIR + "/" + BASE_DAT;
        MODEL_FILENAME = TEMP_DIR + "/" + MODE_DAT;
        mSpeechSynthesizer.setAppId(AppId);
        mSpeechSynthesizer.setApiKey(AppKey, AppSecret);
        // Asset copying, auth and engine init run off the caller's thread, so the constructor
        // returns before the engine is ready.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                authAndInitParams(null);
            }
        });
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Double-checked locking creates the instance once; the Context passed on the first call is
     * kept, and contexts given later are ignored.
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

    /**
     * True only when both model files are readable; stops at the first unreadable one.
     */
    private boolean checkOfflineResources() {
        String[] filenames = {TEXT_FILENAME, MODEL_FILENAME};
        for (String path : filenames) {
            File f = new File(path);
            if (!f.canRead()) {
                Dlog.e(TAG, "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + path);
                Dlog.e(TAG, "[ERROR] 初始化失败！！！");
                return false;
            }
        }
        return true;
    }

    private void authAndInitParams(String businessId) {
        // 离线资源不可读时从assets复制
        if (!checkOfflineResources()) {
            FileUtils.copyAssets(mContext, BASE_DAT, TEXT_FILENAME);
            FileUtils.copyAssets(mContext, MODE_DAT, MODEL_FILENAME);

        }
        // The offline model paths are passed only when isMixSuccess is true, while speaker,
        // volume, speed, pitch and mix mode are set in every case.
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        if (!authInfo.isSuccess()) {
            // 认证详情信息：
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            Dlog.e(TAG, "---鉴权失败 =" + errorMsg);
        } else {
            Dlog.e(TAG, "---验证通过，离线正式授权文件存在。");
            if (authInfo.isMixSuccess()) {
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
            }
        }
        // 设置发言人（精品音库）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0"); // 设置发声的人声音
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "8"); // 设置合成音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6"); // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置合成的语调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT); // 设置合成的在线还是离线，还是在线优先
        // Output goes to the ring stream, so its loudness follows the ringer volume.
        mSpeechSynthesizer.setAudioStreamType(AudioManager.STREAM_RING);
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                mSpeechSynthesizer.initTts(TtsMode.MIX);
                // Marked idle only after initTts returns.
                playerState = PlayerState.PLAYER_STATE_IDLE;
            }
        });
    }

    public int speak(String text) {
        Dlog.e(TAG, "---speak--text:" + text);
        return mSpeechSynthesizer.speak(text);
    }

    /**
     * Drops queued items of the given type; if the current item has that type, it is stopped and
     * the next queued item starts.
     */
    public synchronized void clearSpeach(int type) {
        if (speechList != null && speechList.size() > 0) {
            Iterator<SpeechModel> iterator = speechList.iterator();
            while (iterator.hasNext()) {
                SpeechModel model = iterator.next();
                if (type == model.type) {
                    iterator.remove();
                }
            }
        }
        if (speechModel != null && type == speechModel.type) {
            stop();
            speakNext();
        }
    }

    /**
     * Does nothing on an empty queue, so speechModel stays null after a finish, error or stop.
     */
    private synchronized void speakNext() {
        if (speechList.size() > 0) {
            speechModel = speechList.poll();
            speak(speechModel.text);
        }
    }

    /*添加状态类型播报*/
    public void addStateSpeak(String text) {
        addSpeak(TYPE_STATE, text);
    }

    /*按类型加入播报队列*/
    public synchronized void addSpeak(int type, String text) {
        // A navigation item purges every queued item that is not navigation, so the queue [STATE,
        // NAV, MESSAGE] becomes [NAV] before the new item is added.
        if (TYPE_NAV == type && speechList.size() > 0) {
            Iterator<SpeechModel> iterator = speechList.iterator();
            while (iterator.hasNext()) {
                SpeechModel model = iterator.next();
                if (TYPE_NAV != model.type) {
                    iterator.remove();
                }
            }
        }
        // A message is dropped whenever anything is still queued after the nav purge; the item
        // being spoken does not count.
        if (TYPE_MESSAGE == type && speechList.size() > 0) {
            return;
        }
        // Caps the queue: at 9 or more entries the oldest is dropped before the add, so it holds
        // at most 9 items afterwards.
        if (speechList.size() > 8) {
            speechList.removeFirst();
        }
        SpeechModel addSpeech = new SpeechModel(type, text);
        speechList.addLast(addSpeech);
        // Starts playback only when idle; otherwise the listener reaches this item after the
        // current one ends.
        if (speechModel == null) {
            speakNext();
        }
    }

    /**
     * Clears speechModel without advancing; the callers in this class call speakNext right after.
     */
    public void stop() {
        mSpeechSynthesizer.stop();
        speechModel = null;
    }

    /**
     * Matches by text equality. If the current item matches, it is stopped and the next one
     * starts, and queued copies are left in place; otherwise every queued item with that text is
     * removed.
     */
    public void remove(String text) {
        if (speechModel != null && speechModel.text.equals(text)) {
            stop();
            speakNext();
        } else {
            if (speechList != null && speechList.size() > 0) {
                Iterator<SpeechModel> iterator = speechList.iterator();
                while (iterator.hasNext()) {
                    SpeechModel model = iterator.next();
                    if (text.equals(model.text)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Queue entry. The two-argument constructor gives level -1, and addTime records creation in
     * epoch milliseconds.
     */
    public final class SpeechModel {
        private long addTime;
        private int level;
        private int type;
        private String text;

        public SpeechModel(int type, String text) {
            this(-1, type, text);
        }

        public SpeechModel(int level, int type, String text) {
            addTime = System.currentTimeMillis();
            this.level = level;
            this.type = type;
            this.text = text;
        }
    }
}

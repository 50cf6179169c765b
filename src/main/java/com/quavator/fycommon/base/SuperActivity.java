/*
 * Base activity that the app's screens extend. In onCreate it builds a full-screen animated
 * waiting dialog, and it recolors the status bar whenever content is set. Lifecycle callbacks
 * track the pause, stop and destroy states. Network results reach showData either through
 * MyCallback, which also shows and hides the waiting dialog, or as Messages on MyHandler, and both
 * hold the activity only weakly. HTTP calls registered with addCall are cancelled in onDestroy
 * after the dialogs are dismissed. handler and cback exist only once onCreate has run, so the
 * keyboard helpers and the callbacks must not be used before that.
 */
package com.quavator.fycommon.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.quavator.fycommon.R;
import com.quavator.util.DeviceUtils;
import com.quavator.util.KeybordsUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

import okhttp3.Call;

/**
 *
 * 顶级Activity基类
 *
 */
public class SuperActivity extends AppCompatActivity{

    /**
     * Toast text that showData shows when a network message carries "ko".
     */
    protected final static String CONNECT_FAIL = "网络不给力!";


    /**
     * Simple name of the runtime class, so each subclass gets its own tag.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Created once by initWaiting and reused. The delayed runnables show and hide it, and
     * MyCallback also shows and hides it directly.
     */
    public Dialog waiting;  //等待框
    private Dialog bottomDialog; //底部弹出
    private View contentView;
    /**
     * Layout the cached bottom dialog was built from; passing a different id to showBottomDialog
     * rebuilds the dialog.
     */
    private int bottomLayoutId; //contentView 的布局
    /**
     * Paging state for subclasses: it starts at page 0 with 10 items per page, and total holds the
     * record count.
     */
    protected int pageNum = 0;
    protected int pageSize = 10;
    protected int total = 0; //总记录数


    protected MyHandler handler;
    protected MyCallback cback;


    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers wrap this activity in a weak reference. Because they are created here,
        // anything that uses handler or cback must run after onCreate.
        cback = new MyCallback(this);
        handler = new MyHandler(this);
        initWaiting();

    }

    /**
     * Weak references let finished calls be collected before onDestroy. Entries are only added
     * here and read at destroy time, never removed.
     */
    protected LinkedList<WeakReference<Call>> weakCallList = new LinkedList<>();

    protected void addCall(Call call){
        weakCallList.add(new WeakReference<>(call));
    }


    @Override
    public void setContentView(View view) {
        // The status bar is recolored after every content change, using whatever color a subclass
        // returns from getStatusBarColor.
        super.setContentView(view);
        setStatusBar(getStatusBarColor());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar(getStatusBarColor());
    }

    /**
     * Hook for subclasses; the default is the colorPrimaryDark resource.
     */
    protected int getStatusBarColor(){
        return getResources().getColor(R.color.colorPrimaryDark);
    }

    protected void setStatusBar(int color) {
        // Below API 23 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            // Light backgrounds get dark icons. White (luminance 1.0) sets the light-status-bar
            // flag, while black (0.0) sets 0, which replaces the whole visibility mask.
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    private boolean isLightColor(int color) {
        // Luminance runs from 0 to 1 and 0.5 is the cut-off. For example, mid grey 0x808080 has a
        // luminance of about 0.22, so it counts as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 初始化waiting窗口
     */
    private synchronized void initWaiting() {
        // synchronized plus the null check keep a single dialog; showRunnable calls this again if
        // waiting is null.
        if (waiting == null) {
            waiting = new Dialog(this, R.style.waiting);
            waiting.setCancelable(false);
            //显示效果--
            WindowManager.LayoutParams params = waiting.getWindow()
                    .getAttributes();
            waiting.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            // The window covers the full screen using the sizes DeviceUtils holds, with a dim
            // amount of 0.7 behind it.
            params.height = DeviceUtils.screenHeight;
            params.width = DeviceUtils.screenWidth;
            params.dimAmount = 0.7f;
            View view = getLayoutInflater().inflate(R.layout.waiting, null);
            AnimationDrawable animation = (AnimationDrawable) view
                    .findViewById(R.id.animImg).getBackground();
            // The frame animation is started once, at creation; later shows do not restart it.
            animation.start();
            waiting.setContentView(view, params);
        }
    }




    public Intent createIntent(Class<?> toAct) {
        return new Intent(this, toAct);
    }

    /**
     * Main-looper handler used only for the waiting runnables, so they run on the UI thread
     * whichever thread posts them.
     */
    private Handler superHandler = new Handler(Looper.getMainLooper()){
    };

    private Runnable showRunnable = new Runnable(){

        @Override
        public void run() {
            if (waiting == null) {
                initWaiting();
            }
            // The isDestroyed check stops a show that was posted just before onDestroy from
            // opening the dialog.
            if (!waiting.isShowing() && !isDestroyed()) {
                waiting.show();
            }
        }

    };

    /**
     * 显示等待框
     */
    public void showWaiting() {
        // Show and hide both post with the same 200 ms delay, so they run in call order. A show
        // followed at once by a hide therefore leaves the dialog hidden.
        superHandler.postDelayed(showRunnable, 200);
    }

    private Runnable hideRunnable = new Runnable(){

        @Override
        public void run() {
            if (waiting != null && waiting.isShowing()) {
                waiting.dismiss();
            }
        }

    };

    /**
     * 隐藏等待框
     */
    public void hideWaiting() {
        superHandler.postDelayed(hideRunnable, 200);
    }


    /**
     * 统一处理消息
     *
     * @param what 消息常量
     * @param data 消息数据
     */
    public boolean showData(int what, String... data) {
        // Empty data counts as handled: a toast is shown and true is returned whatever the code.
        // R.id.network is used as a message code, and only the reply "ko" is handled there.
        // Anything else returns false so the caller can process it.
        if (StringUtils.isEmpty(data)) {
            LetToastUtil.showToast(this, "未获取到数据");
            return true;
        }
        System.out.println("ret data===>>>" + data[0]);
        if (what == R.id.network) {// 网络不可用的情况
            if ("ko".equals(data[0])) {
                LetToastUtil.showToast(this, CONNECT_FAIL);
                return true;
            }
        }

        return false;
    }

    public void actionClick(View view){}

    /**
     * Shared click handler: only the view with id back finishes the activity, and other ids do
     * nothing.
     */
    public void pubClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @SuppressLint("NewApi")
    protected boolean checkPermission(String permission) {
        // A null permission is reported as not granted.
        if (permission == null) {
            return false;
        }
        return getPackageManager().checkPermission(permission,
                getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public void showKeyboard(final EditText view){
        // Runs 500 ms later on MyHandler, so it needs onCreate to have run first; hideKeyboard
        // works the same way.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeybordsUtil.openKeybord(view,SuperActivity.this);
            }
        },500);
    }

    public void hideKeyboard(final EditText view){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeybordsUtil.closeKeybord(view,SuperActivity.this);
            }
        },500);
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    protected void preCall(String phone){
        // A null or empty number does nothing. ACTION_DIAL only opens the dialer with the number
        // filled in, without placing the call.
        if (TextUtils.isEmpty(phone)) return;

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }




    /**
     * True between onPause and the next onResume.
     */
    private boolean mPaused;

    @Override
    protected void onResume() {
        super.onResume();
        mPaused=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused=true;
    }

    public boolean isPaused(){
        return mPaused;
    }

    /**
     * Set at the start of onDestroy and cleared again by onStart. isDestroyed returns this flag
     * instead of the framework's own state.
     */
    private boolean mDestroyed;

    private boolean mStoped;

    @Override
    protected void onStart() {
        super.onStart();
        mDestroyed=false;
        mStoped=false;
    }

    public boolean isStoped(){
        return mStoped;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStoped=true;
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before the window goes away; a dialog still attached at that
        // point is reported as a leaked window.
        if (waiting != null) {
            waiting.dismiss();
        }
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }

        // Each call that is still reachable and not yet cancelled gets cancelled; calls already
        // collected are skipped.
        if(weakCallList != null && weakCallList.size() > 0){
            Iterator<WeakReference<Call>> it = weakCallList.iterator();
            while (it.hasNext()){
                WeakReference<Call> ref = it.next();
                if(ref != null){
                    Call c = ref.get();
                    if(c != null && !c.isCanceled()){
                        c.cancel();
                    }
                }
            }

        }
        // Set before super.onDestroy, so a pending showRunnable sees it and does not show the
        // dialog.
        mDestroyed=true;
        super.onDestroy();
    }

    public Dialog getWaiting(){
        return waiting;
    }

    /**
     * A posted Message's what is passed to showData as the code, and its Bundle is turned into one
     * JSON string by StringUtils. Once the weakly held activity is collected, messages are
     * dropped.
     */
    public static final class MyHandler extends Handler {

        private WeakReference<SuperActivity> activityRef;
        private MyHandler(SuperActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(activityRef.get() == null){
                return;
            }
            Bundle bd = msg.getData();

            if(bd == null){
                activityRef.get().showData(msg.what);

            } else {
                activityRef.get().showData(msg.what, StringUtils.toJSONObject(bd).toString());

            }
        }
    }

    /**
     * onRequest shows the waiting dialog at once. onResponse hides it and passes the data to
     * showData, using the no-data form when data is null or empty. hide keeps the dialog window,
     * so a later show can reuse it.
     */
    public static final class MyCallback {

        private WeakReference<SuperActivity> activityRef;

        private MyCallback(SuperActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public final void onRequest() {
            if(activityRef.get() == null){
                return;
            }
            if (activityRef.get().waiting != null) {
                activityRef.get().waiting.show();
            }
        }

        public final void onResponse(int why, String... data) {
            if(activityRef.get() == null){
                return;
            }
            if (activityRef.get().waiting != null && activityRef.get().waiting.isShowing()) {
                activityRef.get().waiting.hide();
            }

            if (data == null || data.length < 1) {
                activityRef.get().showData(why);
            } else {
                activityRef.get().showData(why, data);
            }
        }

    }

    /** 显示下分部弹出 */
    protected View showBottomDialog(int layoutId){
        // The dialog is cached and reused while the same layout is requested. A new id or a
        // missing dialog dismisses any old one and inflates a fresh view, so state set on the
        // returned view lasts only until the layout changes.
        if (bottomDialog == null || contentView == null || bottomLayoutId != layoutId) {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
            bottomLayoutId = layoutId;
            bottomDialog = new Dialog(this, R.style.bottomDialog);
            contentView = getLayoutInflater().inflate(layoutId, null);
            bottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // The content is stretched to the full screen width in pixels and the window is pinned
            // to the bottom edge.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);  //可以根据需要改成LEFT TOP 等
            bottomDialog.getWindow().setWindowAnimations(R.style.bottomDialogAnimation);    //添加动画
        }
        bottomDialog.show();

        return contentView;
    }

    /** 隐藏下部弹出 */
    public void hideBottomDialog(View view){
        if (bottomDialog != null && bottomDialog.isShowing()) {
            // hide rather than dismiss keeps the dialog and its view for the next showBottomDialog
            // with the same layout.
            bottomDialog.hide();
        }
    }


}

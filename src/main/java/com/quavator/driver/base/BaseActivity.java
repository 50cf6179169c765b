/*
 * Shared base for driver screens: on create it keeps the screen on and installs a toolbar as the
 * action bar, and after each setContentView it wires the back icon to onBackPressed. A main-looper
 * handler backs both delayLoad and a 20-second watchdog that dismisses the inherited waiting
 * dialog if it is still showing by then. A bright-screen wake lock is taken in every onResume and
 * released in onPause. The location, network and mobile-data checks each show a long toast and
 * return false when their condition fails, so callers can return early.
 */
package com.quavator.driver.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavator.driver.R;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.driver.custom.model.OrderModelDetail;
import com.quavator.driver.custom.model.msg.NoticeOrderModel;
import com.quavator.driver.custom.view.IconTextView;
import com.quavator.fycommon.base.SuperActivity;
import com.quavator.util.Dlog;
import com.quavator.util.LetToastUtil;
import com.quavator.util.NetUtil;
import com.quavator.util.StringUtils;

public class BaseActivity extends SuperActivity {

    //=====topbar===
    private IconTextView backIconV;


    //=====norice body===
    private ConstraintLayout mOrderNoticeV;
    private RelativeLayout mOrderNoticeBodyV;
    private View noticeView;
    private View mBodyBgV;
    private TextView mOrderPointTv;
    private TextView mNoticeTitleTv;
    private TextView mGoOrderListTv;
    private ImageView mOrderNoticeIv;
    private ImageView mCloseBtn;
    private ImageView mCarIv;

    //==model==
    private OrderModelDetail modelDetail;



    /**
     * Posted 20 s after showWaiting. It dismisses the inherited waiting dialog only when the
     * activity is not destroyed and the dialog is still showing, so a run after hideWaiting or
     * after teardown does nothing.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed()){
                if (waiting != null && waiting.isShowing()) {
                    waiting.dismiss();
                }
            }
        }
    };
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole life of the window, separately from the wake lock
        // taken in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initActionBar();
    }

    /**
     * 初始化actionBar
     */
    private void initActionBar() {
        // This returns null unless a layout containing mToolbar is already in the window when
        // onCreate runs, and then no action bar is set. setActionBar needs API 21, hence the
        // version check.
        Toolbar actionBarLayout = findViewById(R.id.mToolbar);
        if (actionBarLayout != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setActionBar(actionBarLayout);
            }
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.toolbar_bg);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up right after super.setContentView because the views exist only once the layout
        // is inflated. Layouts without icon_back simply get no back handler.
        backIconV = findViewById(R.id.icon_back);
        if (backIconV != null) {
            backIconV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Runs loadingRunnable on the main thread no sooner than 200 ms later. The decor view's
     * delayed post fires first and then hands the runnable to mHandler, so it runs on a later turn
     * of the main queue.
     */
    public void delayLoad(final Runnable loadingRunnable) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.post(loadingRunnable);
            }
        }, 200);
    }

    /**
     * 返回事件
     */
    public void pubBackClick(View view) {
        onBackPressed();
    }


    public boolean hasLocation() {
        // A latitude of exactly 0.0 is taken to mean there is no location fix yet.
        if (MobileInfoManager.getInstance().getLat() == 0d) {
            LetToastUtil.showLongToast(this, "正在定位中");
            return false;
        }
        return true;
    }

    /**
     * 提醒通知被关闭
     */
    private void alertNoticeClosed(){
        LetToastUtil.showAlert(this, "通知未开启，无法收到消息", new Runnable() {
            @Override
            public void run() {
                // Below API 21 the alert's action does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    Intent intent = new Intent();
                    // Both branches open the app notification settings. API 26+ names the package
                    // with the standard extra, while older versions pass the package and uid as
                    // plain extras. Any exception from startActivity is swallowed, so a missing
                    // settings screen does not crash the app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    }
                    try {
                        startActivity(intent);
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    public boolean isConnected(){
        if (!NetUtil.isConnected(this)) {
            LetToastUtil.showLongToast(this, "请检查网络");
            return false;
        }
        return true;
    }

    public boolean isMobileConnected(){
        // Fails when NetUtil reports no mobile-data connection, and a toast asks the user to
        // switch to 4G.
        if (!NetUtil.isMobileConnected(this)) {
            LetToastUtil.showLongToast(this, "请使用4G网络");
            return false;
        }
        return true;
    }

    @Override
    public void showWaiting() {
        //设置定时器，防止loading无法消失
        mHandler.removeCallbacks(timeOutRunnable);
        // Removing the callback before posting restarts the watchdog. Calling showWaiting at 0 s
        // and again at 15 s moves the forced dismissal from 20 s to 35 s.
        mHandler.postDelayed(timeOutRunnable, 20 * 1000);
        super.showWaiting();
    }

    @Override
    public void hideWaiting() {
        // The pending watchdog stays queued; when it fires, isShowing is false, so it does
        // nothing.
        super.hideWaiting();
    }

    private PowerManager.WakeLock mWakeLock;
    private PowerManager pManager;

    @Override
    protected void onResume() {
        super.onResume();
        Dlog.e(TAG, "---onResume--taskId:"+ getTaskId());
        pManager = ((PowerManager) getSystemService(POWER_SERVICE));
        // A new lock is created on every resume. SCREEN_BRIGHT keeps the screen at full brightness
        // while it is held, and ON_AFTER_RELEASE resets the user-activity timer on release, so the
        // screen does not turn off right after onPause. The lock is acquired without a timeout, so
        // the release in onPause is what ends it.
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,TAG);
        mWakeLock.acquire();
    }

    protected boolean isLogin(){
        // Only reads whether AccountManager already holds user info; nothing is fetched.
        return AccountManager.getInstance().hasUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock acquired in the matching onResume. It is null only if the activity
        // pauses before it has ever resumed.
        if (mWakeLock!=null){
            mWakeLock.release();
        }
    }



    /**
     * model must be non-null. modelDetail is reset first, so a model without a body leaves it null
     * and is still dispatched. With a body whose start point is empty, an orderType above 0 stops
     * here without dispatch: type 2 returns, while type 0 still reaches responseNoticeByType.
     */
    public void jumpByNoticeModel(NoticeOrderModel model, boolean isShowNotice){
        modelDetail = null;
        if (model.getBody()!=null){
            modelDetail = model.getBody();

            if (StringUtils.isEmpty(modelDetail.getStartPoint())) {
                if (modelDetail.getOrderType() > 0) {
                    //获取不到起点，跳过
                    return;
                }
            }
        }

        responseNoticeByType(model);
    }

    private void responseNoticeByType(NoticeOrderModel model){
        model.getType();
    }

}

/*
 * Shows a full-screen splash ad from the ad SDK and then opens MainActivity and finishes. If the
 * privacy agreement has not been accepted, no ad is requested and the screen jumps at once. A
 * loaded ad is shown in the adsFl container. A failed load jumps straight away. A closed ad goes
 * through a flag handshake shared by jumpWhenCanClick, onPause and onResume, so the jump happens
 * only while the activity is in the foreground. Any ad object is cancelled in onDestroy.
 */
package com.quavator.driver.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.beizi.adsmodule.ADConstants;
import com.beizi.adsmodule.ADManager;
import com.beizi.adsmodule.ADUiUtil;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.util.Dlog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Objects;

/**
 * 自定义的开屏页面
 */
public class SplashActivity extends Activity {
    public static final String TAG = "SplashActivity";

    // 开屏的超时时间，毫秒
    private int mTotalTime = 5000;

    private FrameLayout adsParent;
    private SplashAd splashAd;
    private View mSkipView;
    // 是否可以直接跳转到主页面
    public boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        setBarScreen();
        setContentView(R.layout.activity_splash);
        //实例化FrameLayout容器
        adsParent = this.findViewById(R.id.adsFl);
        //是否已同意隐私协议
        boolean protocolStatus = AccountManager.getInstance().getProtocolStatus();
        Dlog.d(TAG,"protocolStatus: " + protocolStatus);
        // The ad is requested only after the privacy agreement is accepted. The else branch jumps
        // without creating splashAd, so onDestroy finds it null and skips cancel.
        if (protocolStatus) {
            String packageName = getApplicationContext().getPackageName();
            String spaceIdSplash = ADConstants.SPACE_ID_SPLASH_CUSTOM;
            // Only the package com.quavator.driver.optimal keeps SPACE_ID_SPLASH_CUSTOM. Every
            // other package name uses SPACE_ID_SPLASH_OUT.
            if(!Objects.equals((packageName), "com.quavator.driver.optimal")){
                spaceIdSplash = ADConstants.SPACE_ID_SPLASH_OUT;
            }
            Dlog.d(TAG,"onCreate - spaceIdSplash: " + spaceIdSplash);
            // 开屏广告实例化
            splashAd = new SplashAd(this, null, spaceIdSplash, new AdListener() {
                @Override
                public void onAdLoaded() {
                    //广告加载成功的回调，在这里展示广告
                    Log.i("BeiZisDemo", "onAdLoaded");
                    // splashAd is assigned only after the SplashAd constructor returns, so this
                    // check covers a callback that arrives before that assignment.
                    if (splashAd != null) {
                        if (isDecideToShow()) {
                            // The ad is drawn into adsParent, the container looked up before the
                            // ad object was created.
                            splashAd.show(adsParent);
                        } else {
                            // 广告不能展示时上报
                            splashAd.reportNotShow();
                        }
                    }
                }

                @Override
                public void onAdShown() {
                    //广告展示成功的回调
                    Log.i("BeiZisDemo", "onAdShown");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    //广告加载失败的回调
                    Log.i("BeiZisDemo", "onAdFailedToLoad:" + errorCode);
                    // A failed load goes to the main screen directly, without the
                    // canJumpImmediately handshake, because no ad is on screen to wait for.
                    jump();
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                    //广告的倒计时数值
                }

                @Override
                public void onAdClosed() {
                    //广告消失的回调
                    Log.i("BeiZisDemo", "onAdClosed");
                    // The ad can close while the activity is paused, for example after a click
                    // opened another screen. The flag is false then, so this call only sets it,
                    // and onResume performs the jump later.
                    jumpWhenCanClick();
                }

                @Override
                public void onAdClicked() {
                    //广告被点击了
                    Log.i("BeiZisDemo", "onAdClick");
                }
            }, mTotalTime);
            // 调用开屏广告加载的方法
            splashAd.loadAd((int) (ADUiUtil.getScreenWidthDp(this)), (int) (ADUiUtil.getScreenHeightDp(this) - 100));
            //设置是否支持卡片形式的开屏广告，true代表支持，false代表不支持
            ADManager.mIsSupportClickEye = false;
            //卡片形式开屏广告接口
            splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {
                @Override
                public void onSplashClickEyeAnimationFinish() {
                    Log.i("BeiZisDemo", "onSplashClickEyeAnimationFinish");
                }

                @Override
                public void isSupportSplashClickEye(boolean isSupport) {
                    // 是否支持卡片形式的开屏广告
                    Log.i("BeiZisDemo", "isSupportSplashClickEye isSupport == " + isSupport);
                    // Stores the SDK's answer in the shared ADManager flag, overwriting the false
                    // that was set just before this listener was attached.
                    ADManager.mIsSupportClickEye = isSupport;
                }
            });
        } else {
            //可根据产品进行修改跳转逻辑
            jump();
        }
    }

    /**
     * 返回当前开屏广告是否可以展示
     * @return 没有额外的判断业务逻辑下返回 true
     */
    private boolean isDecideToShow(){
        // Returns true, so every loaded ad is shown. This is the place for conditions that would
        // send onAdLoaded to reportNotShow instead.
        return true;
    }

    /**
     * 设置状态栏显示
     */
    public void setBarScreen() {
        // fitsSystemWindows(false) together with a transparent status bar lets the splash layout
        // draw under the status bar.
        ImmersionBar barBuilder = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar();//透明状态栏
        //设置深色状态栏
        if (isBarDarkFont()) {
            barBuilder.statusBarDarkFont(true, 0.2f);
        }
        barBuilder.init();
    }

    /**
     * 是否使用深色状态栏字体
     */
    public boolean isBarDarkFont() {
        // Returns false, so setBarScreen skips the dark status bar font step.
        return false;
    }

    /**
     * 尝试进行跳转操作,这里检查了是否可以进行跳转
     */
    private void jumpWhenCanClick() {
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== "+ canJumpImmediately);
        // A true flag means onResume has run since the last pause, so the activity is in the
        // foreground and can jump now. Otherwise the close is remembered by setting the flag, and
        // onResume finishes the jump.
        if (canJumpImmediately) {
            // 进入APP主页面
            Intent mainIntent = new Intent(this,MainActivity.class);
            startActivity(mainIntent);
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== "+ canJumpImmediately);
        // A true flag here can only come from jumpWhenCanClick having run while paused, because
        // onPause cleared it. So the deferred jump happens now. On the first resume the flag is
        // still false.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Marks the activity as foreground so that a later onAdClosed jumps at once.
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== "+ canJumpImmediately);
        // Cleared on pause so that an ad closing while the user is elsewhere defers the jump
        // instead of starting MainActivity from the background.
        canJumpImmediately = false;
    }

    private void jump() {
        //进入APP主页面
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        this.finish();
    }
    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            // 销毁开屏广告
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    //防误触
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for these key codes marks the event as handled, so the default back
        // handling does not close the splash early. Every other key keeps its normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Helps the user allow the app to start automatically, using the device brand to choose a label, a
 * brand-specific guide layout, and a system manager screen to open. initView wires the brand label
 * and the setting button to onClick. initData then fills the four-entry brand list, sets the
 * label, and shows the guide for Build.BRAND. Tapping the label opens a list dialog whose choice
 * swaps the label and the guide. Tapping the button calls toStartSetting, which works from
 * Build.BRAND rather than the chosen brand. Some brands try several packages or activity classes
 * in turn, moving to the next one when a launch throws.
 */
package com.quavator.driver.custom.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quavator.driver.custom.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.custom.fragment.ListSelectorDialog;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.util.Dlog;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionsSetting extends BaseActivity implements View.OnClickListener {

    private Toolbar mMToolbar;
    private TextView mActionCenter;
    private ScrollView mScrollV;
    private TextView mBrandTv;
    private LinearLayout mSubmitV;
    private Button mToSetBtn;
    private FrameLayout mGuideV;
    private FrameLayout mTopV;

    /**
     * Created on the first tap of the brand label and reused afterwards, so its item listener is
     * attached only once.
     */
    private ListSelectorDialog brandSelectDialog;
    /**
     * Set only from the dialog choice and passed to setGuideV. toStartSetting does not read it.
     */
    private String selectBrand;
    /**
     * Filled in initData. Entry order must match the position cases in toSelectBrand, where
     * positions 0 to 3 map to the four entries.
     */
    private final List<String> brandList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_permissions_setting);

        // initView must run first, because initData writes to mBrandTv and mGuideV, which are null
        // until they are looked up.
        initView();
        initData();
    }

    private void initData() {
        brandList.add("华为手机");
        brandList.add("小米手机");
        brandList.add("OPPO手机");
        brandList.add("vivo手机");

        // The label checks more brands than the guide does. A device matched by isMeizu gets its
        // own label text, but setGuideV gives it item_other_guide_setting_v.
        String buildBrand = Build.BRAND;
        if (MobileInfoManager.isMeizu(buildBrand)) {
            mBrandTv.setText("魅族手机>>");
        } else if (MobileInfoManager.isHuawei(buildBrand)) {
            mBrandTv.setText("华为手机>>");
        } else if (MobileInfoManager.isXiaomi(buildBrand)) {
            mBrandTv.setText("小米手机>>");
        } else if (MobileInfoManager.isOPPO(buildBrand)) {
            mBrandTv.setText("OPPO手机>>");
        } else if (MobileInfoManager.isVIVO(buildBrand)) {
            mBrandTv.setText("vivo手机>>");
        } else if (MobileInfoManager.isSamsung(buildBrand)) {
            mBrandTv.setText("三星手机>>");
        } else if (MobileInfoManager.isLeTv(buildBrand)) {
            mBrandTv.setText("乐视手机>>");
        } else if (MobileInfoManager.isSmartisanv(buildBrand)) {
            mBrandTv.setText("锤子手机>>");
        } else if (!TextUtils.isEmpty(buildBrand)) {
            // An unrecognised but non-empty brand is shown as the raw Build.BRAND plus the suffix,
            // without the ">>" that the known brands carry.
            mBrandTv.setText(buildBrand + "手机");
        } else {
            mBrandTv.setText("未识别");
        }

        setGuideV(Build.BRAND);
    }

    /**
     * Each branch clears mGuideV before inflating, so only one guide is attached at a time. Any
     * brand outside the four checked here falls back to the generic layout.
     */
    private void setGuideV(String selectBrand){
        if (MobileInfoManager.isHuawei(selectBrand)){
            mGuideV.removeAllViews();
            // Passing mGuideV as the root attaches the inflated guide directly to the container.
            LayoutInflater.from(this).inflate(R.layout.item_huawei_guide_setting_v, mGuideV);
        } else if(MobileInfoManager.isXiaomi(selectBrand)){
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_xiaomi_guide_setting_v, mGuideV);
        } else if(MobileInfoManager.isOPPO(selectBrand)){
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_oppo_guide_setting_v, mGuideV);
        } else if(MobileInfoManager.isVIVO(selectBrand)){
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_vivo_guide_setting_v, mGuideV);
        } else {
            mGuideV.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.item_other_guide_setting_v, mGuideV);
        }
    }

    /**
     * 实现自启动跳转
     */
    private void toStartSetting() {
        if (Build.BRAND != null) {
            // The lower-cased brand is only logged. The matching below is given the raw
            // Build.BRAND.
            String brand = Build.BRAND.toLowerCase();
            Dlog.d(TAG,"---build.brand:" + brand);
        }
        // A brand with no match falls through every branch, and nothing is launched.
        if (MobileInfoManager.isVIVO(Build.BRAND)) {
            goVIVOStartSetting();
        } else if (MobileInfoManager.isMeizu(Build.BRAND)) {
            goMeizuStartSetting();
        } else if (MobileInfoManager.isHuawei(Build.BRAND)) {
            goHuaweiStartSetting();
        } else if (MobileInfoManager.isXiaomi(Build.BRAND)) {
            goXiaomiStartSetting();
        } else if (MobileInfoManager.isOPPO(Build.BRAND)) {
            goOPPOStartSetting();
        } else if (MobileInfoManager.isSamsung(Build.BRAND)) {
            goSamsungStattSetting();
        } else if (MobileInfoManager.isLeTv(Build.BRAND)) {
            goLetvStattSetting();
        } else if (MobileInfoManager.isSmartisanv(Build.BRAND)) {
            goSmartisanStartSetting();
        }
    }

    /**
     * VIVO手机：进入i管家
     */
    private void goVIVOStartSetting() {
        showActivity("com.iqoo.secure");
    }

    /**
     * 魅族手机：进入手机管家
     */
    private void goMeizuStartSetting() {
        showActivity("com.meizu.safe");
    }

    /**
     * 华为手机：进入手机管理->启动管理
     */
    private void goHuaweiStartSetting() {
        // The nested catches try three activity classes in order, moving on only when
        // startActivity throws, for example when that component does not exist on the device.
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity");
            } catch (Exception e1) {
                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
            }
        }
    }

    /**
     * 小米手机：进入安全中心->自启动管理
     */
    private void goXiaomiStartSetting() {
        showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    /**
     * OPPO手机：进入手机管家
     */
    private void goOPPOStartSetting() {
        // Four manager package names are tried in order, each through its launch intent, and the
        // next one is tried when starting the previous one throws.
        try {
            showActivity("com.coloros.phonemanager");
        } catch (Exception e) {
            try {
                showActivity("com.oppo.safe");
            } catch (Exception e1) {
                try {
                    showActivity("com.coloros.oppoguardelf");
                } catch (Exception e2) {
                    showActivity("com.coloros.safecenter");
                }
            }
        }
    }

    /**
     * 三星手机：进入智能管理器
     */
    private void goSamsungStattSetting() {
        try {
            showActivity("com.samsung.android.sm_cn");
        } catch (Exception e) {
            showActivity("com.samsung.android.sm");
        }
    }

    /**
     * 乐视手机：进入自启动管理
     */
    private void goLetvStattSetting() {
        showActivity("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }

    /**
     * 锤子手机：进入手机管家
     */
    private void goSmartisanStartSetting() {
        showActivity("com.smartisanos.security");
    }

    //启动预定包名的activity
    private void showActivity(String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. startActivity then throws, which the callers' catch blocks use to move
        // on to the next package.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        startActivity(intent);
    }

    //启动预定包名中，预定名称的Activity
    private void showActivity(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        // FLAG_ACTIVITY_NEW_TASK opens the other app's screen in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void toSelectBrand(){
        if (brandSelectDialog == null) {
            brandSelectDialog = new ListSelectorDialog(this, R.style.base_dialog, brandList);
            brandSelectDialog.setOnItemClickListener(new ListSelectorDialog.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions follow the order of brandList. Position 0 and any unexpected
                    // position both select the first entry.
                    switch (position){
                        case 1:
                            selectBrand = "xiaomi";
                            mBrandTv.setText("小米手机>>");
                            break;
                        case 2:
                            selectBrand = "oppo";
                            mBrandTv.setText("OPPO手机>>");
                            break;
                        case 3:
                            selectBrand = "vivo";
                            mBrandTv.setText("vivo手机>>");
                            break;
                        case 0:
                        default:
                            selectBrand = "huawei";
                            mBrandTv.setText("华为手机>>");
                            break;
                    }
                    // Only the guide follows the chosen brand. The setting button still targets
                    // Build.BRAND.
                    setGuideV(selectBrand);
                }

            });
        }
        brandSelectDialog.show();
    }

    private void initView() {
        mMToolbar = findViewById(R.id.mToolbar);
        mActionCenter = findViewById(R.id.actionCenter);

        mScrollV = findViewById(R.id.scroll_v);
        mBrandTv = findViewById(R.id.brand_tv);
        mSubmitV = findViewById(R.id.submit_v);
        mToSetBtn = findViewById(R.id.to_set_btn);
        mGuideV = findViewById(R.id.guide_v);
        mTopV = findViewById(R.id.top_v);

        mBrandTv.setOnClickListener(this);
        mToSetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The two views are told apart by id, because this activity is the click listener for
        // both.
        if (viewId == R.id.brand_tv) {
            toSelectBrand();
        } else if (viewId == R.id.to_set_btn) {
            try {
                toStartSetting();
            } catch (Exception e) {
                // Without the brand's manager app (or its launcher entry) the last try throws;
                // then nothing opens, as for a brand with no match.
            }
        }
    }
}

/*
 * Keeps the driver's session in one lazily created instance. The constructor loads the token and
 * the JSON profile from KV storage, updateUserInfo writes the profile back, and removeAccount
 * erases both. A non-empty token alone means logged in, and hasUserInfo also requires it. Beside
 * the session it tracks an inner state and order id, set from an order or from the car's motion,
 * using JourneyManager's phase constants together with two values of its own.
 */
package com.quavator.driver.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.model.OrderModel;
import com.quavator.driver.custom.model.UserInfoModel;
import com.quavator.driver.custom.model.Vehicle;
import com.quavator.util.Dlog;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.util.KV;
import com.quavator.util.StringUtils;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

public class AccountManager {
    private static AccountManager sAccountManager;
    private String token;
    private UserInfoModel mUserInfo;
    /**
     * innerState holds these two values or JourneyManager.STATE_START or STATE_END; the car-state
     * setter only switches between these two and never overrides a journey phase.
     */
    public static final int INNER_NULL = 3;
    public static final int INNER_STOP = 4;


    private int innerState;
    private int innerOrderId;

    public int getInnerState() {
        return innerState;
    }

    public int getInnerOrderId() {
        return innerOrderId;
    }

    private String ctripOrderId;

    public String getCtripOrderId() {
        return ctripOrderId;
    }

    public void setCtripOrderId(String ctripOrderId) {
        this.ctripOrderId = ctripOrderId;
    }

    /**
     * An order heading to its destination maps to STATE_START. A matched, finished or cancelled
     * order maps to INNER_NULL and clears the order id. Anything else maps to STATE_END. The ctrip
     * id is only replaced by a non-empty value, so an earlier one survives an order that has none.
     */
    public void setInnerStateByOrder(OrderModel order) {
        innerOrderId = order.getId();
        if (!TextUtils.isEmpty(order.getCtripOrderId())) {
            setCtripOrderId(order.getCtripOrderId());
        }
        if (order.isToEnd()) {
            innerState = JourneyManager.STATE_START;
        } else if (order.getState() == OrdersStateEnum.MATCH.getValue() || order.isFinished() || order.isCanceled()) {
            innerState = INNER_NULL;
            innerOrderId = 0;
        } else {
            innerState = JourneyManager.STATE_END;
        }
    }

    public void setInnerStateByCarState(boolean isStop) {
        if (innerState == JourneyManager.STATE_END || innerState == JourneyManager.STATE_START) {
            //结束订单 空车状态不变
        } else {
            if (isStop) {
                innerState = INNER_NULL;
            } else {
                innerState = INNER_STOP;
            }
            innerOrderId = 0;
        }
    }

    private AccountManager() {
        initData();
    }

    private void initData() {
        token = KV.getString("token");
        Log.e("AccountManager", "---hasToken---" + !StringUtils.isEmpty(token));
        initDriverDetail();
    }

    private void initDriverDetail() {
        String detail = KV.getString("user_info");
        // A parse failure is only logged and leaves mUserInfo unchanged, which is null on first
        // load.
        if (detail != null) {
            try {
                mUserInfo = getDetailAdapter().fromJson(detail);
            } catch (IOException e) {
                Dlog.e("IOException", e.getMessage());
            }
        }
    }

    public static AccountManager getInstance() {
        init();
        return sAccountManager;
    }

    public static void init() {
        if (sAccountManager == null) {
            sAccountManager = new AccountManager();
        }
    }


    /**
     * 获取司机ID
     */
    public int getDriverId() {
        if (hasUserInfo()) {
            return mUserInfo.getId();
        } else {
            return 0;
        }
    }

    /**
     * 是否登录
     *
     * @return true 登录 false 未登录
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(token);
    }

    /**
     * 是否有userInfo
     */
    public boolean hasUserInfo() {
        return isLogin() && mUserInfo != null;
    }


    /**
     * getUserInfo reloads from KV whenever the field is null, so both the field and the stored
     * entries are removed. MyApp is told only after the commit.
     */
    public void removeAccount() {
        token = null;
        mUserInfo = null;
        KV.remove("token").remove("user_info").commit();
        MyApp.mApp.exitAccount();
    }

    public String getToken() {
        return token;
    }

    /**
     * Nothing is written to KV here, so the stored token keeps its old value.
     */
    public void setToken(String token) {
        this.token = token;
    }


    public JsonAdapter<UserInfoModel> getDetailAdapter() {
        return OKHttpClientHelper.getInstance().getMOSHI().adapter(UserInfoModel.class);
    }

    /**
     * An existing profile is merged in place; otherwise a copy is made. The merged object is what
     * gets serialized, and the vehicle number goes into the same editor so both values land in one
     * commit.
     */
    public void updateUserInfo(UserInfoModel model) {
        if (model.getDriverLineMap() != null) {
            //缓存线路对
            LineMapHelper.getInstance().saveLineMapByLineList(model.getDriverLineMap());
        }
        if (mUserInfo != null) {
            mUserInfo.update(model);
        } else {
            mUserInfo = new UserInfoModel(model);
        }
        SharedPreferences.Editor edit = KV.putString("user_info", getDetailAdapter().toJson(mUserInfo));
        Vehicle vehicle = model.getVehicle();
        if (vehicle != null) {
            edit.putString("vehicleNo", vehicle.getVehicleNo());
        }
        edit.commit();
    }

    /**
     * Can still return null when KV holds no profile or it fails to parse; unlike hasUserInfo, no
     * token check applies.
     */
    public UserInfoModel getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        //如果为null 从KV中取值
        initDriverDetail();
        return mUserInfo;
    }
}

/*
 * Keeps the logged-in driver's session in one lazily created instance. The token and the user
 * profile are read from the KV store when the instance is built. Setters and merged profile
 * updates change them in memory, and removeAccount clears both memory and KV. The class also
 * tracks the current inside order through innerState and innerOrderId. setInnerStateByOrder
 * derives these from an order, and setInnerStateByCarState changes them only while no order is in
 * state 1 or 2. isLogin depends only on the token, while hasUserInfo and getDriverId also need a
 * parsed profile.
 */
package com.quavator.driver.custom.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.quavator.driver.custom.MyApp;
import com.quavator.driver.custom.http.OKHttpClientHelper;
import com.quavator.driver.custom.model.OrderModel;
import com.quavator.driver.custom.model.UserInfoModel;
import com.quavator.driver.custom.model.Vehicle;
import com.quavator.util.Dlog;
import com.quavator.driver.custom.util.memory.LineMapHelper;
import com.quavator.fycommon.enums.OrdersStateEnum;
import com.quavator.util.KV;
import com.quavator.util.StringUtils;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

/**
 * 功能描述：账户管理
 *
 */
public class AccountManager {
    /**
     * Empty or null means logged out. setToken changes only this field and does not write KV,
     * while removeAccount clears both the field and the stored key.
     */
    private String token;
    private UserInfoModel mUserInfo;
    /**
     * Created on the first call to init or getInstance and reused for the rest of the process.
     */
    private static AccountManager sAccountManager;

    /**
     * 当前内部订单状态：
     * 1=前往终点
     * 2=进行中
     * 3=空
     * 4=停止
     */
    private int innerState;

    public int getInnerState() {
        return innerState;
    }

    /**
     * 当前内部订单的ID
     */
    private long innerOrderId;


    public long getInnerOrderId() {
        return innerOrderId;
    }

    /**
     * 当前接驾的携程订单
     */
    private String ctripOrderId;
    public static final int INNER_NULL = 3;
    public static final int INNER_STOP = 4;

    public String getCtripOrderId() {
        return ctripOrderId;
    }

    public void setCtripOrderId(String ctripOrderId) {
        this.ctripOrderId = ctripOrderId;
    }

    /**
     * isToEnd is checked first, so an order heading to its end gives state 1 even if other flags
     * are set. A matched, finished or canceled order resets to INNER_NULL with id 0, and anything
     * else gives 2. A non-empty ctripOrderId replaces the stored one, while an empty one leaves
     * the previous value in place.
     */
    public void setInnerStateByOrder(OrderModel orderModel) {
        this.innerOrderId = orderModel.getId();
        if (!TextUtils.isEmpty(orderModel.getCtripOrderId())) {
            setCtripOrderId(orderModel.getCtripOrderId());
        }
        if (orderModel.isToEnd()) {
            innerState = 1;
        } else if(orderModel.getState() == OrdersStateEnum.MATCH.getValue() || orderModel.isFinished() || orderModel.isCanceled()) {
            innerState = INNER_NULL;
            innerOrderId = 0;
        } else {
            innerState = 2;
        }
    }

    /**
     * Vehicle state only switches between INNER_NULL (isOut true) and INNER_STOP while the state
     * is neither 1 nor 2, so an order in progress is never overwritten here. In that case the
     * order id is cleared as well.
     */
    public void setInnerStateByCarState(boolean isOut) {
        if (innerState != 1 && innerState != 2) {
            if (isOut) {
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

    /**
     * A missing key skips parsing. An IOException while parsing is logged and leaves mUserInfo as
     * it was.
     */
    private void initDriverDetail() {
        String json = KV.getString("user_info");
        if (json != null) {
            JsonAdapter<UserInfoModel> adapter = getDetailAdapter();
            try {
                mUserInfo = adapter.fromJson(json);
            } catch (IOException e) {
                Dlog.e("IOException", e.getMessage());
            }
        }
    }

    /**
     * Goes through init, so callers need no separate setup call.
     */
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
     * Returns 0 when logged out or when no profile has been loaded, e.g. a token present with no
     * stored user_info.
     */
    public int getDriverId() {
        int driverId = 0;
        if (hasUserInfo()) {
            driverId = mUserInfo.getId();
        }
        return driverId;
    }

    public boolean isLogin() {
        return !StringUtils.isEmpty(token);
    }

    public boolean hasUserInfo() {
        return isLogin() && mUserInfo != null;
    }

    /**
     * Clears memory first, then removes both keys in one commit, and only then tells the app to
     * exit the account.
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

    public void setToken(String token) {
        this.token = token;
    }

    public JsonAdapter<UserInfoModel> getDetailAdapter() {
        return OKHttpClientHelper.getInstance().getMOSHI().adapter(UserInfoModel.class);
    }

    /**
     * The line map is saved before merging, so LineMapHelper commissions follow the newest
     * profile. A partial model is merged into the existing profile, and the whole merged profile
     * (not the partial model) is serialized. vehicleNo goes into the same editor, so both keys
     * land in one commit.
     */
    public void updateUserInfo(UserInfoModel model) {
        //保存地图配置
        if (model.getDriverLineMap() != null) {
            LineMapHelper.getInstance().saveLineMapByLineList(model.getDriverLineMap());
        }

        //有可能只是同步部分信息
        if (mUserInfo != null) {
            mUserInfo.update(model);
        } else {
            mUserInfo = new UserInfoModel(model);
        }
        SharedPreferences.Editor editor = KV.putString("user_info", getDetailAdapter().toJson(mUserInfo));

        Vehicle vehicle = model.getVehicle();
        if (vehicle != null) {
            editor.putString("vehicleNo", vehicle.getVehicleNo());
        }
        editor.commit();
    }

    public boolean getProtocolStatus() {
        return KV.getBoolean("protocol_status");
    }

    public void updateProtocolStatus(boolean protocolStatus) {
        Dlog.d("AccountManager", "updateProtocolStatus - protocolStatus:" + protocolStatus);
        KV.putBoolean("protocol_status", protocolStatus).commit();
    }

    /**
     * Re-reads KV on each call while the in-memory profile is null, and can still return null when
     * nothing parseable is stored.
     */
    public UserInfoModel getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        } else {
            initDriverDetail();
            return mUserInfo;
        }
    }
}

/*
 * Marks a trip as arrived and sends the extra fees the driver entered, together with the order id
 * from the launching Intent. On status 0 it returns RESULT_OK with "isRefresh" set to "yes", which
 * is what NowOrderActivity checks before it reloads its list.
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.model.Result;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.util.LetToastUtil;
import com.google.gson.Gson;

public class NowOrdersArriveActivity extends BaseActivity {
    private EditText speedMoney,roadMoney,stopMoney,otherMoney;
    /**
     * Read from the "ordersId" extra. The value is 0 when the extra is absent, and arriveClick
     * refuses to send in that case.
     */
    private Integer ordersId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.now_orders_arrive);
        initView();
    }

    private void initView(){
        speedMoney = (EditText)findViewById(R.id.speed_money);
        roadMoney = (EditText)findViewById(R.id.road_money);
        stopMoney = (EditText)findViewById(R.id.stop_money);
        otherMoney = (EditText)findViewById(R.id.other_money);
        ordersId = getIntent().getIntExtra("ordersId", 0);
    }
    /**
     * An empty fee field is sent as 0.0, and any other text must parse as a double, e.g. "12.5"
     * becomes 12.5. Text such as "abc" throws NumberFormatException inside the builder chain,
     * before sendJsonPost. Nothing is posted, and the catch shows a toast asking for a valid
     * amount.
     */
    public void arriveClick(View view) {
        if (ordersId ==0) {
            LetToastUtil.showToast(NowOrdersArriveActivity.this, "获取订单信息失败，请重新点击到达");
        } else {
            try {
                HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/driver/nowService/arrive", new HttpExecute(this) {
                    @Override
                    public void doSucess(String result) {
                        Gson gson = new Gson();
                        Result rtn = gson.fromJson(result,Result.class);
                        if (rtn.getStatus() == 0) {
                            LetToastUtil.showToast(NowOrdersArriveActivity.this, "乘客已到达，请收取车费");
                            // The result is set before finish so the caller's onActivityResult
                            // receives it. The caller reads only the isRefresh extra.
                            Intent intent = new Intent(NowOrdersArriveActivity.this,NowOrderActivity.class);
                            intent.putExtra("isRefresh","yes");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            LetToastUtil.showToast(NowOrdersArriveActivity.this, rtn.getMessage());
                        }
                        super.doSucess(null);
                    }
                }).addParam("ordersId", ordersId)
                        .addParam("token", Config.token)
                        .addParam("speedMoney", Double.parseDouble(speedMoney.getText().toString().equals("")?"0":speedMoney.getText().toString()))
                        .addParam("roadMoney", Double.parseDouble(roadMoney.getText().toString().equals("")?"0":roadMoney.getText().toString()))
                        .addParam("stopMoney", Double.parseDouble(stopMoney.getText().toString().equals("")?"0":stopMoney.getText().toString()))
                        .addParam("otherMoney", Double.parseDouble(otherMoney.getText().toString().equals("")?"0":otherMoney.getText().toString()));
                http.sendJsonPost();
            } catch (NumberFormatException e) {
                LetToastUtil.showToast(NowOrdersArriveActivity.this, "请输入正确的金额");
            }
        }
    }
}

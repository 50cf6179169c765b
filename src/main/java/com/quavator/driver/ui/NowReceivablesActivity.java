/*
 * Shows the amount due for one order and lets the driver confirm that cash was collected. initView
 * reads "ordersId" from the Intent and fetches that order to fill in the amount. The collect
 * button posts the same id. On status 0 it returns RESULT_OK with "isRefresh" set to "yes", so the
 * current-order list reloads.
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.driver.model.Orders;
import com.quavator.driver.model.OrdersById;
import com.quavator.driver.model.Result;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.util.LetToastUtil;
import com.google.gson.Gson;

public class NowReceivablesActivity extends BaseActivity {
    private TextView payMoney;
    private Integer ordersId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.now_orders_receivables);
        initView();
    }
    private void initView(){
        payMoney = (TextView)findViewById(R.id.pay_money);
        // This is 0 when the extra is absent. The lookup below is sent either way, while
        // receivablesClick checks for 0 before posting.
        ordersId = getIntent().getIntExtra("ordersId",0);
        HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/driver/baseService/getOrdersById", new HttpExecute(this) {
            @Override
            public void doSucess(String result) {
                Gson gson = new Gson();
                OrdersById rtn = gson.fromJson(result,OrdersById.class);
                // On status 0 the result is expected to carry an orders object, and its amount is
                // shown with the 元 suffix.
                if (rtn.getStatus() == 0) {
                    Orders orders = rtn.getResult().getOrders();
                    payMoney.setText(orders.getPayMoney()+"元");
                }else{
                    LetToastUtil.showToast(NowReceivablesActivity.this, rtn.getMessage());
                }
                super.doSucess(null);
            }
        }).addParam("ordersId",ordersId)
                .addParam("token", Config.token);
        http.sendJsonPost();
    }
    public void receivablesClick(View view) {
        // Does not post when the order id is missing.
        if (ordersId ==0) {
            LetToastUtil.showToast(NowReceivablesActivity.this, "获取订单信息失败，请重新点击到达");
        } else {
            HttpUtils http = new HttpUtils("http://driver.example:80/fy-driver/driver/nowService/receivables", new HttpExecute(this) {
                @Override
                public void doSucess(String result) {
                    Gson gson = new Gson();
                    Result rtn = gson.fromJson(result,Result.class);
                    if (rtn.getStatus() == 0) {
                        LetToastUtil.showToast(NowReceivablesActivity.this, "已收取现金");
                        // An empty Intent is enough, since the caller reads only the isRefresh
                        // extra.
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh","yes");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        LetToastUtil.showToast(NowReceivablesActivity.this, rtn.getMessage());
                    }
                    super.doSucess(null);
                }
            }).addParam("ordersId", ordersId)
                    .addParam("token", Config.token);
            http.sendJsonPost();
        }
    }

}

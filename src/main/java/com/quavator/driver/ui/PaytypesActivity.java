/*
 * Lets the user pick a payment method for the amount passed in the "sum" extra. It returns the
 * checked radio button's view id under "data" with result code 1, so the caller must check for 1
 * rather than RESULT_OK.
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.driver.base.BaseActivity;
import com.quavator.util.LetToastUtil;

public class PaytypesActivity extends BaseActivity {
    Intent ret = new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytypes);
        TextView rechargeSum = (TextView)findViewById(R.id.recharge_sum);
        String sum = getIntent().getStringExtra("sum");
        rechargeSum.setText(sum);
    }

    @Override
    public void actionClick(View v) {
        super.actionClick(v);
        int id = v.getId();
        if(id == R.id.selectPaytype){
            RadioGroup rg = (RadioGroup)findViewById(R.id.paytypes);
            int type = rg.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when nothing is checked, so any value below 1
            // counts as no choice.
            if(type < 1){
                LetToastUtil.showToast(this,"请选择支付方式");
            }else {
                ret.putExtra("data", type);
                setResult(1, ret);
                finish();
            }
        }
    }
}

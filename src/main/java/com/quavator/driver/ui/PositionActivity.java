/*
 * Map screen that shows the orders passed in the "data" extra as a JSON array string and starts
 * navigation to a chosen point. onCreate parses the extra into the inherited datas field before
 * the map, clicks and tabs are set up. When showData is called with R.id.pos, it copies one order
 * into the detail panel's text views. The navigate button later reads the coordinates back from
 * those same views. The panel's ttt view holds data[1]: "s" picks the start point and anything
 * else picks the end point. Selecting a tab calls changeMaker with the tab's index.
 */
package com.quavator.driver.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.quavator.driver.R;
import com.quavator.bdmap.BdmapLocActivity;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionActivity extends BdmapLocActivity{

    private TabLayout tabLayout;

    View container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        try {
            String data = getIntent().getStringExtra("data");
                // A missing or malformed extra is caught and printed, leaving datas unchanged.
                datas = new JSONArray(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Detail panel whose text views hold the selected order's fields, for display and for
        // navigation.
        container = findViewById(R.id.getdata);
        initMap(R.id.bmapView);
        clicked();
        setupTabPager();
        initNavi("YOUR_NAVI_APP_ID");
    }

    @Override
    public void actionClick(View v) {
        super.actionClick(v);
        if(v.getId() == R.id.navBtn){
            TextView slat = (TextView)container.findViewById(R.id.slat);
            // Whitespace is stripped, so a blank latitude counts as no selection. The field is
            // filled only when showData handles R.id.pos.
            if(StringUtils.isEmpty(slat.getText().toString().replaceAll("\\s",""))){
                LetToastUtil.showToast(this, "请选择一个地点导航");
            }else {
                TextView slng = (TextView) container.findViewById(R.id.slng);
                TextView sname = (TextView) container.findViewById(R.id.startPoint);
                TextView elat = (TextView) container.findViewById(R.id.elat);
                TextView elng = (TextView) container.findViewById(R.id.elng);
                TextView ename = (TextView) container.findViewById(R.id.endPoint);
                // "s" in the hidden marker field means navigate to the start point
                if ("s".equals(((TextView) container.findViewById(R.id.ttt)).getText().toString()))
                    routeplanToNavi(Double.valueOf(slng.getText().toString()), Double.valueOf(slat.getText().toString()), sname.getText().toString());
                else
                    routeplanToNavi(Double.valueOf(elng.getText().toString()), Double.valueOf(elat.getText().toString()), ename.getText().toString());
            }
        }
    }

    @Override
    public boolean showData(int what, String... data) {
        if(!super.showData(what,data)){
            if(what == R.id.pos){
                try{
                    JSONObject json =new JSONObject(data[0]);
                    container.setVisibility(View.VISIBLE);
                    TextView tv =(TextView)container.findViewById(R.id.slat);
                    tv.setText(json.optString("slat"));
                    TextView tv1 =(TextView)container.findViewById(R.id.slng);
                    tv1.setText(json.optString("slng"));
                    TextView tv2 =(TextView)container.findViewById(R.id.elat);
                    tv2.setText(json.optString("elat"));
                    TextView tv3 =(TextView)container.findViewById(R.id.elng);
                    tv3.setText(json.optString("elng"));
                    TextView tv4 =(TextView)container.findViewById(R.id.startPoint);
                    tv4.setText(json.optString("spoint"));
                    TextView tv5 =(TextView)container.findViewById(R.id.endPoint);
                    tv5.setText(json.optString("epoint"));
                    TextView tv6 =(TextView)container.findViewById(R.id.empNum);
                    tv6.setText(json.optString("empnum")+"人");
                    TextView tv7 =(TextView)container.findViewById(R.id.price);
                    tv7.setText("￥"+json.optString("paymoney"));
                    TextView tv8 =(TextView)container.findViewById(R.id.goDate);
                    tv8.setText(json.optString("godate"));
                    TextView tv9 =(TextView)container.findViewById(R.id.ttt);
                    tv9.setText(data[1]);
                }catch (JSONException e){e.printStackTrace();}
            }
            return false;
        }
        return true;
    }

    /**
     * Reads the selected index from tabLayout rather than from the tab argument. It passes that
     * index on, and the unselect and reselect events do nothing.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int inx = tabLayout.getSelectedTabPosition();
            changeMaker(inx);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };



    private void setupTabPager()
    {
        // The tabs come from the layout, so this must run after setContentView in onCreate.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }



}

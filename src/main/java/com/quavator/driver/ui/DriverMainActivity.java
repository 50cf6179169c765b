/*
 * Runs the driver's home screen: it checks for app updates, shows a news list, and handles a
 * phone-number plus SMS-code login that stores the driver's id, car state and token, fills the
 * side drawer and starts background services. Login state lives in static Config fields mirrored
 * through SharedHelper, so checkToken, loginClick, initTextView and the order-taking toggle all
 * read and write the same Config.token and Config.carstate. Each request goes through HttpUtils
 * with an HttpExecute callback whose doSucess updates the UI and ends with super.doSucess(null).
 * The login area switches between the loginView panel (phone entry) and the checkView panel (code
 * entry).
 */
package com.quavator.driver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import com.google.android.material.navigation.NavigationView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.quavator.driver.R;
import com.quavator.bdmap.BdmapLocActivity;
import com.quavator.driver.model.CheckCode;
import com.quavator.driver.model.CheckToken;
import com.quavator.driver.model.Driver;
import com.quavator.driver.model.Login;
import com.quavator.driver.model.NewsResult;
import com.quavator.driver.model.Version;
import com.quavator.driver.receiver.BgReceiver;
import com.quavator.driver.util.Config;
import com.quavator.driver.util.HttpExecute;
import com.quavator.driver.util.HttpUtils;
import com.quavator.driver.util.SharedHelper;
import com.quavator.fycommon.WebActivity;
import com.quavator.fycommon.receiver.NetstateReceiver;
import com.quavator.util.AsynNetUtils;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.NoDoubleClickListener;
import com.quavator.util.PostUtils;
import com.quavator.util.StringUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BdmapLocActivity, which supplies the showData hook plus the openUrl and openTrace
 * helpers called here, and acts as the listener for the drawer's menu items.
 */
public class DriverMainActivity extends BdmapLocActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Receiver registered by initXinGe; it stays null until a successful login or token check,
     * which is why onDestroy tests it before unregistering.
     */
    BroadcastReceiver br = null;
    /**
     * Sixty-second countdown ticking once a second that locks the resend button. sendCheck assigns
     * getCheckCode before starting it, because both onTick and onFinish write to that button.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCheckCode.setEnabled(false);
            // Integer division drops the milliseconds, so 45300 ms remaining shows as "45s…", and
            // the first tick near 60000 ms shows 60.
            getCheckCode.setText(millisUntilFinished / 1000 + "s后重发");
        }
        @Override
        public void onFinish() {
            // When the countdown ends, the resend button is enabled again and gets its original
            // label back.
            getCheckCode.setEnabled(true);
            getCheckCode.setText("获取验证码");
        }
    };

    private int cnt = 60;

    DrawerLayout drawerLayout;
    private NavigationView nav_view;
    private View headerView;
    /**
     * Resend button (doCheck2), looked up in sendCheck; it is null until sendCheck has run once.
     */
    Button getCheckCode;
    private ListView newsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_main);
        // Starts crash reporting with the debug flag set to true.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        NetstateReceiver.checkConnect(this, null);
        checkVersion();
        initLayout();
        checkToken();
        getNews();
    }

    /**
     * Reached when the activity is relaunched and receives a new intent. The extra "goto" equal to
     * "1" means the session expired, so the phone-entry panel comes back and doCheck is enabled
     * again for a new login.
     */
    protected void onNewIntent(android.content.Intent intent) {
        String gt = intent.getStringExtra("goto");
        if ("1".equals(gt)) {
            LetToastUtil.showToast(this, "登陆已过期,请重新登录");
            findViewById(R.id.loginView).setVisibility(View.VISIBLE);
            findViewById(R.id.checkView).setVisibility(View.GONE);
            findViewById(R.id.doCheck).setEnabled(true);
        }
    }

    /**
     * Sends an explicit broadcast to BgReceiver carrying the account and tags, then registers a
     * receiver for GET_MESSAGE whose onReceive has an empty body. initTextView passes only the
     * driver id, so tags arrives as an empty array.
     */
    private void initXinGe(String account, String... tags) {
        System.out.println("account:" + account);
        android.content.Intent intent = new android.content.Intent("com.quavator.driver.CMDR");
        intent.setClass(this, BgReceiver.class);
        intent.putExtra("account", account);
        intent.putExtra("tags", tags);
        sendBroadcast(intent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quavator.driver.GET_MESSAGE");
        br = new BroadcastReceiver() {
            public void onReceive(Context context, android.content.Intent intent) {
            }
        };
        registerReceiver(br, intentFilter);
    }

    /**
     * 退出广播器
     */
    @Override
    protected void onDestroy() {
        // Unregisters only when initXinGe has registered a receiver; if the driver never logged
        // in, br is still null.
        if (br != null) {
            unregisterReceiver(br);
        }
        super.onDestroy();
    }

    /**
     * Reads the installed versionName and posts to the version URL. When the status is 0 and
     * StringUtils.isNewVesion(installed, lastVersion) is true, it shows an update dialog. Any
     * exception, such as NameNotFoundException from getPackageInfo, is caught and printed, and no
     * dialog appears.
     */
    private void checkVersion() {
        try {
            PackageInfo packageInfo;
            String cversion = "";
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            cversion = packageInfo.versionName;
            // The anonymous callback can only capture effectively final locals, and cversion is
            // assigned twice, so this copy is what the callback reads.
            final String finalCversion = cversion;
            HttpUtils hu = new HttpUtils(Config.getVersionUrl, new HttpExecute(this) {
                @Override
                public void doSucess(String result) {
                    Gson gson = new Gson();
                    Version version = gson.fromJson(result, Version.class);
                    if (version.getStatus() == 0) {
                        final Version.ResultBean rb = version.getResult();
                        if (StringUtils.isNewVesion(finalCversion, rb.getLastVersion())) {
                            DialogInterface.OnClickListener diclick = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // Only the positive button opens the download link.
                                        // Config.download may already have been replaced by the
                                        // passenger_android URL from showData.
                                        openUrl(Config.download);
                                    }
                                    // The force check runs for whichever button was pressed. If
                                    // isNewVesion(installed, forceVersion) holds, the activity
                                    // finishes instead of just closing the dialog.
                                    if (StringUtils.isNewVesion(finalCversion, rb.getForceVersion())) {
                                        finish();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            };
                            // The same listener is passed for both buttons, so both reach the
                            // force-version branch above.
                            LetToastUtil.showAlert(DriverMainActivity.this, "发现新版本", diclick, diclick, null);
                        }
                        super.doSucess(null);
                    } else {
                        super.doSucess(null);
                    }
                }

                // This override is empty and does not call super, so a failed version check shows
                // nothing and the screen carries on.
                @Override
                public void doError() {
                }
            });
            hu.sendJsonPost();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts to the news endpoint and, when the status is 0, turns each News into a map with the
     * content and the newsDate timestamp. The timestamp is wrapped in a Date and formatted as
     * two-digit month and day ("MM月dd日").
     */
    private void getNews() {
        try {
            HttpUtils hu = new HttpUtils("http://driver.example:80/fy-driver/driver/baseService/getNews", new HttpExecute(this) {
                @Override
                public void doSucess(String result) {
                    Gson gson = new Gson();
                    NewsResult res = gson.fromJson(result, NewsResult.class);
                    if (res.getStatus() == 0) {
                        List<NewsResult.News> newses = res.getResult();
                        List<Map<String, Object>> list_map = new ArrayList<>();
                        for (int i = 0; i < newses.size(); i++) {
                            Map<String, Object> items = new HashMap();
                            NewsResult.News news = newses.get(i);
                            items.put("content", news.getContent());
                            items.put("newsDate", DateUtil.formatDate(new Date(news.getNewsDate()), "MM月dd日"));
                            list_map.add(items);
                        }
                        // The key order matches the view id order: "content" goes to news_content
                        // and "newsDate" to news_date in each main_news_item row.
                        SimpleAdapter simpleAdapter = new SimpleAdapter(DriverMainActivity.this, list_map, R.layout.main_news_item,
                                new String[]{"content", "newsDate"},
                                new int[]{R.id.news_content, R.id.news_date});
                        newsList.setAdapter(simpleAdapter);
                    }
                    super.doSucess(null);
                }
            });
            hu.sendJsonPost();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Click handler that sends a code to the number in the mobile field. An empty field only shows
     * a toast and no request is sent. On status 0 it shows the raw response text and starts the
     * resend countdown.
     */
    public void sendCheckClick(View view) {
        EditText mobile = (EditText) findViewById(R.id.mobile);
        final String mobilePhone = mobile.getText().toString();

        if (mobilePhone == null || StringUtils.isEmpty(mobilePhone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            HttpUtils http = new HttpUtils(Config.sendCheckUrl, new HttpExecute(this) {
                @Override
                public void doSucess(String result) {
                    Log.e("", result);
                    Gson gson = new Gson();
                    CheckCode checkCode = gson.fromJson(result, CheckCode.class);
                    if (checkCode.getStatus() == 0) {
                        Toast.makeText(DriverMainActivity.this, result, Toast.LENGTH_SHORT).show();
                        timer.start();
                    } else {
                        Toast.makeText(DriverMainActivity.this, checkCode.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    super.doSucess(null);
                }
            });
            http.addParam("mobilePhone", mobilePhone);
            http.sendJsonPost();
        }
    }

    /**
     * Shared click dispatcher that branches on the clicked view's id. doCheck validates and
     * submits the phone number, doCheck2 resends to the number already shown, any of the four code
     * boxes opens input on the hidden checkCode field, and actionLeft toggles the drawer.
     */
    public void actionClick(View v) {
        int vid = v.getId();
        if (vid == R.id.doCheck) {
            EditText mobile = (EditText) findViewById(R.id.mobile);
            String mobilePhone = mobile.getText().toString();
            // The number must be 1 followed by exactly ten digits, eleven characters in all. Ten
            // digits, or a leading 2, falls through to the format toast.
            if (StringUtils.regexCheck("^1\\d{10}$", mobilePhone)) {
                TextView mobile2 = (TextView) findViewById(R.id.mobile2);
                mobile2.setText(mobilePhone);
                // Disabling doCheck stops a second submit while the code panel is shown.
                // onNewIntent re-enables it when the session expires.
                findViewById(R.id.doCheck).setEnabled(false);
                findViewById(R.id.loginView).setVisibility(View.GONE);
                findViewById(R.id.checkView).setVisibility(View.VISIBLE);
                sendCheck(mobilePhone);
            } else {
                LetToastUtil.showToast(this, "请输入正确格式的手机号码");
            }
        } else if (vid == R.id.doCheck2) {
            TextView mobile2 = (TextView) findViewById(R.id.mobile2);
            String mobilePhone = mobile2.getText().toString();
            sendCheck(mobilePhone);
        } else if (vid == R.id.checkCode1 || vid == R.id.checkCode2 || vid == R.id.checkCode3 || vid == R.id.checkCode4) {
            keyboard();
            EditText et = (EditText) findViewById(R.id.checkCode);
            et.addTextChangedListener(tw);
            et.requestFocus();
        } else if (vid == R.id.actionLeft) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Locks the resend button and starts the 60 s countdown before sending the request, so the
     * lock holds even if the request fails. It then attaches the watcher to the code field and
     * focuses it, so typed digits reach the boxes.
     */
    private void sendCheck(String mobilePhone) {
        getCheckCode = (Button) findViewById(R.id.doCheck2);
        getCheckCode.setEnabled(false);
        getCheckCode.getText().toString();
        timer.start();
            HttpUtils http = new HttpUtils(Config.sendCheckUrl, new HttpExecute(this) {
                @Override
                public void doSucess(String result) {
                    Gson gson = new Gson();
                    CheckCode checkCode = gson.fromJson(result, CheckCode.class);
                    if (checkCode.getStatus() == 0) {
                        // The toast names the number taken from the server's result, not the
                        // number that was sent.
                        Toast.makeText(DriverMainActivity.this, "验证码已发送至" + checkCode.getResult().getMobilePhone(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(DriverMainActivity.this, checkCode.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    super.doSucess(null);
                }
            });
            http.addParam("mobilePhone", mobilePhone);
            http.sendJsonPost();
            EditText et = (EditText) findViewById(R.id.checkCode);
            et.addTextChangedListener(tw);
            et.requestFocus();
    }

    /**
     * Mirrors the typed code into the four boxes, one character each. For example, "37" shows "3",
     * "7", "", "". Once four or more characters are present it starts a login with the full text.
     */
    private TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String cc = s.toString();
            TextView[] tvs = {(TextView) findViewById(R.id.checkCode1), (TextView) findViewById(R.id.checkCode2), (TextView) findViewById(R.id.checkCode3), (TextView) findViewById(R.id.checkCode4)};
            int len = tvs.length;
            int len2 = cc.length();
            for (int i = 0; i < len; i++) {
                if (i < len2) {
                    tvs[i].setText(String.valueOf(cc.charAt(i)));
                } else {
                    tvs[i].setText("");
                }
            }
            // Double-checked guard: isLogin stays true until loginClick's callback clears it, so
            // further edits during the request do not send a second login.
            if (len2 > 3 && !isLogin) {
                synchronized (isLogin) {
                    if (len2 > 3 && !isLogin) {
                        isLogin = true;
                        TextView tv = (TextView) findViewById(R.id.mobile2);
                        String mobilePhone = tv.getText().toString();
                        loginClick(mobilePhone, cc);
                    }
                }
            }
        }
    };
    /**
     * Boxed Boolean so it can serve as the monitor above. It is reset on both the success and
     * error paths of loginClick.
     */
    private Boolean isLogin = false;

    /**
     * Posts the phone number and code to the login endpoint. On status 0 it copies the token,
     * driver id and car state into Config and SharedHelper, saves the phone and name, hides both
     * panels and fills the drawer. On failure it shows the server message and refocuses the code
     * field for another try.
     */
    public void loginClick(String mobilePhone, String checkCode) {
        if (checkCode == null || checkCode.equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        }

        HttpUtils http = new HttpUtils(Config.sendLoginUrl, new HttpExecute(this) {
            @Override
            public void doSucess(String result) {
                Gson gson = new Gson();
                Login login = gson.fromJson(result, Login.class);
                if (login.getStatus() == 0) {
                    Driver driver = login.getResult().getDriver();
                    Config.token = login.getResult().getToken();
                    // The numeric id and car state are turned into strings with "" +. The value
                    // "1" for carstate is what later marks the driver as taking orders.
                    Config.driverid = "" + login.getResult().getDriver().getId();
                    Config.carstate = "" + login.getResult().getDriver().getCarState();
                    SharedHelper.save(DriverMainActivity.this, "driverid", Config.driverid);
                    SharedHelper.save(DriverMainActivity.this, "carstate", Config.carstate);
                    SharedHelper.save(DriverMainActivity.this, "token", login.getResult().getToken());
                    SharedHelper.save(DriverMainActivity.this, "telphone", driver.getTelephone());
                    SharedHelper.save(DriverMainActivity.this, "name", driver.getName());
                    findViewById(R.id.checkView).setVisibility(View.GONE);
                    findViewById(R.id.loginView).setVisibility(View.GONE);
                    keyboard();
                    initTextView();
                } else {
                    Toast.makeText(DriverMainActivity.this, login.getMessage(), Toast.LENGTH_SHORT).show();
                    EditText et = (EditText) findViewById(R.id.checkCode);
                    et.addTextChangedListener(tw);
                    et.requestFocus();
                }
                // Cleared after either outcome, so the next complete code can trigger a login
                // again.
                isLogin = false;
                super.doSucess(null);
            }

            @Override
            public void doError() {
                isLogin = false;
                super.doError();
            }
        });
        http.addParam("telephone", mobilePhone);
        http.addParam("checkCode", checkCode);
        http.sendJsonPost();
    }

    /**
     * With a saved token, asks the server whether it is still valid. Status 0 hides the login
     * panel and refreshes the driver id and car state; any other status shows the panel. Without a
     * token the phone-entry panel appears at once. checkView is hidden in every case except the
     * doError path, which only logs.
     */
    public void checkToken() {
        if (!StringUtils.isEmpty(Config.token)) {
            HttpUtils http = new HttpUtils(Config.checkToken, new HttpExecute(this) {
                @Override
                public void doSucess(String result) {
                    Gson gson = new Gson();
                    CheckToken ck = gson.fromJson(result, CheckToken.class);
                    if (ck.getStatus() != 0) {
                        findViewById(R.id.loginView).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.loginView).setVisibility(View.GONE);
                        Config.driverid = "" + ck.getResult().getDriver().getId();
                        Config.carstate = "" + ck.getResult().getDriver().getCarState();
                        SharedHelper.save(DriverMainActivity.this, "driverid", Config.driverid);
                        SharedHelper.save(DriverMainActivity.this, "carstate", Config.carstate);
                        initTextView();
                    }
                    findViewById(R.id.checkView).setVisibility(View.GONE);
                    super.doSucess(null);
                }

                @Override
                public void doError() {
                    Log.e("pattern", "Error");
                }
            });
            http.addParam("token", Config.token);
            http.sendJsonPost();
        } else {
            findViewById(R.id.loginView).setVisibility(View.VISIBLE);
            findViewById(R.id.checkView).setVisibility(View.GONE);
        }
    }

    /**
     * Maps a bean name to {note, url}, filled from the web-URL list in showData. The keys
     * "passenger_android" and "about" are read later.
     */
    Map<String, String[]> urls = new HashMap<>();

    /**
     * Handles the asynchronous result tagged with R.id.nav_view. If super already handled it, this
     * returns true. Otherwise it parses data[0] and returns false even after filling urls.
     */
    @Override
    public boolean showData(int what, String... data) {
        if (!super.showData(what, data)) {
            JSONObject json = StringUtils.toJSONObject(data[0]);
            if (what == R.id.nav_view) {
                // The default of -1 means a response without a status field is skipped.
                if (json.optInt("status", -1) == 0) {
                    JSONArray arr = json.optJSONArray("result");
                    int len = arr.length();
                    JSONObject temp;
                    for (int i = 0; i < len; i++) {
                        temp = arr.optJSONObject(i);
                        // For example, an element with bean "about", note N and url U stores
                        // urls["about"] = {N, U}. Repeated bean names keep the last one.
                        urls.put(temp.optString("bean"), new String[]{temp.optString("note"), temp.optString("url")});
                    }
                    String[] tmp = urls.get("passenger_android");
                    if (tmp != null && tmp.length > 1 && tmp[1] != null) {
                        // The update dialog's download link changes only when a passenger_android
                        // entry is present.
                        Config.download = tmp[1];
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }


    /**
     * Caches the drawer, the navigation view, its first header (which holds the driver's name and
     * phone) and the news list.
     */
    private void initLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        nav_view = (NavigationView) findViewById(R.id.nav_view);
        nav_view.setNavigationItemSelectedListener(this);
        headerView = nav_view.getHeaderView(0);
        newsList = (ListView) findViewById(R.id.news);
    }

    // 根据不同的登录状态设置侧边栏信息
    private void initTextView() {
        // The request is tagged with R.id.nav_view, which is the what value showData checks to
        // fill urls.
        AsynNetUtils.post(
                R.id.nav_view,
                "http://driver.example:80/fy-driver/driver/baseService/getWebUrl",
                "{\"terminal\":11}", cback);
        // Reads the driver id back from SharedHelper, which every caller has just saved.
        Config.driverid = SharedHelper.read(this, "driverid");
        initXinGe(Config.driverid);
        openTrace(Config.driverid);

        /**
         * 设置车辆登录登出状态
         */
        Button button = (Button) findViewById(R.id.btn_che_login_logout);
        // Only the string "1" shows the stop-taking-orders label and background. "0", null or any
        // other value shows the start label.
        if ("1".equals(Config.carstate)) {
            button.setText("停止接单");
            button.setBackgroundResource(R.drawable.btn_bottom_driver_in_bg);
        } else {
            button.setText("开始接单");
            button.setBackgroundResource(R.drawable.btn_bottom_driver_out_bg);
        }

        /**
         * 设置车主信息显示
         */
        TextView driver_name = (TextView) headerView.findViewById(R.id.tv_driver_name);
        // The greeting and phone come from the values saved by loginClick; the phone is saved
        // under the key "telphone".
        driver_name.setText(String.format(SharedHelper.read(this, "name")) + ",欢迎您!");
        TextView driver_telephone = (TextView) headerView.findViewById(R.id.tv_driver_telephone);
        driver_telephone.setText(String.format(SharedHelper.read(this, "telphone")));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so this class adds no options menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_history_order) {
            Intent intent = new Intent(DriverMainActivity.this, HistoryOrderActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_with_cash) {
            Intent intent = new Intent(DriverMainActivity.this, RechargesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_manage_about) {
            Intent intent = new Intent(DriverMainActivity.this, WebActivity.class);
            String[] tmp = urls.get("about");
            if (tmp != null && tmp.length > 1 && tmp[1] != null) {
                intent.putExtra("data", tmp);
                startActivity(intent);
            }
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Click handler that posts the logout on a background thread and then finishes the activity.
     */
    public void exitSystem(View view) {
        exit_to_login();
    }

    private void exit_to_login() {
        ExitThread exitThread = new ExitThread();
        exitThread.start();
    }

    /**
     * Sends the token to the exit URL off the UI thread and schedules finish on the UI thread with
     * runOnUiThread.
     */
    class ExitThread extends Thread {
        @Override
        public void run() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", Config.token);

                // If Config.token is null, put removes the key and getString throws, so the catch
                // runs and the activity stays open.
                if (jsonObject.getString("token") != null) {
                    PostUtils.sendJsonPost(Config.exitUrl, jsonObject.toString());
                    runOnUiThread(DriverMainActivity.this::finish);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Toggles order taking by carstate: "1" calls driverLogout, and any other value calls
     * driverLogin.
     */
    public void btn_click_tax(View view) {
        if ("1".equals(Config.carstate)) {
            driverLogout();
        } else {
            driverLogin();
        }
    }

    /**
     * Posts the token with empty lat and lng. On success it switches the button to the start label
     * and stores carstate "0" in Config and SharedHelper.
     */
    private void driverLogout() {
        HttpUtils hu = new HttpUtils(Config.operatorLogoutUrl, new HttpExecute(this) {
            @Override
            public void doSucess(String result) {
                JSONObject ret = StringUtils.toJSONObject(result);
                // optInt without a default returns 0 when status is missing, so such a response
                // counts as success.
                if (ret.optInt("status") == 0) {
                    Button button = (Button) findViewById(R.id.btn_che_login_logout);
                    button.setText("开始接单");
                    button.setBackgroundResource(R.drawable.btn_bottom_driver_out_bg);
                    Config.carstate = "0";
                    SharedHelper.save(DriverMainActivity.this, "carstate", Config.carstate);
                } else {
                    LetToastUtil.showToast(DriverMainActivity.this, ret.optString("message"));
                }
                super.doSucess(null);
            }
        });
        hu.addParam("token", Config.token);
        hu.addParam("lat", "");
        hu.addParam("lng", "");
        hu.sendJsonPost();
    }

    /**
     * Mirror of driverLogout: on success it shows the stop label and stores carstate "1", so the
     * next tap goes to driverLogout.
     */
    private void driverLogin() {
        HttpUtils hu = new HttpUtils(Config.operatorLoginUrl, new HttpExecute(this) {
            @Override
            public void doSucess(String result) {
                JSONObject ret = StringUtils.toJSONObject(result);
                if (ret.optInt("status") == 0) {
                    Button button = (Button) findViewById(R.id.btn_che_login_logout);
                    button.setText("停止接单");
                    button.setBackgroundResource(R.drawable.btn_bottom_driver_in_bg);
                    Config.carstate = "1";
                    SharedHelper.save(DriverMainActivity.this, "carstate", Config.carstate);
                } else {
                    LetToastUtil.showToast(DriverMainActivity.this, ret.optString("message"));
                }
                super.doSucess(null);
            }
        });
        hu.addParam("token", Config.token);
        hu.addParam("lat", "");
        hu.addParam("lng", "");
        hu.sendJsonPost();
    }

    /**
     * 跳转接单
     */
    public void rob_click(View view) {
        // A repeated tap is ignored silently here, while the handlers below show a toast.
        if (!NoDoubleClickListener.isDoubleClick()) {
            Intent intent = new Intent(DriverMainActivity.this, RobOrderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Each of these handlers opens its screen only when NoDoubleClickListener does not report a
     * double click; otherwise it shows a "don't tap twice" toast.
     */
    public void now_click(View view) {
        if (!NoDoubleClickListener.isDoubleClick()) {
            Intent intent = new Intent(DriverMainActivity.this, NowOrderActivity.class);
            startActivity(intent);
        } else {
            LetToastUtil.showToast(this, "请不要重复点击");
        }
    }

    public void add_click(View view) {
        if (!NoDoubleClickListener.isDoubleClick()) {
            Intent intent = new Intent(DriverMainActivity.this, AddOrdersActivity.class);
            startActivity(intent);
        } else {
            LetToastUtil.showToast(this, "请不要重复点击");
        }
    }

    public void rechage_click(View view) {
        if (!NoDoubleClickListener.isDoubleClick()) {
            Intent intent = new Intent(DriverMainActivity.this, RechargeActivity.class);
            startActivity(intent);
        } else {
            LetToastUtil.showToast(this, "请不要重复点击");
        }
    }


}

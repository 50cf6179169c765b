/*
 * Full-screen dialog where the user picks a departure city from a fixed spinner and types an
 * address. Both values go to ICustomDialogEventListener when the confirm button is pressed.
 * onCreate builds the views and starts a background thread running initCityData. That thread
 * starts SuggestionGet to fetch place suggestions for the current address and city over HTTP, and
 * waits for it. The parsed names are then handed to the main thread and shown in a list, and
 * tapping one copies it into the address box. mCity, address, stringList and list_map are shared
 * between these threads and callbacks.
 */
package com.quavator.driver.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.quavator.driver.R;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StreamTool;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFromCityAddress extends Dialog implements AdapterView.OnItemClickListener{
	private Context mContext;
	/**
	 * Default departure city, replaced by the city constructor argument or by a later spinner
	 * choice.
	 */
	private String mCity = "武汉";
	/**
	 * Used as the suggestion query when onCreate starts the fetch; the confirm button overwrites
	 * it with the typed text.
	 */
	private String address = "邮科院";
	
	private Spinner spinner_order_from;
	
	private EditText editText ;
	/**
	 * Together with isSpinnerFirst this makes the spinner ignore its first selection event; only
	 * later events change mCity.
	 */
	private boolean spinner_from_selected = false;
	private boolean isSpinnerFirst = true;

	// 对话框事件回调接口
	public interface ICustomDialogEventListener {
		public void customDialogEvent(String strCity,String address);
	}
	// 事件监听器
	private ICustomDialogEventListener onCustomDialogEventListener;
	private ListView list_view;
	/**
	 * Suggestion names by list position, filled on the main thread and read by onItemClick.
	 */
	private String[] stringList;

	public GetFromCityAddress(@NonNull Context context) {
		super(context);
		mContext = context;
	}

	public GetFromCityAddress(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	public GetFromCityAddress(@NonNull Context context,ICustomDialogEventListener customDialogEventListener) {
		super(context);
		mContext = context;
		onCustomDialogEventListener = customDialogEventListener;
	}

	public GetFromCityAddress(@NonNull Context context, String city,ICustomDialogEventListener customDialogEventListener) {
		super(context);
		mContext = context;
		mCity = city;
		onCustomDialogEventListener = customDialogEventListener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.getfromcityaddress, null);

		ArrayList<String> list_from = new ArrayList<String>();
		list_from.add("武汉");
		list_from.add("汉川");
		list_from.add("咸宁");
		list_from.add("通城");

		spinner_order_from = (Spinner) v.findViewById(R.id.spinner_order_from);
		//将可选内容与ArrayAdapter连接起来
		ArrayAdapter<String> adapter_from = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, list_from);

		//设置下拉列表的风格
		adapter_from.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		//将adapter_from添加到spinner中
		spinner_order_from.setAdapter(adapter_from);

		//添加事件Spinner事件监听
		spinner_order_from.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Trace: on the first event, isSpinnerFirst is true, so selected is reset to
				// false, isSpinnerFirst is cleared, and selected becomes true with mCity
				// unchanged; picking 咸宁 later sets mCity to 咸宁 and shows a toast.
				if (isSpinnerFirst) {
					spinner_from_selected = false;
				}
				isSpinnerFirst = false;
				if (spinner_from_selected) {
					mCity = "" + parent.getItemAtPosition(position);
					LetToastUtil.showToast(mContext, "您选择的出发城市为："+mCity);
				} else {
					spinner_from_selected = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		editText = (EditText) v.findViewById(R.id.lb_custom_dialog_address);

		Button btn_ok = (Button) v.findViewById(R.id.lb_custom_dialog_btn_back);
		Button btn_cancel = (Button) v.findViewById(R.id.lb_custom_dialog_btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 监听事件：在点击确定按钮的时候，将对话框中的出发地传给接口函数，执行本类的接口实例，从而在当前Activity中执行接口覆写方法
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 将输入框的地址取出来给address，再回调接口
				editText.setText(editText.getText());
				// address takes the box's current text before the listener receives city and
				// address.
				address = String.valueOf(editText.getText());
				onCustomDialogEventListener.customDialogEvent(mCity,address);
				dismiss();
			}
		});
		setContentView(v);
		// Called after setContentView so the dialog window fills the screen.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		// The fetch blocks on a network call, so it runs off the main thread.
		new Thread(this::initCityData).start();
	}

	/**
	 * 从百度获取地址建议列表（在后台线程调用，结果在主线程显示）
	 */
	private void initCityData(){
		SuggestionGet suggestionGet;
		suggestionGet = new SuggestionGet();
		suggestionGet.start();//网络访问地址数据
		try {
			// join blocks this background thread until SuggestionGet finishes, so its result is
			// complete when it is read below.
			suggestionGet.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Views may only be touched on the main thread, so parsing and list setup are posted to
		// the main looper.
		new Handler(Looper.getMainLooper()).post(() -> {
			String result = suggestionGet.getResult();
			try {
				// Expects an object whose result array holds items with a name; a null result or
				// the fixed error text fails to parse, the exception is printed, and the list
				// shows whatever names were added before the failure.
				JSONObject jsonObject = new JSONObject(String.valueOf(result));
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				stringList= new String[jsonArray.length()];
				for(int i = 0;i< jsonArray.length();i++){
					JSONObject item = new JSONObject(String.valueOf(jsonArray.get(i)));
					String name = item.getString("name");
					Map<String, Object> map = new HashMap<>();
					map.put("name", name);
					// Each name goes into both list_map for the SimpleAdapter and stringList for
					// click lookup, at the same index.
					list_map.add(map);
					stringList[i] = name;
					Log.e("name:",name);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (stringList != null) {
				for(int i=0;i<stringList.length;i++){
					Log.i("name: ",stringList[i]);
				}
			}
			// Looked up on the dialog itself, which works because setContentView ran in onCreate
			// before the thread started.
			list_view = (ListView) this.findViewById(R.id.dai_listView);
			SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,list_map,R.layout.from_city_suggestion_list_item,
					new String[]{"name"},
					new int[]{R.id.lb_from_suggestion_name});
			list_view.setAdapter(simpleAdapter);
			list_view.setOnItemClickListener(this);
		});
	}
	/**
	 * 地址建议列表单项点击事件——点击后输入框填值
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Index i lines up with stringList because the list rows and the array were filled by the
		// same loop.
		LetToastUtil.showToast(mContext,stringList[i]);
		editText.setText(stringList[i]);
	}

	/**
	 * Rows for the SimpleAdapter, each a map whose key name is shown in the row's text view.
	 */
	private List<Map<String, Object>> list_map = new ArrayList<>();
	/**
	 * 根据城市名称获取拟定地址列表
	 */
	private String getSuggestion(String suggestionUrl){
		try {
			URL url = new URL(suggestionUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Five-second connect timeout; any exception is printed and null is returned.
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("accept", "application/json");
			// A response other than 200 returns a fixed message instead of a body.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = connection.getInputStream();
				byte[] data = StreamTool.read(is);
				String result = new String(data, "UTF-8");
				Log.e("getSuggestion:",result);
				return result;
			} else {
				return "网络未连接";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 去掉renderReverse回调包装，返回其中的JSON文本
	 */
	private String getLbsJson(String str){
		// Example: "renderReverse&&renderReverse({...})" becomes "({...})" after the replace, and
		// dropping the first and last characters leaves "{...}".
		String json  = str.replaceAll("renderReverse&&renderReverse","");
		return json.substring(1,(json.length()-1));
	}
	private String getSuggestionUrl(String addressStr, String city) {
		String url = null;
		try {
			// Address and city are URL-encoded as UTF-8; city_limit=true keeps suggestions within
			// region, and output=json asks for a JSON body.
			url = "http://api.map.baidu.com/place/v2/suggestion?query=" + URLEncoder.encode(addressStr, "UTF-8") + "&region=" + URLEncoder.encode(city, "UTF-8") + "&city_limit=true&output=json&ak=YOUR_BAIDU_AK";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Log.e("getSuggestionUrl", url);
		return url;
	}

	/**
	 * Fetch thread; result is written in run and read by the thread that joins it.
	 */
	class SuggestionGet extends Thread {
		private String result;
		@Override
		public void run() {
			try {
				result = getSuggestion(getSuggestionUrl(address,mCity));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public String getResult(){
			return result;
		}
	}

}

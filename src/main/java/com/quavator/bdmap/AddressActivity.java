/*
 * Lets the user choose an address and returns it to the caller with setResult, by one of two
 * paths. A row from the order history passed in "latelyOrders" returns at once with result code 2.
 * Otherwise each edit of the search box queries addresses in the current city, and the reply comes
 * back through showData with what equal to R.id.search. Clicking a result calls the inherited
 * decodePoint, whose answer arrives through showData with what equal to R.id.bmapView and returns
 * with result code 1. The city lives in a static field and can be switched via CitysActivity
 * (request 101).
 */
package com.quavator.bdmap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quavator.util.SearchAddress;
import com.quavator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BdmapLocActivity {
	/**
	 * Static, so the chosen city carries over to later launches of this activity within the same
	 * process.
	 */
	private static String mCity = "武汉市";
	/**
	 * Static cache of the last search results; initViews binds the list to this same object so the
	 * previous results reappear when the screen reopens.
	 */
	private static List<Map<String, Object>> lastdatas = new ArrayList<Map<String, Object>>();

	private TextView tvCity = null;
	ListView addresss;
	EditText search;
	List<Map<String, Object>> datas = null;
	/**
	 * One Intent is reused for both result paths, code 1 for a searched address and code 2 for a
	 * history row.
	 */
	Intent ret = new Intent();
	/**
	 * Name and address of the clicked search row, saved until the decode answer reaches showData.
	 */
	String point = "", point2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		// 获取城市名
		String temp = getIntent().getStringExtra("data");
		BdmapLocActivity.CITYS = getIntent().getStringExtra("CITYS");
		setCity(temp);
		temp = getIntent().getStringExtra("latelyOrders");
		if (temp != null) {
			// 有历史下单
			ListView lv = (ListView) findViewById(R.id.addresss_his);
			// The coordinate and address columns are bound to views too, so the click handler can
			// read every value back from the row's views.
			lv.setAdapter(new SimpleAdapter(this, StringUtils.jaToLm(temp),
					R.layout.item_address_his,
					new String[] { "startPoint", "endPoint", "startLng",
							"endLng", "startLat", "endLat", "startAddress",
							"endAddress" }, new int[] { R.id.startPoint,
							R.id.endPoint, R.id.startLng, R.id.endLng,
							R.id.startLat, R.id.endLat, R.id.startAddress,
							R.id.endAddress }));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (view != null) {
						TextView startPoint = (TextView) view
								.findViewById(R.id.startPoint);
						TextView startAddress = (TextView) view
								.findViewById(R.id.startAddress);
						TextView startLng = (TextView) view
								.findViewById(R.id.startLng);
						TextView startLat = (TextView) view
								.findViewById(R.id.startLat);
						TextView endPoint = (TextView) view
								.findViewById(R.id.endPoint);
						TextView endAddress = (TextView) view
								.findViewById(R.id.endAddress);
						TextView endLng = (TextView) view
								.findViewById(R.id.endLng);
						TextView endLat = (TextView) view
								.findViewById(R.id.endLat);
						// Order of the result array: start point, start address, start lng, start
						// lat, then the same four for the end.
						String[] data = new String[] { startPoint.getText()
								.toString(), startAddress.getText().toString(),
								startLng.getText().toString(),
								startLat.getText().toString(),
								endPoint.getText().toString(),
								endAddress.getText().toString(),
								endLng.getText().toString(),
								endLat.getText().toString() };
						ret.putExtra("data", data);
						setResult(2, ret);
					}
					// Finishes even when view is null, in which case no result is set.
					finish();
				}
			});
			findViewById(R.id.lineHide).setVisibility(View.VISIBLE);
		}
		initViews();
	}

	private void initViews() {
		tvCity = (TextView) findViewById(R.id.city);
		tvCity.setText(mCity);
		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(tw);
		addresss = (ListView) findViewById(R.id.addresss);
		// datas and lastdatas are now the same list, so clearing and refilling datas also changes
		// the static cache.
		datas = lastdatas;
		addresss.setAdapter(new SimpleAdapter(this, datas,
				R.layout.item_address, new String[] { "lng", "lat", "name",
						"address" }, new int[] { R.id.lng, R.id.lat,
						R.id.name, R.id.address }));
		addresss.setOnItemClickListener(itemClickListener);
	}

	public static void setCity(String city) {
		// When StringUtils.isEmpty reports the name empty, the previous city stays.
		if (StringUtils.isEmpty(city)) {
		} else {
			mCity = city;
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (view != null) {
				TextView name = (TextView) view.findViewById(R.id.name);
				point = name.getText().toString();
				TextView address = (TextView) view.findViewById(R.id.address);
				point2 = address.getText().toString();
				TextView lng = (TextView) view.findViewById(R.id.lng);
				TextView lat = (TextView) view.findViewById(R.id.lat);
				// Coordinates go to decodePoint as lat then lng; Double.valueOf throws
				// NumberFormatException if a row's text is not a number.
				decodePoint(
						Double.valueOf(lat.getText().toString()),
						Double.valueOf(lng.getText().toString()));
			}
		}
	};
	private TextWatcher tw = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			// Runs on every edit, and the R.id.search tag is how showData tells a search reply
			// from a decode reply.
			SearchAddress.getByText(mCity, s.toString(), "YOUR_BAIDU_MAP_AK",
					R.id.search, cback);
		}
	};

	@Override
	public boolean showData(int what, String... data) {
		// The parent handles the message first; only when it declines does this class check the
		// tag.
		if (super.showData(what, data)) {
			return true;
		} else {
			if (what == R.id.search) {
				datas.clear();
				datas.addAll(SearchAddress.getAddresss(data[0]));
				((SimpleAdapter) addresss.getAdapter()).notifyDataSetChanged();
				lastdatas = datas;

				// With no matches lineHide is shown, otherwise it is hidden.
				if (datas.size() < 1) {
					findViewById(R.id.lineHide).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.lineHide).setVisibility(View.GONE);
				}
			} else if (what == R.id.bmapView) {
				// 设置返回的经纬度与地址
				data[0] = point;
				// The decode result's first two slots are replaced by the saved name and address,
				// and its fifth slot is read as the city, so it must hold at least five values.
				data[1] = point2;
				mCity = data[4];
				TextView tv = (TextView) findViewById(R.id.city);
				tv.setText(mCity);
				ret.putExtra("data", data);
				setResult(1, ret);
				finish();
			}
		}
		return false;
	}

	@Override
	public void actionClick(View v) {
		super.actionClick(v);
		int vid = v.getId();
		if (vid == R.id.city) {
			Intent intent = new Intent(this, CitysActivity.class);
			// Request code 101 is matched in onActivityResult below.
			startActivityForResult(intent, 101);
		}
	}

	// 改变城市
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Skips RESULT_CANCELED (0) and RESULT_OK (-1); only positive codes are handled.
		if (resultCode >= 1) {
			switch (requestCode) {
			case 101:
				// Only result code 1 from the city picker carries a city name under "data".
				if (resultCode == 1) {
					String temp = data.getStringExtra("data");
					if (!StringUtils.isEmpty(temp)) {
						AddressActivity.mCity = temp;
						TextView tv = (TextView) findViewById(R.id.city);
						tv.setText(mCity);
					}
				}
				break;
			default:
				break;
			}
			
		}
	}
}

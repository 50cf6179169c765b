/*
 * Lets the user build and submit an order on a route. Picking start and end points posts a line
 * lookup, and its lines, keyed by line type, decide which ride types (pin or bao) can be chosen.
 * The chosen line's car types become radio buttons. A car type, passenger count or start time
 * change triggers a price request. The add button checks phone numbers and posts the order. Every
 * request goes through AsynNetUtils.post with a view id that comes back as what in showData, which
 * routes the answer; starts, ends and latelyOrders are inherited fields.
 */
package com.quavator.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.quavator.bdmap.AddressActivity;
import com.quavator.bdmap.BdmapLocActivity;
import com.quavator.driver.R;
import com.quavator.driver.util.ActionRequestConstant;
import com.quavator.driver.util.Config;
import com.quavator.ui.CustomDatePicker;
import com.quavator.util.AsynNetUtils;
import com.quavator.util.DateUtil;
import com.quavator.util.LetToastUtil;
import com.quavator.util.StringUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderActivity extends BdmapLocActivity {
	private RadioGroup goType,carType;
	/**
	 * linesTypes maps each line type, as a string, to its line object from the lookup. current is
	 * the line for the checked ride type and supplies lineId and ordersType to the price request
	 * and the order.
	 */
	JSONObject linesTypes,current;
	CustomDatePicker cdp;
	/**
	 * The 0.00 pattern always shows two decimals, so 7.1 formats as 7.10.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_order);
		// Recent orders from the caller are passed on to AddressActivity when either point is
		// picked.
		latelyOrders = getIntent().getStringExtra("latelyOrders");
		initView();
	}

	private void initView() {
		// The picker spans from now to 30 days ahead: 30*24*60*60*1000 = 2,592,000,000 ms. The
		// long suffix keeps the product from overflowing int.
		cdp = new CustomDatePicker(this, cback, System.currentTimeMillis(), 30*24*60*60*1000L);
		goType = (RadioGroup)findViewById(R.id.goType);
		goType.setClickable(false);
		carType = (RadioGroup)findViewById(R.id.carType);
		goType.setOnCheckedChangeListener(checkedChangeListener);
		carType.setOnCheckedChangeListener(checkedChangeListener);
		TextView tv = (TextView) findViewById(R.id.startTime);
		tv.setText(DateUtil.getDateString());
	}


	/**
	 * One listener serves both groups and tells them apart by group id.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		// lastid is shared by both groups, so a check is skipped when its id equals the last one
		// seen in either group. Ids below 1 include the -1 sent by clearCheck, which is kept as
		// the last one seen, so a button can be checked again after a clear.
		int lastid = -1;
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId < 1 || lastid == checkedId) {
				lastid = checkedId;
				return;
			}
			lastid = checkedId;
			// A car-type check only re-prices. A ride-type check rebuilds the car-type buttons,
			// and checking the first of them then re-prices.
			if(group.getId() == R.id.carType)
				requestPrice();
			else if(group.getId() == R.id.goType) {
				// linesTypes stays null until the line lookup answers. An object without a charter
				// (2001) or carpool (2002) line means no line runs between the points.
				if(linesTypes == null)
					return;
				if(!linesTypes.has("2001") && !linesTypes.has("2002")) {
					LetToastUtil.showAlert(AddOrderActivity.this, "该路线暂未开通", null, null, null);
					return;
				}
				// A ride type the line lacks shows an alert and switches to the other type, which
				// runs this listener again. The check above ensures that at least one type exists,
				// so this cannot bounce back and forth.
				if(checkedId == R.id.pin) {
					current = linesTypes.optJSONObject("2002");
					if(current == null) {
						LetToastUtil.showAlert(AddOrderActivity.this, "该线路不能合乘", null, null, null);
						goType.check(R.id.bao);
						return;
					}
				}
				if(checkedId == R.id.bao) {
					current = linesTypes.optJSONObject("2001");
					if(current == null) {
						LetToastUtil.showAlert(AddOrderActivity.this, "该线路不能包车", null, null, null);
						goType.check(R.id.pin);
						return;
					}
				}
				// For an id that is neither pin nor bao, current keeps its earlier value.
				if(current == null)
					return;
				TextView tv = (TextView) findViewById(R.id.note);
				tv.setText(current.optString("note"));
				JSONArray lineCarTypes = current.optJSONArray("lineCarTypes");
				if(lineCarTypes == null || lineCarTypes.length() < 1) {
					LetToastUtil.showAlert(AddOrderActivity.this, "该线路暂未开通", null, null, null);
					return;
				}
				carType.removeAllViews();

				int len = lineCarTypes.length();
				for(int i=0;i<len;i++){
					JSONObject temp = lineCarTypes.optJSONObject(i);
					// Seat count picks the icon: employeeNum 4 gives btnradio1, and 5 or 7 gives
					// btnradio2.
					int employeeNum=temp.optJSONObject("carType").optInt("employeeNum");
					RadioButton rb = new RadioButton(AddOrderActivity.this);
					// The carType object is stored as the button's tag. requestPrice, the add
					// button and the passenger picker read its id and employeeNum from there.
					rb.setTag(temp.optJSONObject("carType"));
					rb.setButtonDrawable(null);//隐藏原有状态图标
					if(employeeNum<5) {
						rb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btnradio1, 0, 0);
					}else{
						rb.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btnradio2, 0, 0);
					}
					rb.setGravity(Gravity.CENTER);
					rb.setTextColor(getResources().getColorStateList(R.color.txtcolor_gray));
					rb.setText(temp.optJSONObject("carType").optString("name"));
					// Width 0 with weight 1 splits the row equally among the car types.
					RadioGroup.LayoutParams rglp = new RadioGroup.LayoutParams(0,RadioGroup.LayoutParams.WRAP_CONTENT,1);
					rb.setLayoutParams(rglp);
					// Ids run 1 to len in list order, so they pass the listener's checkedId < 1
					// filter. For example, three car types get ids 1, 2 and 3.
					rb.setId(i + 1);
					carType.addView(rb);
				}
				// After removeAllViews, the group can still hold the old checked id, and the new
				// first button may share it. In that case check would do nothing and no price
				// would be requested, so clearCheck goes first; its -1 also resets lastid.
				carType.clearCheck();
				carType.check(carType.getChildAt(0).getId());
			}
		}
	};
	
	/**
	 * The superclass handles the click first, then the view id picks the action.
	 */
	@Override
	public void actionClick(View v) {
		super.actionClick(v);
		int vid = v.getId();
		if(vid == R.id.startTime) {
			String current = ((TextView)v).getText().toString();
			cdp.show(current,R.id.startTime);
		} else if(vid == R.id.startPoint) {
			Intent intent = new Intent(AddOrderActivity.this , AddressActivity.class);
			intent.putExtra("CITYS", "http://api.example:80/app-driver/sys/dict/getCitys");
			// Index 4 of a point is sent back as data; it is the literal "city" when the points
			// came from a whole-route pick (result code 2).
			if(starts != null)
				intent.putExtra("data", starts[4]);
			if(latelyOrders != null)
				intent.putExtra("latelyOrders", latelyOrders);
			startActivityForResult(intent, ActionRequestConstant.REQUEST_START_POINT);
		} else if(vid == R.id.endPoint) {
			Intent intent = new Intent(AddOrderActivity.this , AddressActivity.class);
			intent.putExtra("CITYS", "http://api.example:80/app-driver/sys/dict/getCitys");
			if(ends != null)
			intent.putExtra("data", ends[4]);
			if(latelyOrders != null)
				intent.putExtra("latelyOrders", latelyOrders.toString());
			startActivityForResult(intent, ActionRequestConstant.REQUEST_END_POINT);
		} else if(vid == R.id.addBtn) {
			// current is set only by a ride-type check after a line lookup, and a lookup is posted
			// only once both points are known, so starts and ends are filled past this point.
			if(current == null) {
				LetToastUtil.showToast(this, "请选择出行路线");
				return;
			}
			JSONObject params = new JSONObject();
			try {
				params.putOpt("token", Config.token);
				params.putOpt("lineId",current.optInt("id"));
				params.putOpt("ordersType", current.optInt("lineType"));
				params.putOpt("goDateStr",((TextView)findViewById(R.id.startTime)).getText().toString());
				TextView tmp = (TextView) findViewById(R.id.empNum);
				// Non-digits are stripped from the count text, so "3人" becomes 3.
				params.putOpt("empNumber",Integer.valueOf(tmp.getText().toString().replaceAll("\\D", "")));
				params.putOpt("startPoint", starts[0]);
				params.putOpt("startAddress", starts[1]);
				// The order sends coordinates as doubles, while the line lookup sends the same
				// values as strings.
				params.putOpt("startLng", Double.valueOf(starts[2]));// "注意传递双精度数据类型"
				params.putOpt("startLat", Double.valueOf(starts[3]));// "注意传递双精度数据类型"
				params.putOpt("endPoint", ends[0]);
				params.putOpt("endAddress", ends[1]);
				params.putOpt("endLng", Double.valueOf(ends[2]));// "注意传递双精度数据类型"
				params.putOpt("endLat", Double.valueOf(ends[3]));// "double类型"
				EditText et = (EditText) findViewById(R.id.mobile);
				String val = et.getText().toString();
				// Only the leading 1 and a length of 11 characters are checked. Returning here
				// sends nothing.
				if(!val.startsWith("1") || val.length() != 11) {
					LetToastUtil.showToast(this,"请填写正确格式的手机号码");
					return;
				}
				params.putOpt("mobilePhone", et.getText().toString());
				JSONObject ct = (JSONObject) carType.findViewById(carType.getCheckedRadioButtonId()).getTag();
				params.putOpt("carTypeId", ct.optInt("id"));
				params.putOpt("requirement",((EditText) findViewById(R.id.requirement)).getText().toString());
				params.putOpt("terminal",Integer.valueOf("11"));
				EditText et1 = (EditText) findViewById(R.id.mobile2);
				// The driver phone is checked and sent only while the toDriver switch has enabled
				// the mobile2 field.
				if(et1.isEnabled()){//指定司机
					String val1 = et1.getText().toString();
					if(!val1.startsWith("1") || val1.length() != 11) {
						LetToastUtil.showToast(this,"请填写正确格式的手机号码");
						return;
					}
					params.putOpt("driverPhone", et1.getText().toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The answer comes back to showData with what = R.id.addBtn, and status 0 closes the
			// screen.
			AsynNetUtils.post(R.id.addBtn, Config.addOutSideOrdersUrl, params.toString(),cback);
		} else if(vid == R.id.toDriver) {
				Switch sw = (Switch) v;
				findViewById(R.id.mobile2).setEnabled(sw.isChecked());
		} else if(vid == R.id.empNum) {
			int btnId = carType.getCheckedRadioButtonId();
			// A passenger count needs a car type, because that car's employeeNum is the picker's
			// maximum.
			if(btnId < 0) {
				LetToastUtil.showToast(this,"请选择车型");
				return;
			}
			View btn = carType.findViewById(btnId);
			JSONObject json = (JSONObject) btn.getTag();

			final TextView tv = (TextView) findViewById(vid);
			String temp = tv.getText().toString().replaceAll("\\D", "");
			int max = json.optInt("employeeNum");
			// The picker and its confirm listener are set up only when the dialog view comes back;
			// the range and value below are set on empNumPicker either way.
			View enview = showBottomDialog(R.layout.empnumber);
			if(enview != null) {
				empNumPicker = (NumberPicker) enview.findViewById(R.id.empNumber);
				empNumPicker.setMinValue(1);
				final Button confirmBtn = (Button) enview.findViewById(R.id.confirmBtn);
				confirmBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirming writes the count with the 人 suffix and re-prices.
						int newVal = empNumPicker.getValue();
						tv.setText(newVal + "人");
						requestPrice();
						hideBottomDialog(v);
					}
				});
			}
			// The range is 1 to employeeNum, and the picker opens on the current count. For
			// example, "2人" with a 4-seat car gives 1 to 4, starting at 2.
			empNumPicker.setMaxValue(max);
			empNumPicker.setValue(Integer.valueOf(temp));
		}
	}



	NumberPicker empNumPicker;

	@Override
	public boolean showData(int what, String... data) {
		if(super.showData(what,data))
			return true;
		else if(what == R.id.startTime) {
			TextView tv = (TextView) findViewById(R.id.startTime);
			tv.setText(data[0]);
			return true;
		} else if(what == R.id.empNumber) {
			TextView tv = (TextView) findViewById(R.id.empNum);
			tv.setText(data[0]+"人");
			requestPrice();
			return true;
		} else {
			// Network answers are JSON with status (0 on success), result and message; a missing
			// status reads as -1 and counts as a failure.
			JSONObject json = StringUtils.toJSONObject(data[0]);
			if(what == R.id.startPoint) {
				if(json.optInt("status", -1) == 0) {
					// Each line in result is keyed by its lineType as a string, so lineType 2002
					// becomes key "2002". A later line with the same type replaces the earlier
					// one.
					linesTypes = new JSONObject();
					JSONArray arr = json.optJSONArray("result");
					int len = arr.length();
					for(int i=0;i<len;i++) {
						JSONObject temp = arr.optJSONObject(i);
						try {
							linesTypes.put(String.valueOf(temp.optInt("lineType")), temp);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// With no ride type chosen, pin is the default. check fires the listener only
					// when the button is not already checked, so the check is cleared first.
					int rbid = goType.getCheckedRadioButtonId();
					if(rbid != R.id.pin && rbid != R.id.bao) {
						rbid = R.id.pin;
					}
					goType.clearCheck();
					goType.check(rbid);
				} else {
					LetToastUtil.showToast(AddOrderActivity.this, json.optString("message"));
				}
			} else if(what == R.id.endPoint) {
				if(json.optInt("status", -1) == 0) {
					JSONObject price = json.optJSONObject("result");
					TextView tv = (TextView) findViewById(R.id.price);
					double pc = price.optJSONObject("linePrice").optDouble("price");
					// A price whose remainder modulo 0.01 is above zero goes through df; otherwise
					// the double's own text is shown.
					if(pc%0.01>0)
						tv.setText(df.format(pc));
					else
						tv.setText(""+pc);
				} else {
					LetToastUtil.showToast(AddOrderActivity.this, json.optString("message"));
				}
			} else if(what == R.id.addBtn) {
				if(json.optInt("status", -1) == 0) {
					LetToastUtil.showToast(AddOrderActivity.this, "添加订单成功");
					finish();
				} else {
					LetToastUtil.showToast(AddOrderActivity.this, json.optString("message"));
				}
			}
		}
		// Handled network answers still return false. Only the superclass, start-time and
		// passenger-count cases return true.
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only result codes 1 (one point picked) and 2 (a whole route picked) are used; RESULT_OK
		// (-1) and RESULT_CANCELED (0) are ignored.
		if(resultCode<1)return;
		if(requestCode == ActionRequestConstant.REQUEST_START_POINT) {
			if(resultCode == 1) {
				// A single point is an array of point name, address, longitude, latitude, and the
				// value sent back as data.
				String[] temp = data.getStringArrayExtra("data");
				if(temp == null)
					return;
				starts = temp;
			} else if(resultCode == 2){
				String[] temp = data.getStringArrayExtra("data");
				if(temp == null)
					return;
				// A route is an eight-element array: the start's name, address, longitude and
				// latitude, then the same four for the end. Each side gets "city" as its fifth
				// element.
				starts = new String[5];
				starts[0] = temp[0];
				starts[1] = temp[1];
				starts[2] = temp[2];
				starts[3] = temp[3];
				starts[4]="city";
				// decodePoint is given latitude first, so starts[3] comes before starts[2].
				decodePoint(Double.valueOf(starts[3]), Double.valueOf(starts[2]));
				ends = new String[5];
				ends[0] = temp[4];
				ends[1] = temp[5];
				ends[2] = temp[6];
				ends[3] = temp[7];
				ends[4]="city";
				TextView tv = (TextView) findViewById(R.id.endPoint);
				tv.setText(ends[0]);
			} else
				return;
			TextView tv = (TextView) findViewById(R.id.startPoint);
			tv.setText(starts[0]);
		} else if(requestCode == ActionRequestConstant.REQUEST_END_POINT) {
			if(resultCode == 1) {
				String[] temp = data.getStringArrayExtra("data");
				if(temp == null)
					return;
				ends = temp;
			} else if(resultCode == 2){
				String[] temp = data.getStringArrayExtra("data");
				if(temp == null)
					return;
				starts = new String[5];
				starts[0] = temp[0];
				starts[1] = temp[1];
				starts[2] = temp[2];
				starts[3] = temp[3];
				starts[4]="city";
				decodePoint(Double.valueOf(starts[3]), Double.valueOf(starts[2]));
				ends = new String[5];
				ends[0] = temp[4];
				ends[1] = temp[5];
				ends[2] = temp[6];
				ends[3] = temp[7];
				ends[4]="city";
				TextView tv = (TextView) findViewById(R.id.startPoint);
				tv.setText(starts[0]);
			} else 
				return;
			TextView tv = (TextView) findViewById(R.id.endPoint);
			tv.setText(ends[0]);
		}
		// The line lookup is posted only once both points are known. Its answer returns under
		// R.id.startPoint and fills linesTypes.
		if(starts == null || ends == null)
			return;
		JSONObject params = new JSONObject();
		try {
			params.putOpt("token", Config.token);
			params.putOpt("startLng", starts[2]);
			params.putOpt("startLat", starts[3]);
			params.putOpt("endLng", ends[2]);
			params.putOpt("endLat", ends[3]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsynNetUtils.post(R.id.startPoint, Config.getLineUrl ,params.toString(),cback);
	}

	/**
	 * Returns without a request until a line is chosen and a car button is checked. The answer
	 * comes back to showData under R.id.endPoint.
	 */
	private void requestPrice() {
		if(current == null)
			return;
		int vid = carType.getCheckedRadioButtonId();
		if(vid < 1)
			return;
		JSONObject params = new JSONObject();
		try {
			TextView tv = (TextView) findViewById(R.id.empNum);
			TextView tv2 = (TextView) findViewById(R.id.startTime);
			params.putOpt("token", Config.token);
			params.putOpt("registerUserId", "no");
			params.putOpt("lineId", current.optInt("id"));
			// Uses the same digit stripping as the add button, so "4人" sends 4.
			params.putOpt("empNumber",Integer.valueOf(tv.getText().toString().replaceAll("\\D", "")));
			params.putOpt("carTypeId", ((JSONObject)carType.findViewById(vid).getTag()).optInt("id"));
			params.putOpt("goDateStr", tv2.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AsynNetUtils.post(R.id.endPoint, Config.getLinePrice ,params.toString(),cback);
	}
}

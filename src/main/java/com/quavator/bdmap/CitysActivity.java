/*
 * Shows a searchable list of city names and hands the tapped name back to the caller. onCreate
 * binds a SimpleAdapter to dis, attaches the search watcher and requests the list with request id
 * R.id.citys. showData takes a reply tagged with that id and status 0, stores its result array in
 * origin and copies it into dis. The watcher then rebuilds dis from origin after each edit, so
 * origin holds the full list and dis holds only the rows on screen.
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

import com.quavator.util.AsynNetUtils;
import com.quavator.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CitysActivity extends BdmapLocActivity {

	ListView lv;
	
	/**
	 * The adapter keeps a reference to this list object, so it is only ever cleared and refilled
	 * in place, never reassigned.
	 */
	List<Map<String, Object>> dis = new ArrayList<Map<String, Object>>();
	
	/**
	 * Full city list, replaced as a whole each time a successful reply arrives.
	 */
	List<Map<String, Object>> origin = new ArrayList<Map<String, Object>>();
	
	Intent ret = new Intent();
	
	private TextWatcher tw = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			dis.clear();
			String temp = s.toString();
			// An empty search box restores every city.
			if(StringUtils.isEmpty(temp)) {
				dis.addAll(origin);
			} else {
				for(int i = 0; i < origin.size(); i++) {
					String cityName = (String) origin.get(i).get("name");
					// Substring match with indexOf, so it is case-sensitive: "jing" keeps
					// "Beijing" and "Nanjing", but "Jing" matches neither.
					if(!StringUtils.isEmpty(cityName) && cityName.indexOf(temp) > -1) {
						dis.add(origin.get(i));
					}
				}
			}
			((SimpleAdapter) lv.getAdapter()).notifyDataSetChanged();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citys);
		lv = (ListView) findViewById(R.id.citys);
		lv.setAdapter(new SimpleAdapter(this, dis, R.layout.item_citys, new String[]{"name"}, new int[]{R.id.name}));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
				if(view != null) {
					TextView nameView = (TextView) view.findViewById(R.id.name);
					ret.putExtra("data", nameView.getText().toString());
					// Result code 1 with the chosen name under the "data" extra.
					setResult(1, ret);
					finish();
				}
			}
		});
		EditText search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(tw);
		AsynNetUtils.post(R.id.citys, CITYS, "", cback);
	}
	
	@Override
	public boolean showData(int what, String ...data) {
		// When the parent class has handled the reply, this class does nothing more with it.
		if(super.showData(what, data)) {
			return true;
		}
		JSONObject json = StringUtils.toJSONObject(data[0]);
		if(what == R.id.citys && json.optInt("status", -1) == 0) {
			origin = StringUtils.jaToLm(json.optJSONArray("result"));
			dis.addAll(origin);
			((SimpleAdapter) lv.getAdapter()).notifyDataSetChanged();
		}
		return false;
	}
}

/*
 * Static helpers for formatting cent and decimal amounts, masking phone numbers, building and
 * URL-encoding GET query strings, converting between JSON text, Bundles and lists of maps, and
 * matching regexes. No method keeps state, so any of them can be called from any thread in any
 * order. Several return a fallback instead of throwing: unparseable JSON gives an empty object or
 * list, and an unparseable timestamp is returned as given.
 */
package com.quavator.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {
	
	/**
	 * True for a null array or one of length zero; an array that holds only nulls is not empty.
	 */
	public static boolean isEmpty(Object[] values) {
		return values == null || values.length < 1;
	}

	/** True when the remote version is newer than the current one (compared as VersionUtils does). */
	public static boolean isNewVesion(String current, String remote) {
		return VersionUtils.hasNewVersion(current, remote);
	}

	/**
	 * 去"2017-02-16 00:00"格式的时间转"2017-02-16"格式
	 * */
	public static String getDateStr(String date){
		// Removes every occurrence of " 00:00", leaves any other time of day in place, and throws
		// on a null argument.
		return date.replace(" 00:00", "");
	}
	
    /**
     * 手机号码隐藏中间四位
     * */
    public static String getSafePhone(String phone){
        // Only 11-character input is masked, so "12345678901" becomes "123****8901"; null or any
        // other length is returned as given.
        if(null != phone && phone.length() == 11){
            return new StringBuilder(phone.substring(0,3))
                    .append("****")
                    .append(phone.substring(7))
                    .toString();
        }
        return phone;
    }
    
    public static String getMoneyStr(double i) {
        // Always two decimals, rounded by String.format, so 3.456 gives "3.46".
        return String.format("%.2f", i);
    }
    
    public static String getMoneyStr(int i) {
        // Treats i as cents and drops trailing zero digits: 1200 gives "12", 1230 gives "12.3",
        // 1234 gives "12.34" and 5 gives "0.05".
        int mod = i%100;
        if(mod == 0){
            return "" + i/100;
        } else {
            int mod10 = i%10;
            if (mod10 == 0) {
                return i/100 + "." + mod/10;
            } else {
                return i/100 + "." + mod/10 + mod10;
            }
        }
    }
	
	public static String getOneMoneyStr(double i) {
		// Whole values keep the ".0" that String.valueOf adds (3.0 gives "3.0"), one decimal place
		// stays as is (2.5 gives "2.5"), and anything finer falls back to two places.
		if (i % 1 == 0) {
			return String.valueOf(i);
		} else if ((i*10) % 1 == 0) {
			return String.format("%.1f", i);
		} else {
			return getMoneyStr(i);
		}
	}
    
    
    public static String getKMile(double i) {
    	// Divides by 1000 and formats with one decimal, so 1234 gives "1.2".
    	double result = i/1000d;
    	DecimalFormat fmt = new DecimalFormat("0.0");
        return fmt.format(result);
    }
    
    /**
     * Get请求组装URL参数
     * 如:url?aa=1&bb=2
     * */
    public static String getGetUrl(String url, Map<String, Object> map) {
        StringBuilder sb_url = new StringBuilder(url);
        sb_url.append("?");
        if(map != null && map.size() > 0) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Keys and values are appended without encoding, in the map's iteration order.
                sb_url.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }

        // Dropping the last character removes the trailing "&", or the lone "?" when the map is
        // null or empty: {a=1,b=2} gives "url?a=1&b=2", and an empty map gives just "url".
        return sb_url.toString().substring(0, sb_url.length() - 1);
    }
    
    public static String getEncode(String text) {
		String encode = text;
		// If the encoding exception is thrown, the text is returned unencoded.
		try {
			encode = URLEncoder.encode(encode, "UTF-8");
		} catch (UnsupportedEncodingException e) {}
		return encode;
	}
    
    /*
     * 判断String,List的空null
     * */
    public static boolean isEmpty(Object str) {
		// Strings are empty when blank or equal to "null" in any case after trimming, so " NULL "
		// is empty; collections, maps and JSON containers are empty when they hold no entries; any
		// other type is never empty.
		if (str == null)
			return true;
		if (str instanceof String) {
			if ("".equals(str.toString().trim())
					|| "null".equalsIgnoreCase(str.toString().trim()))
				return true;
		} else if (str instanceof Collection<?>) {
			if (((Collection<?>) str).isEmpty())
				return true;
		} else if (str instanceof Map) {
			if (((Map<?, ?>) str).isEmpty())
				return true;
		} else if (str instanceof JSONArray) {
			if (((JSONArray) str).length() < 1)
				return true;
		} else if (str instanceof JSONObject) {
			if (((JSONObject) str).length() < 1)
				return true;
		} else {
			return false;
		}
		return false;
	}
    
    
    /**
     * Returns a new empty JSONObject for null or malformed text, never null.
     */
    public static JSONObject toJSONObject(String str){
        try {
        	if (str == null) {
				return new JSONObject();
			}
        	return new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return new JSONObject();
    }
    
    public static JSONObject toJSONObject(Bundle bundle){
        // Unlike the String overload, a null or empty bundle, or a failure while copying, yields
        // null.
        if(bundle != null && !bundle.isEmpty()){
            try {
            	JSONObject json = new JSONObject();
            	Set<String> keys = bundle.keySet();
            	for (String key : keys) {
            		json.put(key, bundle.get(key));
				}
                return json;
            } catch (Exception e){
            	e.printStackTrace();
            }
        }
        return null;
    }
    
    public static List<Map<String, Object>> jaToLm(String str){
    	try {
    		// Malformed array text yields an empty list instead of an exception.
    		return jaToLm(new JSONArray(str));
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return new ArrayList<Map<String,Object>>();
    }
    
    /**
     * Each element becomes a HashMap of its top-level keys; nested objects and arrays stay as
     * JSONObject or JSONArray values.
     */
    public static List<Map<String, Object>> jaToLm(JSONArray ja){
    	List<Map<String, Object>> lm = new ArrayList<Map<String, Object>>();
    	int size = ja.length();
    	for (int i = 0; i < size; i++) {
    		JSONObject jo = ja.optJSONObject(i);
    		Iterator<String> keys = jo.keys();
    		Map<String, Object> map = new HashMap<String, Object>();
    		while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, jo.opt(key));
			}
    		lm.add(map);
		}
    	return lm;
    }
    
    
    
    /**
     * 正则验证
     * */
    public static boolean regexCheck(String regex, String value) {
    	// A null or empty value is false; otherwise the whole string must match, and the pattern
    	// is compiled on every call.
    	if (TextUtils.isEmpty(value)) {
			return false;
		}
    	return Pattern.compile(regex).matcher(value).matches();
    }
    
    /**
     * 判断两个字符串数据是否一致
     * */
    public static boolean isChange(String old, String now) {
    	// Returns true when the values differ; a change from null to a value counts, because
    	// now.equals(null) is false.
    	if (old == null && now == null) {
    		return false;
    	} else if (old != null && now == null) {
    		return true;
    	} else if (now.equals(old)) {
    		return false;
    	} else {
    		return true;
    	}
    }
    
    /**
     * 判断是否是网址
     * */
    public static boolean isHttpUrl(String url) {
    	String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
    	// The input is trimmed first, so surrounding spaces are accepted, and the whole remaining
    	// string must match.
    	return Pattern.compile(regex).matcher(url.trim()).matches();
    }
    
    /**
     * 毫秒转日期
     * */
	public static String getTimeStr(String time) {
		long ms = 0;
		try {
			// Non-numeric text or a number of zero or less is returned unchanged (e.g. "abc" or
			// "-5"); only positive values go to DateUtil.getDateString.
			ms = Long.valueOf(time);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (ms > 0)
			return DateUtil.getDateString(ms);
		else {
			return time;
		}
	}
	
	/**
	 * 判断String是不是纯数字
	 * */
	public static boolean isDigitsOnly(CharSequence str) {
		// Walks by code point so a surrogate pair is checked as one character; Character.isDigit
		// also accepts non-ASCII digits, and an empty sequence returns true.
		final int len = str.length();
		for (int i = 0; i < len;) {
			int cp = Character.codePointAt(str, i);
			if (!Character.isDigit(cp)) {
				return false;
			}
			i += Character.charCount(cp);
		}
		return true;
	}
    
}

/*
 * Contract for a header view driven through begin, normal, progress, loading and finishing states,
 * exposing its View.
 */
package com.quavator.driver.base;

import android.view.View;

public interface HeadView 
{
	// 开始
	public void begin();
	
	// 正常
	public void normal();
	
	// 进度中
	public void progress(float p,float max);
	
	// 加载中
	public void loading();
	
	// 完成
	public void finishing(float p,float max);
	
	public View getView();
	
	
}

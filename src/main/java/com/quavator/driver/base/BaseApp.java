/*
 * Application subclass whose onCreate only runs the platform default.
 */
package com.quavator.driver.base;

import android.app.Application;

public class BaseApp extends Application
{
	public void onCreate()
	{
		super.onCreate();
	}
}

/*
 * Keeps push registration going for an account and its tags. A CMDS start copies account and tags
 * from the intent and registers them with XGPush on a new thread, and START_STICKY asks the system
 * to restart the service. onDestroy broadcasts CMDR so that BgReceiver starts the service again.
 */
package com.quavator.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quavator.driver.receiver.BgReceiver;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class BgService extends Service {

	private Intent intents = null ;
	String account;
	String[] tags;
	@Override
	public IBinder onBind(Intent intent) {
		// Binding always throws, so the service can only be used through startService.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// a sticky restart delivers a null intent
		if(intent != null && "com.quavator.driver.CMDS".equals(intent.getAction())){
			account = intent.getStringExtra("account") ;
			tags = intent.getStringArrayExtra("tags") ;
			// Unlike the intent onDestroy builds, this CMDR intent carries no target class and no
			// extras.
			intents = new Intent("com.quavator.driver.CMDR");
			// Registration runs on its own thread because onStartCommand is called on the main
			// thread.
			new Thread(){
				@Override
				public void run() {
					initXinGe(account,tags);
				};
			}.start();
    	}
		return START_STICKY;
    }

	
    private void initXinGe(final String account,final String... tags){
    	System.out.println("account:"+account);
		// Tags are set only after registration succeeds; on failure, only the message and error
		// code are printed.
		XGPushManager.registerPush(getApplicationContext(), account, new XGIOperateCallback() {
			
			@Override
			public void onSuccess(Object data, int flag) {
				// A null or empty tags array registers the account with no tags.
				if (tags != null && tags.length > 0) {
					for (String tag:tags) {
						XGPushManager.setTag(BgService.this, tag);
						System.out.println("tag:"+tag);
					}
				}
			}
			
			@Override
			public void onFail(Object data, int errCode, String msg) {
				System.out.println(msg+":"+errCode);
			}
		});
    }
	@Override
	public void onDestroy() {
		// After a CMDS start, intents holds action CMDR, which BgReceiver answers by starting this
		// service again. Otherwise a CMDR broadcast to BgReceiver is built from the current fields.
		if(intents == null) {
			intents = new Intent("com.quavator.driver.CMDR");
			intents.setClass(this, BgReceiver.class);
			intents.putExtra("account", account) ;
			intents.putExtra("tags", tags);
		}
		sendBroadcast(intents) ;			
		super.onDestroy();
	}
	
}

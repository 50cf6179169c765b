/*
 * On a CMDR broadcast, builds an explicit CMDS intent for BgService with the account and tags
 * extras and starts the service with it. The intent is cached in a field, so later broadcasts
 * reaching the same receiver instance reuse the first extras.
 */
package com.quavator.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavator.driver.service.BgService;

public class BgReceiver extends BroadcastReceiver {

	String account;
	String[] tags;
	private Intent intents = null ;
	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.quavator.driver.CMDR".equals(intent.getAction())){
   			if(intents == null) {
   				account = intent.getStringExtra("account") ;
   				tags = intent.getStringArrayExtra("tags") ;
   				intents = new Intent("com.quavator.driver.CMDS");
				intents.setClass(context, BgService.class);
				intents.putExtra("account", account) ;
				intents.putExtra("tags", tags);
			}
   			context.startService(intents);
    	}
	}
}

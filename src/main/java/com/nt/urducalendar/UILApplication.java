/*
 * Application subclass whose onCreate passes the app context to initialize, which calls
 * setupDefaults, an empty method.
 */
package com.nt.urducalendar;

import android.app.Application;
import android.content.Context;

public class UILApplication extends Application{

	
	@Override public void onCreate() {
		super.onCreate();

		initialize(getApplicationContext());
	}

	public void initialize(Context context){

		setupDefaults();

	}

	private void setupDefaults(){
	}
	
}

/*
 * Application entry point that leaves all startup work to BstApp's onCreate.
 */
package com.quadavo.mxxy.outcenternative;

import com.bstsdk.usrcck.BstApp;

public class GameApplication extends BstApp {

	@Override
	public void onCreate() {
		super.onCreate();

	}
}

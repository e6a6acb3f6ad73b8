/*
 * Stand-in for the native game runtime that hosts the HTML5 game. It renders and fetches
 * nothing: it takes the page's URL, keeps the bridges that native code offers the game, records
 * the messages sent to the game, and lets a caller play the game's part by calling a bridge.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

	public static class Config {
		public boolean showFPS;
		public int fpsLogTime;
		public boolean disableNativeRender;
		public boolean clearCache;
		public long loadingTimeout;
		public boolean immersiveMode;
		public boolean useCutout;
	}

	public final Config config = new Config();
	private final FrameLayout rootFrameLayout;
	private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new LinkedHashMap<>();
	private final List<String[]> sentToGame = new ArrayList<>();
	private String url;
	private boolean paused;

	public EgretNativeAndroid(Context context) {
		rootFrameLayout = new FrameLayout(context);
	}

	/** Nothing is rendered here, so no OpenGL ES version is needed. */
	public boolean checkGlEsVersion() {
		return true;
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface iface) {
		externalInterfaces.put(name, iface);
	}

	/** Sends a message to the game: recorded in order, as {name, message}. */
	public synchronized void callExternalInterface(String name, String message) {
		sentToGame.add(new String[] {name, message});
	}

	/** Takes the game page's URL; the runtime has started when a URL is given. */
	public boolean initialize(String url) {
		this.url = url;
		return url != null && !url.isEmpty();
	}

	public FrameLayout getRootFrameLayout() {
		return rootFrameLayout;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	// ---- the game's side

	/** Calls the bridge registered under name, as the game's script would. */
	public void callFromGame(String name, String message) {
		INativePlayer.INativeInterface iface = externalInterfaces.get(name);
		if (iface == null) {
			throw new IllegalArgumentException("no external interface " + name);
		}
		iface.callback(message);
	}

	public synchronized List<String[]> getSentToGame() {
		return new ArrayList<>(sentToGame);
	}

	public List<String> getExternalInterfaceNames() {
		return new ArrayList<>(externalInterfaces.keySet());
	}

	public String getUrl() {
		return url;
	}

	public boolean isPaused() {
		return paused;
	}
}

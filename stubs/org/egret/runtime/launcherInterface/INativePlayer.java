/*
 * Stand-in for the native game runtime's player interface (not the runtime itself):
 * only the bridge type that MainActivity registers.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

	/** A native bridge that the game's script calls by name with a message. */
	interface INativeInterface {
		void callback(String message);
	}
}

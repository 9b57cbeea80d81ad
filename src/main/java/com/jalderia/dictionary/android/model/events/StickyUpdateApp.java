/*
 * Event object that pairs an integer action code with a title and a message; the three constants
 * are the action codes it declares.
 */
package com.jalderia.dictionary.android.model.events;

public class StickyUpdateApp {
	public final static int DOWNLOAD_NEW_VERSION_FORCE = 1000;
	public final static int DOWNLOAD_NEW_VERSION = 1001;
	public final static int CANCEL_NEW_VERSION = 1002;
	public int action;
	public String title;
	public String message;

	public StickyUpdateApp(int action, String title, String message) {
		this.action = action;
		this.title = title;
		this.message = message;
	}
}

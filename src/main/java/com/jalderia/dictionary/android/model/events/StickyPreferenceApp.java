/*
 * Event object that carries one integer action code, set when it is constructed.
 */
package com.jalderia.dictionary.android.model.events;

public class StickyPreferenceApp {
	public int action;

	public StickyPreferenceApp(int action) {
		this.action = action;
	}
}

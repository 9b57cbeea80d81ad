/*
 * Event object that carries one integer action code, set when it is constructed.
 */
package com.jalderia.dictionary.android.model.events;

public class StickyBookmarkUpdate {
	public int action;

	public StickyBookmarkUpdate(int action) {
		this.action = action;
	}
}

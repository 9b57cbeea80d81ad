/*
 * Event object that carries one integer action code, set when it is constructed.
 */
package com.jalderia.dictionary.android.model.events;

public class StickyPushChanceUpdate {
	public int action;

	public StickyPushChanceUpdate(int action) {
		this.action = action;
	}
}

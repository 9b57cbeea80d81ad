/*
 * Event object that carries one integer action code, set when it is constructed.
 */
package com.jalderia.dictionary.android.model.events;

public class StickyProfileUpdate {
	public int action;

	public StickyProfileUpdate(int action) {
		this.action = action;
	}
}

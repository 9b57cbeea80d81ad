package com.jalderia.dictionary.android;

/**
 * What KamuskuMenu asks of the screen that shows it.
 */
public interface KamusInterface {
	void reloadData();

	void changeTheme();
}

/*
 * Shows the about screen in the app's current theme, with an up arrow, a logo and a title in the
 * action bar. The installed version name is added after the about label, and clicks on the help
 * button go to an AboutClickListener given this activity.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;

import unnamed.AboutClickListener;

public class AboutActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or the layout is
		// inflated with the manifest's theme.
		this.setTheme(KamusApp.THEME);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		final ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(true);

		ab.setLogo(R.drawable.actionbar_small_kluncon);

		TextView tv = (TextView) findViewById(R.id.about_version_str);
		String version = "";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (Exception ignored) {
		}
		// If the package lookup fails, version stays empty and the layout's own text is left
		// unchanged.
		if (!version.equals("")) tv.setText(getResources().getString(R.string.about_version)+" "+version);

		Button b = (Button) findViewById(R.id.about_help);
		b.setOnClickListener(new AboutClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up arrow, just closes this screen.
		finish();
		return true;
	}

}

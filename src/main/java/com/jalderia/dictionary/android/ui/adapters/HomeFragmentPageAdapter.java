/*
 * Supplies the two pages of a home pager, each with a title read from string resources: position 0
 * is the translate page and every other position is the favorites page. Each fragment is created
 * on its first request and kept in a field, so later calls return the same instance. Because every
 * item reports POSITION_NONE, the pager drops its pages and requests them again whenever
 * notifyDataSetChanged is called.
 */
package com.jalderia.dictionary.android.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.ui.fragments.FavoriteFragment;
import com.jalderia.dictionary.android.ui.fragments.TranslateFragment;

public class HomeFragmentPageAdapter extends FragmentStatePagerAdapter {

	private TranslateFragment translateFragment;
	private FavoriteFragment favoriteFragment;
	private Context context;

	/**
	 * The context is kept only for reading the page titles.
	 */
	public HomeFragmentPageAdapter(Context _context, FragmentManager fm) {
		super(fm);
		context = _context;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result;
		switch (position) {
		case 0:
			if (translateFragment == null) {
				translateFragment = TranslateFragment.newInstance();
			}
			result = translateFragment;
			break;
		default:
			if (favoriteFragment == null) {
				favoriteFragment = FavoriteFragment.newInstance();
			}

			result = favoriteFragment;
			break;
		}

		return result;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence result;
		switch (position) {
		case 0:
			result = context.getResources().getString(R.string.btn_tab_translate);
			break;
		default:
			result = context.getResources().getString(R.string.btn_tab_favorite);
			break;
		}

		return result;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}

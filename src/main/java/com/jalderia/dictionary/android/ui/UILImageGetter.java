package com.jalderia.dictionary.android.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalderia.dictionary.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.ImageLoadListener;
import unnamed.UrlDrawable;

/**
 * Returns a placeholder drawable at once and lets ImageLoader fill it in asynchronously.
 */
public class UILImageGetter implements Html.ImageGetter {
	public Context context;
	public TextView container;

	/**
	 * Construct the image getter which loads images into the given text view
	 * @param view the text view that shows the images
	 * @param context the context used to load resources
	 */
	public UILImageGetter(View view, Context context) {
		this.context = context;
		// The cast throws ClassCastException unless view is a TextView.
		this.container = (TextView) view;
	}

	@Override
	public Drawable getDrawable(String source) {

		UrlDrawable urlDrawable = new UrlDrawable(this, context.getResources(), source);

		// The broken-image drawable shows until the listener replaces it.
		urlDrawable.drawable = ContextCompat.getDrawable(context, R.drawable.broken);

		ImageLoader.getInstance().loadImage(source, new ImageLoadListener(this, urlDrawable));

		// return reference to UrlDrawable which will asynchronously load the image specified in the src tag
		return urlDrawable;
	}

}

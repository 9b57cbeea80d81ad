/*
 * When ImageLoader finishes a URL, wraps the bitmap in a BitmapDrawable sized to its pixels, makes
 * it what the UrlDrawable draws and gives the UrlDrawable the same bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jalderia.dictionary.android.ui.UILImageGetter;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Puts the loaded image into its UrlDrawable and lays the text out again at the image's size.
 */
public final class ImageLoadListener extends SimpleImageLoadingListener {
    final UILImageGetter getter;
    final UrlDrawable urlDrawable;

    public ImageLoadListener(UILImageGetter getter, UrlDrawable urlDrawable) {
        this.getter = getter;
        this.urlDrawable = urlDrawable;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        BitmapDrawable image = new BitmapDrawable(getter.context.getResources(), loadedImage);
        image.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
        urlDrawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
        urlDrawable.drawable = image;
        // Setting the text to itself makes the TextView lay out again, so the span takes the new
        // bounds instead of the placeholder's.
        getter.container.setText(getter.container.getText());
    }
}

package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalderia.dictionary.android.ui.UILImageGetter;

/**
 * The drawable Html.fromHtml places for an image: it draws whatever drawable it holds, first the
 * placeholder, then the loaded image.
 */
public final class UrlDrawable extends BitmapDrawable {
    final UILImageGetter getter;
    final String source;
    public Drawable drawable;

    public UrlDrawable(UILImageGetter getter, Resources res, String source) {
        super(res, (android.graphics.Bitmap) null);
        this.getter = getter;
        this.source = source;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }
}

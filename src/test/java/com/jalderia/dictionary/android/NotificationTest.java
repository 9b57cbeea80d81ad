/*
 * Opens NotificationActivity with a push message passed as the "push" extra and checks how its
 * content is shown. The content appears as plain text, as HTML whose images load asynchronously,
 * or not at all when there is no content.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.jalderia.dictionary.android.model.PushDataResponseModel;
import com.jalderia.dictionary.android.ui.activity.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.UrlDrawable;

public class NotificationTest extends AppTest {

    private static NotificationActivity show(int messageId, String content) {
        // Only the message id, title and content are set; every other field is null.
        PushDataResponseModel push = new PushDataResponseModel(messageId, "Kata baru", null, null, content, null, null);
        return Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app(), NotificationActivity.class).putExtra("push", push)).setup().get();
    }

    @Test
    public void aPlainNotificationShowsTitleAndTextAndCloses() {
        NotificationActivity screen = show(2000, "<b>not html</b>");
        assertEquals("Kata baru", ((TextView) screen.findViewById(R.id.notificationTitle)).getText().toString());
        // The tags in this message stay as literal text.
        assertEquals("<b>not html</b>", ((TextView) screen.findViewById(R.id.notificationContent)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btnNotificationTwo).getVisibility());
        // The single visible button closes the screen.
        screen.findViewById(R.id.btnNotificationOne).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anHtmlNotificationLoadsItsImages() {
        NotificationActivity screen = show(2001,
                "<p>Hello <img src=\"http://www.dictionary.example/assets/img/notification.png\"/></p>");
        TextView content = screen.findViewById(R.id.notificationContent);
        assertTrue(content.getText().toString().startsWith("Hello"));
        // The HTML image becomes an ImageSpan whose drawable is a UrlDrawable, and its bounds stay
        // empty until the download finishes.
        UrlDrawable image = (UrlDrawable) ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0].getDrawable();
        waitFor(() -> image.getBounds().width() > 0);
        // The wrapped bitmap is the downloaded image, which is 8 pixels wide.
        assertEquals(8, ((BitmapDrawable) image.drawable).getBitmap().getWidth());
    }

    @Test
    public void aNotificationWithoutContentFinishes() {
        // Empty content finishes the screen during setup.
        assertTrue(show(2000, "").isFinishing());
    }
}

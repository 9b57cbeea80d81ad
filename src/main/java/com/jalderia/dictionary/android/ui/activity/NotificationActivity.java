/*
 * Shows one pushed notification passed in the launching intent under the "push" extra, and
 * finishes at once when it is absent or its content is null or empty. Only the first button is
 * shown, labelled as close, and both buttons finish the activity. KamusApp.isNotificationOpen is
 * held true from onStart to onStop.
 */
package com.jalderia.dictionary.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.jalderia.dictionary.android.KamusApp;
import com.jalderia.dictionary.android.R;
import com.jalderia.dictionary.android.model.PushDataResponseModel;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.UILImageGetter;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener
{
	private PushDataResponseModel pushData;
	private SettingData settings;

	private final String defaultTitle = "Notifikasi";

	private AppCompatButton firstButton, secondButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notification_activity);

		settings = KamusApp.getSettings(this);

		Bundle bundle = getIntent().getExtras();

		pushData = null;

		if (bundle != null)
		{
			// Read as a Parcelable, so PushDataResponseModel must implement Parcelable.
			pushData = bundle.getParcelable("push");
		}

		boolean canShow = false;

		if (pushData != null)
		{
			if (pushData != null && pushData.content != null && !pushData.content.equals(""))
			{
				canShow = true;
			}
		}

		if (canShow)
		{
			// Load
			pushData.username = settings.email;
			// The title view keeps its layout text unless pushData.title is non-empty.
			TextView notificationTitle = (TextView) findViewById(R.id.notificationTitle);
			TextView notificationContent = (TextView) findViewById(R.id.notificationContent);

			// Set title
			if (pushData.title != null && !pushData.title.equals(""))
			{
				notificationTitle.setText(pushData.title);
			}

			// A plain-text message is shown as it is; any other id is rendered as HTML with
			// clickable links and images loaded through UILImageGetter.
			if (pushData.message_id == PushDataResponseModel.NOTIFICATION_PLAIN_TEXT)
			{
				notificationContent.setText(pushData.content);
			}
			else
			{
				notificationContent.setLinksClickable(true);
				notificationContent.setMovementMethod(LinkMovementMethod.getInstance());
				notificationContent.setText(Html.fromHtml(pushData.content,
						new UILImageGetter(notificationContent, NotificationActivity.this), null));
			}

			firstButton = (AppCompatButton) findViewById(R.id.btnNotificationOne);
			firstButton.setOnClickListener(this);
			secondButton = (AppCompatButton) findViewById(R.id.btnNotificationTwo);
			secondButton.setOnClickListener(this);

			// The second button stays hidden, though onClick still handles it.
			firstButton.setVisibility(View.VISIBLE);
			secondButton.setVisibility(View.GONE);

			firstButton.setText(getString(R.string.common_note_close));
		}
		else
		{
			finish();
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btnNotificationOne:
				finish();
				break;
			case R.id.btnNotificationTwo:
				finish();
				break;
		}
	}

	@Override
	protected void onStart()
	{
		// Set before super.onStart and cleared in onStop, so a screen that is stopped but not
		// destroyed counts as closed.
		KamusApp.isNotificationOpen = true;
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		KamusApp.isNotificationOpen = false;
		super.onStop();
	}
}

/*
 * Drives the home screen's rating prompt by saving a launch count and a first-launch time before
 * each start, then pressing the prompt's buttons and checking the saved settings and any store
 * intent. Each start adds one to the count, so seeding 6 gives the seventh launch, while seeding 2
 * leaves 3 and shows no prompt.
 */
package com.jalderia.dictionary.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.afollestad.materialdialogs.DialogAction;
import com.jalderia.dictionary.android.model.SettingData;
import com.jalderia.dictionary.android.ui.activity.HomeActivity;

import org.junit.Test;

public class RateTest extends AppTest {

    private static final String PROMPT = "Do you like the dictionary? Please rate it.";

    /**
     * The values are saved before home() because the activity reads them as it starts, so writing
     * them afterwards would not change whether the prompt appears.
     */
    private static HomeActivity launch(int launchesBefore, long firstLaunch) {
        SettingData settings = settings();
        settings.launch_count = launchesBefore;
        settings.date_firstlaunch = firstLaunch;
        settings.save();
        return home();
    }

    @Test
    public void theSeventhLaunchAsksAndRateNowOpensTheStoreForGood() {
        HomeActivity home = launch(6, System.currentTimeMillis());
        press(shownDialog(PROMPT), DialogAction.POSITIVE);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.jalderia.dictionary.android", market.getDataString());
        assertFalse(settings().rate_show);
        assertEquals(0, settings().launch_count);
    }

    @Test
    public void sevenDaysAfterTheFirstLaunchAskAndNoThanksStopsAsking() {
        // 8L * 24 * 60 * 60 * 1000 is 691,200,000 ms, eight days back, so here the age of the
        // first launch brings the prompt even though the count only reaches 2.
        launch(1, System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        press(shownDialog(PROMPT), DialogAction.NEGATIVE);
        assertFalse(settings().rate_show);
    }

    @Test
    public void earlierLaunchesOnlyCountAndLaterKeepsAsking() {
        launch(2, System.currentTimeMillis());
        assertNull(shownDialog(PROMPT));
        assertEquals(3, settings().launch_count);

        launch(6, System.currentTimeMillis());
        // Neutral postpones: rate_show stays true, unlike after the positive and negative buttons
        // above.
        press(shownDialog(PROMPT), DialogAction.NEUTRAL);
        assertTrue(settings().rate_show);
    }

    @Test
    public void theDrawersRateEntryOpensTheStorePage() {
        HomeActivity home = launch(0, 0);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_about_rate, 0);
        assertEquals(home.getString(R.string.rateapp_market), shadowOf(home).getNextStartedActivity().getDataString());
    }
}

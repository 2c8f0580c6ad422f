/*
 * Drives FullImage under Robolectric the way a user reaches it: it clicks a home-screen button and
 * starts FullImage with the intent that click produced. Each check reads results from outside,
 * namely the HTML last handed to the WebView, the date TextView, files in the private imageDir
 * folder, and the log lines that the ad classes write. Month navigation reads the static
 * monthIndex, and interstitials depend on the static clickCount, so each test first zeroes
 * clickCount and clears the log.
 */
package com.nt.urducalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
    /**
     * Picture file names in monthIndex order: index 0 is the December 2023 picture and 1 to 12 run
     * from January to December, so the index stays within 0..12.
     */
    private static final String[] MONTHS = { "december_2023.jpg", "january.jpg", "february.jpg",
            "march.jpg", "april.jpg", "may.jpg", "june.jpg", "july.jpg", "august.jpg",
            "september.jpg", "october.jpg", "november.jpg", "december.jpg" };

    /**
     * clickCount is static, so it outlives one activity and would carry clicks from an earlier
     * test into the interstitial pattern; reflection is needed because the field is private.
     * Clearing ShadowLog keeps earlier ad log lines out of the counts.
     */
    @Before public void resetStaticCounters() throws Exception {
        Field clickCount = FullImage.class.getDeclaredField("clickCount");
        clickCount.setAccessible(true);
        clickCount.setInt(null, 0);
        ShadowLog.clear();
    }

    /** Opens FullImage from the home screen's button, as a person would. */
    private FullImage open(int homeButton) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        // Takes the intent HomeActivity started, with whatever extras the button put on it, so
        // FullImage gets the same mode a real launch gives.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(FullImage.class, intent).setup().get();
    }

    private WebView webView(FullImage full) {
        return full.findViewById(R.id.myWebView);
    }

    private String page(FullImage full) {
        // Only the latest loadDataWithBaseURL call is kept, so callers read it right after each
        // click.
        return shadowOf(webView(full)).getLastLoadDataWithBaseURL().data;
    }

    private File imageDir() {
        return RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE);
    }

    private String monthPage(int index) {
        return "<img src=\"file://" + imageDir().getAbsolutePath() + "/" + MONTHS[index] + "\" />";
    }

    /**
     * InterstitialAd.show logs under this tag with a message starting "shown", so the count equals
     * the ads shown in this test.
     */
    private long interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("shown")).count();
    }

    @Test public void calendarModeLoadsTodaysMonthPage() {
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, which matches MONTHS shifted by one: March gives 2, hence
        // index 3 and march.jpg. December 2023 alone maps to index 0.
        int expected = today.get(Calendar.YEAR) == 2023 && month == 11 ? 0 : month + 1;

        FullImage full = open(R.id.button1);
        assertTrue(page(full).contains(monthPage(expected)));
        // The pattern yields two spaces before the colon and a trailing space, which the label
        // must match exactly.
        assertEquals("Today  : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime()),
                ((TextView) full.findViewById(R.id.date)).getText().toString());
    }

    @Test public void leftStepsForwardAndRightStepsBackWithinBounds() {
        FullImage full = open(R.id.button1);
        // Fourteen steps exceed the twelve needed to reach 0 from any start, so the clamp is
        // exercised. For example, from 12 the index goes 11, 10, …, 0, 0, 0. Each expected value
        // is computed from the index before its click.
        for (int step = 0; step < 14; step++) {
            int expected = Math.max(FullImage.monthIndex - 1, 0);
            full.findViewById(R.id.rightButton).performClick();
            assertEquals(expected, FullImage.monthIndex);
            assertTrue(page(full).contains(monthPage(expected)));
        }
        for (int step = 0; step < 14; step++) {
            // Mirror of the first loop: left raises the index, capped at 12.
            int expected = Math.min(FullImage.monthIndex + 1, 12);
            full.findViewById(R.id.leftButton).performClick();
            assertEquals(expected, FullImage.monthIndex);
            assertTrue(page(full).contains(monthPage(expected)));
        }
    }

    @Test public void interstitialShowsOnFirstStepThenEveryThird() {
        FullImage full = open(R.id.button1);
        // Cumulative count expected after each click: ads appear on clicks 1, 4 and 7, meaning the
        // first click and then every third, even though the direction alternates.
        long[] shownAfterStep = { 1, 1, 1, 2, 2, 2, 3 };
        for (int step = 0; step < shownAfterStep.length; step++) {
            full.findViewById(step % 2 == 0 ? R.id.rightButton : R.id.leftButton).performClick();
            assertEquals(shownAfterStep[step], interstitialsShown());
        }
    }

    @Test public void datesModeSwitchesBetweenYearAssets() {
        FullImage full = open(R.id.impdates);
        // Dates mode loads fixed asset pictures rather than month copies. Left moves to the 2024
        // picture and right returns to 2023.
        assertTrue(page(full).contains("file:///android_asset/importantdates2023.jpg"));
        full.findViewById(R.id.leftButton).performClick();
        assertTrue(page(full).contains("file:///android_asset/importantdates2024.jpg"));
        full.findViewById(R.id.rightButton).performClick();
        assertTrue(page(full).contains("file:///android_asset/importantdates2023.jpg"));
    }

    @Test public void bannerFillsContainerAtScreenWidthInDp() {
        FullImage full = open(R.id.button1);
        FrameLayout container = full.findViewById(R.id.adView_container);
        assertTrue(container.getChildAt(0) instanceof AdView);
        DisplayMetrics metrics = full.getResources().getDisplayMetrics();
        // Width in dp truncated toward zero: 1080 px at density 2.625 is 411.43, so 411. This is
        // the integer the banner writes into its load log line.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        assertTrue(ShadowLog.getLogsForTag("AdView").stream()
                .anyMatch(log -> log.msg.endsWith(" width " + widthDp + "dp")));
    }

    @Test public void backKeyClosesScreen() {
        FullImage full = open(R.id.button1);
        // Only ACTION_DOWN is sent, so FullImage must finish on the down event alone.
        full.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(full.isFinishing());
    }

    @Test public void finishedPageDeletesMonthCopy() throws Exception {
        FullImage full = open(R.id.button1);
        File first = new File(imageDir(), MONTHS[FullImage.monthIndex]);
        // Steps that outrun loading: each finished page deletes only its own copy.
        full.findViewById(R.id.rightButton).performClick();
        File second = new File(imageDir(), MONTHS[FullImage.monthIndex]);
        full.findViewById(R.id.leftButton).performClick();
        // createNewFile succeeds only for absent files, so the test puts both copies in place
        // itself and neither existed beforehand.
        assertTrue(first.createNewFile() && second.createNewFile());
        WebView webView = webView(full);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Three loads happened (open, right, left), so three finish callbacks are delivered, one
        // per load in that order.
        client.onPageFinished(webView, null);
        assertTrue(first.exists() && second.exists()); // the first month is loading again
        client.onPageFinished(webView, null);
        // The second finish belongs to the stepped-to month, which no pending load still needs, so
        // its copy is removed.
        assertTrue(first.exists() && !second.exists());
        client.onPageFinished(webView, null);
        // The last finish, for the reload, finally removes the first copy.
        assertFalse(first.exists());
    }

    @Test public void windowIsSecure() {
        FullImage full = open(R.id.button1);
        int flags = full.getWindow().getAttributes().flags;
        // Masking isolates the one bit, so other window flags may be set as well.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}

/*
 * Launches the app through the manifest's launcher entry and checks the home screen: its date
 * label and button texts, the intents its buttons start, the toasts and stored preferences when no
 * app can open a link, the exit dialog on back, and the Settings menu item it shares with
 * FullImage. handle() controls link resolution per test by switching on activity checks and
 * registering a viewer activity per URI scheme; without that call every started intent is simply
 * recorded. Started intents are taken one at a time from the application's queue.
 */
package com.nt.urducalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Exact URIs the buttons must start. The rate test shows the market URI is preferred over the
     * web store page when both resolve.
     */
    private static final String MARKET = "market://details?id=com.nt.urducalendar";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.nt.urducalendar";
    private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=mobilo+soft";

    private Application app;
    private ShadowApplication shadowApp;

    @Before public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    /** Starts the app as the launcher does: the activity that the manifest names for MAIN/LAUNCHER. */
    private HomeActivity start() throws ClassNotFoundException {
        // Resolving MAIN/LAUNCHER inside the app's own package checks which activity the manifest
        // marks as launcher; the HomeActivity cast below fails if it names another class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setComponent(new ComponentName(app, info.activityInfo.name));
        // asSubclass throws unless the resolved class is an Activity.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Lets the started activity check for handlers, with one handler per given scheme. */
    private void handle(String... schemes) {
        // With checks on, startActivity throws when nothing resolves the intent, so handle() with
        // no schemes makes every link fail.
        shadowApp.checkActivities(true);
        for (String scheme : schemes) {
            // Registrations accumulate within a test, so a later call adds schemes to earlier
            // ones. The component names only need to differ per scheme.
            ComponentName handler = new ComponentName("store." + scheme, "store." + scheme + ".Viewer");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
        }
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private String pref(Activity activity, String key) {
        // Reads the activity's own private preferences; null means the key was never written.
        return activity.getPreferences(Context.MODE_PRIVATE).getString(key, null);
    }

    private void pressBack(Activity activity) {
        // Sends a full press, down then up, so the activity may react to either event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test public void launcherStartsHomeWithDateAndButtons() throws Exception {
        HomeActivity home = start();
        // The manifest's application class must be UILApplication. The date label uses the same
        // pattern as in FullImage.
        assertTrue(app instanceof UILApplication);
        String today = "Today  : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime());
        assertEquals(today, ((TextView) home.findViewById(R.id.date)).getText().toString());
        assertEquals("Calendar", ((Button) home.findViewById(R.id.button1)).getText().toString());
        assertEquals("Important dates", ((Button) home.findViewById(R.id.impdates)).getText().toString());
        assertEquals("Rate", ((Button) home.findViewById(R.id.button2)).getText().toString());
        assertEquals("More apps", ((Button) home.findViewById(R.id.button3)).getText().toString());
    }

    @Test public void calendarAndImportantDatesOpenFullImage() throws Exception {
        HomeActivity home = start();
        click(home, R.id.button1);
        // getNextStartedActivity removes the intent it returns, so the second read gets the dates
        // intent rather than the calendar one again.
        Intent calendar = shadowApp.getNextStartedActivity();
        assertEquals(FullImage.class.getName(), calendar.getComponent().getClassName());
        // The "data" extra selects FullImage's mode: "cal" for the month pictures and "dates" for
        // the important-dates pictures.
        assertEquals("cal", calendar.getStringExtra("data"));

        click(home, R.id.impdates);
        Intent dates = shadowApp.getNextStartedActivity();
        assertEquals(FullImage.class.getName(), dates.getComponent().getClassName());
        assertEquals("dates", dates.getStringExtra("data"));
    }

    @Test public void rateFallsBackFromMarketToStoreToToast() throws Exception {
        HomeActivity home = start();
        // With no handlers the start fails and a toast appears instead. The rated flag is not
        // written on that failure.
        handle();
        click(home, R.id.button2);
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals("Could not open Android market, please install the app from playstore.",
                ShadowToast.getTextOfLatestToast());
        assertNull(pref(home, "ratedalready"));

        // With only https handled, the market attempt fails and the web store page opens, which
        // records "yes".
        handle("https");
        click(home, R.id.button2);
        assertEquals(STORE, shadowApp.getNextStartedActivity().getDataString());
        assertEquals("yes", pref(home, "ratedalready"));

        // Once market also resolves it wins, so market is tried first.
        handle("market");
        click(home, R.id.button2);
        assertEquals(MARKET, shadowApp.getNextStartedActivity().getDataString());
    }

    @Test public void moreAppsOpensDeveloperPageOrToasts() throws Exception {
        HomeActivity home = start();
        // With no handlers, More apps shows a toast and leaves its flag unset. Once https
        // resolves, the developer page opens and "yes" is stored.
        handle();
        click(home, R.id.button3);
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals("Currently More apps not available.Visit again", ShadowToast.getTextOfLatestToast());
        assertNull(pref(home, "moreApps"));

        handle("https");
        click(home, R.id.button3);
        assertEquals(DEVELOPER, shadowApp.getNextStartedActivity().getDataString());
        assertEquals("yes", pref(home, "moreApps"));
    }

    @Test public void backAsksUntilRatedThenCloses() throws Exception {
        HomeActivity home = start();
        // Before rating, back opens a dialog and the activity keeps running.
        pressBack(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.dismiss();

        // Activity checks are off here, so the Rate start succeeds and sets the rated flag. The
        // next back then finishes without a dialog.
        click(home, R.id.button2);
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test public void exitDialogButtonsExitOrLaunch() throws Exception {
        HomeActivity home = start();
        pressBack(home);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Checks are off, so the dialog's launches succeed at once and the market URI is used for
        // rating. Launching apps leaves the dialog open; only Exit dismisses it and finishes the
        // activity.
        dialog.findViewById(R.id.moreApps).performClick();
        assertEquals(DEVELOPER, shadowApp.getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.rateApp).performClick();
        assertEquals(MARKET, shadowApp.getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test public void optionsMenusHoldSettings() throws Exception {
        HomeActivity home = start();
        click(home, R.id.button1);
        // FullImage is built from the intent the Calendar button started, so it runs in calendar
        // mode.
        FullImage full = Robolectric.buildActivity(FullImage.class, shadowApp.getNextStartedActivity()).setup().get();
        for (Activity activity : new Activity[] { home, full }) {
            RoboMenu menu = new RoboMenu(activity);
            // The menu is inflated into a RoboMenu by hand. clickMenuItem returns true only when
            // the selection is reported as handled.
            activity.onCreateOptionsMenu(menu);
            assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        }
    }
}

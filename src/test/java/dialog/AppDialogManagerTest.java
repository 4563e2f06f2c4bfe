/*
 * Checks the notice dialog that AppDialogManager shows over the current activity: what each button
 * does, when a show is dropped, and that a cancel stops later notices. The tests run in name order
 * because the manager is one shared instance, and the cancel in the second test leaves it refusing
 * dialogs.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.appsflyer.AppContextHolder;

import lifecycle.ActivityTracker;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// the manager is a singleton and a cancel stops its dialogs for the rest of the run: the cancel comes last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AppDialogManagerTest {

    private static AlertDialog show(String msg, String packageName, String url) {
        AppDialogManager.getInstance().showDialog(msg, false, packageName, url);
        // Reads back the latest dialog Robolectric recorded. A show that was dropped leaves the
        // earlier dialog there, and the cast assumes the manager builds an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void a_confirmOpensTheLinkOrGoesThroughTheLauncher_neutralDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager shows over the activity held here; the second test covers the case with
        // none.
        AppContextHolder.setCurrentActivity(activity);

        AlertDialog dialog = show("A new version is out", null, "https://example.com/update");
        assertTrue(dialog.isShowing());
        assertEquals("A new version is out", ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
        // a second notice while one shows is dropped
        AppDialogManager.getInstance().showDialog("another", false, null, null);
        // The latest dialog is still the first one, so the second notice built nothing.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // the button labels are hidden strings: the platform dialog hides a button without a label
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        // With a URL and no package name, confirm starts an activity for that URL and closes the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/update"), opened.getData());
        assertFalse(dialog.isShowing());

        // a store target goes to the app launcher, whose target-app check stops at its hidden package name
        dialog = show("Please update", "com.example.target", null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No activity is recorded as started, and the dialog still closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        // without forceExit the neutral button only closes the dialog
        dialog = show("Please update", null, null);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // With forceExit false, the neutral button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void b_noDialogWithoutALiveTrackedActivity_cancelStopsTheRest() {
        AppContextHolder.setCurrentActivity(null);
        // With no current activity, nothing is shown.
        AppDialogManager.getInstance().showDialog("notice", false, null, null);
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        AppContextHolder.setCurrentActivity(controller.get());
        // With the tracker disabled the manager also refuses, even with a live current activity.
        // The tracker is turned back on before the next step.
        ActivityTracker.getInstance().enabled = false;
        AppDialogManager.getInstance().showDialog("notice", false, null, null);
        assertNull(ShadowDialog.getLatestDialog());
        ActivityTracker.getInstance().enabled = true;

        // A destroyed activity is not live, so the notice is refused again.
        controller.destroy();
        AppDialogManager.getInstance().showDialog("notice", false, null, null);
        assertNull(ShadowDialog.getLatestDialog());

        AppContextHolder.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AlertDialog dialog = show("notice", null, null);
        // After a cancel, a later notice builds no dialog: the latest record stays on this
        // cancelled one.
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        AppDialogManager.getInstance().showDialog("notice", false, null, null);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}

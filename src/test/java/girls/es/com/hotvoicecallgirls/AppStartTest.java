/*
 * Checks app start-up against the local Parse server and Robolectric's log and dialog shadows:
 * first the installation the app saves, then the start screen opened by its launch intent through
 * its loading dialog, banner, temp folders and exit dialog. installation() scans the installations
 * the server received for one id. logged() scans the captured log messages for a substring. Both
 * return at the first match.
 */
package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.parse.ParseInstallation;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Jobs 1 and 2: the app started from its manifest registers for push and shows the start screen.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void startRegistersInstallationWithGmtAndLanguageChannel() throws Exception {
        // The id is read before waiting, so the lookup targets this process's installation, and
        // the wait needs both the saved record and the success log line.
        final String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        waitFor(new Condition() {
            public boolean holds() {
                return installation(id) != null && logged("registrado correctamente");
            }
        });
        JSONObject saved = installation(id);
        // The expected value is the device's zone offset in SimpleDateFormat's ZZZ form, for
        // example +0100 one hour east of UTC, computed the same way at test time.
        assertEquals(new SimpleDateFormat("ZZZ").format(new Date()), saved.getString("GMT"));
        // The channels array holds only the language code, en under the test's locale.
        assertEquals("[\"en\"]", saved.getJSONArray("channels").toString());
    }

    @Test
    public void startScreenLoadsThenStartsAndExits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Started with the intent the launcher sends, as a user opening the app would.
        Principal_Activity screen = Robolectric.buildActivity(Principal_Activity.class, launch).setup().get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage());
        // The banner, the folders and the connect log line are checked only after the loading
        // dialog has hidden.
        waitFor(new Condition() {
            public boolean holds() {
                return !loading.isShowing();
            }
        });
        assertTrue(((LinearLayout) screen.findViewById(R.id.hueco_banner)).getChildAt(0) instanceof AdView);
        // Both temp folders are paths under external storage built from string resources.
        assertTrue(new File(Environment.getExternalStorageDirectory() + app.getString(R.string.carpetaTemp)).isDirectory());
        assertTrue(new File(Environment.getExternalStorageDirectory() + app.getString(R.string.carpetaTempAudios)).isDirectory());
        assertTrue(logged("connect requested"));

        // Back on the start screen starts an interstitial, and closeAd() consumes it before the
        // exit dialog is read.
        screen.onBackPressed();
        closeAd();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(exit).getMessage());
        // Answering no keeps the screen open, and its start button still opens the name screen.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_start).performClick();
        opens(screen, Name_Activity.class);

        // On a new start screen, answering yes to the exit dialog finishes it.
        screen = Robolectric.buildActivity(Principal_Activity.class).setup().get();
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    static JSONObject installation(String installationId) {
        // A linear scan that returns null when no saved installation has the id, which waitFor
        // treats as not yet.
        for (JSONObject saved : parseServer.getInstallations()) {
            if (installationId.equals(saved.optString("installationId")))
                return saved;
        }
        return null;
    }

    static boolean logged(String text) {
        // Matches a substring in every captured message, so part of a phrase is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text))
                return true;
        }
        return false;
    }
}

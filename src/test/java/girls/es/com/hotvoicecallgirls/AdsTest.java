/*
 * Drives the screens forward from the start screen under Robolectric and checks when the shared
 * interstitial and the rating screen appear, using started intents and AdHelper.adShown. The first
 * test is one long walk whose order matters. Each closeAd() consumes the interstitial's intent and
 * lets AdManager load the next one. Each idle() runs posted work before results are read. The
 * second test builds the rating screen alone and declines.
 */
package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import girls.es.com.hotvoicecallgirls.adv.AdHelper;
import girls.es.com.hotvoicecallgirls.adv.actividad.ActividadDialogStars;
import girls.es.com.hotvoicecallgirls.adv.clases.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 5, 6 and 10: an interstitial on every second forward screen, none after a back step, and
 * the rating screen once on the first country pick after one has shown.
 */
public class AdsTest extends AppTestBase {

    @Test
    public void interstitialRhythmAndRatingScreen() throws Exception {
        final Principal_Activity start = Robolectric.buildActivity(Principal_Activity.class).setup().get();
        // The first forward click shows an ad only once AdManager has one loaded, so the test
        // waits for that before clicking.
        waitFor(new Condition() {
            public boolean holds() {
                return AdManager.getInstance(start).isReady();
            }
        });
        start.findViewById(R.id.iv_start).performClick();
        Name_Activity name = next(start, Name_Activity.class);
        assertTrue(AdHelper.adShown);
        closeAd();

        ((EditText) name.findViewById(R.id.et_name)).setText("Ana");
        name.findViewById(R.id.iv_next).performClick();
        Seleccion_Activity country = next(name, Seleccion_Activity.class);
        // No intent is pending after the second forward step, so no interstitial was started for
        // it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // A back step clears the rhythm: the name screen shows none though the flag was set.
        country.onBackPressed();
        name = next(country, Name_Activity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        ((EditText) name.findViewById(R.id.et_name)).setText("Ana");
        name.findViewById(R.id.iv_next).performClick();
        country = next(name, Seleccion_Activity.class);
        // The forward step after the back step shows an interstitial again, and closeAd() asserts
        // it and consumes it.
        closeAd();

        // Picking country 3 after an interstitial has shown opens the rating screen first, and the
        // country screen stays open beneath it.
        country.findViewById(R.id.iv_p3).performClick();
        ActividadDialogStars stars = next(country, ActividadDialogStars.class);
        assertFalse(country.isFinishing());
        // Rate must both start the store view intent for this package and finish the rating
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(stars).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=girls.es.com.hotvoicecallgirls", store.getDataString());
        assertTrue(stars.isFinishing());

        // A second pick of the same country no longer opens the rating screen and goes to
        // Loading_Activity with pais 3.
        idle();
        country.findViewById(R.id.iv_p3).performClick();
        Loading_Activity loading = next(country, Loading_Activity.class);
        assertEquals(3, loading.getIntent().getIntExtra("pais", 0));
    }

    @Test
    public void decliningRatingCloses() {
        ActividadDialogStars stars = Robolectric.buildActivity(ActividadDialogStars.class).setup().get();
        // Built alone, the rating screen's dialog is the latest alert dialog, and No starts
        // nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(stars.isFinishing());
        assertNull(shadowOf(stars).getNextStartedActivity());
    }

}

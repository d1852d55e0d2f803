package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdActivity;
import com.parse.Parse;

import girls.es.com.hotvoicecallgirls.adv.AdHelper;
import girls.es.com.hotvoicecallgirls.adv.clases.AdManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.CleverbotServer;
import standin.ParseServer;

/**
 * Runs the app from its manifest with the Parse and Cleverbot stand-ins up, and resets the static
 * state that outlives a test in Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static ParseServer parseServer;
    static CleverbotServer cleverbotServer;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The servers start only once and are reused by every later test class. The properties are
        // set again for each class.
        if (parseServer == null) {
            parseServer = new ParseServer();
            cleverbotServer = new CleverbotServer();
        }
        // Read by AdvApplication and BotFactory, which start after this.
        System.setProperty("parse.server", parseServer.getUrl());
        System.setProperty("cleverbot.url", cleverbotServer.getUrl());
    }

    @After
    public void resetStatics() {
        // Dropping the singleton makes the next getInstance build a new manager and load a fresh
        // interstitial.
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        // Parse initialises once a process; its queue's own clean-up fails under Robolectric.
        ReflectionHelpers.setStaticField(Parse.class, "eventuallyQueue", null);
        ReflectionHelpers.callStaticMethod(Parse.class, "destroy");
        // Puts the interstitial rhythm back to its starting values.
        AdHelper.adShown = false;
        Principal_Activity.showAdOnNext = true;
        // A click posts its own re-enabling, which a test may end before.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static void idle() {
        // Runs everything already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper, as the user waits, until the condition holds or 10 s pass.
     */
    static void waitFor(Condition condition) throws Exception {
        // Real time passes through Thread.sleep, so background work can progress between idles.
        // With 10000 ms in 20 ms steps, that is at most about 500 rounds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.holds())
                return;
        }
        fail("timed out");
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * The intent that opens the next screen, skipping an interstitial's screen.
     */
    static Intent opens(Activity from, Class<? extends Activity> expected) {
        Intent intent;
        // Each intent read here is consumed, so any interstitials in front of the wanted screen
        // are dropped.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent().getClassName().equals(AdActivity.class.getName()));
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Starts the screen that the last intent sent opens, skipping an interstitial's screen.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Runs the screen through setup, which covers create, start and resume.
        return Robolectric.buildActivity(expected, opens(from, expected)).setup().get();
    }

    /**
     * Closes the interstitial that was shown last, as the user does, so that the next one loads.
     */
    static void closeAd() {
        // This reads the app-wide queue, so the ad must be the next intent started. Anything
        // started before it fails the assertion.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
        // Pressing back on the ad screen closes the ad, which fires onAdClosed and loads the next
        // one.
        Robolectric.buildActivity(AdActivity.class, shown).setup().get().onBackPressed();
        idle();
    }
}

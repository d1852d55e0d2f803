/*
 * Checks the static helpers of Chat_Activity, SpeechRow, AdHelper and EspecialImageView with fixed
 * inputs. Robolectric shadows stand in for connectivity, running processes and the package
 * manager, and the local Cleverbot server answers HTTP. Native graphics mode lets drawn pixels be
 * read back. No test opens a screen, and only downloadString goes over the network.
 */
package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import girls.es.com.hotvoicecallgirls.Utils.EspecialImageView;
import girls.es.com.hotvoicecallgirls.Utils.SpeechRow;
import girls.es.com.hotvoicecallgirls.adv.AdHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Job 11: the public static helpers, each as its comment says.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest extends AppTestBase {

    @Test
    public void textRules() throws Exception {
        // Accents and tildes are removed and the base letters kept, so Ç becomes C, Ñ becomes N
        // and ä becomes a.
        assertEquals("Cancion Nandu CA aeiou", Chat_Activity.removeAccents("Canción Ñandú ÇÀ äéìöü"));
        // Punctuation and spaces separate words, letters with digits such as abc123 count as one
        // word, and an empty string counts as 0.
        assertEquals(2, SpeechRow.countWords("hi, you"));
        assertEquals(1, SpeechRow.countWords("a"));
        assertEquals(1, SpeechRow.countWords("abc123"));
        assertEquals(0, SpeechRow.countWords(""));
        // Lines are joined without their line breaks, so a then b on two lines reads ab.
        assertEquals("ab", AdHelper.readStream(new ByteArrayInputStream("a\nb".getBytes())));

        // A null JSONArray gives null, not an empty array.
        assertNull(AdHelper.toTypedArray(null, String.class));
        assertArrayEquals(new String[] {"x", "y"}, AdHelper.<String>toTypedArray(new JSONArray("[\"x\",\"y\"]"), String.class));
        JSONArray broken = new JSONArray().put("a").put((Object) null).put("c");
        // Here the null element also leaves c unfilled, so [a, null, c] gives [a, null, null].
        assertArrayEquals(new String[] {"a", null, null}, AdHelper.<String>toTypedArray(broken, String.class));
    }

    @Test
    public void networkAndPackageHelpers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With the second argument true only wifi counts, so mobile passes only when it is false
        // and wifi passes when it is true.
        assertTrue(AdHelper.isNetworkAvailable(app, false));
        assertFalse(AdHelper.isNetworkAvailable(app, true));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdHelper.isNetworkAvailable(app, true));

        // Of the two processes, only the one at foreground importance is reported.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                "com.example.background", 1, new String[] {"com.example.background"});
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                "com.example.front", 2, new String[] {"com.example.front"});
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(background, front));
        assertEquals("com.example.front", AdHelper.getForegroundPackage(app));
        // True for this app's package, which has a launcher entry, and false for a package that is
        // not installed.
        assertTrue(AdHelper.hasLauncherActivity(app, app.getPackageName()));
        assertFalse(AdHelper.hasLauncherActivity(app, "com.example.other"));

        // A request carrying input and cs returns the JSON reply body. The bare URL draws an HTTP
        // error status, which must surface as IOException.
        assertTrue(AdHelper.downloadString(cleverbotServer.getUrl() + "?input=hi&cs=").contains("\"output\""));
        try {
            AdHelper.downloadString(cleverbotServer.getUrl());
            fail("an HTTP error status must throw");
        } catch (IOException expected) {
        }
    }

    @Test
    public void photoIsCutToCircleWithFrame() {
        EspecialImageView photo = new EspecialImageView(RuntimeEnvironment.getApplication());
        // A 50 by 50 blue bitmap is drawn in a 200 by 200 view.
        Bitmap blue = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        photo.setImageBitmap(blue);
        photo.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        photo.layout(0, 0, 200, 200);
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));

        // The centre stays blue, the corner pixel at (2,2) is cut to full transparency, and the
        // pixel 4 px inside the top edge at (100,4) lies in the frame, whose colour has more green
        // than red or blue.
        assertEquals(Color.BLUE, drawn.getPixel(100, 100));
        assertEquals(0, Color.alpha(drawn.getPixel(2, 2)));
        int frame = drawn.getPixel(100, 4);
        assertTrue(Color.green(frame) > Color.red(frame) && Color.green(frame) > Color.blue(frame));
    }
}

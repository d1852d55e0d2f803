/*
 * Walks from the country screen into Loading_Activity and Disponibles_Activity, advancing
 * Robolectric's main looper clock by hand to test the four-second wait. The list's three slots are
 * read through view id names built at run time. loadingFor(), view() and text() are shared with
 * ChatActivityTest: view() and text() resolve names such as tv_name2 through getIdentifier so slot
 * numbers can be looped over. Disponibles_Activity.availableGirls is static, so the drawn girls
 * survive leaving and rebuilding the list until the test clears it.
 */
package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Jobs 7 and 8: the loading screen and the list of girls.
 */
public class LoadingAndListTest extends AppTestBase {
    /**
     * Every name the list may show, and each drawn slot must be one of these.
     */
    static final List<String> GIRLS = Arrays.asList("Cassandra", "Esther", "Amelia", "Gina", "Rose",
            "Yasmine", "Diana", "Vicky", "Betty", "Thalia");

    @Test
    public void loadingOpensListAfterFourSecondsUnlessBackFirst() {
        Loading_Activity loading = loadingFor(2);
        assertTrue(((AnimationDrawable) ((ImageView) loading.findViewById(R.id.iv_anim)).getDrawable()).isRunning());
        // At 3.9 s nothing has started. The list opens once the clock reaches 4.0 s, carrying
        // name, image and pais.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(loading).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent list = shadowOf(loading).getNextStartedActivity();
        assertEquals(Disponibles_Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("Ana", list.getStringExtra("name"));
        assertTrue(list.getBooleanExtra("image", false));
        assertEquals(2, list.getIntExtra("pais", 0));

        // Back after one second must cancel the pending open, so after four more seconds no
        // started intent targets the list.
        loading = loadingFor(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loading.onBackPressed();
        next(loading, Seleccion_Activity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Drains every intent the loading screen started.
        for (Intent opened; (opened = shadowOf(loading).getNextStartedActivity()) != null; )
            assertFalse(opened.getComponent().getClassName().equals(Disponibles_Activity.class.getName()));
    }

    @Test
    public void listShowsThreeGirlsOneMissingAndKeepsThemAfterChat() {
        Loading_Activity loading = loadingFor(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Disponibles_Activity list = next(loading, Disponibles_Activity.class);
        String[] names = names(list);
        // Expects three distinct names, each from GIRLS, and exactly one Missing slot, with the
        // cross shown only on that slot.
        assertEquals(3, new HashSet<>(Arrays.asList(names)).size());
        assertTrue(GIRLS.containsAll(Arrays.asList(names)));
        int missing = -1;
        for (int slot = 1; slot <= 3; slot++) {
            String status = text(list, "tv_status" + slot);
            boolean cross = view(list, "iv_ausente" + slot).getVisibility() == View.VISIBLE;
            assertEquals(status.equals("Missing"), cross);
            assertTrue(status.equals("Missing") || status.equals("Online"));
            assertNotNull(((ImageView) view(list, "iv_foto" + slot)).getDrawable());
            if (cross) {
                assertEquals(-1, missing);
                missing = slot;
            }
        }
        assertTrue(missing > 0);

        // Picks the next slot after the missing one, wrapping from 3 to 1: missing 2 gives 3, and
        // missing 3 gives 1.
        int online = missing % 3 + 1;
        view(list, "iv_chat" + online).performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        // An online chat carries no aus extra. The missing one carries aus true and its zero-based
        // slot in chat, so slot 3 gives chat 2.
        assertFalse(chat.hasExtra("aus"));
        // idle() runs the first click's posted re-enabling, so the second click is not swallowed
        // by debouncing.
        idle();
        view(list, "iv_chat" + missing).performClick();
        chat = shadowOf(list).getNextStartedActivity();
        assertTrue(chat.getBooleanExtra("aus", false));
        assertEquals(missing - 1, chat.getIntExtra("chat", -1));
        assertEquals("Ana", chat.getStringExtra("name"));
        assertEquals(5, chat.getIntExtra("pais", 0));

        Chat_Activity chatScreen = Robolectric.buildActivity(Chat_Activity.class, chat).setup().get();
        // The chat screen shows the name from the slot given by the chat extra.
        assertEquals(names[missing - 1], ((TextView) chatScreen.findViewById(R.id.tv_name1)).getText().toString());
        chatScreen.onBackPressed();
        // The list rebuilt after the chat shows the same three names in the same slots.
        list = next(chatScreen, Disponibles_Activity.class);
        assertEquals(Arrays.asList(names), Arrays.asList(names(list)));
        // A restarted process has no list to come back to: a new set is drawn.
        Disponibles_Activity.availableGirls = null;
        list = Robolectric.buildActivity(Disponibles_Activity.class, list.getIntent()).setup().get();
        assertEquals(3, new HashSet<>(Arrays.asList(names(list))).size());
        // Back from the list returns to the country screen.
        list.onBackPressed();
        next(list, Seleccion_Activity.class);
    }

    /**
     * The loading screen as the country screen opens it for that country.
     */
    static Loading_Activity loadingFor(int country) {
        // Built with the extras the name screen passes on, and iv_p followed by a number picks
        // that country.
        Seleccion_Activity countries = Robolectric.buildActivity(Seleccion_Activity.class,
                new Intent().putExtra("name", "Ana").putExtra("image", true)).setup().get();
        view(countries, "iv_p" + country).performClick();
        return next(countries, Loading_Activity.class);
    }

    static String[] names(Disponibles_Activity list) {
        return new String[] {text(list, "tv_name1"), text(list, "tv_name2"), text(list, "tv_name3")};
    }

    static View view(android.app.Activity screen, String id) {
        // Looks up an id by its name, so names such as iv_chat plus a slot number can be formed in
        // loops.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    static String text(android.app.Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }
}

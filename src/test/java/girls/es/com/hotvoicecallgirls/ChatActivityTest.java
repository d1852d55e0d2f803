/*
 * Exercises Chat_Activity through Robolectric's speech recognizer and text-to-speech shadows, with
 * replies from the local Cleverbot server whose address BotFactory reads from cleverbot.url. Each
 * test opens the chat for the missing girl by walking through the country, loading and list
 * screens. It then feeds a recognized phrase with say() and idles the main looper until the rows,
 * the history or the microphone settle. The third test points cleverbot.url at a wrong path and
 * restores it in finally so later tests get the working address.
 */
package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Job 9: the voice chat, with the Cleverbot stand-in answering.
 */
public class ChatActivityTest extends AppTestBase {

    @Test
    public void spokenPhraseGetsVoiceReplyThatPlays() throws Exception {
        final Chat_Activity chat = openChatWithMissingGirl();
        final ImageView away = (ImageView) chat.findViewById(R.id.iv_ausente1);
        // The missing girl's cross stays visible until her first reply has arrived.
        assertEquals(View.VISIBLE, away.getVisibility());
        assertEquals("Ana", ((TextView) chat.findViewById(R.id.tv_name2)).getText().toString());

        ImageView mic = (ImageView) chat.findViewById(R.id.iv_record);
        TextView hint = (TextView) chat.findViewById(R.id.tv_rec);
        // Holding the mic animates it and starts listening in German, the language for pais 5, and
        // releasing restores the hold hint.
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        assertEquals("Release to send", hint.getText().toString());
        assertTrue(((AnimationDrawable) mic.getDrawable()).isRunning());
        Intent listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals("de", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals("Hold to record", hint.getText().toString());

        // Accents are stripped before the phrase becomes the user's row, so Canción … tí shows as
        // Cancion … ti.
        say("Canción de amor para tí");
        final ListView rows = (ListView) chat.findViewById(R.id.listChat);
        assertEquals("Cancion de amor para ti",
                ((TextView) row(rows, 1).findViewById(R.id.tv_user)).getText().toString());
        // The mic stays disabled while the reply is fetched. It is enabled again once the list
        // holds three rows, the user's at 1 and the reply at 2.
        assertFalse(mic.isEnabled());
        waitFor(new Condition() {
            public boolean holds() {
                return rows.getAdapter().getCount() == 3 && away.getVisibility() == View.GONE;
            }
        });
        assertTrue(mic.isEnabled());
        // History index 1 holds the reply the server gave, which is the sent phrase followed by a
        // question mark.
        assertEquals("Cancion de amor para ti?", Chat_Activity.history.get(1));

        View voice = row(rows, 2);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Building the reply row a second time must reuse the same TextToSpeech engine instead of
        // creating one for each getView.
        voice = row(rows, 2);
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        ShadowTextToSpeech tts = shadowOf(engine);
        // The engine reports init only when the test calls onInit, so playback is tested after a
        // successful start.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Play speaks the reply text with the German locale and sets the row's seek bar maximum to
        // 20, and a second click stops the engine.
        voice.findViewById(R.id.iv_boton).performClick();
        assertEquals("Cancion de amor para ti?", tts.getLastSpokenText());
        assertEquals(Locale.GERMAN, tts.getCurrentLanguage());
        assertEquals(20, ((SeekBar) voice.findViewById(R.id.seekbar)).getMax());
        voice.findViewById(R.id.iv_boton).performClick();
        assertTrue(tts.isStopped());
        // Stopped while the engine never began: the row's poll ends.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The row item's handler runs the progress poll, and with no message 0 queued after a
        // second the poll has ended.
        Handler poll = ReflectionHelpers.getField(rows.getAdapter().getItem(2), "handler");
        assertFalse(poll.hasMessages(0));

        // Back from the chat returns to the list screen.
        chat.onBackPressed();
        next(chat, Disponibles_Activity.class);
    }

    @Test
    public void replyMentioningCleverIsAskedAgain() throws Exception {
        Chat_Activity chat = openChatWithMissingGirl();
        // A reply containing clever is rejected and the same input is sent again, so the server
        // receives clever girl twice and history keeps only the accepted reply.
        say("clever girl");
        waitFor(new Condition() {
            public boolean holds() {
                return Chat_Activity.history.size() == 2;
            }
        });
        assertFalse(Chat_Activity.history.get(1).toLowerCase().contains("clever"));
        assertEquals(2, Collections.frequency(cleverbotServer.getInputs(), "clever girl"));
    }

    @Test
    public void replyServiceThatKeepsFailingGivesRecordingBack() throws Exception {
        // Every request fails here, so the chat gives up, enables the mic again and keeps only the
        // user's phrase in history.
        System.setProperty("cleverbot.url", cleverbotServer.getUrl().replace("getreply", "gone"));
        try {
            Chat_Activity chat = openChatWithMissingGirl();
            final ImageView mic = (ImageView) chat.findViewById(R.id.iv_record);
            say("hello");
            assertFalse(mic.isEnabled());
            waitFor(new Condition() {
                public boolean holds() {
                    return mic.isEnabled();
                }
            });
            assertEquals(1, Chat_Activity.history.size());
        } finally {
            System.setProperty("cleverbot.url", cleverbotServer.getUrl());
        }
    }

    /**
     * The chat as the list screen opens it for its missing girl, from Germany (pais 5).
     */
    static Chat_Activity openChatWithMissingGirl() {
        // Germany is pais 5, and four seconds of looper time let the loading screen open the list.
        Loading_Activity loading = LoadingAndListTest.loadingFor(5);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Disponibles_Activity list = next(loading, Disponibles_Activity.class);
        // Only the slot whose status reads Missing has its chat button clicked.
        for (int slot = 1; slot <= 3; slot++) {
            if (LoadingAndListTest.text(list, "tv_status" + slot).equals("Missing"))
                LoadingAndListTest.view(list, "iv_chat" + slot).performClick();
        }
        return next(list, Chat_Activity.class);
    }

    static void say(String phrase) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        // The shadow hands the phrase to the activity's recognition listener as its single result.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    static View row(ListView rows, int position) {
        // Builds a fresh view on each call, since no recycled view is passed.
        return rows.getAdapter().getView(position, null, rows);
    }

    static MotionEvent touch(int action) {
        // A touch at (1,1) with no meta state, using the current uptime for both the down time and
        // the event time.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
    }
}

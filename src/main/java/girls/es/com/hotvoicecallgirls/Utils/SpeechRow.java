/*
 * Builds one chat list row. In mode 1 the row is a plain text bubble; in other modes it is a voice
 * row whose play button reads aloud the chat history entry at the row's position, using a
 * TextToSpeech engine kept per row. A click starts speech and calls startSpeech, whose runnable
 * polls the engine on the handler and updates the button icon and the seek bar; a second click
 * stops the engine. The click listener and the runnable share the speaking and speechStarted
 * flags, and setPlayState clears speaking when playback ends.
 */
package girls.es.com.hotvoicecallgirls.Utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import girls.es.com.hotvoicecallgirls.Chat_Activity;
import girls.es.com.hotvoicecallgirls.R;

import java.util.Locale;

public class SpeechRow {
    /**
     * Becomes true once the engine is seen speaking during the current playback, which lets the
     * poller tell "not started yet" apart from "finished".
     */
    boolean speechStarted = false;
    /**
     * This Handler is built with the no-argument constructor, so it posts to the looper of the
     * thread that creates the row.
     */
    Handler handler = new Handler();
    private String text;
    /**
     * textId names the text view in mode 1 but the play button in other modes.
     */
    private int layoutId, textId, seekBarId;
    private int mode;
    private Context context;
    ImageView playButton;
    private Locale locale;
    SeekBar progressBar;
    private boolean speaking = false;
    private TextToSpeech tts;
    AnimationDrawable loadingAnimation;

    public SpeechRow(String text, int layoutId, int textId, int mode, Context context, Locale locale, int seekBarId) {
        super();
        this.text = text;
        this.layoutId = layoutId;
        this.textId = textId;
        this.mode = mode;
        this.context = context;
        this.locale = locale;
        this.seekBarId = seekBarId;

    }

    public View createView(Context context, View view, final int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view passed in is not reused; a new layout is inflated on every call.
        view = inflater.inflate(layoutId, null);
        if (mode == 1) {
            TextView textView = (TextView) view.findViewById(textId);
            textView.setText(text);
        } else {
            playButton = (ImageView) view.findViewById(textId);
            progressBar = (SeekBar) view.findViewById(seekBarId);
            // The bar is disabled so that it only shows progress and cannot be dragged.
            progressBar.setEnabled(false);
            // The first build of the view creates the row's TextToSpeech engine; later builds reuse it.
            if (tts == null) {
                tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            tts.setLanguage(locale);
                        }
                    }
                });
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (speaking) {
                        speaking = false;
                        tts.stop();
                        playButton.setImageResource(R.mipmap.play);
                    } else {
                        // The bar gets four ticks per word and advances one tick per 100 ms poll.
                        // A two-word message gives a max of 8, which fills after 0.8 s of
                        // speaking.
                        progressBar.setMax(countWords(Chat_Activity.history.get(position)) * 4);
                        Log.e("ff", countWords(Chat_Activity.history.get(position)) + " " + Chat_Activity.history.get(position));
                        // Before the engine has initialised, speak fails and nothing is started.
                        if (tts.speak(Chat_Activity.history.get(position), TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
                            return;
                        }
                        speaking = true;
                        startSpeech(playButton, progressBar);
                    }
                }
            });

        }
        return view;
    }

    private void setPlayState(ImageView playButton, boolean playState) {
        if (playState) {
            playButton.setImageResource(R.mipmap.pause);
        } else {
            playButton.setImageResource(R.mipmap.play);
            // Resetting speaking here makes the next click start playback instead of stopping it.
            speaking = false;
        }
    }

    /**
     * Counts runs of letters; digits, spaces and punctuation all separate words. For "hi there",
     * the space ends "hi" (count 1) and the last letter at endOfLine counts "there" (count 2). An
     * empty string returns 0.
     */
    public static int countWords(String str) {
        boolean word = false;
        int endOfLine = str.length() - 1;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // if the char is a letter, word = true.
            if (Character.isLetter(str.charAt(i)) && i != endOfLine) {
                word = true;

                // if char isn't a letter and there have been letters before,
                // counter goes up.
            } else if (!Character.isLetter(str.charAt(i)) && word) {
                count++;
                word = false;

                // last word of String; if it doesn't end with a non letter, it
                // wouldn't count without this.
            } else if (Character.isLetter(str.charAt(i)) && i == endOfLine) {
                count++;
            }
        }
        return count;
    }

    private void startLoading(ImageView playButton) {
        // The null check skips the animation setup once this row has created it.
        if (loadingAnimation == null) {
            playButton.setImageResource(R.anim.anim_carga);
            loadingAnimation = (AnimationDrawable) playButton.getDrawable();
            loadingAnimation.start();
        }
    }


    /**
     * Polls the engine every 100 ms. Until speech begins it shows the loading animation. While
     * speaking it advances the bar and shows pause. Once speech stops after having started, or
     * the user stops it while loading, it resets to play and zero and stops polling.
     */
    public void startSpeech(final ImageView imageView, final SeekBar seekBar) {
        Runnable task = new Runnable() {
            public void run() {
                if (!tts.isSpeaking()) {
                    if (speechStarted == false && speaking) {
                        startLoading(imageView);
                        handler.postDelayed(this, 100);
                    } else {
                        speechStarted = false;
                        setPlayState(imageView, false);
                        seekBar.setProgress(0);

                    }
                }

                if (tts.isSpeaking()) {
                    if (speechStarted == false) {
                        speechStarted = true;
                    }
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    handler.postDelayed(this, 100);
                    setPlayState(imageView, true);
                }
            }
        };

        // The first poll waits 100 ms. The runnable posts each later poll itself, so polling ends
        // on a pass where no branch posts again.
        handler.postDelayed(task, 100);
    }
}

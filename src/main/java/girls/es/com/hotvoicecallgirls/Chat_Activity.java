/*
 * Runs a voice chat screen. While the user holds the record button, speech is captured. The
 * recognizer's first match is added as a user row, and a background task asks a Cleverbot session
 * for a reply, which appears as a bot row after a two-to-four-second pause. Intent extras from the
 * previous screen choose the contact from Disponibles_Activity.availableGirls, the user name, the
 * absent marker and the recognizer language. The user's own photo is held in a single temp file,
 * which the gallery pick, the crop step, loadExtras and the next screen all share.
 */
package girls.es.com.hotvoicecallgirls;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;

import eu.janmuller.android.simplecropimage.CropImage;

import girls.es.com.hotvoicecallgirls.Utils.SpeechRow;
import girls.es.com.hotvoicecallgirls.Utils.TextItem;
import girls.es.com.hotvoicecallgirls.adapter.SpeechRowAdapter;
import girls.es.com.hotvoicecallgirls.adv.clases.ClaseAnuncios;
import girls.es.com.hotvoicecallgirls.chatbot.Bot;
import girls.es.com.hotvoicecallgirls.chatbot.BotFactory;
import girls.es.com.hotvoicecallgirls.chatbot.BotSession;
import girls.es.com.hotvoicecallgirls.chatbot.BotThought;
import girls.es.com.hotvoicecallgirls.chatbot.BotType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class Chat_Activity extends ClaseAnuncios implements RecognitionListener {

    /**
     * Request codes that let onActivityResult tell a gallery pick from a finished crop.
     */
    private static final int PICK_FROM_FILE = 2;
    private static final int CROP_IMAGE = 3;

    @Bind(R.id.hueco_banner)
    LinearLayout banner;

    @Bind(R.id.iv_foto1)
    ImageView iv_foto1;
    @Bind(R.id.iv_foto2)
    ImageView iv_foto2;
    @Bind(R.id.iv_ausente1)
    ImageView iv_ausente1;
    @Bind(R.id.iv_record)
    ImageView iv_record;

    @Bind(R.id.tv_name1)
    TextView tv_name1;
    @Bind(R.id.tv_name2)
    TextView tv_name2;
    @Bind(R.id.tv_rec)
    TextView tv_rec;

    AnimationDrawable recordAnimation;

    Locale locale;
    TextItem contact;

    /**
     * hasPhoto marks that the temp file holds the user's photo and is handed on in onBackPressed;
     * absent keeps iv_ausente1 visible until the first bot reply.
     */
    boolean hasPhoto, absent;
    /**
     * chatIndex picks the contact; countryIndex picks the locale in loadExtras and is passed back
     * when leaving.
     */
    int chatIndex, countryIndex;
    String userName;

    private ListView chatList;
    private SpeechRowAdapter chatAdapter;

    /**
     * Backing list of chatAdapter; rows are appended in turn order, a user row and then, later,
     * its bot row.
     */
    private ArrayList<SpeechRow> messages;

    /**
     * One entry per turn: "nada" for each user utterance and the accent-stripped reply text for
     * each bot answer. Static, and replaced with an empty list in every onCreate.
     */
    public static ArrayList<String> history;

    private BotSession bot;
    /**
     * Reused for every request; its text is overwritten with entrada before each think call.
     */
    private BotThought botConversation;

    /**
     * Written and read on ReplyTask's background thread to end its retry loop; onPreExecute resets
     * it for each new task.
     */
    boolean answerReady;

    /**
     * Accent-stripped text of the latest recognized utterance, read by ReplyTask.
     */
    private String entrada;


    /**
     * Created in onCreate and released in onDestroy.
     */
    private SpeechRecognizer sr = null;
    private Intent recognizerIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting a window feature has to happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        showBanner(banner);

        // The static flag alternates, so an interstitial appears on every other creation of this
        // screen. onBackPressed clears it, so the next chat opened after going back shows none.
        if (Principal_Activity.showAdOnNext) {
            showInterstitial(this);
            Principal_Activity.showAdOnNext = false;
        }else {
            Principal_Activity.showAdOnNext = true;
        }

        history = new ArrayList<>();

        loadExtras();
        applyTextSizes();
        showIdleState();

        chatList = (ListView) findViewById(R.id.listChat);
        messages = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A header row from detalle_chatvacio sits above the messages.
        LinearLayout header = (LinearLayout) inflater.inflate(R.layout.detalle_chatvacio, null);
        chatList.addHeaderView(header);

        chatAdapter = new SpeechRowAdapter(this, messages);
        chatList.setAdapter(chatAdapter);

        BotFactory botFactory = new BotFactory();
        try {
            Bot cleverbot = botFactory.create(BotType.CLEVERBOT);
            botConversation = new BotThought();
            bot = cleverbot.createSession();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keeps the list scrolled to the newest row as rows are added.
        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        sr = SpeechRecognizer.createSpeechRecognizer(this);
        sr.setRecognitionListener(this);

        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // locale comes from loadExtras, which must run before this. The recognizer takes its
        // language as a tag, e.g. "en-GB".
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,locale.toString().replace('_', '-'));
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);


        // One result is enough because onResults reads only the first match.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,1);


        // Hold to record, release to send
        iv_record.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only DOWN and UP are consumed; any other action, including a cancel, returns
                // false and neither starts nor stops listening.
                boolean ret = true;
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    showRecordingState();
                    startListening();
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    stopListening();
                }
                else
                    ret = false;

                return ret;
            }
        });
    }

    private void showRecordingState() {
        // The cast on the next line needs anim_parpadeo to be an animation-list drawable.
        iv_record.setImageResource(R.anim.anim_parpadeo);
        recordAnimation = (AnimationDrawable) iv_record.getDrawable();
        recordAnimation.start();
        tv_rec.setText("Release to send");
    }

    private void showIdleState() {
        // recordAnimation is null until the first recording.
        if (recordAnimation != null && recordAnimation.isRunning()) {
            recordAnimation.stop();
        }
        iv_record.setImageResource(R.mipmap.bt_micro);
        tv_rec.setText("Hold to record");
    }

    /**
     * Sizes follow screen width in pixels with integer division: on a 1080-pixel-wide screen both
     * names get 38 px and the record hint 49 px.
     */
    private void applyTextSizes() {
        tv_name1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDisplayMetrics().widthPixels / 28);
        tv_name2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDisplayMetrics().widthPixels / 28);
        tv_rec.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDisplayMetrics().widthPixels / 22);
    }

    private void loadExtras() {
        // Both flags default to false when their extras are missing.
        if(getIntent().getBooleanExtra("image", false)){
            hasPhoto = true;
        }else{
            hasPhoto = false;
        }
        if(getIntent().getBooleanExtra("aus",false)){
            absent = true;
        }else{
            absent = false;
        }
        userName = getIntent().getStringExtra("name");
        // Indexes Disponibles_Activity.availableGirls. A missing extra selects entry 0, and an
        // index past the list throws.
        chatIndex = getIntent().getIntExtra("chat", 0);
        countryIndex = getIntent().getIntExtra("pais", 1);

        contact = Disponibles_Activity.availableGirls.get(chatIndex);

        tv_name1.setText(contact.getText());
        iv_foto1.setImageResource(contact.getImageId());

        if (absent) {
            iv_ausente1.setVisibility(View.VISIBLE);
        }else {
            iv_ausente1.setVisibility(View.GONE);
        }

        // Prefixing an empty string turns a missing name into the text "null" rather than passing
        // null to setText.
        tv_name2.setText("" + userName);

        // A temp file that is no image leaves the default photo.
        Bitmap bitmap = hasPhoto ? BitmapFactory.decodeFile(tempImagePath()) : null;
        if (bitmap != null) {

            // Writes the decoded photo back to the same path as PNG, which ignores the quality of
            // 100. A failed write is only logged, and the photo is still shown.
            try {
                FileOutputStream out = new FileOutputStream(tempImagePath());
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            iv_foto2.setImageBitmap(bitmap);
        }

        // countryIndex defaults to 1, so a missing extra gives Locale.UK. Cases 2 and 9 use
        // three-letter codes, so case 2 gives the tag "spa-ESP"; Locale.GERMAN has no country and
        // gives "de". Any other value leaves locale unchanged.
        switch (countryIndex) {
            case 1:
                locale = Locale.UK;
                break;
            case 2:
                locale = new Locale("spa", "ESP");
                break;
            case 3:
                locale = Locale.CHINA;
                break;
            case 4:
                locale = Locale.FRANCE;
                break;
            case 5:
                locale = Locale.GERMAN;
                break;
            case 6:
                locale = Locale.ITALY;
                break;
            case 7:
                locale = Locale.JAPAN;
                break;
            case 8:
                locale = Locale.KOREA;
                break;
            case 9:
                locale = new Locale("ind", "IDN");
                break;
            default: break;
        }

    }



    /**
     * A gallery pick is copied into the temp file, normalized and sent to the crop screen. A crop
     * result is decoded, written back as PNG and shown, then normalized once more without another
     * crop. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        if(resultCode == RESULT_OK){
            if (requestCode == CROP_IMAGE) {

                // The returned path is only checked for presence; the image is read from
                // tempImagePath, the same path given to the crop screen in IMAGE_PATH.
                String path = data.getStringExtra(CropImage.IMAGE_PATH);

                if (path == null) {
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeFile(tempImagePath());

                try {
                    FileOutputStream out = new FileOutputStream(tempImagePath());
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                iv_foto2.setImageBitmap(bitmap);
                hasPhoto = true;
            } else if (requestCode == PICK_FROM_FILE) {
                Uri selectedImage = data.getData();
                try {

                    // Copies the picked content in 1 KB chunks over the temp file, replacing any
                    // earlier photo; read returns -1 at the end, which stops the loop. An open or
                    // copy failure is logged and returns before the crop step.
                    final File file = new File(tempImagePath());
                    final InputStream in = getContentResolver().openInputStream(selectedImage);
                    final OutputStream out = new FileOutputStream(file);
                    final byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.close();

                } catch (FileNotFoundException ex) {
                    Log.e(this.getPackageName(), "Fail to charge File");
                    return;
                } catch (IOException e) {
                    Log.e(this.getPackageName(), "Fail to copy File");
                    return;
                }

            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (getResources().getDisplayMetrics().widthPixels > 480 || getResources().getDisplayMetrics().heightPixels > 480) ? 1 : 2;

            Bitmap bitmap = BitmapFactory.decodeFile(tempImagePath());
            // A file that is no image is left, and nothing is cropped.
            if (bitmap == null) {
                return;
            }
            File file = new File(tempImagePath());

            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // An image wider or taller than 1200 px is re-encoded as JPEG at full size, and
                // the file keeps its Temp.png name. Otherwise an image under 200 px on either side
                // is doubled on both, so 150x300 becomes 300x600, and the result is written as
                // PNG.
                if (bitmap.getWidth() > 1200 || bitmap.getHeight() > 1200) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                } else {
                    // Small images are doubled in size
                    if (bitmap.getWidth() < 200 || bitmap.getHeight() < 200) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, false);
                    }
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                }

                // The encoded bytes are already in memory, so the bitmap can be freed before the
                // file is overwritten.
                bitmap.recycle();
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only a fresh pick goes on to cropping, so the crop screen opens once per pick; the 4
            // by 4 aspect asks for a square.
            if (requestCode != CROP_IMAGE) {

                Intent cropIntent = new Intent(Chat_Activity.this, CropImage.class);
                cropIntent.putExtra(CropImage.IMAGE_PATH, tempImagePath());
                cropIntent.putExtra(CropImage.SCALE, false);
                cropIntent.putExtra(CropImage.ASPECT_X, 4);
                cropIntent.putExtra(CropImage.ASPECT_Y, 4);

                startActivityForResult(cropIntent, CROP_IMAGE);
            }
        }
    }

    /**
     * Bound to iv_foto2 by the generated binder. Opens any app that can supply an image; the
     * result returns to onActivityResult as PICK_FROM_FILE.
     */
    @OnClick(R.id.iv_foto2)
    public void doFoto(View view) {
        Intent intentpick = new Intent(Intent.ACTION_GET_CONTENT);
        intentpick.setType("image/*");
        startActivityForResult(intentpick, PICK_FROM_FILE);
    }

    /**
     * Every read and write of the user's photo goes through this path: Temp.png in a folder, named
     * by the carpetaTemp string, under external storage. The folder is created first if it is
     * missing.
     */
    private String tempImagePath() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpetaTemp));

        if (!file.exists()) {
            file.mkdirs();
        }

        File imageFile = new File(file, "Temp.png");
        return imageFile.getAbsolutePath();
    }

    /**
     * Goes to the contact list with hasPhoto, the name and countryIndex so that screen can restore
     * its state, shows no transition animation, and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Principal_Activity.showAdOnNext = false;
        Intent i = new Intent(this, Disponibles_Activity.class);
        i.putExtra("image", hasPhoto);
        i.putExtra("name", userName);
        i.putExtra("back", true);
        i.putExtra("pais",countryIndex);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Facebook app-event logging is activated here and deactivated in onPause, pairing with
        // the activity's visible period.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer created in onCreate.
        sr.destroy();
    }

    private void startListening()
    {
        sr.startListening(recognizerIntent);
    }

    /**
     * Stopping ends capture so the recognizer can deliver onResults; the idle look is restored at
     * once, before any result arrives.
     */
    private void stopListening()
    {
        sr.stopListening();
        showIdleState();
    }


    /**
     * Only onResults does work; the other recognizer callbacks, onError included, are empty, so a
     * failed recognition leaves the idle state set by stopListening.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(int error) {

    }

    /**
     * Takes the top match, adds it as a user row, records "nada" in history and starts a ReplyTask
     * that adds the bot row later. showRecordingState here and showIdleState at the end bracket
     * the update, so the screen ends idle.
     */
    @Override
    public void onResults(Bundle results) {
        showRecordingState();

        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);


        entrada = removeAccents(matches.get(0));

        messages.add(new SpeechRow(entrada, R.layout.detalle_user, R.id.tv_user,1,this,locale,0));
        history.add("nada");
        // The task disables the record button in onPreExecute, which blocks new recordings until
        // the reply has been handled.
        new ReplyTask().execute();
        chatAdapter.notifyDataSetChanged();
        chatList.setSelection(chatList.getCount() - 1);

        Log.e("f", "" + entrada);

        showIdleState();

    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    /**
     * Replaces each character of the first string with the one at the same index in the second, so
     * both must keep equal length; "Qué tal, niño" becomes "Que tal, nino". Characters not listed
     * pass through unchanged.
     */
    public static String removeAccents(String s) {

        String text = s;

        for (int i = 0; i < ("áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ").length(); i++) {
            text = text.replace(("áàäéèëíìïóòöúùüñÁÀÄÉÈËÍÌÏÓÒÖÚÙÜÑçÇ").charAt(i), ("aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC").charAt(i));
        }
        return text;
    }

    /**
     * Fetches one reply for the current entrada off the main thread and shows it as a bot row; the
     * record button stays disabled from onPreExecute to onPostExecute, whether or not a reply
     * arrived.
     */
    private class ReplyTask extends AsyncTask<Void,String,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            iv_record.setEnabled(false);
            answerReady = false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Retries until a reply has been published, at most three attempts. Any exception
            // during a request starts a new attempt with the same entrada after a second.
            int attempts = 0;
            // The post-increment lets the body run for attempts 1 to 3; a published reply sets
            // answerReady, which ends the loop sooner.
            while (!answerReady && attempts++ < 3) {
                try {
                    botConversation.setText(entrada);
                    String response = bot.think(botConversation).getText();

                    boolean respuestaMala = false;
                    // A reply containing "clever" anywhere is discarded, and the same input is
                    // asked again.
                    if (response.toLowerCase().indexOf("clever") >= 0) {
                        respuestaMala = true;
                    }
                    Log.e("res"," "+response);

                    // Ask again while the reply mentions the bot
                    while (respuestaMala) {
                        // The same botConversation is sent again unchanged. This inner loop has no
                        // count of its own; it ends when a reply lacks "clever" or a request
                        // throws, which passes control to the outer attempt count.
                        response = bot.think(botConversation).getText();
                        Log.e("",response);
                        if (response.toLowerCase().indexOf("clever") >= 0) {
                            respuestaMala = true;
                        }else {
                            respuestaMala = false;
                        }
                    }

                    // nextInt(2001) yields 0 to 2000, so the pause before the reply appears is
                    // 2000 to 4000 ms.
                    int randomTime = (new Random().nextInt(2000 + 1)) + 2000;
                    Thread.sleep(randomTime);

                    // The raw reply goes to onProgressUpdate on the main thread; setting
                    // answerReady afterwards ends the outer loop.
                    publishProgress(response);
                    answerReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("",e.toString());
                    answerReady = false;
                    // No pause follows the third failed attempt, since the loop ends anyway.
                    if (attempts < 3) {
                        SystemClock.sleep(1000);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            String response = values[0];

            response = removeAccents(response);

            messages.add(new SpeechRow(Html.fromHtml(response).toString(), R.layout.detalle_bot, R.id.iv_boton, 2, Chat_Activity.this, locale,R.id.seekbar));
            chatAdapter.notifyDataSetChanged();
            history.add(response);
            chatList.setSelection(chatList.getCount() - 1);

            // The first reply clears the absent marker for the rest of this screen's life.
            if (absent) {
                iv_ausente1.setVisibility(View.GONE);
                absent = false;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Re-enables recording once the task ends, with or without a reply.
            iv_record.setEnabled(true);
        }
    }
}

package girls.es.com.hotvoicecallgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Jobs 3 and 4: the name screen and the profile photo.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NameActivityTest extends AppTestBase {

    @Test
    public void nameIsRequiredAndCappedThenPassedOn() {
        Principal_Activity start = Robolectric.buildActivity(Principal_Activity.class).setup().get();
        start.findViewById(R.id.iv_start).performClick();
        Name_Activity name = next(start, Name_Activity.class);
        EditText field = (EditText) name.findViewById(R.id.et_name);

        name.findViewById(R.id.iv_next).performClick();
        assertEquals("You must enter your name", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        field.setText("Maximilianaxyz");
        assertEquals("Maximilianax", field.getText().toString());
        idle();
        name.findViewById(R.id.iv_next).performClick();
        Seleccion_Activity country = next(name, Seleccion_Activity.class);
        assertEquals("Maximilianax", country.getIntent().getStringExtra("name"));
        assertFalse(country.getIntent().getBooleanExtra("image", true));

        name = Robolectric.buildActivity(Name_Activity.class).setup().get();
        name.onBackPressed();
        opens(name, Principal_Activity.class);
    }

    @Test
    public void pickedPhotoIsDoubledCroppedSquareAndShownInChat() throws Exception {
        Name_Activity name = Robolectric.buildActivity(Name_Activity.class).setup().get();
        // 150x90, green in the middle 90 columns and red at the sides.
        Bitmap picked = Bitmap.createBitmap(150, 90, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        picked.setPixels(greenPixels(90 * 90), 0, 90, 30, 0, 90, 90);
        File temp = pick(name, picked);

        Bitmap normalised = BitmapFactory.decodeFile(temp.getPath());
        assertEquals(300, normalised.getWidth());
        assertEquals(180, normalised.getHeight());
        crop(name);

        Bitmap shown = ((BitmapDrawable) ((ImageView) name.findViewById(R.id.iv_foto)).getDrawable()).getBitmap();
        assertEquals(shown.getWidth(), shown.getHeight());
        assertEquals(Color.GREEN, shown.getPixel(0, 0));
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() - 1, shown.getHeight() - 1));

        ((EditText) name.findViewById(R.id.et_name)).setText("Ana");
        name.findViewById(R.id.iv_next).performClick();
        Intent toCountry = shadowOf(name).getNextStartedActivity();
        assertTrue(toCountry.getBooleanExtra("image", false));

        Disponibles_Activity list = Robolectric.buildActivity(Disponibles_Activity.class,
                new Intent().putExtras(toCountry)).setup().get();
        list.findViewById(R.id.iv_chat1).performClick();
        Chat_Activity chat = next(list, Chat_Activity.class);
        Bitmap inChat = ((BitmapDrawable) ((ImageView) chat.findViewById(R.id.iv_foto2)).getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeFile(temp.getPath()).getWidth(), inChat.getWidth());
        assertEquals(Color.GREEN, inChat.getPixel(0, 0));
    }

    @Test
    public void largePhotoIsStoredAsJpeg() throws Exception {
        Name_Activity name = Robolectric.buildActivity(Name_Activity.class).setup().get();
        Bitmap picked = Bitmap.createBitmap(1300, 100, Bitmap.Config.ARGB_8888);
        FileInputStream in = new FileInputStream(pick(name, picked));
        assertEquals(0xFF, in.read());
        assertEquals(0xD8, in.read());
        in.close();
    }

    @Test
    public void pickedFileThatIsNoImageIsLeftOnBothScreens() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        FileOutputStream out = new FileOutputStream(notes);
        out.write("no picture".getBytes());
        out.close();
        Name_Activity name = Robolectric.buildActivity(Name_Activity.class).setup().get();
        name.findViewById(R.id.iv_foto).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(name).getNextStartedActivityForResult();
        shadowOf(name).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertNull(shadowOf(name).getNextStartedActivityForResult());

        // The chat opens with the photo flag, and Temp.png holds the text now.
        Chat_Activity chat = ChatActivityTest.openChatWithMissingGirl();
        shadowOf(chat).clearNextStartedActivities();
        chat.findViewById(R.id.iv_foto2).performClick();
        picker = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
    }

    private static int[] greenPixels(int count) {
        int[] pixels = new int[count];
        java.util.Arrays.fill(pixels, Color.GREEN);
        return pixels;
    }

    /**
     * Taps the photo and answers the image picker with a file holding the bitmap; returns Temp.png.
     */
    private static File pick(Name_Activity name, Bitmap bitmap) throws Exception {
        name.findViewById(R.id.iv_foto).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(name).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(name).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return new File(shadowOf(name).peekNextStartedActivity().getStringExtra(CropImage.IMAGE_PATH));
    }

    /**
     * Runs the crop screen that the name screen asked for and hands its result back.
     */
    private static void crop(Name_Activity name) {
        ShadowActivity.IntentForResult request = shadowOf(name).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), request.intent.getComponent().getClassName());
        CropImage crop = Robolectric.buildActivity(CropImage.class, request.intent).setup().get();
        shadowOf(name).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }
}

/*
 * Collects the user's name and an optional photo, then passes both to Seleccion_Activity. Tapping
 * the photo starts a content picker with request code 2. onActivityResult copies the picked image
 * into one fixed temp file, re-encodes it and opens CropImage on that same path with request code
 * 3. When the crop returns, the file is decoded and shown, and imageSelected is set. The static
 * Principal_Activity.showAdOnNext flag is shared with the other screens and decides whether this
 * screen shows an interstitial.
 */
package girls.es.com.hotvoicecallgirls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;

import eu.janmuller.android.simplecropimage.CropImage;

import girls.es.com.hotvoicecallgirls.Utils.EspecialImageView;
import girls.es.com.hotvoicecallgirls.adv.clases.ClaseAnuncios;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Name_Activity extends ClaseAnuncios {
    /**
     * The single file that the picker copy, the re-encoding and the crop all read and write in
     * turn, so each new pick overwrites the previous image.
     */
    private String tempImagePath;
    /**
     * Becomes true only after a crop result has been decoded and shown; it is sent to the next
     * screen as the "image" extra.
     */
    boolean imageSelected;
    @Bind(R.id.et_name) EditText et_name;
    @Bind(R.id.iv_foto) EspecialImageView iv_foto;
    @Bind(R.id.hueco_banner) LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_name);
        ButterKnife.bind(this);
        showBanner(banner);

        // Alternates interstitials across forward navigation: Principal_Activity sets the flag
        // true, so this screen shows an ad and sets it false; Seleccion_Activity then skips its ad
        // and sets it back to true.
        if(Principal_Activity.showAdOnNext){
            showInterstitial(this);
            Principal_Activity.showAdOnNext = false;
        }else{
            Principal_Activity.showAdOnNext = true;
        }

        
        imageSelected = false;
        tempImagePath = createTempImagePath();
        configureNameField();
    }

    /**
     * Limits the name to 12 characters and sizes the text to one fifteenth of the screen width in
     * pixels, e.g. 72 px on a 1080 px wide screen.
     */
    private void configureNameField() {
        final InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(12);
        et_name.setFilters(FilterArray);
        et_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/15);
    }

    /**
     * Uses the same folder resource under external storage that Principal_Activity creates, and
     * makes the folder here too if it is missing. The file name is always Temp.png.
     */
    private String createTempImagePath() {
        // Initialization of paths
        File tempFolder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + getResources().getString(R.string.carpetaTemp));
        if (!tempFolder.exists())
            tempFolder.mkdirs();

        File tempFileImg = new File(tempFolder, "Temp.png");
        return tempFileImg.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled pick or crop leaves the image already
        // shown in place.
        if (resultCode == RESULT_OK) {
            // The crop screen was handed tempImagePath, so the cropped result is read from that
            // path; the returned extra is only checked for null.
            if (requestCode == 3) { // Image cropped & rescaled

                String path = data.getStringExtra("image-path");
                if (path == null)
                    return;
                else {
                    // Rewrites the cropped file as PNG and shows it. Execution then falls through
                    // to the re-encoding below, but the crop is not started again because the
                    // request code is 3.
                    Bitmap bitmap = BitmapFactory.decodeFile(tempImagePath);
                    FileOutputStream out;
                    try {
                        out = new FileOutputStream(tempImagePath);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    iv_foto.setImageBitmap(bitmap);
                    imageSelected = true;
                }
            }

            else if(requestCode == 2){ //Resultado carga imagen 
                // The picked content URI is copied into the temp file in 1024-byte blocks. If it
                // cannot be opened or copied, the method returns and no crop starts.
                Uri selectedImage = data.getData();
                try {
                    //Creo un archivo temporal donde se que existe, para copiar la imagen
                    File tempFileImg = new File(tempImagePath);

                    //Abro los 2 stream para copiar
                    InputStream is = getContentResolver().openInputStream(selectedImage);

                    OutputStream os = new FileOutputStream(tempFileImg);
                    //Buffer
                    byte[] buffer = new byte[1024];
                    //Lee por bloques
                    int readNum = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ( (readNum=is.read(buffer)) > 0){
                        os.write(buffer, 0, readNum);
                    }
                    is.close();
                    os.close();
                } catch (FileNotFoundException e1) {
                    Log.e(getPackageName(), "Fail to charge File");
                    return;
                } catch (IOException e) {
                    Log.e(getPackageName(), "Fail to copy File");
                    return;
                }
            }
            
            final BitmapFactory.Options options = new BitmapFactory.Options();
            if (getResources().getDisplayMetrics().widthPixels > 480 || getResources().getDisplayMetrics().heightPixels > 480)
                options.inSampleSize = 1;
            else
                options.inSampleSize = 2;

            Bitmap bitmap;
            File optimizedImage;
            bitmap = BitmapFactory.decodeFile(tempImagePath);
            // A file that is no image is left, and nothing is cropped.
            if (bitmap == null)
                return;
            optimizedImage = new File(tempImagePath);

            // Compress to PNG or JPEG

            try {
                // Images wider or taller than 1200 px are written as JPEG. Smaller ones are
                // written as PNG, and any side under 200 px doubles both sides first, e.g. 150x300
                // becomes 300x600.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (bitmap.getWidth() > 1200 || bitmap.getHeight() > 1200) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                } else {
                    if (bitmap.getWidth() < 200 || bitmap.getHeight() < 200) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, false);
                    }
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                }
                // This bitmap is not used after encoding. On a crop result, iv_foto shows the
                // separate bitmap decoded earlier, so recycling this one does not affect it.
                bitmap.recycle();

                FileOutputStream fos = new FileOutputStream(optimizedImage);
                fos.write(bytes.toByteArray());
                fos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // Crop image
            if(requestCode != 3) {

                // Opens the cropper on the temp file with a 4:4 (square) aspect and scaling off.
                // It returns with code 3, which comes back into this method.
                final Intent intent = new Intent(this, CropImage.class);
                intent.putExtra("image-path", tempImagePath);
                intent.putExtra("scale", false);
                intent.putExtra("aspectX", 4);
                intent.putExtra("aspectY", 4);
                startActivityForResult(intent, 3);
            }
        }

    }

    @OnClick(R.id.iv_foto)
    public void doFoto(View v){
        Intent foto = new Intent(Intent.ACTION_GET_CONTENT);
        foto.setType("image/*");
        startActivityForResult(foto, 2);
    }

    @OnClick(R.id.iv_next)
    public void doNext(View v){
        // Only an empty name is rejected; whitespace counts as a name. The activity finishes, so
        // coming back to it later starts with an empty name and no image selected.
        if(et_name.getText().toString().length() > 0) {
            Intent nextStep = new Intent(this, Seleccion_Activity.class);
            nextStep.putExtra("image", imageSelected);
            nextStep.putExtra("name", et_name.getText().toString());
            startActivity(nextStep);
            overridePendingTransition(0,0);
            finish();
        }else{
            Toast.makeText(this, "You must enter your name", Toast.LENGTH_LONG).show();
        }
        
    }

    @Override
    public void onBackPressed() {
        // Principal_Activity's onCreate sets this flag to true again, so the screen after it still
        // shows an ad.
        Principal_Activity.showAdOnNext = false;
        startActivity(new Intent(this,Principal_Activity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activateApp and deactivateApp calls are paired across onResume and onPause so
        // Facebook app events can track when this screen is in the foreground.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}

/*
 * Serves as the entry screen. onCreate resets the shared ad flag, starts the Tapjoy connection and
 * fills in null AdHelper network arrays. When the first configured network is admob, it runs
 * ConnectionWaitTask, which keeps a loading dialog up until the ads are ready or have failed. It
 * also creates the temp image and audio folders that later screens write into. Start moves on to
 * Name_Activity; Back shows an interstitial and an exit prompt.
 */
package girls.es.com.hotvoicecallgirls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.tapjoy.TapjoyConnect;

import girls.es.com.hotvoicecallgirls.adv.AdHelper;
import girls.es.com.hotvoicecallgirls.adv.clases.AdManager;
import girls.es.com.hotvoicecallgirls.adv.clases.ClaseAnuncios;

import java.io.File;

public class Principal_Activity extends ClaseAnuncios {
    /**
     * Static and shared: Name_Activity and Seleccion_Activity read and toggle it in their onCreate
     * to decide on an interstitial.
     */
    public static boolean showAdOnNext = true;
    File tempFolder;
    File tempAudioFolder;
    ProgressDialog loadingDialog;
    @Bind(R.id.hueco_banner) LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_principal);
        ButterKnife.bind(this);

        // Reset each time this screen is created, so the next screen forward shows an ad.
        showAdOnNext = true;
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        // Only index 0 is checked for admob. A null array is replaced with a one-element array
        // holding an empty string, so later reads of index 0 find a value that never matches
        // admob.
        if (AdHelper.adNetworks != null) {
            if (AdHelper.adNetworks[0].equalsIgnoreCase("admob")) {
                new ConnectionWaitTask().execute();
            }
        } else {
            AdHelper.adNetworks = new String[]{""};
        }
        // The banner is shown only if defaultNetworks was already set when this screen opened.
        if (AdHelper.defaultNetworks != null) {
            showBanner(banner);
        } else {
            AdHelper.defaultNetworks = new String[]{""};
        }

        createTempFolders();
    }

    /**
     * Creates the image folder and the audio folder under external storage when they are missing;
     * Name_Activity stores Temp.png in the image folder.
     */
    private void createTempFolders() {
        // Initialization of paths
        tempFolder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + getResources().getString(R.string.carpetaTemp));

        tempAudioFolder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + getResources().getString(R.string.carpetaTempAudios));

        if (!tempFolder.exists())
            tempFolder.mkdirs();

        if (!tempAudioFolder.exists())
            tempAudioFolder.mkdirs();
    }

    @OnClick(R.id.iv_start)
    public void doStart(View v){
        startActivity(new Intent(this, Name_Activity.class));
        overridePendingTransition(0, 0);
        // This screen is finished, so Back on Name_Activity starts a new instance of it.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so only Yes, which finishes this activity, or No, which
        // dismisses the dialog, closes it.
        showInterstitial(this);
        showExitDialog();
    }

    public void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * onPreExecute runs on the UI thread: it gets the AdManager instance and shows a
     * non-cancelable indeterminate dialog. doInBackground then blocks in the background. With a
     * network, it loops until AdManager reports ready or failed. Without one, it waits a fixed
     * 5000 ms. onPostExecute dismisses the dialog.
     */
    public class ConnectionWaitTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if (isNetworkAvailable(Principal_Activity.this)) {
                // Waits until the ads have either loaded or failed
                while (!AdManager.getInstance(Principal_Activity.this).isReady()
                        && !AdManager.getInstance(Principal_Activity.this).hasFailed());
            } else {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        private boolean isNetworkAvailable(Activity activity) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // True only when there is an active network that is both available and connected;
            // getActiveNetworkInfo returns null when there is none.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            loadingDialog.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            AdManager.getInstance(Principal_Activity.this);
            loadingDialog = new ProgressDialog(Principal_Activity.this);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            super.onPreExecute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}

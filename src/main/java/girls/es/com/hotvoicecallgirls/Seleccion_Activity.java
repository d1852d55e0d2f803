/*
 * Shows nine choices. Each tap calls selectCountry with a fixed index from 1 to 9, which forwards
 * the image flag, the name and that index to Loading_Activity. The first tap after an ad has been
 * shown opens a rating dialog instead, tracked by a flag in the default shared preferences. Like
 * Name_Activity, onCreate toggles Principal_Activity.showAdOnNext so interstitials appear on every
 * other screen.
 */
package girls.es.com.hotvoicecallgirls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;

import girls.es.com.hotvoicecallgirls.adv.AdHelper;
import girls.es.com.hotvoicecallgirls.adv.actividad.ActividadDialogStars;
import girls.es.com.hotvoicecallgirls.adv.clases.ClaseAnuncios;

public class Seleccion_Activity extends ClaseAnuncios {
    SharedPreferences prefs;
    boolean withImage;
    String userName;
    @Bind(R.id.hueco_banner) LinearLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pais);
        ButterKnife.bind(this);
        showBanner(banner);

        // Reached from Name_Activity, which has just set the flag to false, this normally skips
        // the ad and sets the flag to true.
        if(Principal_Activity.showAdOnNext){
            showInterstitial(this);
            Principal_Activity.showAdOnNext = false;
        }else{
            Principal_Activity.showAdOnNext = true;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        readIntentExtras();
    }

    /**
     * "image" defaults to false when absent; userName is null if the "name" extra is missing.
     */
    private void readIntentExtras() {
        if(getIntent().getBooleanExtra("image", false)){
            withImage = true;
        }else{
            withImage = false;
        }
        userName = getIntent().getStringExtra("name");
    }

    public void openStarsDialog(){
        Intent calificar = new Intent(this, ActividadDialogStars.class);
        startActivity(calificar);
    }

    /**
     * "primeraV" defaults to true. Once an ad has been shown, the first tap stores false with
     * commit and opens the rating dialog without leaving this screen. Example: on a fresh install
     * after an ad, the first tap opens the dialog and the second tap opens Loading_Activity with
     * the chosen index.
     */
    private void selectCountry(int pIndex){
        if(prefs.getBoolean("primeraV", true) && AdHelper.adShown){
            prefs.edit().putBoolean("primeraV", false).commit();
            openStarsDialog();
        }else{
            Intent loading = new Intent(this, Loading_Activity.class);
            loading.putExtra("image", withImage);
            loading.putExtra("name", userName);
            // The index goes out as the "pais" extra, 1 to 9 as set by dop1 to dop9.
            loading.putExtra("pais", pIndex);
            startActivity(loading);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @OnClick(R.id.iv_p1)
    public void dop1(View v){
        selectCountry(1);
    }
    @OnClick(R.id.iv_p2)
    public void dop2(View v){
        selectCountry(2);
    }
    @OnClick(R.id.iv_p3)
    public void dop3(View v){
        selectCountry(3);
    }
    @OnClick(R.id.iv_p4)
    public void dop4(View v){
        selectCountry(4);
    }
    @OnClick(R.id.iv_p5)
    public void dop5(View v){
        selectCountry(5);
    }
    @OnClick(R.id.iv_p6)
    public void dop6(View v){
        selectCountry(6);
    }
    @OnClick(R.id.iv_p7)
    public void dop7(View v){
        selectCountry(7);
    }
    @OnClick(R.id.iv_p8)
    public void dop8(View v){
        selectCountry(8);
    }
    @OnClick(R.id.iv_p9)
    public void dop9(View v){
        selectCountry(9);
    }

    @Override
    public void onBackPressed() {
        // Setting the flag to false makes the new Name_Activity skip its interstitial. The name
        // and photo entered earlier are not passed back, so that screen starts empty.
        Principal_Activity.showAdOnNext = false;
        startActivity(new Intent(this, Name_Activity.class));
        overridePendingTransition(0, 0);
        finish();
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

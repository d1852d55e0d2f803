package girls.es.com.hotvoicecallgirls;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.appevents.AppEventsLogger;

import girls.es.com.hotvoicecallgirls.adv.clases.ClaseAnuncios;

/**
 * Shows a frame animation and banner, then after 4 seconds forwards image, name and pais to
 * Disponibles_Activity.
 */
public class Loading_Activity extends ClaseAnuncios{

	@Bind(R.id.iv_anim) ImageView iv_anim;
    @Bind(R.id.hueco_banner) LinearLayout banner;
	AnimationDrawable loadingAnimation;

	String userName;
	int country;
	boolean hasImage;

    /**
     * Per instance, so a back press clears only this screen's flag, and each onCreate sets it to true.
     */
    public boolean canNavigate; //prevents the switch to Disponibles_Activity if the user goes back from Loading before the 4 secs

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_loading);
		ButterKnife.bind(this);
        showBanner(banner);

		readIntentExtras();
		startAnimation();
        // Set before the delayed post so a back press within the 4 seconds clears it in time.
        canNavigate = true;

		// The posted Runnable is never removed, so it still fires after a back press. Only the
		// canNavigate check stops the navigation.
		new Handler().postDelayed(new Runnable() { //wait 4 secs before moving on
			  @Override
			  public void run() {
				  goToDisponibles();
			  }
		  }, 4000);
	}
	
	private void startAnimation() {
		iv_anim.setImageResource(R.anim.anim_loading);

		// The cast requires anim_loading to be an animation-list drawable.
		loadingAnimation = (AnimationDrawable) iv_anim.getDrawable();

	    // Starting is deferred to the view's message queue rather than done directly in onCreate.
	    iv_anim.post(new Runnable() { //start the anim once the view is ready
	        public void run() {
	        	loadingAnimation.start();

	        }
	    });
	}
	
	private void readIntentExtras() { //read info coming from previous Activity
		if(getIntent().getBooleanExtra("image", false)) {hasImage=true;} else {hasImage=false;}
		userName=getIntent().getStringExtra("name");
		country = getIntent().getIntExtra("pais", 1);
	}

    public void goToDisponibles()
    {
        if(canNavigate) {
            // No "back" extra is sent, so Disponibles_Activity draws a new set of entries.
            Intent intent = new Intent(Loading_Activity.this, Disponibles_Activity.class); //move (without transition) to next Activity
            intent.putExtra("image", hasImage);
            intent.putExtra("name", userName);
            intent.putExtra("pais", country);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
	
	@Override
	public void onBackPressed() {
        canNavigate = false;
        Intent intent = new Intent(Loading_Activity.this, Seleccion_Activity.class);
        intent.putExtra("image", hasImage);
        intent.putExtra("name", userName);
        startActivity(intent);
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

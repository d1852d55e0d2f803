/*
 * Shows three profiles drawn at random from a fixed list of ten, marks one of them as Missing at
 * random, and opens the chat screen for the row the user taps. onCreate binds the views, shows the
 * banner and toggles the shared interstitial flag in Principal_Activity. It then runs
 * readIntentExtras, loadGirls, resizeTexts and pickGirls, in that order, because pickGirls needs
 * comingBack and the filled list. The three picks live in the static availableGirls, so a return
 * with the back extra keeps the same profiles. Each chat handler forwards the user's extras, the
 * row index and the missing flag to Chat_Activity, then closes this screen.
 */
package girls.es.com.hotvoicecallgirls;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;

import girls.es.com.hotvoicecallgirls.Utils.TextItem;
import girls.es.com.hotvoicecallgirls.adv.clases.ClaseAnuncios;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Extends ClaseAnuncios for showBanner and showInterstitial, both called from onCreate.
 */
public class Disponibles_Activity extends ClaseAnuncios{

	@Bind(R.id.tv_name1) TextView tv_name1;
	@Bind(R.id.tv_status1) TextView tv_status1;
	@Bind(R.id.tv_tname1) TextView tv_tname1;
	@Bind(R.id.tv_tstatus1) TextView tv_tstatus1;

	@Bind(R.id.tv_name2) TextView tv_name2;
	@Bind(R.id.tv_status2) TextView tv_status2;
	@Bind(R.id.tv_tname2) TextView tv_tname2;
    @Bind(R.id.tv_tstatus2) TextView tv_tstatus2;

	@Bind(R.id.tv_name3) TextView tv_name3;
	@Bind(R.id.tv_status3) TextView tv_status3;
	@Bind(R.id.tv_tname3) TextView tv_tname3;
    @Bind(R.id.tv_tstatus3) TextView tv_tstatus3;

	@Bind(R.id.iv_foto1) ImageView iv_foto1;
	@Bind(R.id.iv_foto2) ImageView iv_foto2;
	@Bind(R.id.iv_foto3) ImageView iv_foto3;

    @Bind(R.id.iv_ausente1) ImageView iv_ausente1;
    @Bind(R.id.iv_ausente2) ImageView iv_ausente2;
    @Bind(R.id.iv_ausente3) ImageView iv_ausente3;

    @Bind(R.id.hueco_banner) LinearLayout banner;
	
	/**
	 * Rebuilt by loadGirls on every onCreate, then shuffled in place by pickGirls.
	 */
	ArrayList<TextItem> girlNames;
	/**
	 * Static, so the three picks outlive this activity instance. pickGirls rebuilds the list
	 * whenever it is null.
	 */
	public static ArrayList<TextItem> availableGirls;
	String userName;

	int country;
	boolean hasImage;
    boolean comingBack;
    /**
     * The row number, 1 to 3, that pickGirls marked Missing. Only the chat handler for that row
     * adds the aus extra.
     */
    int missingGirl;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_disponibles);
		ButterKnife.bind(this);
        showBanner(banner);

        // The flag alternates across visits. If it is false, no ad shows and the flag becomes
        // true, so the next visit shows the interstitial and resets it to false.
        if (Principal_Activity.showAdOnNext) {
            showInterstitial(this);
            Principal_Activity.showAdOnNext = false;
        }
        else {
            Principal_Activity.showAdOnNext = true;
        }

        readIntentExtras();
		loadGirls();
		resizeTexts();
		pickGirls();
	}
	
	private void loadGirls() {
        girlNames = new ArrayList<TextItem>();
		// pickGirls reads the photo back through getImageId() and the name through getText().
		girlNames.add(new TextItem("Cassandra", 1, R.mipmap.g1, 1));//Name, number, resource_id, pais
		girlNames.add(new TextItem("Esther", 2, R.mipmap.g2, 1));
		girlNames.add(new TextItem("Amelia", 3, R.mipmap.g3, 1));
        girlNames.add(new TextItem("Gina", 4, R.mipmap.g4, 1));
        girlNames.add(new TextItem("Rose", 5, R.mipmap.g5, 1));
        girlNames.add(new TextItem("Yasmine", 6, R.mipmap.g6, 1));
        girlNames.add(new TextItem("Diana", 7, R.mipmap.g7, 1));
        girlNames.add(new TextItem("Vicky", 8, R.mipmap.g8, 1));
        girlNames.add(new TextItem("Betty", 9, R.mipmap.g9, 1));
        girlNames.add(new TextItem("Thalia", 10, R.mipmap.g10, 1));
	}
	
	private void pickGirls() {
		if (!comingBack || availableGirls == null) {	//pick girls ALWAYS unless user is coming back to Disponibles (otherwise the girls will change everytime), or the process was restarted
            availableGirls = new ArrayList<TextItem>();
			// Shuffling the ten distinct entries and taking the first three always yields three
			// different profiles.
			Collections.shuffle(girlNames);
            availableGirls.add(girlNames.get(0));
            availableGirls.add(girlNames.get(1));
            availableGirls.add(girlNames.get(2));
		}
		
		// Math.random() lies in [0, 1), so the product lies in [1, 4) and the cast gives 1, 2 or 3
		// with equal odds. For example, 0.7 becomes 3.1 and then 3. This runs even when coming
		// back, so the Missing row can change.
		int absentGirl = (int)(Math.random() * 3 + 1); //pick one to appear as unavailable
		
		iv_ausente1.setVisibility(View.GONE); //hide cross marks (unavailable) first
		iv_ausente2.setVisibility(View.GONE);
		iv_ausente3.setVisibility(View.GONE);
		
		// Every status is reset to Online first, so only the row chosen below ends up Missing.
		tv_status1.setText("Online");
		tv_status2.setText("Online");
		tv_status3.setText("Online");

		// absentGirl is always 1 to 3, so exactly one case runs and missingGirl is set on every
		// call.
		switch(absentGirl) { //check who is selected to put as unavailable
			case 1:
				iv_ausente1.setVisibility(View.VISIBLE);
				tv_status1.setText("Missing");
                missingGirl=1;
				break;
			case 2:
				iv_ausente2.setVisibility(View.VISIBLE);
				tv_status2.setText("Missing");
                missingGirl=2;
				break;
			case 3:
				iv_ausente3.setVisibility(View.VISIBLE);
				tv_status3.setText("Missing");
                missingGirl=3;
				break;
		}

		// Row n shows entry n-1 of availableGirls, which matches the zero-based chat index the
		// handlers send.
		iv_foto1.setImageResource(availableGirls.get(0).getImageId()); //give the girls their pics and names
		tv_name1.setText(availableGirls.get(0).getText());
		iv_foto2.setImageResource(availableGirls.get(1).getImageId());
		tv_name2.setText(availableGirls.get(1).getText());
		iv_foto3.setImageResource(availableGirls.get(2).getImageId());
		tv_name3.setText(availableGirls.get(2).getText());
	}
	
	private void resizeTexts() { //resize texts depending on screen width
		// Sizes are in pixels, taken from the screen width with integer division. On a
		// 1080-pixel-wide screen, names get 1080/21 = 51 px and the plain status lines get 1080/22
		// = 49 px.
		tv_name1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_tname1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_status1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/22);
        tv_tstatus1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_name2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_tname2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_status2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/22);
        tv_tstatus2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_name3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_tname3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
		tv_status3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/22);
        tv_tstatus3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels/21);
	}
	
	private void readIntentExtras() {
		// An absent back extra counts as false, so an entry from Loading_Activity, which never
		// sends it, always reshuffles.
		if(getIntent().getBooleanExtra("back", false)) {comingBack=true;} else {comingBack=false;} //when coming back to Disponibles
		if(getIntent().getBooleanExtra("image", false)) {hasImage=true;} else {hasImage=false;} //if user has a custom or default profile pic
		// getStringExtra returns null when no name extra was sent, and that value is passed on
		// unchanged to the next screen.
		userName=getIntent().getStringExtra("name"); //user's name
		country = getIntent().getIntExtra("pais", 1); //user's country, 1 by default
	}
	
	/**
	 * The chat index is zero-based while missingGirl is one-based, so row 1 sends chat 0. The aus
	 * extra is only ever put as true, and for the other rows it is simply absent.
	 */
	@OnClick(R.id.iv_chat1) public void doChat1 (View v) {
		Intent intent = new Intent(Disponibles_Activity.this, Chat_Activity.class);
		intent.putExtra("image", hasImage);
		intent.putExtra("name", userName);
		intent.putExtra("chat", 0); //0 = girl1, 1 = girl2, 2= girl 3
		intent.putExtra("pais", country);
        if(missingGirl == 1) {intent.putExtra("aus", true);}
        startActivity(intent);
		// Passing zeros right after startActivity removes the switch animation, and finish keeps
		// this screen off the back stack.
		overridePendingTransition(0,0);
		finish();
	}
	
	/**
	 * Same flow as doChat1 for the second row: chat 1, with aus added when missingGirl is 2.
	 */
	@OnClick(R.id.iv_chat2) public void doChat2 (View v) {
		Intent intent = new Intent(Disponibles_Activity.this, Chat_Activity.class);
		intent.putExtra("image", hasImage);
		intent.putExtra("name", userName);
		intent.putExtra("chat", 1);
		intent.putExtra("pais", country);
        if(missingGirl == 2) {intent.putExtra("aus", true);}
        startActivity(intent);
		overridePendingTransition(0,0);
		finish();
	}
	
	/**
	 * Same flow for the third row: chat 2, with aus added when missingGirl is 3.
	 */
	@OnClick(R.id.iv_chat3) public void doChat3 (View v) {
		Intent intent = new Intent(Disponibles_Activity.this, Chat_Activity.class);
		intent.putExtra("image", hasImage);
		intent.putExtra("name", userName);
		intent.putExtra("chat", 2);
		intent.putExtra("pais", country);
        if(missingGirl == 3) {intent.putExtra("aus", true);}
        startActivity(intent);
		overridePendingTransition(0,0);
		finish(); 
	}
	
	@Override
	public void onBackPressed() {
        // With the flag false, the next onCreate of this screen skips the interstitial and sets
        // the flag back to true.
        Principal_Activity.showAdOnNext = false;

        // Returns to Seleccion_Activity carrying only the image flag and the name.
        Intent intent = new Intent(Disponibles_Activity.this, Seleccion_Activity.class);
		intent.putExtra("image", hasImage);
		intent.putExtra("name", userName);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish(); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		// activateApp here and deactivateApp in onPause are paired, so AppEventsLogger sees each
		// time this screen enters and leaves the foreground.
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}
}

package girls.es.com.hotvoicecallgirls.adv.clases;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import girls.es.com.hotvoicecallgirls.adv.AdHelper;

/**
 * Base of every screen: puts a banner into the screen's slot and shows the shared interstitial.
 */
public class ClaseAnuncios extends Activity {

	/**
	 * Every call adds a new banner to the slot. The start-screen test expects the banner to be the
	 * slot's first child.
	 */
	public void showBanner(LinearLayout hueco) {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
		hueco.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Shows AdManager's interstitial when one is ready and records it in AdHelper.adShown; when
	 * none is ready nothing shows.
	 */
	public void showInterstitial(Activity activity) {
		// The flag is set only when show() returned true, so an ad that was not ready leaves it
		// unchanged.
		if (AdManager.getInstance(activity).show())
			AdHelper.adShown = true;
	}
}

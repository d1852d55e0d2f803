package girls.es.com.hotvoicecallgirls.adv.clases;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial of the first ad network (AdMob) loaded for the whole app. Principal_Activity
 * polls isReady() and hasFailed() from a background thread while the load reports on the main
 * thread, so both flags are volatile.
 */
public class AdManager {
	private static AdManager instance;
	private InterstitialAd interstitial;
	private volatile boolean ready = false;
	private volatile boolean failed = false;

	/**
	 * Synchronized, so the polling thread and the main thread always get the same instance. It
	 * keeps the application context, so it holds on to no screen.
	 */
	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager(context.getApplicationContext());
		return instance;
	}

	private AdManager(Context context) {
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ready = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				failed = true;
			}

			@Override
			public void onAdClosed() {
				// Each shown interstitial is used up, so the next one is loaded at once.
				loadInterstitial();
			}
		});
		loadInterstitial();
	}

	/**
	 * Both flags are cleared before each request, so a result from the previous load is never read
	 * as this load's result.
	 */
	private void loadInterstitial() {
		ready = false;
		failed = false;
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public boolean isReady() {
		return ready;
	}

	public boolean hasFailed() {
		return failed;
	}

	/**
	 * Shows the loaded interstitial; false when none is ready.
	 */
	public boolean show() {
		if (!ready)
			return false;
		// Cleared before showing, so the same ad is never shown twice. onAdClosed then loads the
		// next one.
		ready = false;
		interstitial.show();
		return true;
	}
}

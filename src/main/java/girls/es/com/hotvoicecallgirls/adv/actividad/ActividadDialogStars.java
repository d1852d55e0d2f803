/*
 * Shows an uncancellable two-button dialog as soon as the screen is created. Rate sends a view
 * intent for the market details URI of this package, and both buttons then finish the activity, so
 * the screen never outlives the dialog.
 */
package girls.es.com.hotvoicecallgirls.adv.actividad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks the user to rate the app. Rating opens the app's page in the store; either answer closes
 * the screen.
 */
public class ActividadDialogStars extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Back and outside touches cannot dismiss the dialog, so only its two buttons close it and
		// no empty screen is left open.
		builder.setCancelable(false);
		builder.setMessage("Do you like the app? Rate it with five stars!");

		builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getPackageName())));
				// Finishing right after starting the store lets the user return past this screen,
				// not to it.
				finish();
			}
		});

		builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.show();
	}
}

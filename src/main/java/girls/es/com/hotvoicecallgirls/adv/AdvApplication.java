/*
 * Sets up the Parse backend when the app process starts. It then tags this installation with the
 * device's time zone offset and, if the installation has no channel list yet, subscribes it to a
 * push channel named after the locale's language.
 */
package girls.es.com.hotvoicecallgirls.adv;

import android.app.Application;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdvApplication extends Application {
	String localeName;
	String[] localeParts;

	@Override
	public void onCreate() {
		super.onCreate();

		// The server is a setting: the system property parse.server, else the hosted service.
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId("YOUR_PARSE_APPLICATION_ID")
				.clientKey("YOUR_PARSE_CLIENT_KEY")
				.server(System.getProperty("parse.server", "https://api.parse.com/1/"))
				.build());

		localeName = getResources().getConfiguration().locale.toString();
		// For a locale such as es_ES, localeParts[0] is "es", the channel used below.
		localeParts = localeName.split("_");

		Calendar now = Calendar.getInstance();
		Date date = now.getTime();
		// The Z pattern gives an RFC 822 offset such as +0100, which is stored only while GMT is
		// not yet set.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("ZZZ");
		if (ParseInstallation.getCurrentInstallation().get("GMT") == null)
			ParseInstallation.getCurrentInstallation().put("GMT", simpleDateformat.format(date));

		// Comprueba si el usuario se registro en una las canales
		List<String> subscribedChannels = ParseInstallation.getCurrentInstallation().getList("channels");

		// Only an installation with no channel list at all subscribes; a list that exists, even an
		// empty one, is left as it is.
		if (subscribedChannels == null) {
			ParsePush.subscribeInBackground(localeParts[0], new SaveCallback() {
				@Override
				public void done(ParseException e) {
					if (e == null) {
						Log.e("adv", "registrado correctamente");
					} else {
						Log.e("adv", "fallo al registrar. " + e);
					}
				}
			});
		}

	}
}

/*
 * Static helpers and shared counters for the ad code. The helpers check connectivity, find the
 * foreground app, look up launcher activities, and read text from streams or HTTP URLs. The static
 * fields hold ad network names, the order to try them in, and counters that any caller can change.
 * Both text readers join lines without separators.
 */
package girls.es.com.hotvoicecallgirls.adv;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 *         Helper methods.
 * 
 */
public class AdHelper {

	/**
	 * adOrder refers to this array by index: { 4, 0, 2, 1, 3, 6 } maps to FacebookAds, AdMob,
	 * Tappx, StartApp, AirPush, Close, and AppNext at index 5 is left out.
	 */
	public static String[] adNetworks = new String[] { "AdMob",
			"StartApp", "Tappx", "AirPush", "FacebookAds", "AppNext", "Close" };
	// default ad order, by index.
	public static Integer[] adOrder = { 4, 0, 2, 1, 3, 6 };
	public static String[] defaultNetworks = { "AdMob", "StartApp" };
	public static boolean adShown = false;
	public static int retryCount = 1;
	public static int clickCount = 0;
	public static int impressionCount = 0;

	/**
	 * 
	 * @param context
	 *            Context of the activity.
	 * @param gprs
	 *            should the method return false for gprs connections.
	 * @return true if the Internet is currently available, otherwise false.
	 */
	public static boolean isNetworkAvailable(Context context, boolean gprs) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// With gprs true, a connected mobile network still returns false and only Wi-Fi passes. A
		// null active network always returns false.
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable()
				&& activeNetworkInfo.isConnected()
				&& (!gprs || activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}
	/**
	 * Copies each element of array, as org.json returns it, into a new array of outputType sized
	 * to array.length(). Each element must be an instance of outputType, or toArray throws
	 * ArrayStoreException. A null array returns null.
	 */
	public static <T>T[] toTypedArray(JSONArray array, Class<?> outputType){
		final List<Object> resultList = new ArrayList<Object>();
		if(array!=null){
			final int arraySize = array.length();
			for(int index = 0; index < arraySize; index++){
				try {
					resultList.add(array.get(index));
				} catch (JSONException e) {
					e.printStackTrace();
					// Copying stops at the first element that fails, and the slots after it stay
					// null.
					break;
				}
			}
			final T[] typedArray = (T[])Array.newInstance(outputType, arraySize);
			resultList.toArray(typedArray);
			return typedArray;
		}
		return null;
	}

	public static String readStream(InputStream stream) {
		StringBuilder result = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(stream));
			String read;
			// readLine strips line endings, so "a\nb" comes back as "ab".
			while ((read = reader.readLine()) != null) {
				result.append(read);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the given stream. After an IOException, the text read
			// so far is still returned.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result.toString();
	}

	@SuppressLint("NewApi")
	public static String getForegroundPackage(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// From API 21 getRunningTasks reports only the caller's own tasks, so the running process
		// marked foreground is used instead; null when there is none.
		if (Build.VERSION.SDK_INT > 20) {
			List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
				if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// Only the first package of the first foreground process found is returned.
					return procInfo.pkgList[0];
				}
			}
			return null;
		} else {
			// Asks for only the most recent task; its top activity names the foreground package.
			List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
			return task.get(0).topActivity.getPackageName();
		}
	}

	public static boolean hasLauncherActivity(Context context,
			String packageName) {
		// Lists every activity that answers MAIN with the LAUNCHER category, then looks for one
		// that belongs to packageName.
		PackageManager mPackageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> mList = mPackageManager.queryIntentActivities(intent,
				0);
		for (ResolveInfo r : mList) {
			if (r.activityInfo.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This is a blocking network call, and Android throws NetworkOnMainThreadException if it runs
	 * on the main thread. HTTP error statuses make getInputStream throw an IOException, which
	 * passes to the caller.
	 */
	public static String downloadString(String url) throws IOException {
		StringBuilder content = new StringBuilder();
		// Create a URL for the desired page
		URL url_ = new URL(url);

		// Read all the text returned by the server
		HttpURLConnection urlConnection = (HttpURLConnection) url_
				.openConnection();
		urlConnection.setRequestMethod("GET");

		BufferedReader in = new BufferedReader(new InputStreamReader(
				urlConnection.getInputStream()));
		String str;
		while ((str = in.readLine()) != null) {
			content.append(str);
		}

		in.close();
		return content.toString();
	}

}

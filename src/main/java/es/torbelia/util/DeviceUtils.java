package es.torbelia.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Datos de la pantalla del dispositivo
 */
public final class DeviceUtils {

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Pantallas grandes (LARGE o XLARGE)
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}

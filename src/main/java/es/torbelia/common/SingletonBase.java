package es.torbelia.common;

import android.util.Log;

/**
 * Base de los singleton de las Apps, con su log
 */
public abstract class SingletonBase {

	/**
	 * Niveles: 1 debug, 2 info, 3 warning, 4 o mas error
	 */
	public static void log(int level, String aClass, String method, String message, Throwable throwable) {
		String text = method + " -> " + message;
		if (level <= 1) {
			Log.d(aClass, text, throwable);
		} else if (level == 2) {
			Log.i(aClass, text, throwable);
		} else if (level == 3) {
			Log.w(aClass, text, throwable);
		} else {
			Log.e(aClass, text, throwable);
		}
	}
}

package es.torbelia.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.util.Log;

import java.text.Normalizer;

/**
 * Utilidades de texto y del dispositivo
 */
public final class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * El texto del valor, o el valor por defecto si es null
	 */
	public static String valueOrDefault(Object value, String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	public static String replace(String text, String target, String replacement) {
		return text == null ? null : text.replace(target, replacement);
	}

	/**
	 * Quita los acentos y diacriticos (ESPAÑOL da ESPANOL); null sigue siendo null
	 */
	public static String normalize(String text) {
		return text == null ? null : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	public static String editableToString(Editable editable) {
		return editable.toString();
	}

	public static String getErrorMessage(Throwable t) {
		return t.getClass().getName() + ": " + t.getMessage();
	}

	public static String getStackTrace(Throwable t) {
		return Log.getStackTraceString(t);
	}

	/**
	 * Identificador del dispositivo (ANDROID_ID), el que acompaña a las peticiones al servidor
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Fabricante, modelo, version de Android e identificador del dispositivo
	 */
	public static String getDeviceInfo(Context context) {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " " + getDeviceId(context);
	}
}

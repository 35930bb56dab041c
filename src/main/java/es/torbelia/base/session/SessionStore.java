/*
 * Holds one eagerly built instance whose map keeps shared objects by key; putting under an
 * existing key replaces the earlier value.
 */
package es.torbelia.base.session;

import java.util.HashMap;

/**
 * Objetos compartidos entre pantallas mientras vive el proceso
 */
public final class SessionStore {

	private static final SessionStore instance = new SessionStore();

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public static SessionStore getInstance() {
		return instance;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * Null means the key is absent or was stored with null.
	 */
	public Object get(String key) {
		return values.get(key);
	}

	public void remove(String key) {
		values.remove(key);
	}
}

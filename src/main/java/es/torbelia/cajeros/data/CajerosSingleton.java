/*
 * Holds a single eagerly created instance of this SingletonBase subclass, reachable only through
 * getInstance.
 */
package es.torbelia.cajeros.data;

import es.torbelia.common.SingletonBase;

public final class CajerosSingleton extends SingletonBase {

	private static CajerosSingleton instance = new CajerosSingleton();

	private CajerosSingleton() {
	}

	public static CajerosSingleton getInstance() {
		return instance;
	}

}

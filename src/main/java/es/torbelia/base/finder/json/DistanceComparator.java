/*
 * Orders Distanceable elements by ascending getDistancia using Float.compare, so NaN sorts after
 * every other value and -0.0 before 0.0.
 */
package es.torbelia.base.finder.json;

import java.util.Comparator;

public final class DistanceComparator<T extends Distanceable> implements
Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		Distanceable a = (Distanceable) object1;
		Distanceable b = (Distanceable) object2;
		// Elements that are not Distanceable fail with ClassCastException.
		return Float.compare(a.getDistancia(), b.getDistancia());
	}

}

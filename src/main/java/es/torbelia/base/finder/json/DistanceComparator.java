package es.torbelia.base.finder.json;

import java.util.Comparator;

public final class DistanceComparator<T extends Distanceable> implements
Comparator {

	@Override
	public final int compare(Object object1, Object object2) {
		Distanceable a = (Distanceable) object1;
		Distanceable b = (Distanceable) object2;
		// Both distances are truncated to int before subtracting, so 1.2 and 1.9 compare equal (1
		// - 1 = 0); elements that are not Distanceable fail with ClassCastException.
		return (int) a.getDistancia() - (int) b.getDistancia();
	}

}

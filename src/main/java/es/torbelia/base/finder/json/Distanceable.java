/*
 * Supplies the float distance that DistanceComparator sorts by, ascending.
 */
package es.torbelia.base.finder.json;

public interface Distanceable {
	
	public float getDistancia();

}

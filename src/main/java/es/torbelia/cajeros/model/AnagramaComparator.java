/*
 * Orders Entidad objects by anagrama with String.compareTo, which compares by character value and
 * is case-sensitive.
 */
package es.torbelia.cajeros.model;

import java.util.Comparator;

final public class AnagramaComparator implements Comparator {

	@Override
	public int compare(Object obj1, Object obj2) {
		Entidad entidadObj1 = (Entidad) obj1;
		Entidad entidadObj2 = (Entidad) obj2;

		return entidadObj1.getAnagrama().compareTo(entidadObj2.getAnagrama());
	}

}

package es.torbelia.base.finder.json.geocode;

import java.io.Serializable;

/**
 * Posicion que viaja entre pantallas en un Intent
 */
public class Location implements Serializable {

	private static final long serialVersionUID = 1L;

	private double latitude;

	private double longitude;

	public Location(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}

/*
 * Mutable holder of a location, a text label and two flags for the map activity. The label starts
 * as an empty string and both flags start false.
 */
package es.torbelia.mapas;

import android.location.Location;

final class LocationState {
	private boolean done;
    private String label;
    private boolean ready;
    /**
     * Stays null until setLocation is called.
     */
    private Location location;
    final BaseMapaActivity activity;
    
    LocationState(BaseMapaActivity mapaActivity) {
		super();
		this.activity = mapaActivity;
		
	    this.done = false;
	    this.label = "";
	    this.ready = false;
	}
	
    public final Location getLocation() {
        return this.location;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }
    
    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean isDone() {
        return this.done;
    }
    /**
     * This is a one-way switch, because no method sets done back to false.
     */
    public final void markDone() {
        this.done = true;
    }
    public final String getLabel() {
        return this.label;
    }

    public final boolean isReady() {
        return this.ready;
    }
}

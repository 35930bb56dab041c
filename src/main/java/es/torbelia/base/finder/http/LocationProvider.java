/*
 * Final finder typed to GoogleResults that declares no members of its own.
 */
package es.torbelia.base.finder.http;

import es.torbelia.base.finder.BaseFinder;
import es.torbelia.base.finder.json.geocode.GoogleResults;

public final class LocationProvider extends BaseFinder<GoogleResults> {

}

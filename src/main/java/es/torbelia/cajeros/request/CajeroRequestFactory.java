/*
 * Picks the request type for a CajeroJson by its runtime class: a CajeroRecord becomes a create
 * request, and anything else becomes a delete request.
 */
package es.torbelia.cajeros.request;

import es.torbelia.base.request.Request;
import es.torbelia.cajeros.finder.json.CajeroJson;
import es.torbelia.cajeros.finder.json.CajeroRecord;
import es.torbelia.cajeros.request.impl.CreateCajeroRequest;
import es.torbelia.cajeros.request.impl.DeleteCajeroRequest;

public final class CajeroRequestFactory {

	public static Request createRequest(CajeroJson cajeroIn) {
		if (cajeroIn instanceof CajeroRecord) {
			CajeroRecord cajeroRecordIn = (CajeroRecord) cajeroIn;
			return new CreateCajeroRequest(cajeroRecordIn);
		} else {
			return new DeleteCajeroRequest(cajeroIn);
		}
	}

}

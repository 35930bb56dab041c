/*
 * Sends one CajeroJson to a fixed delete endpoint. It uses the same single form field named cajero
 * as the create request, so both endpoints receive the same parameter name. enviar passes the user
 * name to the inherited post.
 */
package es.torbelia.cajeros.request.impl;

import com.google.gson.Gson;

import es.torbelia.base.request.BaseRequest;
import es.torbelia.base.request.Request;
import es.torbelia.cajeros.finder.json.CajeroJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class DeleteCajeroRequest extends BaseRequest implements Request {

	private CajeroJson cajeroJson;

	/**
	 * CajeroRequestFactory routes here every input that is not a CajeroRecord, null included.
	 */
	public DeleteCajeroRequest(CajeroJson cajeroJsonIn) {
		cajeroJson = cajeroJsonIn;
	}

	@Override
	protected final List<NameValuePair> buildParams() {
		Gson gson = new Gson();
		// Gson uses the object's runtime class, so fields of a subclass are serialised too. Null
		// yields the text null.
		String cajeroAsString = gson.toJson(this.cajeroJson);
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("cajero", cajeroAsString));
		return params;
	}

	@Override
	public final String enviar(String username) {
		return super.post("https://www.atm-service.example/cajeros/v1.0/borrarCajero2.php",
				username);
	}

}

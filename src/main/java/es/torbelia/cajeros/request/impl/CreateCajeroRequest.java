/*
 * Wraps one Cajero for sending to a fixed create endpoint. buildParams serialises it with Gson
 * into a single form field named cajero. enviar posts through BaseRequest.post together with the
 * user name.
 */
package es.torbelia.cajeros.request.impl;

import com.google.gson.Gson;

import es.torbelia.base.request.BaseRequest;
import es.torbelia.base.request.Request;
import es.torbelia.cajeros.finder.json.Cajero;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class CreateCajeroRequest extends BaseRequest implements Request {

	private Cajero cajero;

	/**
	 * Accepts any Cajero. CajeroRequestFactory passes CajeroRecord instances here.
	 */
	public CreateCajeroRequest(Cajero cajeroIn) {
		cajero = cajeroIn;
	}

	@Override
	protected final List<NameValuePair> buildParams() {
		Gson gson = new Gson();
		// Gson serialises by runtime class, so subclass fields are included. A null cajero becomes
		// the text null.
		String cajeroAsString = gson.toJson(this.cajero);
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("cajero", cajeroAsString));
		return params;
	}

	@Override
	public final String enviar(String username) {
		return super.post("https://www.atm-service.example/cajeros/v1.0/nuevoCajero2.php",
				username);
	}

}

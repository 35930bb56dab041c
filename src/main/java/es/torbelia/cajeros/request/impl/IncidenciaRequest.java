/*
 * Sends one IncidenciaJson to a fixed endpoint. buildParams turns it into JSON in a single form
 * field named incidencia, and enviar passes the user name to the inherited post.
 */
package es.torbelia.cajeros.request.impl;

import com.google.gson.Gson;

import es.torbelia.base.request.BaseRequest;
import es.torbelia.base.request.Request;
import es.torbelia.cajeros.finder.json.IncidenciaJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class IncidenciaRequest extends BaseRequest implements Request {

	private IncidenciaJson incidencia;

	public IncidenciaRequest(IncidenciaJson incidenciaIn) {
		this.incidencia = incidenciaIn;
	}

	@Override
	protected final List<NameValuePair> buildParams() {
		Gson gson = new Gson();
		// Serialised by runtime class. A null incidencia becomes the text null rather than an
		// error.
		String incidenciaAsString = gson.toJson(this.incidencia);
		// Capacity 2 is only an initial size; just one parameter is added.
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("incidencia", incidenciaAsString));
		return params;
	}

	@Override
	public final String enviar(String username) {
		return super.post(
				"https://www.atm-service.example/cajeros/v1.0/incidenciaCajero2.php",
				username);
	}
}

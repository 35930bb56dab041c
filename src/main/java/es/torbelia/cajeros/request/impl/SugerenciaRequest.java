/*
 * Sends one SugerenciaJson, a type from the shared base package, to a fixed endpoint. buildParams
 * puts it as JSON in a single form field named sugerencia. enviar passes the user name to the
 * inherited post.
 */
package es.torbelia.cajeros.request.impl;

import com.google.gson.Gson;

import es.torbelia.base.finder.json.SugerenciaJson;
import es.torbelia.base.request.BaseRequest;
import es.torbelia.base.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Unlike the other request classes, this one is not final and its enviar can be overridden, while
 * buildParams stays final.
 */
public class SugerenciaRequest extends BaseRequest implements Request {

	private static final String LOG_TAG = SugerenciaRequest.class.getName();

	private SugerenciaJson sugerencia;

	public SugerenciaRequest(SugerenciaJson sugerencia) {
		this.sugerencia = sugerencia;
	}

	@Override
	protected final List<NameValuePair> buildParams() {
		Gson gson = new Gson();
		// Gson uses the runtime class, so subclass fields are sent too. Null becomes the text
		// null.
		String sugerenciaAsString = gson.toJson(this.sugerencia);
		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		params.add(new BasicNameValuePair("sugerencia", sugerenciaAsString));
		return params;
	}

	@Override
	public String enviar(String username) {
		return super.post(
				"https://www.atm-service.example/cajeros/v1.0/sugerencias.php", username);
	}

}

package es.torbelia.base.request;

import es.torbelia.base.task.BaseHttpTask;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * POST de los parametros de buildParams, del usuario (deviceId) y de su token.
 */
public abstract class BaseRequest extends BaseHttpTask {

	protected abstract List<NameValuePair> buildParams();

	@Override
	protected final List<NameValuePair> getParams() {
		return buildParams();
	}

	/**
	 * Devuelve el cuerpo de la respuesta; una respuesta que no es 200 o un fallo de red lanzan
	 * IllegalStateException.
	 */
	protected final String post(String url, String user) {
		try {
			List<NameValuePair> params = getParams();
			params.add(new BasicNameValuePair("deviceId", user));
			params.add(new BasicNameValuePair("token", buildToken(user)));

			HttpPost post = new HttpPost(resolveUrl(url));
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			String body = readStream(response.getEntity().getContent());

			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new Exception("ERROR HTTP " + response.getStatusLine().getStatusCode() + " " + body);
			}
			return body;

		} catch (Exception e) {
			throw new IllegalStateException("[post] " + url, e);
		}
	}
}

/*
 * Performs a GET request for subclasses. It starts from the parameters returned by getParams and
 * appends latitude, longitude, distance, device id and token. These are URL-encoded as UTF-8 after
 * the resolved URL, and the response body is returned through readStream only on HTTP 200. Any
 * other status throws, and the stream is closed in finally.
 */
package es.torbelia.base.finder.http;

import android.location.Location;

import es.torbelia.base.task.BaseHttpTask;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public abstract class HttpQuery<T> extends BaseHttpTask {

	protected abstract String getUrl();
	
	@Override
	protected abstract List<NameValuePair> getParams();
	
	protected final String request(String url, Location location, String deviceId, String metros) throws Exception {

		InputStream is = null;
		
		try {

			DefaultHttpClient client = new DefaultHttpClient();

			// The returned list is appended to, so getParams must give a modifiable list.
			List<NameValuePair> params = getParams();
			params.add(new BasicNameValuePair("latitud", Double.toString(location.getLatitude())));
			params.add(new BasicNameValuePair("longitud", Double.toString(location.getLongitude())));
			params.add(new BasicNameValuePair("metros", metros));
			params.add(new BasicNameValuePair("deviceId", deviceId));
			params.add(new BasicNameValuePair("token", buildToken(deviceId)));

			// For example, this produces a query such as latitud=40.4&longitud=-3.7&metros=...
			// with every value percent-encoded.
			String query = URLEncodedUtils.format(params, "utf-8");

			url = resolveUrl(url) + "?" + query;

			HttpGet get = new HttpGet(url);

			HttpResponse response = client.execute(get);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity entity = response.getEntity();

				is = entity.getContent();

		    	return readStream(is);

			} else {

				// The message carries the status, for example "ERROR HTTP 404".
				throw new Exception("ERROR HTTP " + response.getStatusLine().getStatusCode());
			}

		} catch (Exception e) {

			throw e;
		}finally{
			// The stream is closed even when readStream throws.
			if(is!=null) is.close();
		}
	}
}

/*
 * Sends a user suggestion to a server. The constructor keeps the suggestion and the target URL.
 * buildParams serializes the suggestion with Gson into a single form parameter named sugerencia.
 * enviar hands the stored URL and the user to the inherited post and returns its string result.
 */
package es.torbelia.mapas.sugerencia;

import android.util.Log;

import com.google.gson.Gson;

import es.torbelia.base.request.BaseRequest;
import es.torbelia.base.request.Request;
import es.torbelia.base.finder.json.SugerenciaJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SugerenciaSender extends BaseRequest implements Request {
    private static final String TAG = SugerenciaSender.class.getName();

    private SugerenciaJson sugerencia;
    private String url;


    /**
     * Neither argument is checked, and enviar uses the URL unchanged.
     */
    public SugerenciaSender(SugerenciaJson sugerenciaJson, String  urlServer) {
        this.sugerencia = sugerenciaJson;
        this.url = urlServer;
    }

    /** Sends the suggestion serialized as JSON in the "sugerencia" parameter. */
    @Override
    protected final List<NameValuePair> buildParams() {
        Gson gson = new Gson();
        ArrayList<NameValuePair> nameValuePairs;
        // A null suggestion serializes to the JSON literal null rather than failing.
        String gsonSugerencia = gson.toJson(sugerencia);
        nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("sugerencia", gsonSugerencia));
        return nameValuePairs;
    }

    @Override
    public String enviar(String user) {
        Log.d(TAG, "antes de preguntar al servidor -> " + url);
        return post(url, user);
    }
}

package es.torbelia.mapas.donar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * Methods here are meant to be called from a web page, so every argument comes from page script.
 */
public class WebAppInterface {
    Activity activity;

    /** Instantiate the interface and set the activity */
    public WebAppInterface(Activity ctx) {
        activity = ctx;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }

    /** Close the activity with RESULT_OK */
    @JavascriptInterface
    public void finish() {
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK,returnIntent);
        activity.finish();
    }

    /** Open the store page of the given app, falling back to the web store */
    @JavascriptInterface
    public void abrirGooglePlay(String app) {
        // Unknown names leave this empty, so the store link ends in "id=" with no package.
        String myApp = "";
        if ("cajeros".equals(app)) myApp = "es.torbelia.cajeros";
        if ("correos".equals(app)) myApp = "es.torbelia.correos";
        if ("pintxopote".equals(app)) myApp = "es.torbelia.pintxopote";
        if ("loterias".equals(app)) myApp = "es.torbelia.lae";
        if ("estancos".equals(app)) myApp = "es.torbelia.estancos.mapas";
        if ("contadortickets".equals(app)) myApp = "es.torbelia.tickets";

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myApp)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + myApp)));
        }
    }
}

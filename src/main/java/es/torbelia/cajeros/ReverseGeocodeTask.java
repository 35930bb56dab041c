/*
 * Turns a coordinate pair into a new ATM record on a background thread, filling address, postal
 * code, province and locality from the first Geocoder result. On success the record replaces the
 * parent's cajero, and the parent redraws its summary and geoposition button. On failure only a
 * toast is shown and the parent's record stays as it was.
 */
package es.torbelia.cajeros;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.cajeros.finder.json.CajeroRecord;

import java.util.List;
import java.util.Locale;

final class ReverseGeocodeTask extends AsyncTask
{

    public ReverseGeocodeTask(AltaCajeroActivity parent, double latitude, double longitude)
    {
        this.parent = parent;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private CajeroRecord reverseGeocode()
    {
        // The coordinates are stored as text before the lookup, so the record carries them even if
        // the Geocoder finds nothing or throws.
        CajeroRecord result = new CajeroRecord();

        result.setLatitud(Double.toString(latitude));
        result.setLongitud(Double.toString(longitude));
        Geocoder geocoder = new Geocoder(parent.context, Locale.getDefault());

        try
        {
            List addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if(addresses != null && addresses.size() > 0)
            {
                Address address = (Address)addresses.get(0);
                if(address.getMaxAddressLineIndex() >= 0) {
                    result.setDireccion(address.getAddressLine(0));
                }
                result.setCodigo_postal(address.getPostalCode());
                result.setProvincia(address.getSubAdminArea());
                result.setLocalidad(address.getLocality());
            }
        }
        // Misc error
        catch (Throwable t)
        {
            Log.e("AltaCajeroActivity.doInBackground", "doInBackground.OSTIA -> " + StringUtils.getErrorMessage(t), t);

            // The partly filled record is still returned, but onPostExecute ignores it when error
            // is set.
            error = t;
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return reverseGeocode();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        CajeroRecord result = (CajeroRecord)obj;

        try
        {
            // Closed before either branch; the finally block checks isShowing, so a second dismiss
            // is skipped.
            parent.progressDialog.dismiss();

            if(error != null)
            {
                Toast.makeText(parent.context, R.string.mensaje_servidor_no_responde, Toast.LENGTH_LONG).show();

                Log.d("AltaCajeroActivity.onPostExecute", "Se ha dado una ostia");
            } else
            {
                // This is a new record, so values set earlier on parent.cajero, such as the
                // terminal type, are not carried over.
                parent.cajero = result;
                parent.showResumen();
                parent.setBotonGeoposicion();
            }
        }
        // Otros errores
        catch (Throwable t)
        {
            Log.e("AltaCajeroActivity.onPostExecute", " ostionandose -> " + t.getMessage() + " result -> " + result, t);
        }
        finally {

            if (parent.progressDialog.isShowing())
                parent.progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        parent.progressDialog.setMessage(parent.context.getResources().getText(R.string.dialogo_cargando));
        parent.progressDialog.show();
    }

    final AltaCajeroActivity parent;
    private Throwable error;
    private double latitude;
    private double longitude;
}

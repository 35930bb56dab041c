/*
 * Looks up addresses with the platform Geocoder on a background thread and shows any found in a
 * dialog for the user to choose from. The constructor picks the mode: a postal address searches by
 * name for up to five matches, and a coordinate pair looks up one address for that point. The
 * parent-only constructor turns lookup off, so the task reports no results. The result is stored
 * in the parent's geocodeResult, and the parent's dismiss listener handles the choice.
 */
package es.torbelia.cajeros;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.torbelia.util.StringUtils;
import es.torbelia.base.dialog.ResultadoGeoPosicionDialog;
import es.torbelia.base.finder.json.geocode.GeocodeResult;

import java.util.List;
import java.util.Locale;

final class GeocodeTask extends AsyncTask {

    /**
     * Forward mode: geocode() sees a non-null address and searches by its text.
     */
    public GeocodeTask(AltaCajeroActivity parent, Address address)
    {
        this.parent = parent;
        this.address = address;
    }

    /**
     * Reverse mode: address stays null, so geocode() uses these coordinates.
     */
    public GeocodeTask(AltaCajeroActivity parent, double latitude, double longitude)
    {
        this.parent = parent;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Inactive mode: geocode() returns null without calling the Geocoder.
     */
    public GeocodeTask(AltaCajeroActivity parent)
    {
        this.parent = parent;
        active = false;
    }

    private List geocode()
    {
        List addresses;

        try
        {
            if(active)
            {
                Geocoder geocoder = new Geocoder(parent.context, Locale.getDefault());
                if(address != null) {
                    Log.d("AltaCajeroActivity.geoposicinar", "antes de intentar la geoposicion por direccion postal");
                    String direccion = String.format("%s, %s, %s, %s, %s",
                        address.getAddressLine(0), address.getPostalCode(), address.getLocality(), address.getSubAdminArea(), address.getCountryName());
                    Log.d("AltaCajeroActivity.geoposicinar", "despues de formatear el address -> " + direccion);
                    addresses = geocoder.getFromLocationName(direccion, 5);
                    Log.d("AltaCajeroActivity.geoposicinar", "despues de intentar la geoposicion por direccion postal");
                } else {
                    Log.d("AltaCajeroActivity.geoposicinar", "antes de intentar la geoposicion por location -> #" + latitude + "," + longitude + "#");
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    Log.d("AltaCajeroActivity.geoposicinar", "despues de intentar la geoposicion por location -> #" + latitude + "," + longitude + "#");
                }
            } else
            {
                addresses = null;
            }
        }
        // Misc error
        catch (Throwable t)
        {
            Log.d("AltaCajeroActivity.doInBackground", "doInBackground.OSTIA -> " + StringUtils.getErrorMessage(t), t);

            // Setting addresses to null makes onPostExecute show the empty-result toast after the
            // server toast.
            error = t;
            addresses = null;
        }

        return addresses;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return geocode();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        List addressList = (List)obj;

        try
        {
            if(error != null)
            {
                parent.progressDialog.dismiss();

                Toast.makeText(parent.context, R.string.mensaje_servidor_no_responde, Toast.LENGTH_LONG).show();

                Log.d("AltaCajeroActivity.onPostExecute", "Se ha dado una ostia");
            } else
            {
                // Replaced only when no error occurred, so a failed run leaves the previous result
                // in place.
                parent.geocodeResult = new GeocodeResult(addressList);
            }

            // addressList is checked first, so geocodeResult is read only when this run produced a
            // list. A null or empty list shows the empty toast instead of the dialog.
            if(addressList != null && !parent.geocodeResult.getAddresses().isEmpty())
            {
                ResultadoGeoPosicionDialog dialog = new ResultadoGeoPosicionDialog(parent.context, parent.geocodeResult);
                dialog.setOnDismissListener(parent.dismissListener);
                dialog.show();
            } else
            {
                Toast.makeText(parent.context, R.string.mensaje_geoposicion_empty, Toast.LENGTH_LONG).show();
            }

        }
        // Otros errores
        catch (Throwable t)
        {
        }
        finally {
            // Closes the progress dialog on every path.
            if (parent.progressDialog.isShowing())
                parent.progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        parent.progressDialog.setMessage(parent.context.getResources().getText(R.string.dialogo_enviando));
        parent.progressDialog.show();
    }

    final AltaCajeroActivity parent;
    private Throwable error;
    private Address address;
    private double latitude;
    private double longitude;
    /**
     * True for the address and coordinate constructors; only the parent-only constructor clears
     * it.
     */
    private boolean active = true;
}

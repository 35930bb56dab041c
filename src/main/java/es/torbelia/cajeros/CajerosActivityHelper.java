/*
 * Keeps two filter lists of codes, one for plain entities and one for ATM networks, and draws the
 * entities selected in the local database as rows in a container. reloadEntities rebuilds both the
 * rows and the lists from the database, and addFilter and removeFilter change the lists
 * afterwards. getEntities and getNetworks turn the lists into comma-separated strings, with
 * network names mapped to numbers. The lists are replaced, not cleared, on each reload.
 */
package es.torbelia.cajeros;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import es.torbelia.cajeros.database.EntidadesDao;
import es.torbelia.cajeros.model.Entidad;
import es.torbelia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class CajerosActivityHelper {

    private LinearLayout container;
    private ArrayList<String> entities;
    private ArrayList<String> networks;
    private Activity activity;

    /**
     * ArrayList.toString gives "[a, b]", and stripping the brackets leaves "a, b", or an empty
     * string when the list is empty.
     */
    public final String getEntities() {
        return StringUtils.replace(StringUtils.replace(this.entities.toString(), "[", ""), "]", "");
    }

    /**
     * Removes the code from whichever list holds it; a code found in neither list changes nothing.
     */
    public final void removeFilter(String codEntity) {
        this.entities.remove(codEntity);
        this.networks.remove(codEntity);
    }

    public final String getNetworks() {
        String allnetworks = StringUtils.replace(this.networks.toString(),"[", "");
        allnetworks = StringUtils.replace(allnetworks, "]", "");
        // For example, networks ["4b", "ServiRed"] give "[4b, ServiRed]", then "4b, ServiRed",
        // then "1, 3" after these replacements.
        allnetworks = StringUtils.replace(allnetworks, "4b", "1");
        allnetworks = StringUtils.replace(allnetworks, "Red6000", "2");
        allnetworks = StringUtils.replace(allnetworks, "ServiRed", "3");
        return allnetworks;
    }

    /**
     * Adds each code once: the three network names go to the network list and any other code goes
     * to the entity list. A code already present is skipped.
     */
    public final void addFilter(String codEntity) {

        // Tipos de red que se filtran
        if ("4b".equals(codEntity) || "Red6000".equals(codEntity) || "ServiRed".equals(codEntity)) {

            if(this.networks.indexOf(codEntity) == -1) {

                this.networks.add(codEntity);
            }

        } else {

            if(this.entities.indexOf(codEntity) == -1) {

                this.entities.add(codEntity);
            }
        }
    }

    /**
     * Builds a new DAO on each call. Any exception while reading it is treated as no selected
     * entities, which shows the empty message.
     */
    public final void reloadEntities() {

        EntidadesDao entidadesDao = new EntidadesDao(this.activity);

        List<Entidad> listaEntidades;
        try {

            listaEntidades = entidadesDao.findSeleccionadas();


        } catch (Exception e) {

            listaEntidades =  new ArrayList<Entidad>();
        }

        final LayoutInflater layoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The cast requires the container's layout params to be FrameLayout ones. The gravity
        // chosen below is applied back with setLayoutParams at the end.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();

        // Borro todas las entidades del listado
        container.removeAllViews();
        // Both lists start empty here, so filters added or removed since the last reload are
        // dropped and rebuilt from the database rows.
        this.entities = new ArrayList<String>();
        this.networks = new ArrayList<String>();

        if (listaEntidades.isEmpty()) {
           // vamos a añadir un texto diciendo que no hay entidades seleccionadas
            params.gravity = Gravity.CENTER_HORIZONTAL;

            View messageView = layoutInflater.inflate(R.layout.sin_entidades, null);

            container.addView(messageView);

        } else {
            // En caso de que haya entidades seleccionadas las mostraremos en el
            // listado
            params.gravity = Gravity.LEFT;

            for (Entidad entidad : listaEntidades) {

                // Each row is inflated fresh. Its image is tagged with the entity code plus "#on"
                // and its toggle with the bare code. The image is the drawable named by the
                // entity, or icono_general when that name is empty, looked up by resource name.
                View view = layoutInflater.inflate(R.layout.entidades, null);

                // obtenemos el "layer" que sera la imagen del cajero
                final ImageView imagen = (ImageView) view
                        .findViewWithTag("imagenCajero");

                // el tag de la imagen es el codigo de la entidad con "#on"
                imagen.setTag(entidad.getCodEntidad() + "#on");

                // el tag del toggle es el codigo de la entidad
                view.findViewWithTag("imagenCajeroToggle").setTag(
                        entidad.getCodEntidad());

                // obtenemos la imagen (que depende de la entidad)

                if (!StringUtils.isEmpty(entidad.getImagen())) {

                    // imagen de la entidad
                    imagen.setImageResource(activity
                            .getResources()
                            .getIdentifier(
                                    "es.torbelia.cajeros:drawable/"
                                            + entidad.getImagen(), null, null));

                } else {

                    // imagen general
                    imagen.setImageResource(activity
                            .getResources()
                            .getIdentifier(
                                    "es.torbelia.cajeros:drawable/icono_general",
                                    null, null));
                }

                Log.d("CajerosActivityHelper",
                        "imagen de la entidad -> " + entidad.getImagen()
                                + " - cajero -> " + entidad.getCajero());

                container.addView(view);

                // A getCajero() value of "1" marks a network-type entity, whose code goes to the
                // network list; any other value puts the code in the entity list.
                if (entidad.getCajero().equals("1")) {

                    this.networks.add(entidad.getCodEntidad());
                } else {

                    this.entities.add(entidad.getCodEntidad());
                }
            }
        }

        container.setLayoutParams(params);
    }

    /**
     * Starts with empty lists, so the getters return empty strings until reloadEntities or
     * addFilter fills them.
     */
    public CajerosActivityHelper(Activity activity, LinearLayout container) {
        entities = new ArrayList<String>();
        networks = new ArrayList<String>();
        this.activity = activity;
        this.container = container;
    }
}

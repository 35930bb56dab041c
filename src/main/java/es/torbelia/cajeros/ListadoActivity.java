/*
 * Lists the cash machines that CajerosActivity stored in SessionStore under
 * KEY_OBJETO_GENERICO_JSON, already sorted by distance. Each row's title, subtitle and detail come
 * from the machine at that position. Each accessor reads the shared object again, so the list must
 * be stored before this screen starts.
 */
package es.torbelia.cajeros;

import es.torbelia.base.session.SessionStore;
import es.torbelia.cajeros.data.CajerosSingleton;
import es.torbelia.cajeros.finder.json.Cajero;
import es.torbelia.cajeros.finder.json.Cajeros;
import es.torbelia.mapas.BaseListadoActivity;

import java.util.List;
import java.util.Locale;

public class ListadoActivity extends BaseListadoActivity {
	private static final String TAG = ListadoActivity.class.getName();
	
	@Override
	protected final int getTitleResId() { return R.id.LblTitulo; }
	@Override
	protected final int getSubtitleResId() { return R.id.LblSubTitulo; }
	@Override
	protected final int getRowLayoutId() { return R.layout.listitem; }
	@Override
	protected final String getItemDetail(int aPosition) {
		// The detail value for a row is the machine's terminal ID.
		return  ((Cajeros)SessionStore.getInstance().get("KEY_OBJETO_GENERICO_JSON")).getCajeros().get(aPosition).getTerminalId();
	}
	@Override
	protected final String getItemSubtitle(int aPosition) {
		StringBuffer stringBuffer = new StringBuffer();
		// The distance is cast to int, which truncates to whole metres, so 152.9 shows as 152.
		stringBuffer.append("Distancia: ").append(Integer.toString((int) ((Cajeros)SessionStore.getInstance().get("KEY_OBJETO_GENERICO_JSON")).getCajeros().get(aPosition).getDistancia())).append(" metros en linea recta");
		return stringBuffer.toString();
	}
	@Override
	protected final String getItemTitle(int aPosition) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append( ((Cajeros)SessionStore.getInstance().get("KEY_OBJETO_GENERICO_JSON")).getCajeros().get(aPosition).getAnagrama() ).append(" - ");
		stringBuffer.append( ((Cajeros)SessionStore.getInstance().get("KEY_OBJETO_GENERICO_JSON")).getCajeros().get(aPosition).getDireccion() ).append(" - ");
		stringBuffer.append( ((Cajeros)SessionStore.getInstance().get("KEY_OBJETO_GENERICO_JSON")).getCajeros().get(aPosition).getLocalidad() );
		return stringBuffer.toString();
	}
	@Override
	protected final List<Cajero> getItems() { return ((Cajeros)SessionStore.getInstance().get("KEY_OBJETO_GENERICO_JSON")).getCajeros(); }
	@Override
	protected final String getResultExtraKey() { return "POSITION_CAJERO"; }
	@Override
	protected final boolean matchesQuery(Object aItem, String aText) {
		final Cajero cajero = (Cajero)aItem;
        CajerosSingleton.log(1, ListadoActivity.TAG, "coincideFiltro",
        					"cajero -> " + cajero.getAnagrama() + 
        						" direccion -> " + cajero.getDireccion() +
        						" filtro -> " + aText + 
        						" getCollectionItem().size: " + this.getItems().size(), null);
		// Anagrama and address are lowercased with the default locale while aText is used as
		// given, so the match ignores case only if the caller passes lowercase text.
		if (cajero.getAnagrama().toLowerCase(Locale.getDefault()).contains(aText) || cajero.getDireccion().toLowerCase(Locale.getDefault()).contains(aText)) {
	        return true;
		}		
		return false;
	}
}

/*
 * Gathers the string resource ids of the notices shown by the base screens.
 */
package es.torbelia.mapas;

import es.torbelia.cajeros.R;

/**
 * Textos de los avisos de las pantallas base
 */
public final class MessageResources {

	/**
	 * Each constant is an id, not the text itself: turn it into text with getString or pass it
	 * where an id is taken.
	 */
	public static final int noResultsFound = R.string.sin_resultados;
	public static final int requestFailed = R.string.mensaje_servidor_no_responde;
	public static final int restrictedSearch = R.string.mensaje_busqueda_restringida;
	public static final int loadingResults = R.string.dialogo_cargando;
	public static final int suggestionSent = R.string.mensaje_sugerencia_enviada;
	public static final int sendingSuggestion = R.string.dialogo_enviando;
}

package es.torbelia.base.finder.json.geocode;

/**
 * Un resultado de geocodificacion dentro de GoogleResults
 */
public class Resultado {

}

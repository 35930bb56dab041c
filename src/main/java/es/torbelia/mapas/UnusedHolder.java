/*
 * Declares an empty public final class with no fields or methods.
 */
package es.torbelia.mapas;

public final class UnusedHolder {
}

/*
 * Holds two fixed public integer constants, named as drawable resources.
 */
package es.torbelia.mapas;

public final class DrawableResources {

    public static final int firstDrawableRes = 2130903070;
    public static final int secondDrawableRes = 2130903090;
}

/*
 * Holds three fixed public integer constants, named as string resources.
 */
package es.torbelia.mapas;

public final class StringResources {

    public static final int firstStringRes = 2131034195;
    public static final int secondStringRes = 2131034232;
    public static final int thirdStringRes = 2131034233;
}

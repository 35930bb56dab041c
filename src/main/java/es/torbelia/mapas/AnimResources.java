/*
 * Two integer constants that SplashRunnable passes to overridePendingTransition as its enter and
 * exit animations.
 */
package es.torbelia.mapas;

public final class AnimResources {

    public static final int exitAnim = 2130968583;
    public static final int enterAnim = 2130968584;
}

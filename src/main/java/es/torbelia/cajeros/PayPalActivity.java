/*
 * Loads the same asset donation pages as DonarActivity, choosing donar4.html for tablets and
 * donar3.html otherwise.
 */
package es.torbelia.cajeros;

import es.torbelia.mapas.BasePayPalActivity;
import es.torbelia.util.DeviceUtils;

public class PayPalActivity extends BasePayPalActivity {
    @Override
    protected final String getUrl() { return (DeviceUtils.isTablet(this)) ? "file:///android_asset/donar4.html" : "file:///android_asset/donar3.html"; }
}

// Stand-in for play-services-maps (not served): the map's gesture and control settings, kept only.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomGestures = true, indoorLevelPicker = true, zoomControls, rotateGestures = true, compass = true;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}

// Stand-in for play-services-maps' GoogleMap (not served): draws nothing, but keeps the camera, the
// markers, the settings and the listeners. Moving the camera ends with the camera-idle listener.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, a stored map-click listener is never called, and setMyLocationEnabled needs no
 * location permission where the SDK throws SecurityException.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private float maxZoom = 21;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildings, indoor, myLocation;
    private MapStyleOptions style;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildings = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoor = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Always true here; the SDK returns false when the style JSON fails to parse.
     */
    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        return true;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The camera goes to the update's target and zoom (kept under the max zoom), then the idle listener runs. */
    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once; the SDK moves it over time.
        camera = new CameraPosition(update.target, Math.min(update.zoom, maxZoom));
        main.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void stopAnimation() {
        main.removeCallbacksAndMessages(null);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getIcon());
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }
}

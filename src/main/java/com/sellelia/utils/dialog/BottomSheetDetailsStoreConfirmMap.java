/*
 * Shows a bottom-sheet map where the user picks a spot, by search, a map tap or the device
 * location, and shows the address for wherever the camera comes to rest. onViewCreated wires the
 * buttons, finds the child map and calls initMap, which configures the map asynchronously, asks
 * for fine location if needed and drops a marker at the last known location. Each camera stop
 * sends its target to LocationAddress, and GeocoderHandler writes the answer back, updating
 * countryCode, which the debounced Places autocomplete uses as its country filter. Picked places,
 * taps and the location button all move the one shared currentMarker, and every way of closing
 * reports onDialogCancel once through dismiss.
 */
package com.sellelia.utils.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.FacebookSdk;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomDetailsStoreConfirmMapBinding;
import com.sellelia.feature.base.view.BaseBottomSheetDialogFragment;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter.PlacesResultAdapter;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.Widgets.WHAlertDialog;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.List;

public class BottomSheetDetailsStoreConfirmMap extends BaseBottomSheetDialogFragment {
    private static final String TAG = "BottomSheetDetailsStore";
    private FragmentBottomDetailsStoreConfirmMapBinding binding;
    private Listener mListener;
    private Activity activity;
    private DigitalOffersItem model;
    /**
     * Last device fix, written by both location lookups in initMap.
     */
    double myLat = 0, myLng = 0;
    /**
     * Camera target saved at each camera stop; it is the point sent for reverse geocoding.
     */
    double lat = 0, lng = 0;
    /**
     * True from the moment the permission request is launched until a later location lookup finds
     * the permission granted; onPause reads it to avoid closing the sheet while the system prompt
     * has focus.
     */
    private boolean isRequestingPermission = false;
    /**
     * The single selection marker. It stays null until a location lookup, a map tap or a picked
     * place creates it; after that those paths move it with animateMarkerTo instead of adding
     * another.
     */
    Marker currentMarker = null;
    /**
     * Zoom level reused by every camera move. Each camera stop overwrites it, so the user's own
     * zoom is kept; 16 applies until the first stop.
     */
    float lastZoom = 16;
    /**
     * Registered in a field initializer, so it exists from construction, before the fragment
     * starts, which the Activity Result API requires of a registration.
     */
    private final ActivityResultLauncher<String> mPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            result -> {
                // A grant reruns initMap, which then finds the last known location. After a
                // denial, when a rationale may be shown, the dialog's confirm reruns initMap,
                // which checks and requests the permission again. Otherwise the app's system
                // settings page is opened.
                if (result) {
                    initMap();
                    return;
                }
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    final WHAlertDialog myDialog = WHAlertDialog.newInstance(
                            getString(R.string.location111),
                            getString(R.string.allow),
                            getString(R.string.cancel),
                            false
                    );
                    myDialog.setListener(isConfirm -> {
                        if (isConfirm) {
                            initMap();
                        }
                    });
                    myDialog.show(getChildFragmentManager(), "msg");
                } else {
                    // The package name is spelled out in the URI, so this opens the details
                    // settings page for that package, where location can be turned on by hand.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + "com.sellelia"));
                    startActivity(intent);
                }
            });

    /**
     * Debounce timer for the search box; each text change cancels it and replaces it with a new
     * one.
     */
    CountDownTimer countDownTimer;
    View mapView;
    private GoogleMap mGoogleMap;
    private SupportMapFragment mapFragment;
    /**
     * Country filter for autocomplete requests; it holds this starting code until GeocoderHandler
     * receives a non-empty one.
     */
    String countryCode = "SA";

    public BottomSheetDetailsStoreConfirmMap() {

    }

    /**
     * Fragments recreated by the system use the no-argument constructor, which leaves mListener
     * null; activity is taken from the host in onAttach.
     */
    public BottomSheetDetailsStoreConfirmMap(Activity activity, Listener listener) {
        this.activity = activity;
        this.mListener = listener;

    }

    /**
     * The offer item goes into the arguments bundle under "productkey", so it survives recreation;
     * the activity and listener go only into fields through the constructor.
     */
    public static BottomSheetDetailsStoreConfirmMap newInstance(DigitalOffersItem digitalOffersItem, Activity activity, Listener listener) {
        BottomSheetDetailsStoreConfirmMap fragment = new BottomSheetDetailsStoreConfirmMap(activity, listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("productkey", digitalOffersItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onDialogCancel is reached through dismiss, so it fires on back, outside taps, the close
     * controls and leaving the foreground.
     */
    public interface Listener {
        void onConfirm();

        void onDialogCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the BottomSheetDialog
        // theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.BottomSheetDialog);
    }

    @Override
    public View provideYourBottomSheetDialogFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment creates the dialog before it asks for the view, so getDialog() below is
        // non-null.
        binding = FragmentBottomDetailsStoreConfirmMapBinding.inflate(getLayoutInflater());
        setCancelable(true);
        // When the sheet appears it is forced fully expanded and made non-draggable, so it cannot
        // be dragged down and closed; it closes only through the dismissal paths.
        getDialog().setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With no arguments, as after the no-argument constructor alone, model stays null.
        if (getArguments() != null) {
            model = (DigitalOffersItem) getArguments().getSerializable("productkey");
        }
        initListener();
        setDigitalOffersItem(model);
        // The layout must contain a SupportMapFragment with id map; a different fragment type
        // would fail this cast, and a missing one would leave null and fail on getView.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapView = mapFragment.getView();
        initMap();

        // Create a new Places client instance.
        PlacesClient placesClient = Places.createClient(FacebookSdk.getApplicationContext());

        // One session token is shared by every prediction request and place fetch made while this
        // view exists.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        binding.eTxtAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(750, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // Queries shorter than three characters send no request and hide the
                        // result list; so does an empty box.
                        if (charSequence.length() >= 3) {
                            Log.e(TAG, "onFinish:countryCode " + countryCode);
                            // Predictions are limited to addresses in the single country held in
                            // countryCode when the timer fires.
                            FindAutocompletePredictionsRequest request =
                                    FindAutocompletePredictionsRequest.builder()
                                            .setTypeFilter(TypeFilter.ADDRESS)
                                            .setCountries(countryCode)
                                            .setSessionToken(token)
                                            .setQuery(charSequence.toString())
                                            .build();

                            Task<FindAutocompletePredictionsResponse> findAutocompletePredictionsResponseTask =
                                    placesClient.findAutocompletePredictions(request);
                            findAutocompletePredictionsResponseTask.addOnSuccessListener(predictionsResponse -> {
                                // Each non-empty response replaces the whole list with a fresh
                                // adapter and layout manager; an empty one hides the list.
                                if (predictionsResponse.getAutocompletePredictions().size() > 0) {
                                    binding.rvPlacesResult.setVisibility(View.VISIBLE);
                                    binding.rvPlacesResult.setLayoutManager(new LinearLayoutManager(activity));
                                    binding.rvPlacesResult.setAdapter(new PlacesResultAdapter(activity, predictionsResponse.getAutocompletePredictions(), new PlacesResultAdapter.OnClickListener() {
                                        @Override
                                        public void onItemClick(AutocompletePrediction autocompletePrediction, int position) {
                                            binding.rvPlacesResult.setVisibility(View.GONE);
                                            binding.eTxtAutoComplete.getText().clear();
                                            String placeId = autocompletePrediction.getPlaceId();
                                            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
                                            // Construct a request object, passing the place ID and fields array.
                                            FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);
                                            placesClient.fetchPlace(request)
                                                    .addOnSuccessListener((FetchPlaceResponse response) -> {
                                                        // The fetch answers asynchronously; once the
                                                        // fragment is detached, onDetach has set mGoogleMap
                                                        // to null, so the result is ignored.
                                                        if (!isAdded()) return;
                                                        Place place = response.getPlace();
                                                        LatLng latLng = place.getLatLng();
                                                        if (latLng != null) {
                                                            // No marker yet (e.g. location not available): place one
                                                            if (currentMarker == null) {
                                                                // Without a marker to animate, the marker is placed
                                                                // directly and the camera moved at once at the
                                                                // current zoom.
                                                                currentMarker = mGoogleMap.addMarker(
                                                                        new MarkerOptions()
                                                                                .position(latLng)
                                                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_animation))
                                                                );
                                                                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, lastZoom));
                                                            } else {
                                                                animateMarkerTo(currentMarker, latLng);
                                                            }
                                                            // The place name shows only until the camera
                                                            // settles: the idle listener then hides the label
                                                            // and the geocoder's answer replaces it.
                                                            binding.txtAddress.setText(place.getName());
                                                            System.out.println("Place found: " + place.getName());
                                                            System.out.println("Latitude: " + latLng.latitude);
                                                            System.out.println("Longitude: " + latLng.longitude);
                                                        }
                                                    }).addOnFailureListener((Exception exception) -> {
                                                        if (exception instanceof ApiException) {
                                                            Log.e(TAG, "Place not found: " + exception.getMessage());
                                                        }
                                                    });
                                        }
                                    }));
                                } else {
                                    binding.rvPlacesResult.setVisibility(View.GONE);
                                }
                            }).addOnFailureListener(e -> {
                                // Only an ApiException hides the list; any other failure leaves
                                // the last results on screen.
                                if (e instanceof ApiException) {
                                    binding.rvPlacesResult.setVisibility(View.GONE);
                                    ApiException apiException = (ApiException) e;
                                    Log.e(TAG, "Place not found:getStatusCode " + apiException.getStatusCode());
                                    Log.e(TAG, "Place not found:getStatusMessage " + apiException.getStatusMessage());
                                    Log.e(TAG, "Place not found:getMessage " + apiException.getMessage());
                                    Log.e(TAG, "Place not found:getStatus " + apiException.getStatus());
                                }
                            });
                        } else {
                            binding.rvPlacesResult.setVisibility(View.GONE);
                        }
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initListener() {
        // The back arrow and the outer dismiss area both go through dismiss, so they report
        // onDialogCancel.
        binding.imgBack.setOnClickListener(v -> dismiss());
        binding.layoutClickDismiss.setOnClickListener(v -> dismiss());
        // dismiss() already calls onDialogCancel and drops mListener, so this button's own call
        // finds it null and the cancellation is reported once.
        binding.btnCancel.setOnClickListener(v -> {
                    dismiss();
                    if (mListener != null) {
                        mListener.onDialogCancel();
                    }
                }
        );
        // Confirm neither closes the sheet nor calls the listener; it only calls
        // ToolUtils.showSoonDialog.
        binding.btnConfirm.setOnClickListener(v -> {
            ToolUtils.showSoonDialog(activity);
        });
    }

    public void setDigitalOffersItem(DigitalOffersItem digitalOffersItem) {
        this.model = digitalOffersItem;
    }

    @SuppressLint("MissingPermission")
    public void initMap() {
        // initMap runs from onViewCreated and again after a grant or a confirmed rationale dialog;
        // each run reapplies the settings and replaces the listeners on the same map.
        mapFragment.getMapAsync(googleMap -> {
            mapView = mapFragment.getView();
            mGoogleMap = googleMap;

            mGoogleMap.setMaxZoomPreference(20);
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);

            mGoogleMap.setBuildingsEnabled(true);
            mGoogleMap.getUiSettings().setIndoorLevelPickerEnabled(true);
            mGoogleMap.setIndoorEnabled(true);
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
            mGoogleMap.getUiSettings().setCompassEnabled(false);
            mGoogleMap.getUiSettings().setCompassEnabled(false);
            mGoogleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            mapFragment.requireContext(), R.raw.map_style));
            // The built-in my-location layer is kept off; the position is shown with the app's own
            // marker instead.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mGoogleMap.setMyLocationEnabled(false);
            }

            // Each time the camera stops, zoom and target are saved and both address labels hidden
            // until the geocoder's answer makes GeocoderHandler show them again. The handler is
            // created on the main thread here, so its answer is handled there.
            mGoogleMap.setOnCameraIdleListener(() -> {
                CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
                Log.e("CameraPosition", cameraPosition.zoom + " - " + "location:" + cameraPosition.target.latitude + "," + cameraPosition.target.longitude);
                lastZoom = cameraPosition.zoom;
                lat = cameraPosition.target.latitude;
                lng = cameraPosition.target.longitude;
                binding.txtAddress.setVisibility(View.INVISIBLE);
                binding.txtAddressCountry.setVisibility(View.INVISIBLE);
                LocationAddress.getAddressFromLocation(lat,
                        lng, requireContext(), new GeocoderHandler());
            });

            // Only fine location is checked before asking. Setting the flag first keeps the
            // onPause caused by the system prompt from closing the sheet.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // dialog asking for permission
                // callback for when permission is given
                isRequestingPermission = true;
                mPermissionResult.launch(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
            // The lookup runs 500 ms later. If the prompt is still open, the check fails and
            // nothing happens; the grant callback then reruns initMap, which schedules another
            // lookup. Zoom is at least 14: a lastZoom of 16 stays 16, and 10 becomes 14.
            new Handler().postDelayed(() -> {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    isRequestingPermission = false;
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(activity, location -> {
                                // The last-location result arrives asynchronously, after which
                                // mGoogleMap may already have been set to null by onDetach.
                                if (!isAdded()) return;
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                    myLat = latLng.latitude;
                                    myLng = latLng.longitude;
                                    Log.e(TAG, "onViewCreated: " + latLng.latitude + ", " + latLng.longitude);
                                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, lastZoom > 14 ? lastZoom : 14));
                                    currentMarker = mGoogleMap.addMarker(
                                            new MarkerOptions()
                                                    .position(latLng)
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_animation))
                                    );
                                }
                            });
                }
            }, 500);
            // With no marker yet (no location at the delayed lookup), the button places one at the
            // location; either way the marker moves there and the camera follows.
            binding.imgMyLocation.setOnClickListener(v -> {
                // Without the fine location permission the button does nothing.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(activity, location -> {
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                    myLat = latLng.latitude;
                                    myLng = latLng.longitude;
                                    Log.e(TAG, "onViewCreated: " + latLng.latitude + ", " + latLng.longitude);
                                    if (currentMarker == null) {
                                        currentMarker = mGoogleMap.addMarker(
                                                new MarkerOptions()
                                                        .position(latLng)
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_animation))
                                        );
                                    }
                                    animateMarkerTo(currentMarker, latLng);
                                }
                            });
                }
            });
            // A tap on an empty map only creates the marker; a tap with a marker present moves it
            // there and, through animateMarkerTo, brings the camera after it.
            mGoogleMap.setOnMapClickListener(latLng -> {
                if (currentMarker != null) {
                    animateMarkerTo(currentMarker, latLng);
                } else {
                    currentMarker = mGoogleMap.addMarker(
                            new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_animation))
                    );
                }
            });


        });
    }

    /**
     * Moves the marker from its current position to finalPosition over 500 ms with
     * ease-in/ease-out, stepping about every 16 ms. Latitude and longitude are blended linearly,
     * for example v = 0.5 from (10, 20) to (12, 24) gives (11, 22). Once elapsed time reaches 500
     * ms t is held at 1, so the last step puts the marker on finalPosition, and no further step is
     * posted.
     */
    private void animateMarkerTo(final Marker marker, final LatLng finalPosition) {
        final LatLng startPosition = marker.getPosition();
        // The handler is bound to the calling thread, the main thread for every caller here, so
        // each step runs on the UI thread where the marker may be changed.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final long durationInMs = 500;

        handler.post(new Runnable() {
            long elapsed;
            float t;
            float v;

            @Override
            public void run() {
                elapsed = SystemClock.uptimeMillis() - start;
                t = Math.min(1f, elapsed / (float) durationInMs);
                // The eased fraction v follows the interpolator's cosine curve: t = 0.25 gives
                // about 0.146, and t = 0.5 gives 0.5.
                v = interpolator.getInterpolation(t);

                double lat = (finalPosition.latitude * v) + startPosition.latitude * (1 - v);
                double lng = (finalPosition.longitude * v) + startPosition.longitude * (1 - v);
                LatLng newPosition = new LatLng(lat, lng);
                marker.setPosition(newPosition);

                if (t < 1.0f) {
                    handler.postDelayed(this, 16);
                }
            }
        });
        // The camera follows 1500 ms after the start, 1000 ms after the marker arrives, and keeps
        // the user's last zoom.
        new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millis) {

            }

            @Override
            public void onFinish() {
                // The timer is not cancelled on detach, so this guard avoids using mGoogleMap
                // after onDetach has set it to null.
                if (!isAdded()) return;
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(finalPosition, lastZoom));
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String addressName = null;
            String country = null;
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    addressName = bundle.getString("address");
                    country = bundle.getString("country");
                    // This value feeds the country filter of the next autocomplete request. A place
                    // with no known address comes with an empty code, which keeps the last one.
                    String code = bundle.getString("countryCode");
                    if (code != null && !code.isEmpty()) countryCode = code;
                    break;
                // Any other message code leaves both texts null, so the labels are shown again
                // with no text rather than staying hidden.
                default:
            }
            Log.e(TAG, "handleMessage: " + addressName);
            binding.txtAddress.setVisibility(View.VISIBLE);
            binding.txtAddressCountry.setVisibility(View.VISIBLE);
            binding.txtAddress.setText(addressName);
            binding.txtAddressCountry.setText(country);
        }
    }

    /**
     * Converts dp to whole pixels with the screen density, dropping any fraction: 16 dp at density
     * 2.0 gives 32, and 10.3 dp gives 20.
     */
    public int getPx(float dimensionInDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionInDp, getResources().getDisplayMetrics());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity replaces whatever the constructor set, so a fragment recreated through
        // the no-argument constructor still has one.
        activity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener and the map here lets late callbacks, which check isAdded first,
        // do nothing instead of touching a released map. clear() also removes the markers.
        mListener = null;
        if (mGoogleMap != null) {
            mGoogleMap.stopAnimation();
            mGoogleMap.clear();
            mGoogleMap = null;
        }
        if (mapFragment != null) {
            mapFragment = null;
        }
    }

    /**
     * Every dismissal path, including back, outside taps and onPause, reports onDialogCancel
     * before closing while a listener is set; the listener is then dropped, so the onPause that
     * follows a dismissal does not report it again.
     */
    @Override
    public void dismiss() {
        if (mListener != null) {
            mListener.onDialogCancel();
            mListener = null;
        }
        super.dismiss();
    }

    /**
     * Leaving the foreground closes the sheet, unless the location permission is being asked for
     * (the permission dialog or settings screen takes focus then).
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isRequestingPermission) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        // Width is set to 85% of the display width, for example 918 px on a 1080 px display, with
        // content height.
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        params.width = (int) (getActivity().getWindowManager()
                .getDefaultDisplay().getWidth() * 0.85);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);

        super.onResume();
        // Back is routed through dismiss so the listener hears the cancel. The key listener sees
        // both the press and the release, and dropping the listener in dismiss keeps that to a
        // single report.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
    }
}

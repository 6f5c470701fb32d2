/*
 * Exercises the store's delivery flow under Robolectric: the delivery-info sheet shown on an
 * activity, and StoreConfirmMapActivity with its map sheet. HostGeocoder replaces the Geocoder and
 * answers from three fixed addresses. Location comes from the shadow LocationManager's last known
 * GPS fix, so tests set permissions and a fix before starting the map. The form is driven by
 * typing into fields and clicking, and the map sheet's marker is read by reflection. Results
 * between the two activities are handed over with the shadow's receiveResult. Several tests
 * recreate, pause or close screens midway to check that work still pending does not break them.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.view.StoreConfirmMapActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreConfirmMap;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreDeliveryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeliveryTest.HostGeocoder.class)
public class DeliveryTest extends ServerTest {
    /**
     * The two Olaya entries share a name but lie in different countries. This lets the search test
     * show that results are limited to the country of the current location.
     */
    private static final Address HOME = address("12 King Fahd Rd, Riyadh", "King Fahd Rd", "Saudi Arabia", "SA", 24.7136, 46.6753);
    private static final Address OLAYA = address("Olaya St, Riyadh", "Olaya Street", "Saudi Arabia", "SA", 24.6900, 46.6850);
    private static final Address OLAYA_KUWAIT = address("Olaya Gardens, Kuwait City", "Olaya Gardens", "Kuwait", "KW", 29.3700, 47.9800);

    /** The device's geocoder: a few known addresses, found by position (within about 100 m) or by name. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address a : List.of(HOME, OLAYA, OLAYA_KUWAIT)) {
                if (Math.abs(a.getLatitude() - latitude) < 0.001 && Math.abs(a.getLongitude() - longitude) < 0.001) found.add(a);
            }
            return found;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // A case-insensitive substring test on the first address line. "Olaya" matches both
            // Olaya addresses, so any narrowing to one result is the sheet's doing.
            List<Address> found = new ArrayList<>();
            for (Address a : List.of(HOME, OLAYA, OLAYA_KUWAIT)) {
                if (a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) found.add(a);
            }
            return found;
        }
    }

    private static Address address(String line, String feature, String country, String code, double lat, double lng) {
        // The feature name set here is what the map sheet shows briefly before the full line in
        // the search test.
        Address a = new Address(Locale.US);
        a.setAddressLine(0, line);
        a.setFeatureName(feature);
        a.setCountryName(country);
        a.setCountryCode(code);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    private DigitalOffersItem item() {
        // Parsed from JSON into the app's model; card_id 7 is what Next forwards, and the image
        // URL points at the test server.
        return new Gson().fromJson("{\"id\": 7, \"card_id\": 7, \"type\": \"product\", \"status_title\": \"Team scarf\", \"image\": \""
                + server.baseUrl() + "logos/1.png\"}", DigitalOffersItem.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events; sheets read it when a button is clicked.
     */
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** The delivery sheet opened on the activity, waited on until its countries are loaded. */
    /** Sara's name, a mobile number and her email: a form that Next takes. */
    private static void fillValid(View view) {
        type(view, R.id.eTxtFullName, "Sara Haddad");
        // A mobile number without a dial code. With the default +966, Next sends +966501234567.
        type(view, R.id.eTxtMobileNumber, "501234567");
        type(view, R.id.eTxtEmailAddress, "sara@example.com");
    }

    private BottomSheetDetailsStoreDeliveryInfo openDeliveryInfo(AppCompatActivity main, List<String> events) {
        // Each listener callback appends its name to events in call order, so tests can check
        // which callbacks ran and which did not.
        BottomSheetDetailsStoreDeliveryInfo sheet = BottomSheetDetailsStoreDeliveryInfo.newInstance(item(), main, new BottomSheetDetailsStoreDeliveryInfo.Listener() {
            @Override
            public void onNext() {
                events.add("next");
            }

            @Override
            public void onDialogCancel() {
                events.add("cancel");
            }

            @Override
            public void onPaymentDone() {
                events.add("paymentDone");
            }
        });
        sheet.show(main.getSupportFragmentManager(), "BottomSheetDetailsStoreDeliveryInfo");
        // The dial code reading +966 is taken as the sign the countries have loaded; tests read
        // the form only after that.
        waitFor(() -> sheet.getView() != null && text(sheet.requireView(), R.id.textCode).equals("+966"));
        return sheet;
    }

    private static void grantLocation(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions and sets a fix, so the map needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setLastLocation(lat, lng);
    }

    private static void setLastLocation(double lat, double lng) {
        // Replaces the GPS provider's last known location with a fix stamped with the current
        // time. It grants nothing, so tests that want the permission prompt call this alone.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private ActivityController<StoreConfirmMapActivity> startConfirmMap() {
        Intent intent = StoreConfirmMapActivity.newInstance(RuntimeEnvironment.getApplication(), 0, item());
        // setup() takes the activity through create, start and resume, so the map sheet is looked
        // up right after.
        return Robolectric.buildActivity(StoreConfirmMapActivity.class, intent).setup();
    }

    private static BottomSheetDetailsStoreConfirmMap mapSheet(Activity activity) {
        // Null once the sheet has been removed; tests use this to assert that cancel closed it.
        Fragment f = ((StoreConfirmMapActivity) activity).getSupportFragmentManager().findFragmentByTag("BottomSheetDetailsStoreConfirmMap");
        return (BottomSheetDetailsStoreConfirmMap) f;
    }

    private static GoogleMap map(BottomSheetDetailsStoreConfirmMap sheet) {
        // getMapAsync delivers the map through a later callback, so the map is collected in an
        // AtomicReference and polled.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) sheet.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        waitFor(() -> map.get() != null);
        return map.get();
    }

    /** Where the sheet's marker is (null with no marker); the map stand-in draws none to look at. */
    private static LatLng markerAt(BottomSheetDetailsStoreConfirmMap sheet) {
        try {
            // Reads the private currentMarker field. Any reflection failure becomes an
            // AssertionError, so a renamed field fails the test loudly.
            Field f = BottomSheetDetailsStoreConfirmMap.class.getDeclaredField("currentMarker");
            f.setAccessible(true);
            Marker marker = (Marker) f.get(sheet);
            return marker == null ? null : marker.getPosition();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean at(LatLng position, Address a) {
        // A tolerance of 1e-6 degrees treats the position as exactly on the address.
        return near(position, a.getLatitude(), a.getLongitude(), 1e-6);
    }

    private static boolean near(LatLng position, double lat, double lng, double tolerance) {
        // A null position, meaning no marker, is never near anything.
        return position != null && Math.abs(position.latitude - lat) < tolerance && Math.abs(position.longitude - lng) < tolerance;
    }

    @Test
    public void deliveryInfoShowsTheItemPicksACountryAndRefusesBadFields() {
        // No sign-in here; the sheet and its country list still load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = openDeliveryInfo(main, new ArrayList<>()).requireView();
        assertEquals("Team scarf", text(view, R.id.tvGiftCard));
        waitFor(() -> view.findViewById(R.id.progress).getVisibility() == View.GONE);

        // The country row opens a popup window; the shadow application records it as the latest
        // popup. Five countries are listed, the third is Egypt, and picking it closes the popup,
        // switches the dial code to +20 and loads a flag.
        view.findViewById(R.id.llspinner).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView countries = popup.getContentView().findViewById(R.id.recy);
        waitFor(() -> countries.getChildCount() == 5);
        assertEquals("Egypt", text(countries.getChildAt(2), R.id.tvName));
        countries.getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        assertEquals("+20", text(view, R.id.textCode));
        ImageView flag = view.findViewById(R.id.img);
        waitFor(() -> flag.getDrawable() != null);

        TextView status = view.findViewById(R.id.txtStatus);
        // Checks run one at a time: empty fields first, then a mobile with letters, then an email
        // with no dot after the @. The status shows one message for each press.
        view.findViewById(R.id.btnNext).performClick();
        assertEquals(main.getString(R.string.complete_all_fields), status.getText().toString());
        type(view, R.id.eTxtFullName, "Sara Haddad");
        type(view, R.id.eTxtMobileNumber, "12ab");
        type(view, R.id.eTxtEmailAddress, "sara@example.com");
        view.findViewById(R.id.btnNext).performClick();
        assertEquals(main.getString(R.string.invalidMobile), status.getText().toString());
        // The mobile is made valid so the email check is reached.
        type(view, R.id.eTxtMobileNumber, "1001234567");
        type(view, R.id.eTxtEmailAddress, "sara@example");
        view.findViewById(R.id.btnNext).performClick();
        assertEquals(main.getString(R.string.status_email), status.getText().toString());
        // No refused press started the map activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nextStartsTheMapWithTheDetailsAndACancelledMapLeavesTheSheetOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        BottomSheetDetailsStoreDeliveryInfo sheet = openDeliveryInfo(main, events);
        View view = sheet.requireView();
        fillValid(view);
        view.findViewById(R.id.btnNext).performClick();

        // Next starts the map for a result. The serializable "productkey" extra is turned into a
        // Gson tree to read its fields without its class: card_id 7, the name, the dial code
        // joined to the mobile, and the email.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(StoreConfirmMapActivity.class.getName(), started.intent.getComponent().getClassName());
        JsonObject sent = new Gson().toJsonTree(started.intent.getSerializableExtra("productkey")).getAsJsonObject();
        assertEquals(7, sent.get("card_id").getAsInt());
        assertEquals("Sara Haddad", sent.get("delivery_info_full_name").getAsString());
        assertEquals("+966501234567", sent.get("delivery_info_mobile").getAsString());
        assertEquals("sara@example.com", sent.get("delivery_info_email_address").getAsString());

        // The map activity is built by hand from the captured intent.
        ActivityController<StoreConfirmMapActivity> controller = Robolectric.buildActivity(StoreConfirmMapActivity.class, started.intent).setup();
        StoreConfirmMapActivity confirm = controller.get();
        waitFor(() -> mapSheet(confirm).getView() != null);
        // Cancel finishes the map with RESULT_CANCELED.
        mapSheet(confirm).requireView().findViewById(R.id.btnCancel).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());

        // The cancelled result is handed back to main. The delivery sheet stays added and showing,
        // and no paymentDone is reported.
        shadowOf(main).receiveResult(started.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        waitFor(() -> true);
        assertTrue(sheet.isAdded() && sheet.getDialog().isShowing());
        assertFalse(events.contains("paymentDone"));
    }

    @Test
    public void mapGoesToTheLastKnownLocationAndShowsItsAddress() {
        // With permission and a fix at HOME, the address line and country come from the geocoder,
        // and both the camera target and the marker sit on HOME.
        grantLocation(HOME.getLatitude(), HOME.getLongitude());
        StoreConfirmMapActivity confirm = startConfirmMap().get();
        BottomSheetDetailsStoreConfirmMap sheet = mapSheet(confirm);
        View view = sheet.requireView();
        waitFor(() -> text(view, R.id.txtAddress).equals("12 King Fahd Rd, Riyadh"));
        assertEquals("Saudi Arabia", text(view, R.id.txtAddressCountry));
        assertTrue(at(map(sheet).getCameraPosition().target, HOME));
        assertTrue(at(markerAt(sheet), HOME));

        // Somewhere the geocoder knows no address.
        setLastLocation(10.0, 10.0);
        // My location rereads the last known fix. The geocoder knows nothing at 10.0, 10.0, so the
        // address falls back to the sheet's fixed text with an empty country. The marker still
        // moves there.
        view.findViewById(R.id.imgMyLocation).performClick();
        waitFor(() -> text(view, R.id.txtAddress).equals("بدون عنوان"));
        assertEquals("", text(view, R.id.txtAddressCountry));
        assertTrue(near(markerAt(sheet), 10.0, 10.0, 1e-6));
    }

    @Test
    public void addressSearchListsMatchesInTheCountryAndPickingOneMovesTheMarker() {
        grantLocation(HOME.getLatitude(), HOME.getLongitude());
        StoreConfirmMapActivity confirm = startConfirmMap().get();
        BottomSheetDetailsStoreConfirmMap sheet = mapSheet(confirm);
        View view = sheet.requireView();
        // Waits for the country, which the search filter depends on, before typing.
        waitFor(() -> text(view, R.id.txtAddressCountry).equals("Saudi Arabia"));
        RecyclerView results = view.findViewById(R.id.rvPlacesResult);

        // After a two-letter query and a second of main-looper time, the result list is still
        // hidden.
        type(view, R.id.eTxtAutoComplete, "Ol");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, results.getVisibility());

        // The geocoder returns both Olaya addresses, but only the one in Saudi Arabia, the current
        // country, is listed.
        type(view, R.id.eTxtAutoComplete, "Olaya");
        waitFor(() -> results.isShown() && results.getChildCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Olaya St, Riyadh", ((TextView) results.getChildAt(0)).getText().toString());

        // Picking a result hides the list and clears the query. The address first shows the
        // result's feature name, then, once the marker moves, the reverse-geocoded line. The
        // camera ends on OLAYA.
        results.getChildAt(0).performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("", text(view, R.id.eTxtAutoComplete));
        waitFor(() -> text(view, R.id.txtAddress).equals("Olaya Street"));
        waitFor(() -> at(markerAt(sheet), OLAYA));
        waitFor(() -> text(view, R.id.txtAddress).equals("Olaya St, Riyadh"));
        assertTrue(at(map(sheet).getCameraPosition().target, OLAYA));
    }

    @Test
    public void confirmShowsSoonAndCancelClosesTheMapAndTheActivity() {
        StoreConfirmMapActivity confirm = startConfirmMap().get();
        View view = mapSheet(confirm).requireView();
        // Confirm only shows an alert with the "soon" string. Its positive button dismisses it and
        // leaves the activity running.
        view.findViewById(R.id.btnConfirm).performClick();
        AlertDialog soon = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(soon.isShowing());
        assertEquals(confirm.getString(R.string.soon), ((TextView) soon.findViewById(android.R.id.message)).getText().toString());
        soon.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(confirm.isFinishing());

        // Cancel removes the sheet and finishes with RESULT_CANCELED.
        view.findViewById(R.id.btnCancel).performClick();
        waitFor(confirm::isFinishing);
        assertNull(mapSheet(confirm));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
    }

    @Test
    public void locationAskedForKeepsTheSheetOpenAndAGrantShowsTheLocation() {
        // A fix is set but no permission is granted, so opening the map asks for location.
        setLastLocation(HOME.getLatitude(), HOME.getLongitude());
        ActivityController<StoreConfirmMapActivity> controller = startConfirmMap();
        StoreConfirmMapActivity confirm = controller.get();
        // The request is made asynchronously; its first permission is fine location.
        waitFor(() -> shadowOf(confirm).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(confirm).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // The system's permission dialog pauses the activity; the user allows.
        controller.pause();
        // The shadow is granted before the result is delivered, so permission checks made after
        // the grant pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        confirm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();

        BottomSheetDetailsStoreConfirmMap sheet = mapSheet(confirm);
        View view = sheet.requireView();
        // After the grant, the address loads while the sheet stays showing and the activity keeps
        // running.
        waitFor(() -> text(view, R.id.txtAddress).equals("12 King Fahd Rd, Riyadh"));
        assertTrue(sheet.getDialog().isShowing());
        assertFalse(confirm.isFinishing());
        // Drains every intent the activity started, checking that none opened the app-details
        // settings screen.
        for (Intent next; (next = shadowOf(confirm).getNextStartedActivity()) != null; ) {
            assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        }
        assertTrue(at(markerAt(sheet), HOME));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCountriesStillLoad() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Omar's token lasts one second, and the 1.5 s sleep expires it. The lifetime is restored
        // before the sheet's country request, so the refreshed token stays valid.
        server.setTokenLifetimeSeconds(1);
        signIn(openSignIn(main), "omar@example.com", "secret456");
        waitFor(() -> AppSharedData.getUserData() != null);
        String oldToken = AppSharedData.getUserData().getAccessToken();
        Thread.sleep(1500);
        server.setTokenLifetimeSeconds(3600);

        // openDeliveryInfo returns only once the dial code shows, so the token is compared after
        // the country request has finished.
        openDeliveryInfo(main, new ArrayList<>());
        assertNotEquals(oldToken, AppSharedData.getUserData().getAccessToken());
    }

    @Test
    public void paymentDoneFromTheMapClosesTheFormAndReportsOnlyThePayment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        BottomSheetDetailsStoreDeliveryInfo sheet = openDeliveryInfo(main, events);
        View view = sheet.requireView();
        fillValid(view);
        view.findViewById(R.id.btnNext).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

        // A RESULT_OK with paymentDone set closes the form. The events list holds only
        // paymentDone: neither Next nor dismissing the form reported anything.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("paymentDone", true));
        waitFor(() -> !sheet.isAdded());
        assertEquals(List.of("paymentDone"), events);
    }

    @Test
    public void aFormClosedBeforeItsCountriesArriveIsLeftAlone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built with a null listener, then shown and cancelled before its countries can arrive.
        // executePendingTransactions makes both the show and the dismiss happen immediately.
        BottomSheetDetailsStoreDeliveryInfo early = BottomSheetDetailsStoreDeliveryInfo.newInstance(item(), main, null);
        early.show(main.getSupportFragmentManager(), "BottomSheetDetailsStoreDeliveryInfo");
        main.getSupportFragmentManager().executePendingTransactions();
        early.requireView().findViewById(R.id.btnCancel).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(early.isAdded());

        // opened again: its countries come after the first form's
        BottomSheetDetailsStoreDeliveryInfo sheet = openDeliveryInfo(main, new ArrayList<>());
        // The second form still shows after the first form's late response.
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void formAndMapRecreatedByTheSystemKeepWorking() {
        // A plain AppCompatActivity hosts the sheet, so MainActivity is not needed.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        openDeliveryInfo(controller.get(), new ArrayList<>());
        // recreate rebuilds the activity. The fragment manager restores the sheet under the same
        // tag, and the test waits until it shows +966 again before using it.
        controller.recreate();
        AppCompatActivity main = controller.get();
        BottomSheetDetailsStoreDeliveryInfo sheet = (BottomSheetDetailsStoreDeliveryInfo) main.getSupportFragmentManager().findFragmentByTag("BottomSheetDetailsStoreDeliveryInfo");
        waitFor(() -> sheet.getView() != null && text(sheet.requireView(), R.id.textCode).equals("+966"));
        View view = sheet.requireView();
        fillValid(view);
        // The keyboard is opened on the email field; Next hides it before starting the map.
        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(view.findViewById(R.id.eTxtEmailAddress), 0);
        view.findViewById(R.id.btnNext).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(StoreConfirmMapActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the map turned while the location permission is asked for
        setLastLocation(HOME.getLatitude(), HOME.getLongitude());
        // The map activity is recreated while its location request is still open, and permission
        // is granted only afterwards.
        ActivityController<StoreConfirmMapActivity> map = startConfirmMap();
        waitFor(() -> shadowOf(map.get()).getLastRequestedPermission() != null);
        map.recreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BottomSheetDetailsStoreConfirmMap mapSheet = mapSheet(map.get());
        waitFor(() -> mapSheet.getView() != null);
        // My location on the recreated sheet finds HOME, both in the address line and in the
        // marker.
        mapSheet.requireView().findViewById(R.id.imgMyLocation).performClick();
        waitFor(() -> text(mapSheet.requireView(), R.id.txtAddress).equals("12 King Fahd Rd, Riyadh"));
        assertTrue(at(markerAt(mapSheet), HOME));
    }

    @Test
    public void myLocationPlacesTheMarkerWhenNoLocationWasKnownAtFirst() {
        // Permissions are granted but no fix exists. After a second of main-looper time there is
        // still no marker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BottomSheetDetailsStoreConfirmMap sheet = mapSheet(startConfirmMap().get());
        View view = sheet.requireView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(markerAt(sheet));

        // Once a fix exists, my location places the marker and moves the camera to HOME.
        setLastLocation(HOME.getLatitude(), HOME.getLongitude());
        view.findViewById(R.id.imgMyLocation).performClick();
        waitFor(() -> text(view, R.id.txtAddress).equals("12 King Fahd Rd, Riyadh"));
        assertTrue(at(markerAt(sheet), HOME));
        assertTrue(at(map(sheet).getCameraPosition().target, HOME));
    }

    @Test
    public void closingTheMapBeforeItsDelayedStepsRunIsQuiet() {
        // location allowed in the system's prompt, the map closed at once
        setLastLocation(HOME.getLatitude(), HOME.getLongitude());
        // Grants permission through the activity's result, then cancels at once. A second of
        // main-looper time runs any delayed steps on the finishing activity; the test passes if
        // none of them throws.
        ActivityController<StoreConfirmMapActivity> controller = startConfirmMap();
        StoreConfirmMapActivity confirm = controller.get();
        waitFor(() -> shadowOf(confirm).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(confirm).getLastRequestedPermission();
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        confirm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        mapSheet(confirm).requireView().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(confirm.isFinishing());

        // closed while the camera is still to follow the marker
        StoreConfirmMapActivity again = startConfirmMap().get();
        BottomSheetDetailsStoreConfirmMap sheet = mapSheet(again);
        View view = sheet.requireView();
        waitFor(() -> at(markerAt(sheet), HOME));
        setLastLocation(OLAYA.getLatitude(), OLAYA.getLongitude());
        view.findViewById(R.id.imgMyLocation).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.findViewById(R.id.btnCancel).performClick();
        waitFor(again::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(mapSheet(again));
    }
}

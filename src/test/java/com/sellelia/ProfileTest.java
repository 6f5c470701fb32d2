/*
 * Robolectric tests that drive MainActivity against the test server from ServerTest, covering the
 * profile screen and three edit-profile bottom sheets. Most tests sign in through signedIn, then
 * open the profile or show a sheet, tap or type into views, and use the inherited waitFor until
 * the server's stored profile and the user cached in AppSharedData agree. The main field is shared
 * state: it is assigned first, by signedIn or by building the activity directly, and every view
 * helper reads it. The tests cover name, username and photo edits, balance display and pushes, the
 * subscriber's plan, and token expiry and refresh.
 */
package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.main.fragments.profile.view.ProfileFragment;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.asp.model.tes.fbnewabu.UsersBalance;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.dialog.BottomSheetEditProfile;
import com.sellelia.utils.dialog.BottomSheetEditProfileTest;
import com.sellelia.utils.dialog.BottomSheetEditProfileW;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {
    /**
     * Used to sign in and also as the key for looking up server.profile() entries, so the two must
     * stay the same account.
     */
    private static final String SARA = "sara@example.com";
    /**
     * Set by signedIn or directly by a test; text, openProfile, shown, openEdit and close all read
     * it, so it must be assigned before any of them runs.
     */
    private MainActivity main;

    /**
     * Runs the activity through setup, signs in with the inherited openSignIn and signIn, and
     * waits for two things: cached user data exists and the sign-in sheet's tag is gone. Later
     * taps therefore do not start while that sheet is still attached.
     */
    private MainActivity signedIn(String email, String password) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(main), email, password);
        waitFor(() -> AppSharedData.getUserData() != null && main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
        return main;
    }

    /**
     * The cast fails with a ClassCastException if the view is not a TextView, and a missing id
     * gives a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** MainActivity's goToProfile, waited on until the server's user info shows. */
    private ProfileFragment openProfile(String name) {
        main.goToProfile();
        // The null check comes first so text() is not called before the profile view is inflated.
        // Waiting for the expected name, not just for the view, means the server's user info has
        // been applied.
        waitFor(() -> main.findViewById(R.id.tvName) != null && name.equals(text(R.id.tvName)));
        // The cast assumes goToProfile has put a ProfileFragment into the container.
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The method is generic so callers get the concrete sheet type back. It waits until the sheet
     * is resumed and has a view, because type() and requireView() throw IllegalStateException when
     * there is no view.
     */
    private <T extends DialogFragment> T shown(T sheet, String tag) {
        sheet.show(main.getSupportFragmentManager(), tag);
        waitFor(() -> sheet.isResumed() && sheet.getView() != null);
        return sheet;
    }

    /**
     * setText replaces the field's whole content, so each call overwrites earlier typing.
     */
    private static void type(Fragment sheet, int id, String text) {
        ((EditText) sheet.requireView().findViewById(id)).setText(text);
    }

    /**
     * Returns null when the latest dialog is not an AppCompat AlertDialog or is no longer showing,
     * so a dismissed alert counts as absent in wait conditions.
     */
    private static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /**
     * Reads the platform message view of the alert.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Saves the open sheet and presses OK on the success dialog. */
    private void saveAndConfirm(Fragment sheet) {
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        // The wait needs the positive button and the "Profile updated" title, so an error alert
        // with a different title never matches. contentEquals is used because getText returns a
        // CharSequence.
        waitFor(() -> latestAlert() != null && latestAlert().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "Profile updated".contentEquals(((TextView) latestAlert().findViewById(androidx.appcompat.R.id.alertTitle)).getText()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK must remove the sheet; the wait passes only once the sheet is no longer
        // added.
        waitFor(() -> !sheet.isAdded());
    }

    @Test
    public void editProfileTestSheetSavesAChangedName() {
        signedIn(SARA, "secret123");
        // A one-element array lets the anonymous listener record the call despite the
        // effectively-final rule. The final assertion shows that confirming the success dialog
        // reaches cancel().
        boolean[] cancelled = {false};
        BottomSheetEditProfileTest sheet = BottomSheetEditProfileTest.newInstance(AppSharedData.getUserData().getUser());
        sheet.setListener(new BottomSheetEditProfileTest.Listener() {
            @Override
            public void onItemSelected(String name, String userName, boolean isSameUserName) {
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        });
        shown(sheet, "T");
        type(sheet, R.id.edName, "Sara from T");
        saveAndConfirm(sheet);
        assertEquals("Sara from T", server.profile().name(SARA));
        // The username was not typed, so it stays "sara".
        assertEquals("sara", server.profile().username(SARA));
        assertEquals("Sara from T", AppSharedData.getUserData().getUser().getName());
        assertTrue(cancelled[0]);
    }

    @Test
    public void editProfileWSheetSavesAChangedName() {
        signedIn(SARA, "secret123");
        BottomSheetEditProfileW sheet = BottomSheetEditProfileW.newInstance(AppSharedData.getUserData().getUser());
        sheet.setListener(new BottomSheetEditProfileW.Listener() {
            @Override
            public void onItemSelected(String name, String userName, boolean isSameUserName) {
            }

            @Override
            public void cancel() {
            }
        });
        shown(sheet, "W");
        type(sheet, R.id.edName, "Sara from W");
        saveAndConfirm(sheet);
        assertEquals("Sara from W", server.profile().name(SARA));
        assertEquals("Sara from W", AppSharedData.getUserData().getUser().getName());
    }

    /** The profile's edit sheet, opened by the profile's view with that id. */
    private BottomSheetEditProfile openEdit(int opener) {
        main.findViewById(opener).performClick();
        // The sheet is added asynchronously after the click, so its tag is awaited before the
        // cast. The next wait then covers resume and view inflation.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BottomSheetEditProfile") != null);
        BottomSheetEditProfile sheet = (BottomSheetEditProfile) main.getSupportFragmentManager().findFragmentByTag("BottomSheetEditProfile");
        waitFor(() -> sheet.isResumed() && sheet.getView() != null);
        return sheet;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsCompressedUploadedAndShown() throws Exception {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        BottomSheetEditProfile sheet = openEdit(R.id.frImage);
        // Builds a 1600 by 1200 solid red PNG in a temp file to serve as the gallery pick.
        File picked = File.createTempFile("picked", ".png");
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.RED);
        g.fillRect(0, 0, 1600, 1200);
        g.dispose();
        ImageIO.write(image, "png", picked);
        // The media-images permission is granted before the chooser opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        sheet.requireView().findViewById(R.id.fr_image).performClick();
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("DialogMessage") != null);
        DialogFragment chooser = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("DialogMessage");
        waitFor(() -> chooser.getView() != null);
        // In this chooser btnOk is the gallery option, labelled "Upload a photo". takePhoto uses
        // btnCancel for the camera.
        TextView upload = chooser.requireView().findViewById(R.id.btnOk);
        assertEquals("Upload a photo", upload.getText().toString());
        upload.performClick();
        // The shadow records the started-for-result intent, and passing that same intent back to
        // receiveResult ties the result to the request.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Waits until the server holds photo bytes and the cached user's photo URL equals the
        // server's URL, which shows the upload and the cache update both finished.
        waitFor(() -> server.profile().photo(SARA) != null
                && server.profile().photoUrl(SARA).equals(AppSharedData.getUserData().getUser().getPhoto()));
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(server.profile().photo(SARA)));
        // The 4:3 picture is scaled by 0.64: 1600 × 0.64 = 1024 wide and 1200 × 0.64 = 768 high,
        // so the aspect ratio is kept.
        assertEquals(1024, stored.getWidth());
        assertEquals(768, stored.getHeight());
        // The stored bytes must be smaller than the source PNG file.
        assertTrue(server.profile().photo(SARA).length < picked.length());
        ImageView avatar = sheet.requireView().findViewById(R.id.imgUser);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // Checks only the centre pixel, with loose bounds for red and green, so small colour
        // shifts from compression still pass.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
    }

    @Test
    public void profileShowsTheServersUserInfoAndSavesTheBalance() {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        assertEquals("@sara", text(R.id.tvUserName));
        assertEquals("Rookie", text(R.id.tvThisWeek));
        assertEquals("3", text(R.id.tvLevel));
        // TickerView shows the points with a grouping separator ("1,250"), while tvPointsAllTime
        // shows the plain "1250".
        assertEquals("1,250", ((TickerView) main.findViewById(R.id.tvPts)).getText());
        assertEquals("2000 level points", text(R.id.tvTextCoin));
        assertEquals("18", text(R.id.tvAllTimeExp));
        assertEquals("/40", text(R.id.tvAllTimeExpTotal));
        // The rates match the fractions shown: 18 / 40 = 45% and, below, 3 / 6 = 50%.
        assertEquals("45%", text(R.id.tvRateAllTime));
        assertEquals("3", text(R.id.tvThisWeekExp));
        assertEquals("/6", text(R.id.tvThisWeekExpTotal));
        assertEquals("50%", text(R.id.tvRateThisWeek));
        assertEquals("2", text(R.id.tvRankThisWeek));
        assertEquals("2", text(R.id.tvRankAllTime));
        assertEquals("180", text(R.id.tvPointsThisWeek));
        assertEquals("1250", text(R.id.tvPointsAllTime));
        assertEquals("45", text(R.id.tvCoinsThisWeek));
        assertEquals("340", text(R.id.tvCoinsAllTime));
        // Sara is not a subscriber, so the premium row must not be visible.
        assertFalse(main.findViewById(R.id.llPremium).isShown());
        RecyclerView overview = main.findViewById(R.id.recyPlayers);
        assertEquals(5, overview.getAdapter().getItemCount());

        UsersBalance balance = AppSharedData.getUsersBalance();
        assertEquals(340, balance.getCoins());
        assertEquals(3, balance.getLevels());
        assertEquals(1250, balance.getPoints());
        assertEquals(2000, balance.getLevel_points());
        // 0.625 equals points over level points, 1250 / 2000, within a 1e-9 tolerance.
        assertEquals(0.625, balance.getProgress(), 1e-9);
    }

    @Test
    public void subscriberSeesTheirPlanAndItsRowOpensTheMyPlanSheet() {
        // Omar's account is the subscriber, and its premium row and icon must show.
        signedIn("omar@example.com", "secret456");
        openProfile("Omar Nasser");
        assertTrue(main.findViewById(R.id.llPremium).isShown());
        assertTrue(main.findViewById(R.id.imgPremium).isShown());
        assertEquals("Store and no ads plan", text(R.id.tvDetailsPremium));

        main.findViewById(R.id.llPremium).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BottomSheetPremiumSubscriptionsMyPlanFinally") != null);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("BottomSheetPremiumSubscriptionsMyPlanFinally");
        // The wait includes the plan name, so the sheet's content has loaded and not just its
        // view.
        waitFor(() -> sheet.getView() != null
                && "Silver Premium".equals(((TextView) sheet.requireView().findViewById(R.id.tvPlan)).getText().toString()));
        // Compared against the string resource instead of a literal, so the check follows the
        // app's own text.
        assertEquals(main.getString(R.string.upgrade_to_annual_plan), ((TextView) sheet.requireView().findViewById(R.id.btnGoTo)).getText().toString());
    }

    @Test
    public void playersTabShowsTheUsersPlayersAndTheirCount() {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        main.findViewById(R.id.llTvPlayers).performClick();
        RecyclerView grid = main.findViewById(R.id.recyPlayersVertical);
        // Waits for both the count "7" and laid-out rows, because getChildAt below needs at least
        // one child.
        waitFor(() -> "7".equals(text(R.id.tvCont)) && grid.getChildCount() > 0);
        assertTrue(grid.isShown());
        assertFalse(main.findViewById(R.id.llOverview).isShown());
        assertEquals(7, grid.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, which is adapter position 0 only while the grid
        // is unscrolled.
        assertEquals("Adam Reyes", ((TextView) grid.getChildAt(0).findViewById(R.id.tvNamePlayer)).getText().toString());
    }

    @Test
    public void editButtonSavesANewNameAndUsernameAndTheProfileShowsThem() {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        BottomSheetEditProfile sheet = openEdit(R.id.imgProfileEdit);
        // The sheet opens filled in with the current name.
        assertEquals("Sara Haddad", ((EditText) sheet.requireView().findViewById(R.id.edName)).getText().toString());
        type(sheet, R.id.edName, "Sara H");
        type(sheet, R.id.edUsername, "sara_h");
        saveAndConfirm(sheet);
        assertEquals("Sara H", server.profile().name(SARA));
        assertEquals("sara_h", server.profile().username(SARA));
        // The profile screen picks up the new name after the sheet closes, so the code waits for
        // it before reading the username.
        waitFor(() -> "Sara H".equals(text(R.id.tvName)));
        assertEquals("@sara_h", text(R.id.tvUserName));
    }

    @Test
    public void editRefusesAnEmptyNameAndShowsTheServersMessageForATakenUsername() {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        BottomSheetEditProfile sheet = openEdit(R.id.imgProfileEdit);
        // A name of only whitespace is rejected in the sheet itself: the status text shows and no
        // request is needed for that.
        type(sheet, R.id.edName, "  ");
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        TextView status = sheet.requireView().findViewById(R.id.txtStatsName);
        assertTrue(status.isShown());
        assertEquals("This field is required", status.getText().toString());

        type(sheet, R.id.edName, "Sara");
        // "omar" is another account's username, so the server refuses the save. The wait matches
        // the server's message in the alert, and neither the name nor the username changes on the
        // server.
        type(sheet, R.id.edUsername, "omar");
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> latestAlert() != null && message(latestAlert()).equals("The username has already been taken."));
        assertEquals("Sara Haddad", server.profile().name(SARA));
        assertEquals("sara", server.profile().username(SARA));
        // After the refusal the sheet stays open.
        assertTrue(sheet.isAdded());
    }

    /**
     * A listener that does nothing, for the Test sheet where the callbacks are not checked.
     */
    private static BottomSheetEditProfileTest.Listener listenerT() {
        return new BottomSheetEditProfileTest.Listener() {
            @Override
            public void onItemSelected(String name, String userName, boolean isSameUserName) {
            }

            @Override
            public void cancel() {
            }
        };
    }

    /**
     * A listener that does nothing, for the W sheet.
     */
    private static BottomSheetEditProfileW.Listener listenerW() {
        return new BottomSheetEditProfileW.Listener() {
            @Override
            public void onItemSelected(String name, String userName, boolean isSameUserName) {
            }

            @Override
            public void cancel() {
            }
        };
    }

    /** Back on the sheet (its key listener dismisses it), the sheet gone before the looper delivers the reply of what it sent. */
    private void close(DialogFragment sheet) {
        sheet.dismiss();
        // executePendingTransactions removes the sheet at once, so it is gone before any queued
        // server reply is handled.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** The stored access token as one the server no longer takes: the next request is refused with 401. */
    private static void expireToken() {
        // Round-trips the cached user through a Gson JSON tree so that only access_token changes
        // and every other field is kept.
        JsonObject stored = new Gson().toJsonTree(AppSharedData.getUserData()).getAsJsonObject();
        stored.addProperty("access_token", "expired-token");
        AppSharedData.setUserData(new Gson().fromJson(stored, UserResponse.class));
    }

    /** Takes a photo through the sheet's photo chooser ("Take a photo"): the camera writes it where the sheet asked. */
    private void takePhoto(Fragment sheet) throws Exception {
        sheet.requireView().findViewById(R.id.fr_image).performClick();
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("DialogMessage") != null);
        DialogFragment chooser = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("DialogMessage");
        waitFor(() -> chooser.getView() != null);
        // btnCancel is the camera option of the chooser.
        chooser.requireView().findViewById(R.id.btnCancel).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The sheet's EXTRA_OUTPUT Uri tells where the camera must write. Its last path segment is
        // used to build the file under the app's external Pictures directory.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Writes a 64 by 64 image, all black, in place of a real camera shot.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The result carries no data intent because the photo is already at the output location.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void editSheetsClosedBeforeTheSaveRepliesStillStoreTheSavedNameAlsoAfterA401() {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        BottomSheetEditProfile edit = openEdit(R.id.imgProfileEdit);
        type(edit, R.id.edName, "Sara E");
        // With an expired token the save first gets a 401, so this covers the refresh path with
        // the sheet already closed.
        expireToken();
        edit.requireView().findViewById(R.id.btnConfirm).performClick();
        // The sheet is closed right after the click, before the reply arrives, yet the wait
        // requires the cached name to update anyway.
        close(edit);
        waitFor(() -> !edit.isAdded() && "Sara E".equals(AppSharedData.getUserData().getUser().getName()));

        BottomSheetEditProfileTest test = BottomSheetEditProfileTest.newInstance(AppSharedData.getUserData().getUser());
        test.setListener(listenerT());
        shown(test, "T");
        type(test, R.id.edName, "Sara T");
        // This sheet saves with a valid token, so only the early close is tested here.
        test.requireView().findViewById(R.id.btnConfirm).performClick();
        close(test);
        waitFor(() -> !test.isAdded() && "Sara T".equals(AppSharedData.getUserData().getUser().getName()));

        BottomSheetEditProfileW w = BottomSheetEditProfileW.newInstance(AppSharedData.getUserData().getUser());
        w.setListener(listenerW());
        shown(w, "W");
        type(w, R.id.edName, "Sara W");
        // The token is expired again, so the W sheet also goes through a 401 before its save
        // succeeds.
        expireToken();
        w.requireView().findViewById(R.id.btnConfirm).performClick();
        close(w);
        waitFor(() -> !w.isAdded() && "Sara W".equals(AppSharedData.getUserData().getUser().getName()));
        // The server keeps the last of the three names.
        assertEquals("Sara W", server.profile().name(SARA));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editSheetsClosedDuringThePhotoUploadStillStoreTheNewPhoto() throws Exception {
        signedIn(SARA, "secret123");
        openProfile("Sara Haddad");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Suppliers delay opening each sheet until its turn, so each one starts after the previous
        // one has closed and reads the current cached user.
        List<Supplier<DialogFragment>> sheets = List.of(() -> openEdit(R.id.frImage),
                () -> shown(BottomSheetEditProfileTest.newInstance(AppSharedData.getUserData().getUser()), "T"),
                () -> shown(BottomSheetEditProfileW.newInstance(AppSharedData.getUserData().getUser()), "W"));
        for (Supplier<DialogFragment> opened : sheets) {
            DialogFragment sheet = opened.get();
            // The photo URL before the shot is kept so the wait demands a new URL and not the
            // earlier one.
            String before = AppSharedData.getUserData().getUser().getPhoto();
            takePhoto(sheet);
            close(sheet);
            // The sheet must be gone, the server URL must have changed, and the cached user must
            // show that same URL.
            waitFor(() -> !sheet.isAdded() && server.profile().photoUrl(SARA) != null && !server.profile().photoUrl(SARA).equals(before)
                    && server.profile().photoUrl(SARA).equals(AppSharedData.getUserData().getUser().getPhoto()));
        }
    }

    @Test
    public void editTestSheetSendsAUsernameTypedAfterASaveThatKeptTheOldOne() {
        signedIn(SARA, "secret123");
        BottomSheetEditProfileTest sheet = BottomSheetEditProfileTest.newInstance(AppSharedData.getUserData().getUser());
        sheet.setListener(listenerT());
        shown(sheet, "T");
        type(sheet, R.id.edName, "Sara T");
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        // The first save changes only the name. The wait covers both the alert appearing and the
        // server having stored the name.
        waitFor(() -> latestAlert() != null && "Sara T".equals(server.profile().name(SARA)));
        // back on the "Profile updated" alert: the sheet stays open
        latestAlert().cancel();
        // A username typed after that first save must still be sent by the second save, even
        // though the first one kept the old username.
        type(sheet, R.id.edUsername, "sara_t");
        saveAndConfirm(sheet);
        assertEquals("sara_t", server.profile().username(SARA));
    }

    @Test
    public void pushedBalanceUpdatesLevelPointsAndTheCachedUser() {
        signedIn(SARA, "secret123");
        ProfileFragment profile = openProfile("Sara Haddad");
        UsersBalance pushed = new UsersBalance();
        pushed.setLevels(4);
        pushed.setPoints(2100);
        pushed.setLevel_points(3000);
        pushed.setProgress(0.7);
        pushed.setCoins(400);
        profile.setUsersBalance(pushed);
        // Advances the main looper clock by two seconds so delayed UI work, such as the ticker's
        // update, has run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("4", text(R.id.tvLevel));
        assertEquals("2,100", ((TickerView) main.findViewById(R.id.tvPts)).getText());
        assertEquals("3000 level points", text(R.id.tvTextCoin));
        // A progress of 0.7 is shown as 70 on the bar.
        assertEquals(70, ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());
        // The cached balance has its own class, named in full because the imported UsersBalance is
        // the pushed type.
        com.sellelia.network.asp.model.UsersBalance cached = AppSharedData.getUserData().getUser().getUserBalance();
        assertEquals(4, cached.getLevels());
        assertEquals(2100, cached.getPoints());
        assertEquals(3000, cached.getLevel_points());
        assertEquals(400, cached.getCoins());
        assertEquals(0.7, cached.getProgress(), 1e-9);
    }

    @Test
    public void pushedBalanceIsCachedWhenTheCachedUserHasNoBalance() {
        signedIn(SARA, "secret123");
        ProfileFragment profile = openProfile("Sara Haddad");
        JsonObject stored = new Gson().toJsonTree(AppSharedData.getUserData()).getAsJsonObject();
        // Removing user_balance from the JSON leaves the cached user without a balance, so the
        // push must create one.
        stored.getAsJsonObject("user").remove("user_balance");
        AppSharedData.setUserData(new Gson().fromJson(stored, UserResponse.class));
        UsersBalance pushed = new UsersBalance();
        pushed.setLevels(4);
        pushed.setPoints(2100);
        pushed.setCoins(400);
        profile.setUsersBalance(pushed);
        // Checked without running the looper, so the level text is expected to be set
        // synchronously by setUsersBalance.
        assertEquals("4", text(R.id.tvLevel));
        assertEquals(2100, AppSharedData.getUserData().getUser().getUserBalance().getPoints());
        assertEquals(400, AppSharedData.getUserData().getUser().getUserBalance().getCoins());
    }

    @Test
    public void profileBeforeSignInIgnoresTheEditTaps() {
        // No sign-in here, so AppSharedData holds no user when the profile opens.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.goToProfile();
        waitFor(() -> main.findViewById(R.id.imgProfileEdit) != null);
        main.findViewById(R.id.imgProfileEdit).performClick();
        main.findViewById(R.id.frImage).performClick();
        // Runs all pending main-looper tasks so a sheet opened by either tap would already be in
        // the fragment manager.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomSheetEditProfile"));
    }

    @Test
    public void failedTokenRefreshHidesTheProgressAndShowsTheServersMessage() {
        signedIn(SARA, "secret123");
        JsonObject stored = new Gson().toJsonTree(AppSharedData.getUserData()).getAsJsonObject();
        stored.addProperty("access_token", "expired-token");
        // Both tokens are refused, so the refresh itself fails and its error message must reach an
        // alert.
        stored.addProperty("refresh_token", "revoked-token");
        AppSharedData.setUserData(new Gson().fromJson(stored, UserResponse.class));
        main.goToProfile();
        waitFor(() -> latestAlert() != null && message(latestAlert()).equals("The refresh token is invalid."));
        // The loading view must not be left showing after the failure.
        assertFalse(main.findViewById(R.id.loading).isShown());
    }

    @Test
    public void subscriberLeavingTheProfileBeforeItsInfoArrivesOpensItAgain() {
        signedIn("omar@example.com", "secret456");
        main.goToProfile();
        // Runs one looper task at a time and stops as soon as the profile view exists, so the back
        // press comes before the user info arrives.
        while (main.findViewById(R.id.tvName) == null) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        main.getOnBackPressedDispatcher().onBackPressed();
        // Reopening must still load and show the subscriber's name.
        openProfile("Omar Nasser");
    }

    @Test
    public void expiredTokenIsRefreshedAndTheProfileShows() {
        signedIn(SARA, "secret123");
        expireToken();
        openProfile("Sara Haddad");
        // The refresh replaced the expired access token in the cache.
        assertFalse("expired-token".equals(AppSharedData.getUserData().getAccessToken()));
        assertEquals("@sara", text(R.id.tvUserName));
    }
}

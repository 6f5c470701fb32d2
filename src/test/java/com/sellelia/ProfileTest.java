package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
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

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {
    private static final String SARA = "sara@example.com";
    private MainActivity main;

    private MainActivity signedIn(String email, String password) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(main), email, password);
        waitFor(() -> AppSharedData.getUserData() != null && main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
        return main;
    }

    private <T extends DialogFragment> T shown(T sheet, String tag) {
        sheet.show(main.getSupportFragmentManager(), tag);
        waitFor(() -> sheet.isResumed() && sheet.getView() != null);
        return sheet;
    }

    private static void type(Fragment sheet, int id, String text) {
        ((EditText) sheet.requireView().findViewById(id)).setText(text);
    }

    private static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Saves the open sheet and presses OK on the success dialog. */
    private void saveAndConfirm(Fragment sheet) {
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> latestAlert() != null && latestAlert().getButton(DialogInterface.BUTTON_POSITIVE) != null
                && "Profile updated".contentEquals(((TextView) latestAlert().findViewById(androidx.appcompat.R.id.alertTitle)).getText()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !sheet.isAdded());
    }

    @Test
    public void editProfileTestSheetSavesAChangedName() {
        signedIn(SARA, "secret123");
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

    private BottomSheetEditProfile openEdit() {
        BottomSheetEditProfile sheet = BottomSheetEditProfile.newInstance(AppSharedData.getUserData().getUser());
        sheet.setListener(new BottomSheetEditProfile.Listener() {
            @Override
            public void onItemSelected(String name, String userName, boolean isSameUserName) {
            }

            @Override
            public void cancel() {
            }
        });
        return shown(sheet, "BottomSheetEditProfile");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsCompressedUploadedAndShown() throws Exception {
        signedIn(SARA, "secret123");
        BottomSheetEditProfile sheet = openEdit();
        File picked = File.createTempFile("picked", ".png");
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.RED);
        g.fillRect(0, 0, 1600, 1200);
        g.dispose();
        ImageIO.write(image, "png", picked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        sheet.requireView().findViewById(R.id.fr_image).performClick();
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("DialogMessage") != null);
        DialogFragment chooser = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("DialogMessage");
        waitFor(() -> chooser.getView() != null);
        TextView upload = chooser.requireView().findViewById(R.id.btnOk);
        assertEquals("Upload a photo", upload.getText().toString());
        upload.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        waitFor(() -> server.profile().photo(SARA) != null);
        BufferedImage stored = ImageIO.read(new ByteArrayInputStream(server.profile().photo(SARA)));
        assertEquals(1024, stored.getWidth());
        assertEquals(768, stored.getHeight());
        assertTrue(server.profile().photo(SARA).length < picked.length());
        String url = server.profile().photoUrl(SARA);
        assertEquals(url, AppSharedData.getUserData().getUser().getPhoto());
        ImageView avatar = sheet.requireView().findViewById(R.id.imgUser);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
    }
}

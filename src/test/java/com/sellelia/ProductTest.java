package com.sellelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.DigitalOffersItemMedia;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.FullImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest extends ServerTest {
    private static final String SARA = "sara@example.com";
    private static final int SHIRT = 201;

    private MainActivity main;

    /** The app as it starts (lookup data loaded), with sara signed in. */
    private void signedIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(openSignIn(main), SARA, "secret123");
        waitFor(() -> AppSharedData.getUserData() != null && main.getSupportFragmentManager().findFragmentByTag("BottomSheetSignIn") == null);
    }

    /** The server's item of that card, as the app gets it. */
    private DigitalOffersItem load(int cardId) {
        AtomicReference<DigitalOffersItem> item = new AtomicReference<>();
        NetworkShared.getAsp().getFanzApi().getProductAuction(cardId, new RequestListener<DigitalOffersItem>() {
            @Override
            public void onSuccess(DigitalOffersItem data) {
                item.set(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> item.get() != null);
        return item.get();
    }

    /** The colour of the middle pixel the image view shows, once its image has loaded. */
    private static int shownColour(ImageView image) {
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private FullImageActivity startFullImage(DigitalOffersItemMedia media) {
        FullImageActivity.newInstance(main, media, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FullImageActivity.class, started).setup().get();
    }

    @Test
    public void fullImageShowsAPhotoAndClosesOnItsButton() {
        signedIn();
        DigitalOffersItem shirt = load(SHIRT);
        FullImageActivity photo = startFullImage(shirt.getMedia().get(1));
        assertEquals(0xFFEF6C00, shownColour(photo.findViewById(R.id.fullImageView)));
        assertFalse(photo.isFinishing());
        photo.findViewById(R.id.imgClose).performClick();
        assertTrue(photo.isFinishing());

        FullImageActivity video = startFullImage(shirt.getMedia().get(2));
        assertEquals(DigitalOffersItemMedia.MediaType.VIDEO, shirt.getMedia().get(2).getType());
        assertTrue(video.isFinishing());
    }
}

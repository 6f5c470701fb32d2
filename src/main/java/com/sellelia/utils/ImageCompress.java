package com.sellelia.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scales images down to at most MAX_SIDE pixels on their longer side and re-encodes them as JPEG
 * into new files, off the main thread; the listener gets the new files' paths on the main thread.
 */
public class ImageCompress {
    private static final int MAX_SIDE = 1024;
    private static final int QUALITY = 80;
    /**
     * One worker thread, so requests run one after another in the order they were submitted.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public interface onFinishedCompressListListener {
        void onError(String error);

        // The images of a main request (compressImages with main = true).
        void onSuccessMainImageCompress(List<String> imagesList);

        void onSuccessImageCompress(List<String> imagesList);
    }

    private final Context context;

    public ImageCompress(Activity activity) {
        // Keeps the application context, so work that outlives the activity does not hold on to
        // it.
        this.context = activity.getApplicationContext();
    }

    // Each entry is a file path or a content:// or file:// URI string.
    public void compressImages(boolean main, List<String> paths, onFinishedCompressListListener listener) {
        // Results are posted to the main looper whatever thread called this.
        Handler mainThread = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            List<String> out = new ArrayList<>();
            try {
                // The first failing image stops the batch, and the listener gets only onError.
                // Files already written stay on disk.
                for (String path : paths) out.add(compress(path));
            } catch (IOException e) {
                mainThread.post(() -> listener.onError(e.getMessage()));
                return;
            }
            mainThread.post(() -> {
                // The paths keep the input order.
                if (main) listener.onSuccessMainImageCompress(out);
                else listener.onSuccessImageCompress(out);
            });
        });
    }

    private String compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the decode would still be at least MAX_SIDE. A 4000 px
        // side gives 4000/2 = 2000 (go on), then 4000/4 = 1000 (stop), so inSampleSize is 2 and
        // the decode is 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(path)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // Null when the stream is no decodable image. An unreadable size above gives 0, so
        // sampling stays at 1.
        if (bitmap == null) throw new IOException("not an image: " + path);
        // Only shrinks: 2000x1500 gives a scale of 0.512 and 1024x768, while smaller images keep
        // their size.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // Frees the larger bitmap at once to cut peak memory.
            bitmap.recycle();
            bitmap = scaled;
        }
        File file = FileUtils.getNewImageFile(context);
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 80, so transparency is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    private InputStream open(String path) throws IOException {
        // The scheme prefix decides the reader; anything else is treated as a plain file path.
        if (path.startsWith("content:") || path.startsWith("file:")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            // openInputStream can return null, for example after its provider crashed; that
            // becomes an error for the whole batch.
            if (in == null) throw new IOException("cannot open " + path);
            return in;
        }
        return new FileInputStream(path);
    }

    // Saves the bitmap (a camera thumbnail) to the media store and returns its URI.
    public Uri getImageUri(Bitmap bitmap) {
        // Adds a visible image to the media store; returns null when the insert fails.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
        return uri == null ? null : Uri.parse(uri);
    }

    // The file path behind a picked image's URI; a content URI with no file path is handed back as
    // it is (compressImages reads it through the content resolver).
    public String getRealPathFromURI(Uri uri) {
        if (uri == null) return null;
        // A file URI gives its path directly, without a query.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Many providers have no DATA column or leave it null; then the URI string itself is
        // returned.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) return path;
            }
        } catch (RuntimeException ignored) {
            // the provider has no such column
        }
        return uri.toString();
    }
}

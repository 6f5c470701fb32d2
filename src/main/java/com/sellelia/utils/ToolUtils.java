package com.sellelia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.R;
import com.sellelia.databinding.LayoutAuctionWinnerBinding;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.onRefreshListener;

import java.io.File;
import java.text.NumberFormat;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shared helpers for network state, token refresh, the keyboard, Glide image loading, and number
 * and date formats.
 */
public class ToolUtils {
    // The in-app broadcast of sendBroadcastInApp: its action and the extras holding the key and the value.
    public static final String ACTION_IN_APP = "com.sellelia.IN_APP";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_VALUE = "value";

    public static boolean isNetworkConnected() {
        // Connected means a network link is up, not that the server can be reached.
        ConnectivityManager cm = (ConnectivityManager) Fanz.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Gets new tokens with the stored refresh token and saves them with the user.
    public static void refreshToken(Activity activity, onRefreshListener listener) {
        UserResponse stored = AppSharedData.getUserData();
        // With no stored user there is no refresh token, so this fails with an empty message.
        if (stored == null) {
            listener.onFail("");
            return;
        }
        // stored is read once, before the call; whatever is saved in the meantime is overwritten
        // by the response.
        NetworkShared.getAsp().getFanzApi().refreshToken(stored.getRefreshToken(), new com.sellelia.network.utils.RequestListener<UserResponse>() {
            @Override
            public void onSuccess(UserResponse data) {
                // Keeps the stored user when the refresh response has none, so getUserId still
                // finds the id.
                if (data.getUser() == null) {
                    data.setUser(stored.getUser());
                }
                // Saved before the callback, so the listener can read the new tokens at once.
                AppSharedData.setUserData(data);
                listener.onSuccess();
            }

            @Override
            public void onFail(String message, int errorCode) {
                listener.onFail(message);
            }
        });
    }

    public static boolean isArabicLanguage() {
        // Checks the language of the app's resource configuration; any Arabic region counts.
        return "ar".equals(Fanz.getInstance().getResources().getConfiguration().locale.getLanguage());
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, the decor view's token still reaches the window, so the keyboard
        // hides anyway.
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        // Focus comes first, because showSoftInput does nothing for a view without focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getXdimen(Context context, int dimenRes) {
        // Rounded to whole pixels, and at least 1 for a non-zero size.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    // Loads the image with its placeholder; the progress view shows until the load ends.
    public static void setImgWithProgress(Context context, String url, ImageView imageView, View progress, int placeholder) {
        // Shown before the request starts, so an image already in the cache hides it again at
        // once.
        progress.setVisibility(View.VISIBLE);
        // The placeholder also shows on failure, and a null url counts as a failure.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).listener(hideWhenLoaded(progress)).into(imageView);
    }

    // Hides the progress view once the load ends, loaded or failed.
    private static RequestListener<Drawable> hideWhenLoaded(View progress) {
        // Returning false lets Glide set the image or the error drawable itself.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }
        };
    }

    // Arabic-Indic and Persian digits to 0-9.
    public static String convertToEngNo(String value) {
        if (value == null) return null;
        StringBuilder b = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            // U+0660-0669 (Arabic-Indic) and U+06F0-06F9 (Persian) map by offset, so U+0663 gives
            // '3'. All other characters pass through unchanged.
            if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + c - '\u0660');
            else if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + c - '\u06F0');
            b.append(c);
        }
        return b.toString();
    }

    // Scrolls the list so the item at position comes to its centre.
    public static void resetSelected(RecyclerView recyclerView, int position) {
        // With a CenterLayoutManager this centres the item; other managers only bring it into
        // view.
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * -1 when no item has the id; otherwise the first match wins.
     */
    public static int indexOfLeaguesItems(ArrayList<LeaguesItems> items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) return i;
        }
        return -1;
    }

    // The current league: the selected one, else the stored one, else the first.
    public static int indexOfLeaguesItems(ArrayList<LeaguesItems> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) return i;
        }
        // A stored -1 matches nothing, so the first league is used. An empty list also gives 0, so
        // callers must check the size first.
        int stored = indexOfLeaguesItems(items, AppSharedData.getLeaguesId());
        return stored == -1 ? 0 : stored;
    }

    public static void setImgWithProgress(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    // Fitted inside the view, with the placeholder while loading and on failure.
    public static void setfitCenterImgWithProgress(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).fitCenter().placeholder(placeholder).error(placeholder).into(imageView);
    }

    // Cropped to the view with rounded corners of the given dimen.
    public static void setCircleImgWithProgressRounded(Context context, String url, ImageView imageView, int placeholder, int radiusDimen) {
        Glide.with(context).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(getXdimen(context, radiusDimen))))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    // A number with grouping, e.g. "12500" gives "12,500"; text that is no number stays as it is.
    public static String formatNumber(String number) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
            // Up to two decimals, rounded half-even, with Latin digits and comma grouping:
            // "1234.567" gives "1,234.57".
            format.setMaximumFractionDigits(2);
            // parseDouble also accepts exponent forms, so "1e3" gives "1,000".
            return format.format(Double.parseDouble(number));
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }

    public static String formatNumber0(long number) {
        // 12500 gives "12,500"; a negative number keeps its minus sign.
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(number);
    }

    public static RequestBody getRequestBodyImage(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    // The file's size for a log line, e.g. "245 KB".
    public static String getFolderSizeLabel(File file) {
        long bytes = file == null ? 0 : file.length();
        // Below 1 MB the size shows as whole KB, rounded down, so 1023 bytes shows "0 KB". From 1
        // MB it has one decimal, so 1572864 bytes gives "1.5 MB". A null file shows "0 KB".
        if (bytes < 1024 * 1024) return bytes / 1024 + " KB";
        return String.format(Locale.ENGLISH, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    // The "coming soon" message, for what the app does not do yet.
    public static void showSoonDialog(Activity activity) {
        // An empty cancel text and icon -1 give a dialog with only the OK button and no icon.
        DialogUtils.showAlertDialog(activity, "", activity.getString(R.string.soon), activity.getString(R.string.ok), "", "", -1);
    }

    // Hands the key and value to every shown BaseBottomSheetDialogFragment (setReceiveData).
    public static void sendBroadcastInApp(Context context, String key, Object value) {
        Intent intent = new Intent(ACTION_IN_APP).putExtra(EXTRA_KEY, key);
        // A value that is not Serializable, or null, is left out, so only the key arrives.
        if (value instanceof Serializable) intent.putExtra(EXTRA_VALUE, (Serializable) value);
        // A local broadcast stays inside this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // On Android 11 and later the package must be declared in the manifest's queries, or
            // this reports false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Fit-centre with corners rounded by the radius dimen; the progress view shows until the load ends.
    public static void setFitCenterImgWithProgressRounded(Context context, String url, ImageView imageView, View progress, int placeholder, int radiusDimen) {
        progress.setVisibility(View.VISIBLE);
        int radius = imageView.getResources().getDimensionPixelSize(radiusDimen);
        // Glide.with(imageView) ties the load to the view. Fitting comes before rounding, so the
        // corners follow the fitted image.
        Glide.with(imageView).load(url).transform(new FitCenter(), new RoundedCorners(radius)).placeholder(placeholder).error(placeholder).listener(hideWhenLoaded(progress)).into(imageView);
    }

    // An amount with its currency, e.g. "12.5 SAR".
    public static String getFullPrice(double amount, String currencyName) {
        // stripTrailingZeros drops trailing zeros, so 12.50 gives "12.5". toPlainString turns what
        // would be "1E+2" for 100.0 into "100".
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString() + " " + currencyName;
    }

    // Restarts the app at the splash screen, which reloads the lookup data and the user's state.
    public static void goToSplashActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // Clears the whole task, so no old screen stays under the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // The end of an auction: the item, its winner and the winning bid.
    public static void showWinnerDialog(DigitalOffersItem item, Activity activity) {
        // No dialog is shown on a finishing or missing activity, which has no window to show it
        // in.
        if (activity == null || activity.isFinishing()) return;
        LayoutAuctionWinnerBinding binding = LayoutAuctionWinnerBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        binding.txtWinnerTitle.setText(item.getTitle());
        binding.txtWinnerStatus.setText(item.getStatusTitle());
        binding.txtWinnerCoins.setText(String.valueOf(item.getLastBidPrice()));
        setFitCenterImgWithProgressRounded(activity, item.getImage(), binding.imgWinner, binding.progressWinner, R.drawable.ic_ex_store, R.dimen.x12dp);
        binding.btnWinnerOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // Fit-centre image with its placeholder; the progress view shows until the load ends.
    public static void setfitCenterImgWithProgress(Activity activity, String url, ImageView imageView, View progress, int placeholder) {
        // Glide reads the view's scale type and fits the image to it, because no transform is set.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setImgWithProgress(activity, url, imageView, progress, placeholder);
    }

    // The date of the coming Sunday (after today), "yyyy-MM-dd": when the weekly prediction count resets.
    public static String getSundayDate() {
        Calendar c = Calendar.getInstance();
        // The day is added before the check, so on a Sunday this gives the Sunday 7 days on, and
        // on a Saturday it gives tomorrow.
        do {
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        // The English locale keeps the digits Latin whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }
}

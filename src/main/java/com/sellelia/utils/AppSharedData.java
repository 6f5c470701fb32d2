package com.sellelia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sellelia.network.asp.model.LookUp;
import com.sellelia.network.asp.model.SubscriptionLocal;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.asp.model.tes.fbnewabu.UsersBalance;

// What the app keeps between starts: SharedPreferences, objects as JSON.
public class AppSharedData {
    /**
     * Keys in the "fanz" preferences file; renaming one loses what was stored under it.
     */
    private static final String USER_DATA = "user_data";
    private static final String USER_LOGIN = "user_login";
    private static final String LOOK_UP = "look_up";
    private static final String LEAGUES_ID = "leagues_id";
    private static final String USERS_BALANCE = "users_balance";
    private static final String SUBSCRIPTION_LOCAL = "subscription_local";
    private static final String PASSWORD = "password";
    private static final String SOUNDS_EFFECTS = "sounds_effects";
    private static final String WEEKLY_EXPECTATIONS = "weekly_expectations_count";
    private static final String NEXT_SUNDAY = "next_sunday_date";
    private static final String RESET_EXPECTATIONS = "reset_expectations";
    private static final String SHOW_ADS_INTERSTITIAL = "show_ads_interstitial_expectations";
    private static final String SHOW_ADS_REWARDED = "show_ads_rewarded_expectations";

    /**
     * Needs Fanz.onCreate to have run, since it sets the instance. The platform caches the
     * preferences object, so repeated calls are cheap.
     */
    private static SharedPreferences prefs() {
        return Fanz.getInstance().getSharedPreferences("fanz", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    private static <T> T get(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * A null value goes to putString as null, which removes the key, so get then returns null.
     * apply writes in the background, but the in-memory value changes at once.
     */
    private static void put(String key, Object value) {
        prefs().edit().putString(key, value == null ? null : new Gson().toJson(value)).apply();
    }

    /**
     * Null before the first save, or after it was saved as null.
     */
    public static UserResponse getUserData() {
        return get(USER_DATA, UserResponse.class);
    }

    public static void setUserData(UserResponse userData) {
        put(USER_DATA, userData);
    }

    /**
     * False until setUserLogin(true); it is kept apart from whether user data is stored.
     */
    public static boolean isUserLogin() {
        return prefs().getBoolean(USER_LOGIN, false);
    }

    public static void setUserLogin(boolean login) {
        prefs().edit().putBoolean(USER_LOGIN, login).apply();
    }

    public static LookUp getLookUpBean() {
        return get(LOOK_UP, LookUp.class);
    }

    public static void setLookUpBean(LookUp lookUp) {
        put(LOOK_UP, lookUp);
    }

    /**
     * -1 when no league was stored; indexOfLeaguesItems then falls back to the first league.
     */
    public static int getLeaguesId() {
        return prefs().getInt(LEAGUES_ID, -1);
    }

    public static void setLeaguesId(int leaguesId) {
        prefs().edit().putInt(LEAGUES_ID, leaguesId).apply();
    }

    // The user's latest balance (coins, level, points), as the profile or a push last gave it.
    public static UsersBalance getUsersBalance() {
        return get(USERS_BALANCE, UsersBalance.class);
    }

    public static void setUsersBalance(UsersBalance usersBalance) {
        put(USERS_BALANCE, usersBalance);
    }

    public static void setPassword(String password) {
        prefs().edit().putString(PASSWORD, password).apply();
    }

    // The app shows Arabic (the device's language is Arabic).
    public static boolean isArabic() {
        return ToolUtils.isArabicLanguage();
    }

    // A purchase token that the server has not taken yet; null once it has.
    public static void setSubscriptionLocal(SubscriptionLocal subscriptionLocal) {
        put(SUBSCRIPTION_LOCAL, subscriptionLocal);
    }

    // Sound effects are on unless the user turned them off.
    public static boolean getSoundsEffects() {
        return prefs().getBoolean(SOUNDS_EFFECTS, true);
    }

    // The signed-in user's id, 0 for a guest.
    public static int getUserId() {
        UserResponse user = getUserData();
        // Also 0 when the stored response has no user object.
        return user == null || user.getUser() == null ? 0 : user.getUser().getId();
    }

    // Predictions made this week (counted on the device) and the date the count resets.
    public static int getWeeklyExpectationsCount() {
        return prefs().getInt(WEEKLY_EXPECTATIONS, 0);
    }

    public static void setWeeklyExpectationsCount(int count) {
        prefs().edit().putInt(WEEKLY_EXPECTATIONS, count).apply();
    }

    /**
     * Null until a date is first stored.
     */
    public static String getNextSundayDate() {
        return prefs().getString(NEXT_SUNDAY, null);
    }

    public static void setNextSundayDate(String date) {
        prefs().edit().putString(NEXT_SUNDAY, date).apply();
    }

    public static boolean isResetExpectations() {
        return prefs().getBoolean(RESET_EXPECTATIONS, false);
    }

    public static void setResetExpectations(boolean reset) {
        prefs().edit().putBoolean(RESET_EXPECTATIONS, reset).apply();
    }

    public static void setshowAdsInterstitialAdExpectations(boolean show) {
        prefs().edit().putBoolean(SHOW_ADS_INTERSTITIAL, show).apply();
    }

    public static void setshowAdsRewardedAdExpectations(boolean show) {
        prefs().edit().putBoolean(SHOW_ADS_REWARDED, show).apply();
    }
}

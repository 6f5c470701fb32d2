/*
 * Declares the API endpoints for Retrofit to implement as a proxy, each path relative to the base
 * URL given to Asp. Every method returns an unsent Call of the BaseResponse envelope, which
 * FanzApi enqueues and unwraps. @Body maps go out as JSON through the Gson converter, @FieldMap as
 * a form body, and @Query or @QueryMap as URL parameters.
 */
package com.sellelia.network.asp;

import com.sellelia.network.asp.model.BaseResponse;
import com.sellelia.network.asp.model.Expectation;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.ItemsForDigitalOffersItem;
import com.sellelia.network.asp.model.Knockout;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.network.asp.model.LookUp;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.asp.model.PageData;
import com.sellelia.network.asp.model.Player;
import com.sellelia.network.asp.model.Redeem;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.asp.model.country.CodeCountry;
import com.sellelia.network.asp.model.fixture.FixtureItems;
import com.sellelia.network.asp.model.stats.StatsItems;
import com.sellelia.network.asp.model.table.TablItems;
import com.sellelia.network.asp.model.subscription.SubscriptionType;
import com.sellelia.network.asp.model.subscription.SubscriptionUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FanzService {
    /**
     * The form fields, such as grant_type and refresh_token, are URL-encoded; Retrofit throws
     * while building the request if the map holds a null value.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<BaseResponse<UserResponse>> token(@FieldMap Map<String, String> fields);

    @GET("lookups")
    Call<BaseResponse<LookUp>> lookups();

    @GET("user")
    Call<BaseResponse<UserData>> user();

    /**
     * The int replaces {id}, so 42 requests matches/42.
     */
    @GET("matches/{id}")
    Call<BaseResponse<Match>> match(@Path("id") int id);

    @GET("leagues")
    Call<BaseResponse<ArrayList<LeaguesItems>>> leagues();

    /**
     * Sent as JSON such as {"ids": [3, 1, 2]}.
     */
    @POST("leagues/order")
    Call<BaseResponse<ArrayList<LeaguesItems>>> orderLeagues(@Body Map<String, List<Integer>> body);

    @GET("leagues/{id}/table")
    Call<BaseResponse<ArrayList<TablItems>>> leagueTable(@Path("id") int id);

    @GET("leagues/{id}/fixture")
    Call<BaseResponse<ArrayList<FixtureItems>>> leagueFixture(@Path("id") int id);

    @GET("leagues/{id}/stats")
    Call<BaseResponse<ArrayList<StatsItems>>> leagueStats(@Path("id") int id);

    @GET("leagues/{id}/knockout")
    Call<BaseResponse<ArrayList<Knockout>>> knockout(@Path("id") int id);

    @POST("expectations")
    Call<BaseResponse<Expectation>> setExpectation(@Body Map<String, Object> body);

    /**
     * The page number goes in the query, e.g. user/players?page=2; the data wraps the list in
     * PageData with its paging counts.
     */
    @GET("user/players")
    Call<BaseResponse<PageData<ArrayList<Player>>>> players(@Query("page") int page);

    @POST("user/profile")
    Call<BaseResponse<UserData>> updateProfile(@Body Map<String, Object> fields);

    /**
     * A multipart body of a single part; the caller builds the part with its form name and file.
     */
    @Multipart
    @POST("user/photo")
    Call<BaseResponse<UserData>> uploadPhoto(@Part MultipartBody.Part photo);

    /**
     * The device id goes as a query parameter, giving subscription-types?device_id=... with the
     * value FanzApi takes from ConstantRetrofit.
     */
    @GET("subscription-types")
    Call<BaseResponse<ArrayList<SubscriptionType>>> subscriptionTypes(@Query("device_id") String deviceId);

    @GET("subscription-types/{id}")
    Call<BaseResponse<SubscriptionType>> subscriptionType(@Path("id") int id, @Query("device_id") String deviceId);

    @FormUrlEncoded
    @POST("subscriptions")
    Call<BaseResponse<SubscriptionUser>> subscription(@FieldMap Map<String, String> fields);

    /**
     * A POST with no parameters; Retrofit sends it with an empty body.
     */
    @POST("user/deactivate")
    Call<BaseResponse<String>> deactivate();

    @POST("password/forget")
    Call<BaseResponse<String>> forgetPassword(@Body Map<String, String> body);

    @POST("password/verify")
    Call<BaseResponse<String>> verifyForgetPassword(@Body Map<String, Object> body);

    @POST("password/resend")
    Call<BaseResponse<String>> resendCode(@Body Map<String, Object> body);

    @POST("password/reset")
    Call<BaseResponse<String>> setNewPassword(@Body Map<String, String> body);
    @GET("countries")
    Call<BaseResponse<ArrayList<CodeCountry>>> countries();

    @POST("store/redeem")
    Call<BaseResponse<Redeem>> redeem(@Body Map<String, String> body);

    /**
     * Gson writes the map as JSON, e.g. {"card_id": 7, "coins": 150}.
     */
    @POST("store/bid")
    Call<BaseResponse<DigitalOffersItem>> bid(@Body Map<String, Integer> body);

    @GET("store/cards/{id}")
    Call<BaseResponse<DigitalOffersItem>> productAuction(@Path("id") int id);

    @POST("store/cards/{id}/follow")
    Call<BaseResponse<String>> follow(@Path("id") int id);

    @GET("my-items/auctions")
    Call<BaseResponse<ItemsForDigitalOffersItem>> myItemsAuctions(@QueryMap Map<String, String> query);

    /**
     * Each map entry becomes a query parameter, so {"type": "won"} requests
     * my-items/auctions/all?type=won.
     */
    @GET("my-items/auctions/all")
    Call<BaseResponse<ArrayList<DigitalOffersItem>>> allMyItemsAuctions(@QueryMap Map<String, String> query);

    @POST("my-items/delete")
    Call<BaseResponse<String>> deleteCards(@Body Map<String, ArrayList<Integer>> body);

    /**
     * Paged like players: my-items?page=1 returns the first page in PageData.
     */
    @GET("my-items")
    Call<BaseResponse<PageData<ArrayList<DigitalOffersItem>>>> myItems(@Query("page") int page);
}

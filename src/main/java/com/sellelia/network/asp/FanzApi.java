package com.sellelia.network.asp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellelia.network.asp.model.BaseResponse;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.ItemsForDigitalOffersItem;
import com.sellelia.network.asp.model.Expectation;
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
import com.sellelia.network.utils.ConstantRetrofit;
import com.sellelia.network.utils.CustomRequestListener;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.RequestListenerFailData;
import com.sellelia.network.utils.RequestListenerMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One method per API call the app makes. Each enqueues its call and hands the response's data to
 * the listener, or its message and code (the HTTP status, 0 when the server was not reached).
 */
public class FanzApi {
    private final FanzService service;

    FanzApi(FanzService service) {
        this.service = service;
    }

    /**
     * fields is the whole token form, so the caller chooses the grant.
     */
    public void getToken(Map<String, String> fields, RequestListener<UserResponse> listener) {
        service.token(fields).enqueue(callback(listener));
    }

    /**
     * The token form with the refresh grant and the app's client credentials; the answer is a new
     * UserResponse.
     */
    public void refreshToken(String refreshToken, RequestListener<UserResponse> listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grant_type", "refresh_token");
        fields.put("refresh_token", refreshToken);
        fields.put("client_id", ConstantRetrofit.CLIENT_ID);
        fields.put("client_secret", ConstantRetrofit.CLIENT_SECRET);
        service.token(fields).enqueue(callback(listener));
    }

    public void getLookUp(RequestListener<LookUp> listener) {
        service.lookups().enqueue(callback(listener));
    }

    public void getUserInfo(RequestListener<UserData> listener) {
        service.user().enqueue(callback(listener));
    }

    public void getMatch(int id, RequestListener<Match> listener) {
        service.match(id).enqueue(callback(listener));
    }

    // The user's leagues in the user's order (a guest gets the default order).
    public void getLeagues(RequestListener<ArrayList<LeaguesItems>> listener) {
        service.leagues().enqueue(callback(listener));
    }

    public void orderUserLeagues(ArrayList<Integer> ids, RequestListener<ArrayList<LeaguesItems>> listener) {
        // The body is {"ids": [...]}, with the league ids in the user's order.
        service.orderLeagues(Collections.singletonMap("ids", ids)).enqueue(callback(listener));
    }

    public void getLeagueTable(int leagueId, RequestListener<ArrayList<TablItems>> listener) {
        service.leagueTable(leagueId).enqueue(callback(listener));
    }

    public void getLeagueFixture(int leagueId, RequestListener<ArrayList<FixtureItems>> listener) {
        service.leagueFixture(leagueId).enqueue(callback(listener));
    }

    public void getLeagueStats(int leagueId, RequestListener<ArrayList<StatsItems>> listener) {
        service.leagueStats(leagueId).enqueue(callback(listener));
    }

    public void getKnockout(int leagueId, RequestListener<ArrayList<Knockout>> listener) {
        service.knockout(leagueId).enqueue(callback(listener));
    }

    // Redeems a coin product ({"product_id"}); the server makes the order.
    public void redeem(Map<String, String> map, RequestListenerMsg<Redeem> listener) {
        service.redeem(map).enqueue(callback(listener));
    }

    // Bids on an auction ({"card_id", "coins"}). A refused bid comes with the server's current item.
    public void bid(Map<String, Integer> map, RequestListenerFailData<DigitalOffersItem> listener) {
        // Works like the common callback, but a failure also hands over the data the server put in
        // the body.
        service.bid(map).enqueue(new Callback<BaseResponse<DigitalOffersItem>>() {
            @Override
            public void onResponse(Call<BaseResponse<DigitalOffersItem>> call, Response<BaseResponse<DigitalOffersItem>> response) {
                BaseResponse<DigitalOffersItem> body = response.body();
                // Success needs a 2xx status, a body and status true. A 2xx with status false is a
                // failure that carries that code.
                if (response.isSuccessful() && body != null && body.isStatus()) {
                    listener.onSuccess(body.getData());
                    return;
                }
                try {
                    // A non-2xx response has no body(), so its JSON is read from errorBody, which
                    // can be read only once.
                    if (body == null && response.errorBody() != null) {
                        body = new Gson().fromJson(response.errorBody().string(), new TypeToken<BaseResponse<DigitalOffersItem>>() {
                        }.getType());
                    }
                } catch (Exception ignored) {
                    // a body that is not the API's JSON leaves the HTTP message
                }
                // Message order: the body's message first, then the HTTP reason phrase.
                String message = body != null && body.getMessage() != null ? body.getMessage() : response.message();
                listener.onFail(message, response.code(), body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<BaseResponse<DigitalOffersItem>> call, Throwable t) {
                // A call that got no response gives code 0 and no data.
                listener.onFail(t.getMessage(), 0, null);
            }
        });
    }

    // The store item (auction or product) of that card, as the server holds it now.
    public void getProductAuction(int cardId, RequestListener<DigitalOffersItem> listener) {
        service.productAuction(cardId).enqueue(callback(listener));
    }

    // Follows the card, or unfollows it when the user already follows it.
    public void follow(int cardId, RequestListener<String> listener) {
        service.follow(cardId).enqueue(callback(listener));
    }

    // The user's cards in the four groups: placed bids, followed, won and expired.
    public void getMyItemsAuctions(Map<String, String> map, RequestListener<ItemsForDigitalOffersItem> listener) {
        service.myItemsAuctions(map).enqueue(callback(listener));
    }

    // All the user's cards of one type ({"type": "bids", "followed", "won" or "closed"}).
    public void getAllMyItemsAuctions(Map<String, String> map, RequestListener<ArrayList<DigitalOffersItem>> listener) {
        service.allMyItemsAuctions(map).enqueue(callback(listener));
    }

    // Removes those cards from the user's lists.
    public void deleteCard(ArrayList<Integer> cardIds, RequestListener<String> listener) {
        // The body is {"card_ids": [...]}.
        service.deleteCards(Collections.singletonMap("card_ids", cardIds)).enqueue(callback(listener));
    }

    // One page of all the user's cards: the listener gets the last page number, the count and the page.
    public void getMyItems(int page, CustomRequestListener<ArrayList<DigitalOffersItem>> listener) {
        service.myItems(page).enqueue(callback(listener));
    }

    // The user's players, one page.
    public void getPlayers(int page, CustomRequestListener<ArrayList<Player>> listener) {
        service.players(page).enqueue(callback(listener));
    }

    // Saves the user's name and, when present, the new username; the answer is the updated user.
    public void updateProfile(Map<String, ?> fields, RequestListenerMsg<UserData> listener) {
        service.updateProfile(new HashMap<>(fields)).enqueue(callback(listener));
    }

    // Uploads the image part "photo" as the user's photo; the answer is the updated user.
    public void uploadPhoto(MultipartBody.Part photo, RequestListenerMsg<UserData> listener) {
        service.uploadPhoto(photo).enqueue(callback(listener));
    }

    // A paged list: the listener gets the last page number, the count of all items and the page.
    private <T> Callback<BaseResponse<PageData<T>>> callback(CustomRequestListener<T> listener) {
        // Reuses the common callback on PageData, so the rules for success, message and code are
        // the same. Only the success data is spread into three values.
        return callback(new RequestListener<PageData<T>>() {
            @Override
            public void onSuccess(PageData<T> page) {
                listener.onSuccess(page.getLastPage(), page.getTotal(), page.getItems());
            }

            @Override
            public void onFail(String message, int errorCode) {
                listener.onFail(message, errorCode);
            }
        });
    }

    public void deactivate(RequestListener<String> listener) {
        service.deactivate().enqueue(callback(listener));
    }

    // Asks the API to mail a reset code to that email.
    public void forgetPassword(String email, RequestListener<String> listener) {
        // The body is {"email": email}.
        service.forgetPassword(Collections.singletonMap("email", email)).enqueue(callback(listener));
    }

    public void verifyForgetPassword(Map<String, Object> body, RequestListener<String> listener) {
        service.verifyForgetPassword(body).enqueue(callback(listener));
    }

    public void resendCode(Map<String, Object> body, RequestListener<String> listener) {
        service.resendCode(body).enqueue(callback(listener));
    }

    public void setNewPassword(Map<String, String> body, RequestListener<String> listener) {
        service.setNewPassword(body).enqueue(callback(listener));
    }

    // The countries of the dial-code picker.
    public void getCountries(RequestListener<ArrayList<CodeCountry>> listener) {
        service.countries().enqueue(callback(listener));
    }

    // Saves the user's predicted score of a match ({"fixture_id", "result_one", "result_two", "level"});
    // a second one for the same match replaces the first.
    public void setExpectation(Map<String, Object> map, RequestListenerMsg<Expectation> listener) {
        service.setExpectation(map).enqueue(callback(listener));
    }

    // The listener gets the data with the response's message.
    private <T> Callback<BaseResponse<T>> callback(RequestListenerMsg<T> listener) {
        return new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                // The common callback decides success or failure. On success, response.body() is
                // non-null, because that callback calls onSuccess only for a body with status
                // true.
                callback(new RequestListener<T>() {
                    @Override
                    public void onSuccess(T data) {
                        listener.onSuccess(data, response.body().getMessage());
                    }

                    @Override
                    public void onFail(String message, int errorCode) {
                        listener.onFail(message, errorCode);
                    }
                }).onResponse(call, response);
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                listener.onFail(t.getMessage(), 0);
            }
        };
    }

    public void getSubscriptionTypes(RequestListener<ArrayList<SubscriptionType>> listener) {
        service.subscriptionTypes(ConstantRetrofit.DEVICE_ID).enqueue(callback(listener));
    }

    public void getSubscriptionTypeObject(int subscriptionTypeId, RequestListener<SubscriptionType> listener) {
        service.subscriptionType(subscriptionTypeId, ConstantRetrofit.DEVICE_ID).enqueue(callback(listener));
    }

    // Hands the store's purchase token for the plan to the server, which answers with the user's subscription.
    public void subscription(int planId, String purchaseToken, RequestListener<SubscriptionUser> listener) {
        Map<String, String> fields = new HashMap<>();
        // All fields are strings, so the plan id is converted.
        fields.put("plan_id", String.valueOf(planId));
        fields.put("purchase_token", purchaseToken);
        fields.put("device_id", ConstantRetrofit.DEVICE_ID);
        service.subscription(fields).enqueue(callback(listener));
    }

    /**
     * The common callback. The overload a method uses is picked at compile time from the
     * listener's declared type: RequestListener here, RequestListenerMsg to add the message,
     * CustomRequestListener to unwrap a page.
     */
    private <T> Callback<BaseResponse<T>> callback(RequestListener<T> listener) {
        return new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                BaseResponse<T> body = response.body();
                if (response.isSuccessful() && body != null && body.isStatus()) {
                    listener.onSuccess(body.getData());
                    return;
                }
                // Message order: the body's message, then the message in the error body's JSON,
                // then the HTTP reason phrase. errorBody can be read only once.
                String message = body != null ? body.getMessage() : null;
                try {
                    if (message == null && response.errorBody() != null) {
                        // Parsing as a raw BaseResponse is enough, since only the message is read.
                        message = new Gson().fromJson(response.errorBody().string(), BaseResponse.class).getMessage();
                    }
                } catch (Exception ignored) {
                    // a body that is not the API's JSON leaves the HTTP message
                }
                listener.onFail(message != null ? message : response.message(), response.code());
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                // Reached when no response came back at all, such as a network error or a timeout.
                listener.onFail(t.getMessage(), 0);
            }
        };
    }
}

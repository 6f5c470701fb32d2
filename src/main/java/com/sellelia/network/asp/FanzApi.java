package com.sellelia.network.asp;

import com.google.gson.Gson;
import com.sellelia.network.asp.model.BaseResponse;
import com.sellelia.network.asp.model.LookUp;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.utils.ConstantRetrofit;
import com.sellelia.network.utils.RequestListener;

import java.util.HashMap;
import java.util.Map;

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

    public void getToken(Map<String, String> fields, RequestListener<UserResponse> listener) {
        service.token(fields).enqueue(callback(listener));
    }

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

    private <T> Callback<BaseResponse<T>> callback(RequestListener<T> listener) {
        return new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                BaseResponse<T> body = response.body();
                if (response.isSuccessful() && body != null && body.isStatus()) {
                    listener.onSuccess(body.getData());
                    return;
                }
                String message = body != null ? body.getMessage() : null;
                try {
                    if (message == null && response.errorBody() != null) {
                        message = new Gson().fromJson(response.errorBody().string(), BaseResponse.class).getMessage();
                    }
                } catch (Exception ignored) {
                    // a body that is not the API's JSON leaves the HTTP message
                }
                listener.onFail(message != null ? message : response.message(), response.code());
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                listener.onFail(t.getMessage(), 0);
            }
        };
    }
}

package com.sellelia.network.asp;

import com.sellelia.network.asp.model.BaseResponse;
import com.sellelia.network.asp.model.LookUp;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FanzService {
    @FormUrlEncoded
    @POST("oauth/token")
    Call<BaseResponse<UserResponse>> token(@FieldMap Map<String, String> fields);

    @GET("lookups")
    Call<BaseResponse<LookUp>> lookups();

    @GET("user")
    Call<BaseResponse<UserData>> user();
}

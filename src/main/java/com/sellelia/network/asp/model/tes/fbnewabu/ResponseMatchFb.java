/*
 * Holds a match's id, minute, two scores and status as Gson reads them. Unlike the other models,
 * it does not implement Serializable, so it cannot be put into an Intent extra or Bundle as it is.
 */
package com.sellelia.network.asp.model.tes.fbnewabu;

import com.google.gson.annotations.SerializedName;

public class ResponseMatchFb {
    @SerializedName("id")
    private int id;
    /**
     * A primitive int, so a missing match_time reads as 0.
     */
    @SerializedName("match_time")
    private int match_time;
    @SerializedName("result_one")
    private int result_one;
    @SerializedName("result_two")
    private int result_two;
    @SerializedName("status")
    private String status;

    public int getId() {
        return id;
    }

    public int getMatch_time() {
        return match_time;
    }

    public int getResult_one() {
        return result_one;
    }

    public int getResult_two() {
        return result_two;
    }

    public String getStatus() {
        return status;
    }
}

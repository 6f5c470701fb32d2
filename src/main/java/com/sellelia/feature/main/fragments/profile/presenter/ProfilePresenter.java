/*
 * Loads profile data for a ProfileView. getUserInfo fetches the current user, merges it into the
 * user data stored in AppSharedData and hands it to the view. getPlayers fetches one page of
 * players and passes only non-empty pages on. Both check connectivity first, and on a 401 error
 * they call ToolUtils.refreshToken and then re-run themselves with the same arguments. Each
 * callback checks mView for null before using it, so after onDestroy the view gets no updates.
 */
package com.sellelia.feature.main.fragments.profile.presenter;

import android.app.Activity;
import android.util.Log;

import com.sellelia.R;
import com.sellelia.feature.main.fragments.profile.view.ProfileView;
import com.sellelia.network.asp.model.Player;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.utils.CustomRequestListener;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.LoadingDialog;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;

public class ProfilePresenter {
    private Activity mActivity;
    private ProfileView mView;
    LoadingDialog dialog;


    public ProfilePresenter(Activity activity, ProfileView mView) {
        this.mActivity = activity;
        this.mView = mView;
        dialog = new LoadingDialog(mActivity);

    }

    /**
     * Any request still in flight then finds mView null and skips its view updates.
     */
    public void onDestroy() {
        mView = null;
        mActivity = null;
    }


    public void getUserInfo() {

        // When offline, no request is sent and only the no-connection error is shown.
        if (ToolUtils.isNetworkConnected()) {
            if (mView != null)
                mView.showProgressData(true);

            NetworkShared.getAsp().getFanzApi().getUserInfo(new RequestListener<UserData>() {
                @Override
                public void onSuccess(UserData data) {
                    // Only the user part of the stored UserResponse is replaced; its other fields
                    // are saved back unchanged.
                    UserResponse userResponse = AppSharedData.getUserData();
                    userResponse.setUser(data);
                    AppSharedData.setUserData(userResponse);
                    if (mView != null) {
                        mView.showProgressData(false);
                        mView.setUserData(data);
                    }
                }

                @Override
                public void onFail(String message, int errorCode) {

                    // A 401 means the token has expired: it is refreshed and the same request is
                    // sent again. A refresh that fails is shown as the request's failure.
                    if (errorCode == 401) {

                        ToolUtils.refreshToken(mActivity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // Re-runs the whole method, including the connectivity check and
                                // the progress display, before the request is sent again.
                                getUserInfo();
                            }

                            @Override
                            public void onFail(String message) {
                                if (mView != null) {
                                    mView.showProgressData(false);
                                    mView.showErrorDialog(message, mActivity.getString(R.string.ok), "", "");
                                }
                            }
                        });
                    } else {

                        if (mView != null) {
                            mView.showProgressData(false);
                            mView.showErrorDialog(message, mActivity.getString(R.string.ok), "", "");
                        }
                    }

                }
            });

        } else {
            if (mView != null)
                mView.showErrorDialog(mActivity.getString(R.string.noInternetConnection), mActivity.getString(R.string.ok), "", "");
        }

    }


    /**
     * page starts at 1. Progress is shown only for page 1, so later pages load without the
     * progress display, though every outcome still hides it.
     */
    public void getPlayers(final int page) {


        if (ToolUtils.isNetworkConnected()) {
            if (page == 1)
                if (mView != null)
                    mView.showProgressData(true);

            NetworkShared.getAsp().getFanzApi().getPlayers(page, new CustomRequestListener<ArrayList<Player>>() {
                @Override
                public void onSuccess(int pageNumber, int itemsCount, ArrayList<Player> players) {
                    if (mView != null) {
                        mView.showProgressData(false);

                        // A null or empty page only hides progress: for example, a page that
                        // returns an empty list leaves the view's data as it was.
                        if (players != null && !players.isEmpty()) {
                            // The page number passed on comes from the response callback, not from
                            // the page argument.
                            mView.setDataPlayersToView(pageNumber, players);

                        }
                    }

                }

                @Override
                public void onFail(String message, int errorCode) {

                    if (errorCode == 401) {

                        ToolUtils.refreshToken(mActivity, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // A successful refresh requests the same page again.
                                getPlayers(page);
                            }

                            @Override
                            public void onFail(String message) {

                                if (mView != null) {
                                    mView.showProgressData(false);
                                }
                                // Errors here go through DialogUtils on the activity, not through
                                // the view, and any exception from building or showing the dialog
                                // is logged under tag ttte. After onDestroy, mActivity is null, so
                                // mActivity.getString throws and that exception is logged the same
                                // way.
                                try {
                                    DialogUtils.showAlertDialog(mActivity, "", message, mActivity.getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getMyItems: " + e.getMessage());
                                }
                            }
                        });
                    } else {

                        if (mView != null) {
                            mView.showProgressData(false);
                        }
                        try {
                            DialogUtils.showAlertDialog(mActivity, "", message, mActivity.getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getMyItems: " + e.getMessage());
                        }
                    }
                }

            });


        } else {
            // When offline, no request is sent and the progress display is never turned on, even
            // for page 1.
            try {
                DialogUtils.showAlertDialog(mActivity, "", mActivity.getString(R.string.noInternetConnection), mActivity.getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getMyItems: " + e.getMessage());
            }
        }
    }

}

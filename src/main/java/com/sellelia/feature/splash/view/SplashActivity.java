/*
 * Fetches the API's lookup data when the app starts, stores it in the shared app data, then opens
 * MainActivity and finishes. Any failure ends in an alert whose OK button runs the whole fetch
 * again, so the screen stays until a fetch succeeds. A 401 answer first refreshes the token and
 * then retries.
 */
package com.sellelia.feature.splash.view;

import android.content.Intent;
import android.os.Bundle;

import com.sellelia.R;
import com.sellelia.databinding.ActivitySplashBinding;
import com.sellelia.feature.base.view.BaseActivity;
import com.sellelia.feature.main.activitys.home.view.MainActivity;
import com.sellelia.network.asp.model.LookUp;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AnalyticsHelper;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.ToolUtils;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
        // onCreate runs again when the activity is recreated, so each recreation starts a new
        // fetch.
        getLookUp();
    }

    // Loads the lookup data, keeps it, then opens the home screen.
    private void getLookUp() {
        // Without a connection the alert appears at once and no request is sent.
        if (!ToolUtils.isNetworkConnected()) {
            showRetry(getString(R.string.noInternetConnection));
            return;
        }
        NetworkShared.getAsp().getFanzApi().getLookUp(new RequestListener<LookUp>() {
            @Override
            public void onSuccess(LookUp data) {
                // The data is stored before MainActivity is started, so it is already in place
                // when that screen opens.
                AppSharedData.setLookUpBean(data);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Removes the splash from the back stack, so Back from the home screen does not
                // return here.
                finish();
            }

            @Override
            public void onFail(String message, int errorCode) {
                // After a refresh, getLookUp runs again from the top: it re-checks the connection
                // and sends a new request, and the Asp interceptor reads the user's token afresh
                // for that request.
                if (errorCode == 401) {
                    ToolUtils.refreshToken(SplashActivity.this, new onRefreshListener() {
                        @Override
                        public void onSuccess() {
                            getLookUp();
                        }

                        @Override
                        public void onFail(String message) {
                            showRetry(message);
                        }
                    });
                } else {
                    showRetry(message);
                }
            }
        });
    }

    private void showRetry(String message) {
        // OK retries the fetch; the cancel callback does nothing, leaving the splash on screen.
        DialogUtils.showAlertDialogWithListener(this, getString(R.string.alert), message, getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
            @Override
            public void onOkClick() {
                getLookUp();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    public AnalyticsHelper.ScreenName getScreenName() {
        return AnalyticsHelper.ScreenName.SPLASH;
    }
}

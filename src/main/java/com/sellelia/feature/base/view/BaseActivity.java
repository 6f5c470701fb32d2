/*
 * Base of the app's activities: each one names the analytics screen it stands for.
 */
package com.sellelia.feature.base.view;

import androidx.appcompat.app.AppCompatActivity;

import com.sellelia.utils.AnalyticsHelper;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract AnalyticsHelper.ScreenName getScreenName();
}

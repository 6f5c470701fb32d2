package com.sellelia.feature.main.activitys.home.view;

import android.os.Bundle;
import android.widget.Toast;

import com.sellelia.databinding.ActivityMainBinding;
import com.sellelia.feature.base.view.BaseActivity;
import com.sellelia.utils.AnalyticsHelper;
import com.sellelia.utils.dialog.BottomSheetSignIn;

public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void bottomSheetSingIn(int fromWhere) {
        BottomSheetSignIn.newInstance(fromWhere).show(getSupportFragmentManager(), "BottomSheetSignIn");
    }

    @Override
    public AnalyticsHelper.ScreenName getScreenName() {
        return AnalyticsHelper.ScreenName.HOME;
    }
}

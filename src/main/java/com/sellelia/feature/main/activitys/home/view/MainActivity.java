/*
 * Home screen with one fragment container. It starts on the leagues screen and offers calls its
 * fragments use to open the profile, show a toast or open the sign-in sheet.
 */
package com.sellelia.feature.main.activitys.home.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sellelia.databinding.ActivityMainBinding;
import com.sellelia.feature.base.view.BaseActivity;
import com.sellelia.feature.main.fragments.leagues.view.LeaguesFragment;
import com.sellelia.feature.main.fragments.profile.view.ProfileFragment;
import com.sellelia.utils.AnalyticsHelper;
import com.sellelia.utils.dialog.BottomSheetSignIn;

public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only on a fresh start. After recreation the fragment manager restores the container's
        // fragment, and replacing it here would swap the restored screen for a new leagues one.
        if (savedInstanceState == null) {
            showFragment(LeaguesFragment.newInstance(new Bundle()));
        }
    }

    private void showFragment(Fragment fragment) {
        // Not put on the back stack, so back leaves the activity rather than returning to an empty
        // container.
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment).commit();
    }

    // Shows the profile in the container; back returns to the screen before it.
    public void goToProfile() {
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), ProfileFragment.newInstance(new Bundle())).addToBackStack(null).commit();
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void bottomSheetSignIn(int fromWhere) {
        // The tag names the sheet inside the activity's fragment manager.
        BottomSheetSignIn.newInstance(fromWhere).show(getSupportFragmentManager(), "BottomSheetSignIn");
    }

    @Override
    public AnalyticsHelper.ScreenName getScreenName() {
        return AnalyticsHelper.ScreenName.HOME;
    }
}

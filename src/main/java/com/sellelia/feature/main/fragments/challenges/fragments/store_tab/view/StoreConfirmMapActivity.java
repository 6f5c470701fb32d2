/*
 * Hosts the map sheet for one store item. newInstance packs the item and a source value into the
 * intent, and onCreate shows the sheet on a fresh start. A fragment lifecycle callback watches for
 * that sheet's detach and ends the activity then.
 */
package com.sellelia.feature.main.fragments.challenges.fragments.store_tab.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sellelia.databinding.ActivityStoreConfirmMapBinding;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.utils.dialog.BottomSheetDetailsStoreConfirmMap;

/**
 * The delivery-location step of a store purchase: shows the map sheet for the item and, when the
 * sheet closes, finishes with RESULT_CANCELED (no payment is made here, so "paymentDone" is never
 * returned).
 */
public class StoreConfirmMapActivity extends AppCompatActivity {
    /**
     * Key under which newInstance stores the item and onCreate reads it back.
     */
    public static final String EXTRA_ITEM = "productkey";
    public static final String EXTRA_FROM_WHERE = "from_where";
    private static final String TAG_SHEET = "BottomSheetDetailsStoreConfirmMap";

    public static Intent newInstance(Context context, int fromWhere, DigitalOffersItem item) {
        Intent intent = new Intent(context, StoreConfirmMapActivity.class);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        // Stored as a Serializable extra, which onCreate reads with getSerializableExtra and casts
        // back to DigitalOffersItem.
        intent.putExtra(EXTRA_ITEM, item);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityStoreConfirmMapBinding.inflate(getLayoutInflater()).getRoot());
        // Registered before the sheet is shown, so its detach is caught. false limits the callback
        // to fragments added directly to this manager, not nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // A detach during a configuration change such as rotation is skipped, because the
                // sheet is recreated and the activity has to stay.
                if (f instanceof BottomSheetDetailsStoreConfirmMap && !isChangingConfigurations()) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        }, false);
        // Only on a fresh start. After recreation the fragment manager restores the sheet itself,
        // and showing it again would add a second one.
        if (savedInstanceState == null) {
            DigitalOffersItem item = (DigitalOffersItem) getIntent().getSerializableExtra(EXTRA_ITEM);
            BottomSheetDetailsStoreConfirmMap.newInstance(item, this, null).show(getSupportFragmentManager(), TAG_SHEET);
        }
    }
}

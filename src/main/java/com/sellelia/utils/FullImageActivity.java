/*
 * Shows one photo full screen: a caller launches the screen with a media item and an origin code
 * as intent extras, onCreate reads them back, wires the close button to the back action, and loads
 * the photo URL with Glide, closing straight away for any non-photo media.
 */
package com.sellelia.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.sellelia.databinding.ActivityFullImageBinding;
import com.sellelia.feature.base.view.BaseActivity;
import com.sellelia.network.asp.model.DigitalOffersItemMedia;

public class FullImageActivity extends BaseActivity {

    private static final String TAG = "FullImageActivity";
    private ActivityFullImageBinding binding;

    /**
     * Filled from the "from_where" extra and becomes -1 when that extra is absent.
     */
    private int fromWhere = 0;
    private DigitalOffersItemMedia media = null;

    /**
     * The extra keys "media" and "from_where" must match the ones getIntentData reads back.
     */
    public static void newInstance(final Activity activity,
                                   final DigitalOffersItemMedia media,
                                   final int from_where) {
        final Intent starter = new Intent(activity, FullImageActivity.class);
        starter.putExtra("media", media);
        starter.putExtra("from_where", from_where);
        activity.startActivity(starter);
    }

    private void getIntentData() {
        fromWhere = getIntent().getIntExtra("from_where", -1);
        media = (DigitalOffersItemMedia) getIntent().getSerializableExtra("media");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFullImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initView, which dereferences media, so the "media" extra is required.
        getIntentData();
        initListener();
        initView();
    }

    private void initView() {
        // Only PHOTO items are displayed, and any other type ends the activity at once.
        if (media.getType() == DigitalOffersItemMedia.MediaType.PHOTO) {
            Glide.with(this)
                    .load(media.getUrl())
                    .into(binding.fullImageView);
        } else {
            finish();
        }
    }

    private void initListener() {
        // The close button goes through onBackPressed, so it acts like the system back key.
        binding.imgClose.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public AnalyticsHelper.ScreenName getScreenName() {
        return null;
    }
}

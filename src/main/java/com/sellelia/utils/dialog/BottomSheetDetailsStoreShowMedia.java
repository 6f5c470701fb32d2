/*
 * Shows one DigitalOffersItemMedia in a bottom sheet. A photo is loaded from its URL into the full
 * image view, and any other media type closes the sheet as soon as its view is ready. The item
 * comes from the arguments bundle set by newInstance and is read in onViewCreated before the
 * listeners are wired. Closing through the close button, the back key or any pause goes through
 * the overridden dismiss, so the Listener hears onDialogCancel.
 */
package com.sellelia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomDetailsStoreShowMediaBinding;
import com.sellelia.feature.base.view.BaseBottomSheetDialogFragment;
import com.sellelia.network.asp.model.DigitalOffersItemMedia;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDetailsStoreShowMedia extends BaseBottomSheetDialogFragment {

    private static final String TAG = "BottomSheetDetailsStore";
    private FragmentBottomDetailsStoreShowMediaBinding binding;
    private Listener mListener;
    private Activity activity;
    private DigitalOffersItemMedia model;


    /**
     * Used when the framework re-creates the sheet; such an instance has no listener, so closing
     * it reports nothing.
     */
    public BottomSheetDetailsStoreShowMedia() {
    }


    public BottomSheetDetailsStoreShowMedia(Activity activity, Listener listener) {
        this.activity = activity;
        this.mListener = listener;
    }

    public static BottomSheetDetailsStoreShowMedia newInstance(DigitalOffersItemMedia digitalOffersItemMedia, Activity activity, Listener listener) {
        BottomSheetDetailsStoreShowMedia f = new BottomSheetDetailsStoreShowMedia(activity, listener);
        Bundle args = new Bundle();
        args.putSerializable("digitaloffersitemmediakey", digitalOffersItemMedia);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }


    @Override
    public View provideYourBottomSheetDialogFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomDetailsStoreShowMediaBinding.inflate(getLayoutInflater());
        setCancelable(true);

        // Once the dialog is shown, the sheet opens fully and cannot be dragged.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);


        });
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The item is read here, before initListener, because initListener branches on its type;
        // setDigitalOffersItem then stores the same reference again.
        if (getArguments() != null) {
            model = (DigitalOffersItemMedia) getArguments().getSerializable("digitaloffersitemmediakey");
        }
        initListener();
        setDigitalOffersItem(model);
    }

    private void initListener() {

        binding.imgClose.setOnClickListener(x -> {
            dismiss();

        });
        // A non-photo item closes the sheet during view setup, which reports cancel to the
        // listener.
        if (model.getType() == DigitalOffersItemMedia.MediaType.PHOTO) {
            Glide.with(this).load(model.getUrl()).into(binding.fullImageView);
        } else {
            dismiss();
        }
    }


    public void setDigitalOffersItem(DigitalOffersItemMedia model) {
        this.model = model;
    }


    /**
     * Converts dp to pixels by the display density and truncates, e.g. 3 dp at density 1.5 gives
     * 4.5, then 4 px.
     */
    public int getPx(float pixel) {

        //get the screen's density scale
        final float scale = this.getResources().getDisplayMetrics().density;
        //convert the dps to pixels, based on density scale
        return (int) (pixel * scale);
    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, closing the sheet sends no callback to the host.
        mListener = null;
    }

    /**
     * Every close path reports onDialogCancel to the listener before the sheet goes away, once:
     * the pause that the removal brings calls dismiss again.
     */
    @Override
    public void dismiss() {
        if (mListener != null) {
            mListener.onDialogCancel();
            mListener = null;
        }
        super.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause, such as leaving the app or another screen opening on top, closes the sheet
        // and reports cancel.
        dismiss();

    }

    @Override
    public void onResume() {
        // Sets the width to 85 percent of the display, e.g. 720 px gives 612 px. The back key is
        // then routed through dismiss and consumed.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);
        super.onResume();
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }

            return false;
        });
    }


    /**
     * Its one callback fires once for each close that goes through dismiss while a listener is
     * set.
     */
    public interface Listener {

        void onDialogCancel();
    }
}

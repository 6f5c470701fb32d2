/*
 * Collects a buyer's full name, phone number and email for one DigitalOffersItem in a bottom
 * sheet, then hands the filled item to StoreConfirmMapActivity and waits for its result. The item
 * arrives through the arguments bundle from newInstance and is read back in onViewCreated. That
 * method wires the buttons, shows the item's image and title, and starts loading the country list.
 * The loaded countries feed a drop-down popup whose pick sets the dialing prefix that
 * validateInputs puts in front of the phone number. The Listener hears onDialogCancel whenever the
 * overridden dismiss closes the sheet, and onPaymentDone when the started activity reports a
 * finished payment.
 */
package com.sellelia.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomDetailsStoreDeliveryInfoBinding;
import com.sellelia.databinding.LayoutPremiumPhoneNumberBinding;
import com.sellelia.feature.base.view.BaseBottomSheetDialogFragment;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.adapter.CountriesAdapter;
import com.sellelia.feature.main.fragments.challenges.fragments.store_tab.view.StoreConfirmMapActivity;
import com.sellelia.network.asp.model.DigitalOffersItem;
import com.sellelia.network.asp.model.country.CodeCountry;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppShareMethods;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Holds the item that is edited in place and passed on, plus the country state shared by the load
 * callback, the popup and the adapter's pick callback.
 */
public class BottomSheetDetailsStoreDeliveryInfo extends BaseBottomSheetDialogFragment {

    private static final String TAG = "BottomSheetDetailsStore";
    private FragmentBottomDetailsStoreDeliveryInfoBinding binding;
    private Listener mListener;
    /**
     * Replaced by the host activity in onAttach, so it is set even on an instance the framework
     * re-creates; used to load the product image and to hide the keyboard.
     */
    private Activity activity;
    /**
     * The offer being edited; validateInputs writes the delivery fields into this same object
     * before launching the next screen.
     */
    private DigitalOffersItem model;
    private ArrayList<CodeCountry> codeCountries = new ArrayList<>();
    /**
     * Index of the last country picked in the popup, into the list that the picker's click handler
     * captured; it starts at 0, so the first open highlights the first entry.
     */
    private int selectedPosition = 0;
    private CodeCountry country;


    /**
     * Empty constructor for framework re-creation; an instance built this way has no listener, so
     * callbacks are skipped; activity is taken from the host in onAttach.
     */
    public BottomSheetDetailsStoreDeliveryInfo() {
    }


    public BottomSheetDetailsStoreDeliveryInfo(Activity activity, Listener listener) {
        this.activity = activity;
        this.mListener = listener;
    }

    /**
     * Stores the item under "productkey". The non-cancelable flag set here is overwritten with
     * true when the view is built.
     */
    public static BottomSheetDetailsStoreDeliveryInfo newInstance(DigitalOffersItem digitalOffersItem, Activity activity, Listener listener) {
        BottomSheetDetailsStoreDeliveryInfo f = new BottomSheetDetailsStoreDeliveryInfo(activity, listener);
        f.setCancelable(false);
        Bundle args = new Bundle();
        args.putSerializable("productkey", digitalOffersItem);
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
        binding = FragmentBottomDetailsStoreDeliveryInfoBinding.inflate(getLayoutInflater());
        setCancelable(true);

        // Runs once the dialog is on screen, when the Material container exists. It opens the
        // sheet fully and turns off dragging and hiding, so it cannot be swiped closed.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(297);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);


        });
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The item must be present, because setDigitalOffersItem reads its image at once;
        // newInstance always stores one.
        if (getArguments() != null) {
            model = (DigitalOffersItem) getArguments().getSerializable("productkey");
        }
        initListener();
        setDigitalOffersItem(model);
        getCountries();

    }

    private void initListener() {
        binding.layoutClickDismiss.setOnClickListener(x -> {
            dismiss();

        });

        binding.layoutClickDismiss2.setOnClickListener(x -> {
            dismiss();

        });

        binding.layoutClickDismiss3.setOnClickListener(x -> {
            dismiss();

        });

        binding.btnCancel.setOnClickListener(x -> {
            dismiss();
            if (mListener != null) {
                mListener.onDialogCancel();
            }

        });

        binding.btnNext.setOnClickListener(x -> {
            validateInputs();

        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure. The three empty-field checks show
     * a message that hides after one second. The format checks for phone and then email keep the
     * message, move focus and give the field the error background.
     */
    private void validateInputs() {
        if (AppShareMethods.isEmptyEditText(binding.eTxtFullName)) {
            setStatusTimer(binding.txtStatus, Fanz.getInstance().getResources().getString(R.string.complete_all_fields), R.color.red_80BD3131);
            return;
        }


        if (AppShareMethods.isEmptyEditText(binding.eTxtMobileNumber)) {
            setStatusTimer(binding.txtStatus, Fanz.getInstance().getResources().getString(R.string.complete_all_fields), R.color.red_80BD3131);
            return;
        }
        if (AppShareMethods.isEmptyEditText(binding.eTxtEmailAddress)) {
            setStatusTimer(binding.txtStatus, Fanz.getInstance().getResources().getString(R.string.complete_all_fields), R.color.red_80BD3131);
            return;
        }


        if (!AppShareMethods.isValidMobile(binding.eTxtMobileNumber)) {
            binding.eTxtMobileNumber.requestFocus();
            setStatus(binding.txtStatus, Fanz.getInstance().getResources().getString(R.string.invalidMobile), R.color.red_80BD3131);
            binding.eTxtMobileNumber.setBackgroundResource(R.drawable.edit_shap_error);

            return;
        }

        if (AppShareMethods.isInValidEmailAddress(binding.eTxtEmailAddress)) {
            binding.eTxtEmailAddress.requestFocus();
            setStatus(binding.txtStatus, Fanz.getInstance().getResources().getString(R.string.status_email), R.color.red_80BD3131);
            binding.eTxtEmailAddress.setBackgroundResource(R.drawable.edit_shap_error);

            return;
        }


        // Reached only when every check passes. The stored mobile is the shown prefix followed by
        // the typed digits, e.g. prefix +966 and 501234567 give +966501234567.
        model.setDeliveryInfoFullName(AppShareMethods.getText(binding.eTxtFullName));
        model.setDeliveryInfoMobile(AppShareMethods.getText(binding.textCode) + AppShareMethods.getText(binding.eTxtMobileNumber));
        model.setDeliveryInfoEmailAddress(AppShareMethods.getText(binding.eTxtEmailAddress));
        ToolUtils.hideKeyboard(activity);
        storeConfirmMapActivityResultLauncher.launch(StoreConfirmMapActivity.newInstance(Fanz.getInstance(), 0, model));

    }


    void setStatus(TextView txtStatus, String message, int color) {
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setTextColor(ContextCompat.getColor(requireContext(), color));
        txtStatus.setText(message);

    }

    /**
     * Same display as setStatus, but a one-second CountDownTimer hides the text when it finishes;
     * the 500 ms ticks do nothing.
     */
    void setStatusTimer(TextView txtStatus, String message, int color) {
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setTextColor(ContextCompat.getColor(requireContext(), color));
        txtStatus.setText(message);
        new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                txtStatus.setVisibility(View.GONE);
            }
        }.start();

    }

    /**
     * Needs binding to exist and a non-null item, since it reads the image and title right away;
     * it also replaces the stored model.
     */
    public void setDigitalOffersItem(DigitalOffersItem model) {
        this.model = model;
        ToolUtils.setFitCenterImgWithProgressRounded(activity, model.getImage(), binding.imgProducts, binding.progress, R.drawable.ic_ex_store, R.dimen.x35dp);
        binding.tvGiftCard.setText(model.getStatusTitle());

    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
        // requireActivity cannot fail here because the fragment is being attached; this replaces
        // whatever the constructor passed.
        activity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener dropped, later results or dismissals send no callbacks to the previous
        // host.
        mListener = null;
    }

    /**
     * Every dismissal, whether from a button or the back key, calls onDialogCancel first and then
     * drops the listener, so the cancel button's own call finds it null and cancel is reported
     * once. Payment completion closes through super.dismiss() and reports only onPaymentDone.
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
    }

    @Override
    public void onResume() {
        // Resizes the window on every resume to 85 percent of the display width, e.g. 1080 px
        // gives 918 px, with the height wrapping the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);
        super.onResume();
        // The back key is taken over so it goes through the overridden dismiss and reports cancel;
        // returning true consumes it. The handler sees both the key-down and key-up events of one
        // press, and the null check in dismiss keeps the report to one.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }

            return false;
        });
    }

    /**
     * Works only when online: it shows progress and requests the list. Each callback returns early
     * if the fragment is no longer added, since the answer can arrive after the sheet closed.
     * Offline, no request is made, so the country picker never gets a click handler.
     */
    public void getCountries() {
        if (ToolUtils.isNetworkConnected()) {
            showProgress();
            NetworkShared.getAsp().getFanzApi().getCountries(new RequestListener<ArrayList<CodeCountry>>() {
                @Override
                public void onSuccess(ArrayList<CodeCountry> response) {
                    if (!isAdded()) return;
                    hideProgress();

                    // A null or empty list leaves the prefix and the picker untouched.
                    if (response != null && !response.isEmpty()) {
                        setDataCountriesToView(response);
                    }


                }

                @Override
                public void onFail(String error, int code) {
                    if (!isAdded()) return;
                    // A 401 refreshes the token and then calls getCountries again, which shows
                    // progress anew and repeats the whole request. A failed refresh hides progress
                    // and shows the refresh error instead.
                    if (code == 401) {
                        ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                if (!isAdded()) return;
                                getCountries();
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                hideProgress();

                                // Any exception from showing the alert is logged and not rethrown,
                                // so it cannot escape the network callback.
                                try {
                                    DialogUtils.showAlertDialog(getActivity(), "", errorMessage, getString(R.string.ok), "", "", -1);
                                } catch (Exception e) {
                                    Log.e("ttte", "getMyItems: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        hideProgress();

                        try {
                            DialogUtils.showAlertDialog(getActivity(), "", error, getString(R.string.ok), "", "", -1);
                        } catch (Exception e) {
                            Log.e("ttte", "getMyItems: " + e.getMessage());
                        }
                    }
                }


            });
        } else {
            try {
                DialogUtils.showAlertDialog(getActivity(), "", getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "getMyItems: " + e.getMessage());
            }
        }
    }


    private void setDataCountriesToView(ArrayList<CodeCountry> data) {
        // Presets the prefix and flag from the first entry only when its prefix equals +966,
        // ignoring case. Otherwise nothing is preset until the user picks.
        if (data.get(0).getCountryPrefix().equalsIgnoreCase("+966")) {
            country = data.get(0);
            binding.textCode.setText(data.get(0).getCountryPrefix());
            Glide.with(getActivity())
                    .load(data.get(0).getFlag())
                    .into(binding.img);

        }

        // The handler captures this list, so every later popup indexes into the same data with
        // selectedPosition.
        binding.llspinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                showPopupWindow(view, data, selectedPosition);
            }
        });
    }


    /**
     * Opens a drop-down over the anchor that lists all countries, with the entry at position
     * highlighted and shown in its header. Opening already sets country to that entry, even if the
     * user closes the popup without picking.
     */
    private void showPopupWindow(View view, ArrayList<CodeCountry> data, int position) {
        // The adapter callback and the close handlers reach the window through this single-element
        // array.
        final PopupWindow[] popup = {new PopupWindow(getActivity())};
        LayoutPremiumPhoneNumberBinding layout = LayoutPremiumPhoneNumberBinding.inflate((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        layout.textCode.setText(data.get(position).getCountryPrefix());
        Glide.with(getActivity())
                .load(data.get(position).getFlag())
                .into(layout.img);
        country = data.get(position);

        // A pick updates the stored index and country, the popup header, and the sheet's own
        // prefix and flag, then closes the popup; the next open starts from this index.
        CountriesAdapter adapter = new CountriesAdapter(getActivity(), 8, (selectedIndex, selectedCountry) -> {
            selectedPosition = selectedIndex;
            country = selectedCountry;
            layout.textCode.setText(selectedCountry.getCountryPrefix());
            Glide.with(getActivity())
                    .load(selectedCountry.getFlag())
                    .into(layout.img);
            binding.textCode.setText(selectedCountry.getCountryPrefix());
            Glide.with(getActivity())
                    .load(selectedCountry.getFlag())
                    .into(binding.img);
            popup[0].dismiss();
        });
        layout.recy.setItemAnimator(new DefaultItemAnimator());
        layout.recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        layout.recy.setAdapter(adapter);
        adapter.setData(data);
        adapter.setPosition(position);
        layout.llspinner.setOnClickListener(view1 -> {
            popup[0].dismiss();
        });
        layout.imgArrow.setOnClickListener(view1 -> {
            popup[0].dismiss();
        });
        // Outside touches are allowed, and the empty BitmapDrawable gives the window a background;
        // together they let a touch outside the popup close it.
        popup[0].setOutsideTouchable(true);
        popup[0].setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup[0].setBackgroundDrawable(new BitmapDrawable());
        popup[0].setContentView(layout.getRoot());
        // The offsets lay the popup over the anchor, shifted 2 dp left and raised by the anchor's
        // height plus 5 dp. At density 2 with a 96 px anchor, they come to -4 and -106 px.
        popup[0].showAsDropDown(view, -getPx(2), -(view.getHeight() + getPx(5)));

    }

    /**
     * Converts dp to pixels by the display density and truncates toward zero, e.g. 5 dp at density
     * 2.75 gives 13.75, then 13 px.
     */
    public int getPx(float pixel) {

        //get the screen's density scale
        final float scale = this.getResources().getDisplayMetrics().density;
        //convert the dps to pixels, based on density scale
        return (int) (pixel * scale);
    }


    /**
     * Registered as a field initializer, so it exists before the fragment is created, as AndroidX
     * requires. Only RESULT_OK with data and a true paymentDone extra acts on the result.
     * super.dismiss() skips the overridden dismiss, so no cancel is reported, and the listener
     * then gets onPaymentDone. Any other result leaves the sheet open.
     */
    ActivityResultLauncher<Intent> storeConfirmMapActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {

                    if (result.getData().getBooleanExtra("paymentDone", false)) {
                        Log.e(TAG, "storeConfirmMapActivityResultLauncher: paymentDone :: " + result.getData().getBooleanExtra("paymentDone", false));
                        super.dismiss();
                        if (mListener != null) {
                            mListener.onPaymentDone();
                        }

                    }
                }
            }
    );

    /**
     * Callbacks to the host: onDialogCancel comes from dismiss, and onPaymentDone from the
     * activity result.
     */
    public interface Listener {

        void onNext();

        void onDialogCancel();

        void onPaymentDone();
    }
}

/*
 * Bottom sheet that offers two account actions: a change-password row that reports to a
 * caller-supplied listener, and a deactivate row that asks for confirmation in an alert before it
 * calls the deactivate endpoint. The user record comes from the "user_data" argument when one is
 * present, and otherwise from the stored session in AppSharedData. That user's social-login flag
 * decides whether the password row is shown. When deactivation succeeds, the stored user and login
 * flag are cleared and the app restarts at the splash screen in a fresh task.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomManageAccountBinding;
import com.sellelia.feature.splash.view.SplashActivity;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetManageAccount extends BottomSheetDialogFragment {
    private FragmentBottomManageAccountBinding binding;
    /**
     * Set through setListener and cleared in onDetach; while it is null, tapping the
     * change-password row does nothing at all.
     */
    private Listener mListener;
    /**
     * Stays null until onViewCreated resolves it from the arguments or from the stored session.
     */
    private UserData user;
    public interface Listener {
        void onItemSelected();
        void cancel();
    }

    public BottomSheetManageAccount() {
    }


    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * The bundle is empty, so onViewCreated falls back to the session user from AppSharedData.
     */
    public static BottomSheetManageAccount newInstance() {
        BottomSheetManageAccount f = new BottomSheetManageAccount();
        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }
    /**
     * The user is stored as a Serializable under "user_data", the same key onViewCreated reads
     * back; passing null also ends in the session fallback.
     */
    public static BottomSheetManageAccount newInstance(UserData userData) {
        BottomSheetManageAccount f = new BottomSheetManageAccount();
        Bundle args = new Bundle();
        args.putSerializable("user_data",userData);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the BottomSheetDialog theme, which has to be set in onCreate before the dialog
        // is built from it.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomManageAccountBinding.inflate(getLayoutInflater());
        setCancelable(true);
        // Relies on the dialog already existing when the view is created, since the show listener
        // is attached to it here.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                // Forces the sheet fully open when it appears, instead of stopping at the
                // collapsed peek height, so both rows are visible without dragging.
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            user = (UserData) getArguments().getSerializable("user_data");
        }
        if (user == null) {
            user = AppSharedData.getUserData().getUser();
        }
        // The password row is shown only when getIsSocialLogin() returns 0; any other value hides
        // it.
        binding.llchangePassword.setVisibility(user.getIsSocialLogin() == 0 ? View.VISIBLE : View.GONE);
        binding.llchangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the sheet closes; with no listener set, the
                // sheet stays open.
                if (mListener != null) {
                    mListener.onItemSelected();
                    getDialog().dismiss();
                }
            }
        });
        binding.llDeactivateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deactivation runs only after OK; Cancel leaves both the alert and the sheet as
                // they were.
                DialogUtils.showAlertDialogWithListener(requireActivity(), getString(R.string.tv_deactivate_account),
                        getString(R.string.msg_deactiate), getString(R.string.ok), getString(R.string.cancel), -1, new DialogUtils.onClickListener() {
                            @Override
                            public void onOkClick() {
                                deactivate();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width is 85% of the display width, for example 1080 px gives 918 px, and height wraps
        // the content; both are applied before super.onResume.
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);
        super.onResume();
        // Back closes the sheet and consumes the key; any other key returns false so normal
        // handling continues.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else
                return false;
        });
    }

    /**
     * With no connection, no request is sent and only the no-internet alert is shown.
     */
    public void deactivate() {
        if (ToolUtils.isNetworkConnected()) {
            NetworkShared.getAsp().getFanzApi().deactivate(new RequestListener<String>() {
                @Override
                public void onSuccess(String model) {
                    // The session is cleared before the splash screen is launched.
                    AppSharedData.setUserData(null);
                    AppSharedData.setUserLogin(false);
                    // The app's context restarts the app even when the sheet was closed before the reply.
                    Intent i = new Intent(Fanz.getInstance(), SplashActivity.class);
                    // CLEAR_TASK with NEW_TASK removes the existing activities, leaving the splash
                    // as the only one; NEW_TASK is needed because the start comes from a
                    // non-activity context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Fanz.getInstance().startActivity(i);
                }

                @Override
                public void onFail(String reason, int errorCode) {
                    // requireActivity throws when the fragment is no longer attached; the catch
                    // logs this instead of crashing.
                    try {
                        DialogUtils.showAlertDialog(requireActivity(), getString(R.string.alert), reason, getString(R.string.ok), getString(R.string.cancel), "", -1);
                    } catch (Exception e) {
                        Log.e("ttt","deactivate: "+ e.getMessage());
                    }

                }
            });
        } else {
            try {
                DialogUtils.showAlertDialog(requireActivity(), getString(R.string.alert), requireActivity().getString(R.string.noInternetConnection), getString(R.string.ok), getString(R.string.cancel), "", -1);
            } catch (Exception e) {
                Log.e("ttt","deactivate: "+ e.getMessage());
            }

        }
    }
}

/*
 * Bottom sheet for choosing a new password, given the verification code and email passed in as
 * arguments. Confirm first checks that the trimmed password has at least six characters; if it
 * does not, the sheet flashes an error status. Otherwise setNewPassword sends the code, email and
 * password together with fixed device and grant fields, and shows the loading view until the reply
 * arrives. On success the password is saved through AppSharedData and an alert closes the sheet;
 * on failure the server's reason is flashed in the status line. The position of the eye icon is
 * mirrored for Arabic.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomNewPasswordBinding;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.utils.ConstantRetrofit;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.CustomEditText;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.ImageCompress;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

public class BottomSheetNewPassword extends BottomSheetDialogFragment implements CustomEditText.handleDismissingKeyboard, TextView.OnEditorActionListener {
    public interface Listener {
        void onItemSelected();
        void cancel();
    }
    private FragmentBottomNewPasswordBinding binding;
    private Listener mListener;
    private UserData user;
    /**
     * Holds the verification code read from the "code" argument; it is sent unchanged as the
     * request's "code" field.
     */
    private String code;
    private String verificationCode;
    /**
     * Read from the "edEmail" argument and sent as the request's "email" field.
     */
    private String email;
    private File filePathImageCamera = null;
    private boolean isSameUserName = false;
    private CountDownTimer countDownTimer;
    private int count = 1;
    private StringBuilder sb = new StringBuilder();
    private ImageCompress imageCompress;
    public BottomSheetNewPassword() {
    }


    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Leaves code and email null, so they go into the request as null values.
     */
    public static BottomSheetNewPassword newInstance() {
        BottomSheetNewPassword f = new BottomSheetNewPassword();
        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }
    /**
     * The keys "code" and "edEmail" must match the ones onViewCreated reads back.
     */
    public static BottomSheetNewPassword newInstance(String code,String email) {
        BottomSheetNewPassword f = new BottomSheetNewPassword();
        Bundle args = new Bundle();
        args.putString("code",code);
        args.putString("edEmail",email);

        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomNewPasswordBinding.inflate(getLayoutInflater());
        // Both the sheet's window and the host activity's window resize when the keyboard opens,
        // keeping the field and buttons above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCancelable(true);
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                // Opens the sheet fully expanded rather than at its peek height.
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            code = getArguments().getString("code");
            email = getArguments().getString("edEmail");
        }
        // setMargins takes left, top, right, bottom, so the negative offset goes on the right in
        // Arabic and on the left otherwise, mirroring the eye icon for right-to-left text.
        if (AppSharedData.isArabic()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x100dp), 0);
            params.gravity = Gravity.CENTER;
            binding.llImgRemoveEye.setLayoutParams(params);

        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x100dp), 0, 0, 0);
            params.gravity = Gravity.CENTER;
            binding.llImgRemoveEye.setLayoutParams(params);
        }
        // Cancel only closes the sheet; no listener is called.
        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check applies to the trimmed text: "  abc12 " trims to 5 characters and is
                // rejected, while "abc123" passes. On rejection the field takes focus, a red
                // status flashes and the field gets the error background.
                if (binding.etPassword.getText().toString().trim().length() < 6) {
                    binding.etPassword.requestFocus();
                    setStatus(binding.txtStatusPassword, getString(R.string.invalidPassword), R.color.red_80BD3131);
                    binding.etPassword.setBackgroundResource(R.drawable.edit_shap_error);

                    return;
                }else {
                    setNewPassword(code,email ,binding.etPassword.getText().toString().trim());
                }
            }
        });
    }


    /**
     * Without a network connection the loading view is hidden and nothing is sent, with no message
     * shown.
     */
    public void setNewPassword(String code,String email, String password) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressDataSheetView(true);
            // Besides the user's values, the body always carries device_type "android", grant_type
            // "password" and the device ID from ConstantRetrofit.
            ArrayMap<String, String> requestBody = new ArrayMap<>();
            requestBody.put("code", code);
            requestBody.put("password", password);
            requestBody.put("email", email);
            requestBody.put("device_type", "android");
            requestBody.put("device_id", ConstantRetrofit.DEVICE_ID);
            requestBody.put("grant_type", "password");
            requestBody.put("client_id", "YOUR_CLIENT_ID");
            requestBody.put("client_secret", "YOUR_CLIENT_SECRET");
            NetworkShared.getAsp().getFanzApi().setNewPassword(requestBody, new RequestListener<String>() {
                @Override
                public void onSuccess(String model) {
                    // The loading view is hidden and the password is saved before the isAdded
                    // check, so both happen even when the sheet is already gone; the alert is
                    // shown only while attached, because requireActivity would throw otherwise.
                    showProgressDataSheetView(false);
                    AppSharedData.setPassword(password);
                    if (!isAdded()) return;
                    // Both buttons of the success alert close the sheet; the empty cancel label is
                    // passed as "".
                    DialogUtils.showAlertDialogWithListener(requireActivity(), getString(R.string.new_password), getString(R.string.msg_new_password), getString(R.string.ok),"", -1, new DialogUtils.onClickListener() {
                        @Override
                        public void onOkClick() {
                            dismiss();
                        }

                        @Override
                        public void onCancelClick() {

                            dismiss();
                        }
                    });
                }

                @Override
                public void onFail(String reason, int errorCode) {
                    showProgressDataSheetView(false);
                    if (!isAdded()) return;
                    notVerifyNewPass(reason);
                }
            });
        } else {
            showProgressDataSheetView(false);
        }
    }

    /**
     * Shows the server's failure reason in red on the general status line for the usual flash
     * period.
     */
    public void notVerifyNewPass(String reason) {
        setStatus(binding.txtStatus, reason, R.color.red_80BD3131);
    }

    private void showProgressDataSheetView(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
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

    /**
     * Public counterpart of showProgressDataSheetView with the same effect on the loading view.
     */
    public void showProgressData(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void dismissKeyboard() {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returns true, meaning handled, for an Enter key event or the IME Done action; a null
        // event falls through to the action check.
        return ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        super.onResume();
        // Back closes the sheet and consumes the key; other keys pass through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else
                return false;
        });
    }


    // Shows the status text briefly, then hides it again.
    void setStatus(TextView txtStatus, String value, int color) {
        // Each call starts its own 1000 ms timer, and its 500 ms ticks do nothing. A call at 0 s
        // followed by another at 0.8 s hides the second message at 1.0 s, when the first timer
        // finishes.
        txtStatus.setVisibility(View.VISIBLE);
        txtStatus.setTextColor(ContextCompat.getColor(requireContext(), color));
        txtStatus.setText(value);
        new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                txtStatus.setVisibility(View.GONE);
            }
        }.start();
    }
}

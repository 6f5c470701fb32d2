/*
 * Drives the password-reset code step in a bottom sheet. Once its view exists it asks the server
 * to send a reset code to the email held in AppSharedData. On success it shows that email, starts
 * a resend countdown and wires four single-character boxes. The four boxes share one
 * StringBuilder, sb, whose length says which box may fill next; filling the fourth sends the
 * joined code for verification, and a verified code closes this sheet and opens
 * BottomSheetNewPassword with the same code and email. The countdown timer is shared state:
 * initCounter replaces it and onDestroyView cancels it.
 */
package com.sellelia.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomVerificationCodeBinding;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.utils.ConstantRetrofit;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.CustomEditText;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.ImageCompress;
import com.sellelia.utils.ToolUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;

/**
 * Implements CustomEditText.handleDismissingKeyboard so the first three boxes can report to it,
 * and OnEditorActionListener so all four boxes consume Enter and Done.
 */
public class BottomSheetVerificationCode extends BottomSheetDialogFragment implements CustomEditText.handleDismissingKeyboard, TextView.OnEditorActionListener {
    private Listener mListener;
    private FragmentBottomVerificationCodeBinding binding;
    private File filePathImageCamera = null;
    private boolean isSameUserName = false;
    /**
     * Code joined from the four boxes when the fourth one fills; passed to verifyForgetPassword.
     */
    private String verificationCode;
    private ImageCompress imageCompress;

    /**
     * Minutes multiplier for the countdown; initCounter resets it to 1 before building each timer.
     */
    private int count = 1;
    /**
     * Only one timer is kept: initCounter cancels the previous one before replacing it, and
     * onDestroyView cancels the current one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set from the "user_data" argument when one was given; a sheet built with the no-argument
     * newInstance leaves it null.
     */
    private UserData user;
    /**
     * Characters accepted so far, one per box in box order. Its length (0 to 4) is the index of
     * the box expected to fill next, and each box watcher only appends or deletes when the length
     * matches its own position.
     */
    private StringBuilder sb = new StringBuilder();

    public BottomSheetVerificationCode() {
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public static BottomSheetVerificationCode newInstance() {
        BottomSheetVerificationCode fragment = new BottomSheetVerificationCode();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores userData under "user_data", the key onViewCreated reads back.
     */
    public static BottomSheetVerificationCode newInstance(UserData userData) {
        BottomSheetVerificationCode fragment = new BottomSheetVerificationCode();
        Bundle args = new Bundle();
        args.putSerializable("user_data", userData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate so the theme is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomVerificationCodeBinding.inflate(getLayoutInflater());
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the code boxes are not
        // hidden under it; the host activity's window gets the same mode.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCancelable(true);

        // When the dialog appears, its Material sheet container is found by design_bottom_sheet
        // and forced to the expanded state, so the whole form shows without dragging.
        getDialog().setOnShowListener(dialog -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.user = (UserData) getArguments().getSerializable("user_data");
        }
        // The reset code is requested for the email in AppSharedData, not the one in user;
        // AppSharedData.getUserData() and its user must be non-null here or this throws
        // NullPointerException.
        validateInputForget(AppSharedData.getUserData().getUser().getEmail());

    }

    /**
     * Hides the keyboard and, if online, requests a reset code. The boxes and countdown are only
     * set up in onSuccess, so until then typing does nothing. When offline or on failure, the
     * noInternetConnection text is shown for about one second through setStatus.
     */
    public void validateInputForget(String email) {

        ToolUtils.hideKeyboard(requireActivity());


        if (ToolUtils.isNetworkConnected()) {
            showProgressDataSheetView(true);

            NetworkShared.getAsp().getFanzApi().forgetPassword(email, new RequestListener<String>() {
                @Override
                public void onSuccess(String result) {
                    showProgressDataSheetView(false);
                    // The reply can arrive after the fragment has left its activity; returning
                    // here avoids building UI on a detached fragment.
                    if (getActivity() == null) {
                        return;
                    }
                    setDataforgetPassword(email);
                }

                @Override
                public void onFail(String message, int responseCode) {
                    showProgressDataSheetView(false);
                    if (getActivity() == null) {
                        return;
                    }
                    setStatus(binding.txtStatusVerification, getActivity().getString(R.string.noInternetConnection), R.color.red_80BD3131);

                }
            });
        } else {
            if (getActivity() == null) {
                return;
            }
            setStatus(binding.txtStatusVerification, getActivity().getString(R.string.noInternetConnection), R.color.red_80BD3131);
        }
    }

    /**
     * Shows the email, starts the resend countdown, then attaches the box listeners.
     */
    private void setDataforgetPassword(String email) {
        binding.tvEmail.setText(email);
        initCounter();
        listenerinitVerificationCode();
    }

    private void listenerinitVerificationCode() {

        binding.txtStatusVerification.setVisibility(View.GONE);
        binding.tvReEnterEmail.setVisibility(View.GONE);

        // Only boxes 1 to 3 register this fragment as their keyboard-dismiss handler.
        binding.lockText1.setHandleDismissingKeyboard(this);
        binding.lockText2.setHandleDismissingKeyboard(this);
        binding.lockText3.setHandleDismissingKeyboard(this);

        binding.lockText1.setOnEditorActionListener(this);
        binding.lockText2.setOnEditorActionListener(this);
        binding.lockText3.setOnEditorActionListener(this);
        binding.lockText4.setOnEditorActionListener(this);

        // Back icon closes the sheet and empties the boxes; each setText("") also runs the box
        // watchers below.
        binding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                binding.lockText1.setText("");
                binding.lockText2.setText("");
                binding.lockText3.setText("");
                binding.lockText4.setText("");
            }
        });

        // Opens the keyboard on the first box so typing can start at once.
        ToolUtils.showKeyboard(requireActivity(), binding.lockText1);
        binding.tvReEnterEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Box 1 owns sb[0]. Trace typing "7" with sb empty: onTextChanged sees sb length 0 and box
        // length 1, appends "7" and moves focus to box 2. Retyping box 1 while sb is "7" first
        // deletes sb[0] in beforeTextChanged, so the new character is appended in its place. Once
        // later boxes are filled, sb is longer than 1, so editing box 1 leaves sb unchanged.
        // afterTextChanged keeps focus on box 1 while sb is empty.
        binding.lockText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (sb.length() == 1) {
                    sb.deleteCharAt(0);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (sb.length() == 0 & binding.lockText1.length() == 1) {
                    sb.append(charSequence);
                    binding.lockText1.clearFocus();
                    binding.lockText2.requestFocus();
                    binding.lockText2.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (sb.length() == 0) {
                    binding.lockText1.requestFocus();
                }
            }
        });

        // Box 2 follows the same scheme at sb[1]. It appends only when sb holds exactly one
        // character, deletes sb[1] only when sb is exactly two long, and moves focus to box 3.
        binding.lockText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (sb.length() == 2) {
                    sb.deleteCharAt(1);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (sb.length() == 1 & binding.lockText2.length() == 1) {
                    sb.append(charSequence);
                    binding.lockText2.clearFocus();
                    binding.lockText3.requestFocus();
                    binding.lockText3.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (sb.length() == 1) {
                    binding.lockText2.requestFocus();
                }
            }
        });

        // Box 3 follows the same scheme at sb[2], appending only when sb holds two characters and
        // moving focus to box 4.
        binding.lockText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (sb.length() == 3) {
                    sb.deleteCharAt(2);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (sb.length() == 2 & binding.lockText3.length() == 1) {
                    sb.append(charSequence);
                    binding.lockText3.clearFocus();
                    binding.lockText4.requestFocus();
                    binding.lockText4.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (sb.length() == 2) {
                    binding.lockText3.requestFocus();
                }
            }
        });

        binding.lockText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (sb.length() == 4) {
                    sb.deleteCharAt(3);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // When box 4 completes sb, the code the four boxes show, e.g. "1","2","3","4" gives
                // "1234", is sent for verification at once; no submit button is involved.
                if (sb.length() == 3 & binding.lockText4.length() == 1) {
                    sb.append(charSequence);
                    // The code is read from the boxes' texts rather than from sb.
                    verificationCode = binding.lockText1.getText().toString() + binding.lockText2.getText() + binding.lockText3.getText() + binding.lockText4.getText();
                    // Four boxes of one character each give length 4; any other length skips the
                    // request.
                    if (verificationCode.length() == 4) {
                        verifyForgetPassword(verificationCode, AppSharedData.getUserData().getUser().getEmail());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (sb.length() == 3) {
                    binding.lockText4.requestFocus();
                }
            }
        });

    }

    /**
     * Sends the typed code with the email, device type and device id. Without network it only
     * hides the spinner and shows no message.
     */
    public void verifyForgetPassword(String verifyCode, String email) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressDataSheetView(true);
            ArrayMap<String, Object> requestBody = new ArrayMap<>();
            requestBody.put("code", verifyCode);
            requestBody.put("email", email);
            requestBody.put("device_type", "android");
            requestBody.put("device_id", ConstantRetrofit.DEVICE_ID);
            Log.d("ttt", "verifyForgetPassword");
            NetworkShared.getAsp().getFanzApi().verifyForgetPassword(requestBody, new RequestListener<String>() {
                @Override
                public void onSuccess(String result) {
                    showProgressDataSheetView(false);
                    // The move to the new-password sheet only happens when a listener was set
                    // through setListener; without one, the spinner hides and this sheet stays
                    // open.
                    if (mListener != null) {
                        getDialog().dismiss();
                        // The new sheet is shown after this dialog is dismissed and gets the same
                        // code and email, which it needs for the next request.
                        nextStepGoToNewPass(verifyCode, email);
                    }
                }

                @Override
                public void onFail(String message, int responseCode) {
                    showProgressDataSheetView(false);
                    if (getActivity() == null) {
                        return;
                    }
                    // Shows the server's message under the boxes for about one second.
                    notVerify(message);
                }
            });
        } else {
            showProgressDataSheetView(false);
        }
    }


    /**
     * Both callbacks of the new sheet's listener are empty. It is shown with the activity's
     * fragment manager, so it does not depend on this sheet staying open.
     */
    public void nextStepGoToNewPass(String verifyCode, String email) {

        BottomSheetNewPassword newPassword = BottomSheetNewPassword.newInstance(verifyCode, email);
        newPassword.setListener(new BottomSheetNewPassword.Listener() {
            @Override
            public void onItemSelected() {

            }

            @Override
            public void cancel() {

            }
        });
        newPassword.show(requireActivity().getSupportFragmentManager(), "BottomSheetVerificationCode");
    }

    public void notVerify(String msgError) {
        setStatus(binding.txtStatusVerification, msgError, R.color.red_80BD3131);
    }


    /**
     * Disables and dims the resend button, shows the countdown, and starts a fresh timer after
     * cancelling any earlier one. Each call also re-sets the resend click handler.
     */
    public void initCounter() {

        count = 1;
        binding.tvSendCode.setEnabled(false);
        binding.tvSendCode.setTextColor(requireActivity().getColor(R.color.colorPrimary20));
        binding.tvCountDown.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With count reset to 1 just above, every run lasts 1 × 60 × 1000 = 60000 ms and ticks
        // once per second. The tick text is whole seconds without padding, so 42000 ms left shows
        // "00:42" and 7000 ms shows "00:7".
        countDownTimer = new CountDownTimer(count * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvCountDown.setText(String.format("00:%s", millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Errors while touching the binding are caught and logged.
                try {
                    count++;

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // On finish the countdown is hidden, and the resend button is relabelled,
                    // enabled and given the primary colour again.
                    binding.tvSendCode.setText(Fanz.getInstance().getString(R.string.resend_count));
                    binding.tvCountDown.setVisibility(View.VISIBLE);
                    binding.tvCountDown.setTextColor(Fanz.getInstance().getColor(R.color.colorPrimary));

                    binding.tvCountDown.setVisibility(View.GONE);
                    binding.tvSendCode.setEnabled(true);
                    binding.tvSendCode.setTextColor(Fanz.getInstance().getColor(R.color.colorPrimary));

                } catch (Exception ex) {
                    Log.e("tttt", "onFinish: " + ex.getMessage());
                }
            }
        }.start();
        // Resend is skipped when AppSharedData has no user data; otherwise it uses that user's id
        // and email.
        binding.tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppSharedData.getUserData() != null) {
                    resendCode(AppSharedData.getUserData().getUser().getId(), AppSharedData.getUserData().getUser().getEmail());
                }
            }
        });
    }


    /**
     * Asks the server to send a new code. On success it restarts the 60-second countdown through
     * initCounter; on failure, or when offline, it shows a message for about one second.
     */
    public void resendCode(int userId, String email) {
        if (ToolUtils.isNetworkConnected()) {
            showProgressDataSheetView(true);

            ArrayMap<String, Object> requestBody = new ArrayMap<>();
            requestBody.put("user_id", userId);
            requestBody.put("email", email);
            NetworkShared.getAsp().getFanzApi().resendCode(requestBody, new RequestListener<String>() {
                @Override
                public void onSuccess(String result) {
                    showProgressDataSheetView(false);
                    if (getActivity() == null) {
                        return;
                    }
                    initCounter();
                }

                @Override
                public void onFail(String message, int responseCode) {
                    showProgressDataSheetView(false);
                    if (getActivity() == null) {
                        return;
                    }
                    notVerify(message);
                }
            });
        } else {
            showProgressDataSheetView(false);
            if (getActivity() == null) {
                return;
            }
            notVerify(getActivity().getString(R.string.noInternetConnection));

        }
    }

    /**
     * Uses binding, so it must only run while the view exists.
     */
    private void showProgressDataSheetView(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener also means that a verify reply arriving after detach does not open
        // the new-password sheet.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the timer from updating views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    public void showProgressData(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissKeyboard() {

    }

    /**
     * Returning true consumes the Enter key and the Done action in every box, so the keyboard
     * takes no further default action for them.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            return true;
        }
        return false;
    }


    /**
     * Neither method is called in this class; a non-null listener only decides whether
     * verifyForgetPassword goes on to the new-password step.
     */
    public interface Listener {
        void onItemSelected();

        void cancel();
    }

    @Override
    public void onResume() {
        // Set the width of the dialog proportional to 85% of the screen width
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Example: a 1080-pixel-wide display gives (int) (1080 × 0.85) = 918 pixels.
        lp.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);

        setCancelable(true);
        super.onResume();
        // The back key closes the sheet and is consumed, so it does not also reach the activity.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * status text
     *
     * @param textView  current textview
     * @param statusMsg new status
     * @param color     status text color resource
     */
    void setStatus(TextView textView, String statusMsg, int color) {
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(ContextCompat.getColor(requireContext(), color));
        textView.setText(statusMsg);
        // The message is hidden again about one second after it is shown; the tick interval has no
        // effect because onTick is empty.
        new CountDownTimer(1000, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                textView.setVisibility(View.GONE);
            }
        }.start();
    }
}

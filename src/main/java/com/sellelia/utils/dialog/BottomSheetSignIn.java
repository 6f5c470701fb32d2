/*
 * Shows a sign-in sheet whose button checks both fields and the network, then posts a
 * password-grant token request with the app's client and device ids. On success it stores the
 * returned user, marks the user signed in and closes itself; on failure it shows the server's
 * message in the status line. The binding is cleared in onDestroyView, and since the reply may
 * come after the view is gone, both callbacks check the binding before touching views.
 */
package com.sellelia.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomSignInBinding;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.utils.ConstantRetrofit;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolUtils;

// Sign-in with email (or username) and password: the API's token request, the user kept on success.
public class BottomSheetSignIn extends BottomSheetDialogFragment {
    private FragmentBottomSignInBinding binding;

    public static BottomSheetSignIn newInstance(int fromWhere) {
        BottomSheetSignIn fragment = new BottomSheetSignIn();
        Bundle args = new Bundle();
        args.putInt("from_where", fromWhere);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBottomSignInBinding.inflate(inflater, container, false);
        binding.btnSignIn.setOnClickListener(v -> signIn());
        return binding.getRoot();
    }

    private void signIn() {
        String email = binding.edEmail.getText().toString().trim();
        // The email is trimmed but the password is not, so spaces in a password are sent as typed.
        String password = binding.edPassword.getText().toString();
        // Empty fields and a missing connection stop here with a message and send no request.
        if (email.isEmpty() || password.isEmpty()) {
            binding.txtStatus.setText(R.string.isRequiredF);
            return;
        }
        if (!ToolUtils.isNetworkConnected()) {
            binding.txtStatus.setText(R.string.noInternetConnection);
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // The fields of an OAuth password grant; username holds whatever was typed, an email or a
        // username.
        map.put("grant_type", "password");
        map.put("username", email);
        map.put("password", password);
        map.put("client_id", ConstantRetrofit.CLIENT_ID);
        map.put("client_secret", ConstantRetrofit.CLIENT_SECRET);
        map.put("device_type", "android");
        map.put("device_id", ConstantRetrofit.DEVICE_ID);
        binding.loading.setVisibility(View.VISIBLE);
        // Clearing the status before the call keeps an old error from showing while the new
        // request runs.
        binding.txtStatus.setText("");
        NetworkShared.getAsp().getFanzApi().getToken(map, new RequestListener<UserResponse>() {
            @Override
            public void onSuccess(UserResponse data) {
                // The user is stored and marked signed in even when the view is gone, so a reply
                // that comes after the sheet closed still signs the user in.
                AppSharedData.setUserData(data);
                AppSharedData.setUserLogin(true);
                if (binding != null) {
                    binding.loading.setVisibility(View.GONE);
                }
                // Allowing state loss lets the sheet close even when the reply comes after the
                // host saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(String message, int errorCode) {
                if (binding != null) {
                    binding.loading.setVisibility(View.GONE);
                    binding.txtStatus.setText(message);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view be collected, and it is what the callbacks' null
        // checks look for.
        binding = null;
    }
}

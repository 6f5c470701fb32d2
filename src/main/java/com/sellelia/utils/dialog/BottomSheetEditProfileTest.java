/*
 * A bottom-sheet dialog that edits the signed-in user's display name and username and replaces
 * their profile photo. The UserData passed in the arguments fills the form. Confirm validates both
 * fields and sends them through updateProfile. A photo follows a longer path: selectList checks
 * permissions and offers gallery or camera, onActivityResult turns the result into a file path,
 * ImageCompress compresses it and calls back into this fragment, and uploadPhoto sends the file.
 * Both requests write the returned user into AppSharedData, and on a 401 they refresh the token
 * and repeat the same call. filePathImageCamera is shared across the camera launch, the compress
 * callback and the upload success.
 */
package com.sellelia.utils.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sellelia.R;
import com.sellelia.databinding.FragmentBottomEditProfilBinding;
import com.sellelia.network.asp.model.UserData;
import com.sellelia.network.asp.model.UserResponse;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListenerMsg;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppShareMethods;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.Fanz;
import com.sellelia.utils.FileUtils;
import com.sellelia.utils.ImageCompress;
import com.sellelia.utils.ToolUtils;
import com.sellelia.utils.Widgets.CustomBottomDialogButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Acts as the click handler for the cancel, confirm and photo views, and as the ImageCompress
 * listener that receives compressed file paths.
 */
public class BottomSheetEditProfileTest extends BottomSheetDialogFragment implements View.OnClickListener, ImageCompress.onFinishedCompressListListener {
    /**
     * Bundle key that newInstance(UserData) writes and onViewCreated reads back.
     */
    private static final String USER_DATA = "user_data";
    /**
     * Passed to ActivityCompat.requestPermissions on the host activity, so the result goes to the
     * activity rather than to this fragment; selectList shows the chooser only on a later tap,
     * once all permissions are granted.
     */
    private static final int REQUEST_PERMISS = 1001;
    /**
     * Used on Android O and above, where the camera writes straight into filePathImageCamera.
     */
    private static final int REQUEST_CAMERA_PHOTO = 1003;
    /**
     * Used below O, where no output file is passed, so the image must be read from the returned
     * intent.
     */
    private static final int REQUEST_CAMERA_PHOTO_A7 = 1004;

    /**
     * Cleared in onDetach. Confirm reaches the network only while this is set.
     */
    private Listener mListener;
    private FragmentBottomEditProfilBinding binding;
    private UserData user;

    public void setListener(Listener listener) {
        this.mListener = listener;
    }


    /**
     * The bundle has no USER_DATA entry, so getArguments is non-null but the lookup in
     * onViewCreated finds nothing.
     */
    public static BottomSheetEditProfileTest newInstance() {
        BottomSheetEditProfileTest fragment = new BottomSheetEditProfileTest();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * putSerializable requires UserData to be Serializable; the object is restored from the bundle
     * in onViewCreated.
     */
    public static BottomSheetEditProfileTest newInstance(UserData data) {
        BottomSheetEditProfileTest fragment = new BottomSheetEditProfileTest();

        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the BottomSheetDialog theme to
        // apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    private ImageCompress imageCompress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached to the container; the DialogFragment places it inside its
        // dialog.
        binding = FragmentBottomEditProfilBinding.inflate(getLayoutInflater());
        imageCompress = new ImageCompress(getActivity());

        // The dialog already exists here because DialogFragment creates it before onCreateView.
        // Forcing STATE_EXPANDED on show keeps the sheet from opening at its peek height.
        // design_bottom_sheet is the Material container view.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet =  d.findViewById(R.id.design_bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return binding.getRoot();
    }

    /**
     * Recomputed on each confirm and passed to updateProfile to decide whether the username is
     * sent.
     */
    private boolean isSameUserName = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            user = (UserData) getArguments().getSerializable(USER_DATA);
        }
        binding.edName.setText(user.getName());
        binding.edUsername.setText(user.getUsername());
        // The username stays editable unless isChangeUsername is 1. Only the value 0 gets the
        // normal background, normal text colour and visible status line; any other value gets the
        // faded style.
        binding.edUsername.setEnabled(user.getIsChangeUsername() != 1);
        binding.edUsername.setBackgroundResource(user.getIsChangeUsername() == 0 ? R.drawable.edit_shap : R.drawable.edit_shap_50);
        binding.edUsername.setTextColor(user.getIsChangeUsername() == 0 ? getActivity().getResources().getColor(R.color.text) : getActivity().getResources().getColor(R.color.tv_BAAEC8));
        binding.txtStatusUsername.setVisibility(user.getIsChangeUsername() == 0 ? View.VISIBLE : View.GONE);

        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.frImage.setOnClickListener(this);
        // The photo is loaded only when a URL exists; otherwise the layout's own image stays. The
        // corner radius comes from the x40dp dimension. profile_pic covers both loading and
        // failure.
        if (user.getPhoto() != null) {
            Glide.with(getActivity())
                    .load(user.getPhoto())
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ToolUtils.getXdimen(getActivity(), R.dimen.x40dp)))).placeholder(R.drawable.profile_pic)
                    .error(R.drawable.profile_pic)
                    .into(binding.imgUser);
        }

        // The clear icons only empty the field; the text watchers then hide the icon again.
        binding.imgUserRemove.setOnClickListener(v -> {
            binding.edName.setText("");
        });
        binding.imgUsernameRemove.setOnClickListener(v -> {
            binding.edUsername.setText("");
        });
        // Any edit resets the field's background and hides the required-field message. The clear
        // icon needs at least two characters: "A" hides it, "Al" shows it.
        binding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.edName.setBackgroundResource(R.drawable.edit_shap);
                binding.txtStatsName.setVisibility(View.GONE);
                if (s.toString().length() > 1) {
                    binding.imgUserRemove.setVisibility(View.VISIBLE);
                } else {
                    binding.imgUserRemove.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the name watcher for the username field, with the same two-character threshold
        // for the clear icon.
        binding.edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.edUsername.setBackgroundResource(R.drawable.edit_shap);
                binding.txtStatusUsername.setVisibility(View.GONE);
                if (s.toString().length() > 1) {
                    binding.imgUsernameRemove.setVisibility(View.VISIBLE);
                } else {
                    binding.imgUsernameRemove.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener means late network callbacks cannot notify a detached host.
        mListener = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.img_exit:
                // The keyboard is hidden before dismissing so it does not stay open over the host
                // screen.
                ToolUtils.hideKeyboard(getActivity());
                getDialog().dismiss();
                // The host learns of the close through cancel(), the same callback used after a
                // successful update.
                if (mListener != null) {
                    mListener.cancel();
                    getDialog().dismiss();
                }

                break;
            case R.id.btnConfirm:
                Log.d("ttt", "onClick setUserAndUserName: " );
                // Validation and the network call happen in setUserAndUserName; this branch only
                // clears the keyboard first.
                ToolUtils.hideKeyboard(getActivity());
                setUserAndUserName();
                break;
            case R.id.fr_image:
                Log.d("ttt", "onClick selectList: " );
                // Opens the permission check and the gallery or camera chooser.
                selectList();
                break;
        }
    }

    /**
     * Set true before each request and false on every result path. On a token-refresh retry it
     * stays visible until the retried call ends.
     */
    public void showProgressData(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    private void setUserAndUserName() {
        // Name is checked before username, so at most one required message shows per tap. The
        // first empty field stops the method before any network work.
        binding.edName.setError(null);
        binding.edUsername.setError(null);
        if (AppShareMethods.isEmptyEditText(binding.edName)) {
            setStatus(binding.txtStatsName, Fanz.getInstance().getResources().getString(R.string.isRequiredF), R.color.red_80BD3131);
            return;
        }
        if (AppShareMethods.isEmptyEditText(binding.edUsername)) {
            setStatus(binding.txtStatusUsername, Fanz.getInstance().getResources().getString(R.string.isRequiredF), R.color.red_80BD3131);
            return;
        }

        // The comparison is against the username held in AppSharedData, not the one passed in
        // through the arguments, and is made again on each confirm.
        isSameUserName = AppShareMethods.isSameUserName(AppSharedData.getUserData().getUser().getUsername(), binding.edUsername);
        // Without a listener the form validates but nothing is sent.
        if (mListener != null) {

            updateProfile(
                    AppShareMethods.getText(binding.edName),
                    AppShareMethods.getText(binding.edUsername),
                    isSameUserName
            );

        }
    }

    /**
     * Host callback. In this class only cancel() is called, after a cancel tap or after the update
     * dialog's OK.
     */
    public interface Listener {
        void onItemSelected(String name, String userName, boolean isSameUsername);

        void cancel();
    }

    @Override
    public void onSuccessMainImageCompress(List<String> path) {
        // Only the first path is used. Replacing filePathImageCamera with the compressed file
        // makes uploadPhoto's success show the compressed image.
        filePathImageCamera = new File(path.get(0));

        uploadPhoto(filePathImageCamera);
    }


    @Override
    public void onSuccessImageCompress(List<String> path) {
        Log.d("ttt", "onSuccessImageCompress: " + path);
    }

    /**
     * Holds the camera's target file from launch until the result arrives, then the compressed
     * file.
     */
    private File filePathImageCamera = null;

    @Override
    public void onResume() {
        // Sizes the window to 85% of the display width, truncated to int; for example, 1080 px
        // gives 918 px. Height wraps the content.
        Window window = getDialog().getWindow();
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        android.view.WindowManager.LayoutParams lay = window.getAttributes();

        lay.width = (int) (width * .85);
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lay);
        setCancelable(true);
        super.onResume();


        // Returning true consumes the back key, so the default handling does not run after
        // dismiss.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });

    }

    public void onCameraClicked() {
        onCameraClickedImplementation();
    }

    private void onCameraClickedImplementation() {
        try {
            // If creating the file throws IOException, only the stack trace is printed and no
            // camera is launched.
            filePathImageCamera = FileUtils.getNewImageFile(getActivity());
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The FileProvider authority must match the provider declared in the app manifest.
            // Through EXTRA_OUTPUT the camera writes the full image into filePathImageCamera, and
            // onActivityResult reads it from there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri photoURI = FileProvider.getUriForFile(getActivity(), "com.sellelia.provider", filePathImageCamera);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, REQUEST_CAMERA_PHOTO);
            } else {
                Uri photoURI = Uri.fromFile(filePathImageCamera);
                // A fresh intent without EXTRA_OUTPUT is sent, so the camera returns its result
                // inside the intent.
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA_PHOTO_A7);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ttt", "onActivityResult: resultCode " + resultCode);
        Log.d("ttt", "onActivityResult: requestCode " + requestCode);
        Log.d("ttt", "onActivityResult: data " + data);
        // The pre-O camera result is tried as a data string first. Otherwise the "data" extra
        // bitmap is saved through getImageUri and resolved to a file path. A null path drops the
        // result silently.
        if (requestCode == REQUEST_CAMERA_PHOTO_A7 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<String> pathsChecked = new ArrayList<>();

            if (data.getDataString() != null) {
                pathsChecked.add(data.getDataString());
                imageCompress.compressImages(true, pathsChecked, this);
            } else {
                Bitmap photoCamera = (Bitmap) data.getExtras().get("data");
                Uri tempUri = imageCompress.getImageUri(photoCamera);

                // CALL THIS METHOD TO GET THE ACTUAL PATH
                String finalFile = imageCompress.getRealPathFromURI(tempUri);
                if (finalFile != null) {
                    pathsChecked.add(finalFile);
                    imageCompress.compressImages(true, pathsChecked, this);
                }
            }
        } else if (requestCode == REQUEST_CAMERA_PHOTO && resultCode == Activity.RESULT_OK) {
            // The photo is already in the file made at launch, so only its path is needed.
            if (filePathImageCamera == null) return;
            List<String> pathsChecked = new ArrayList<>();
            pathsChecked.add(filePathImageCamera.getAbsolutePath());
            imageCompress.compressImages(true, pathsChecked, this);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            List<String> pathsChecked = new ArrayList<>();
            Uri tempFilePickUri = data.getData();
            String finalFile = imageCompress.getRealPathFromURI(tempFilePickUri);
            if (finalFile != null) {
                Log.d("ttt", "onActivityResult: " + finalFile);
                pathsChecked.add(finalFile);
                imageCompress.compressImages(true, pathsChecked, this);
            }
        }
    }

    @Override
    public void onError(String error) {

    }


    /**
     * Shows a coloured message and hides it when the 1000 ms timer finishes. The 500 ms ticks do
     * nothing, so only the finish matters.
     */
    void setStatus(TextView textView, String message, int colorId) {
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorId));
        textView.setText(message);
        CountDownTimer countDownTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                textView.setVisibility(View.GONE);

            }
        };
        countDownTimer.start();
    }


    //______________________________________________// API \\______________________________________________//

    public void uploadPhoto(File file) {
        // The multipart field is named "photo" and carries the file's own name. On success the
        // image view reloads from the local file rather than from the server's URL, and only if
        // the fragment is still added. The returned user then replaces the one stored in
        // AppSharedData.
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);

            Log.e("ttttxxtt", "uploadPhoto: " + file.getName());

            MultipartBody.Part filePart = file == null ? null
                    : MultipartBody.Part.createFormData("photo", file.getName(), ToolUtils.getRequestBodyImage(file));
            NetworkShared.getAsp().getFanzApi().uploadPhoto(filePart, new RequestListenerMsg<UserData>() {
                        @Override
                        public void onSuccess(UserData data, String msg) {
                            showProgressData(false);

                            if (isAdded()) Glide.with(getActivity())
                                    .load(filePathImageCamera)
                                    .apply(new RequestOptions()
                                            .transforms(new CenterCrop(), new RoundedCorners(ToolUtils.getXdimen(getActivity(), R.dimen.x40dp)))).into(binding.imgUser);
                            UserResponse response = AppSharedData.getUserData();
                            response.setUser(data);
                            AppSharedData.setUserData(response);
                        }

                        @Override
                        public void onFail(final String errorMsg, int responseCode) {
                            // On 401 the token is refreshed and the same file is uploaded again.
                            // The alert for a refresh failure or any other error appears only
                            // while the fragment is still added.
                            if (responseCode == 401) {
                                ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                                    @Override
                                    public void onSuccess() {
                                        uploadPhoto(file);
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        if (!isAdded()) return;
                                        showProgressData(false);
                                        DialogUtils.showAlertDialog(getActivity(), getString(R.string.alert), errorMsg, getString(R.string.ok), "", "", -1);
                                    }
                                });
                            } else {
                                if (!isAdded()) return;
                                showProgressData(false);
                                DialogUtils.showAlertDialog(getActivity(), getString(R.string.alert), errorMsg, getString(R.string.ok), "", "", -1);
                            }
                        }
                    }

            );

        } else {
            // With no connection the request is not tried; an alert is shown instead.
            showProgressData(false);
            DialogUtils.showAlertDialog(getActivity(), getString(R.string.alert), getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
        }
    }


    public void selectList() {

        // All three permissions are checked; only the ones not yet granted are requested. Any
        // missing permission ends the method before the chooser.
        String[] PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE

        };

        List<String> permissions_need = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissions_need.add(permission);
            }
        }
        if (!permissions_need.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissions_need.toArray(new String[permissions_need.size()]), REQUEST_PERMISS);

            return;
        }


        // The chooser's OK button, labelled upload_photo, opens the gallery. Its cancel button,
        // labelled take_photo, opens the camera. Making it non-cancelable forces one of the two.
        // commitAllowingStateLoss lets the add go through even after the host's state is saved.
        final CustomBottomDialogButton dialogFragment = CustomBottomDialogButton.newInstance("", "",
                getString(R.string.upload_photo), getString(R.string.take_photo));
        dialogFragment.setCancelable(false);
        dialogFragment.setListener(new CustomBottomDialogButton.onClickListener() {
            @Override
            public void onOkClick() {
                onGalleryClickedImplementation();
            }

            @Override
            public void onCancelClick() {
                onCameraClicked();
            }
        });
        getChildFragmentManager().beginTransaction().add(dialogFragment, "DialogMessage").commitAllowingStateLoss();


    }

    private void onGalleryClickedImplementation() {
        // Its result comes back under request code 1002 in onActivityResult.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 1002);
    }

    //_________________________________// API \\_________________________________//
    public void updateProfile(final String name, final String userName, boolean isSameUsername) {
        // Builds the request map, sends it, and handles success, a 401 retry and failure alerts in
        // the same pattern as uploadPhoto.
        Log.d("ttt", "updateProfile: " + isSameUsername);
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);

            Map<String, Object> option = new HashMap<>();
            // The name is always sent. The username is added only when the stored user still has
            // isChangeUsername 0 and the new username differs. For example, a changed username is
            // sent when the stored flag is 0 but left out when it is 1.
            option.put("name", name);
            if (AppSharedData.getUserData().getUser().getIsChangeUsername() == 0
                    && !isSameUsername
            ) {
                option.put("username", userName);
            }

            Log.d("ttt", "updateProfile: "+ option);
            NetworkShared.getAsp().getFanzApi().updateProfile(option, new RequestListenerMsg<UserData>() {
                        @Override
                        public void onSuccess(UserData data, String msg) {
                            showProgressData(false);
                            // The stored user is updated before the isAdded check, so the change
                            // is kept even if the sheet has gone. The success alert's OK notifies
                            // the host, hides the keyboard and closes the sheet, but only while a
                            // listener is set.
                            UserResponse response = AppSharedData.getUserData();
                            response.setUser(data);
                            AppSharedData.setUserData(response);
                            if (!isAdded()) return;
                            DialogUtils.showAlertDialogWithListener(getActivity(), getString(R.string.profile_updated),
                                    getString(R.string.msg_profile_updated), getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
                                        @Override
                                        public void onCancelClick() {

                                        }

                                        @Override
                                        public void onOkClick() {
                                            if (mListener != null) {
                                                mListener.cancel();
                                                ToolUtils.hideKeyboard(getActivity());
                                                getDialog().dismiss();
                                            }
                                        }
                                    });

                        }

                        @Override
                        public void onFail(final String errorMsg, int responseCode) {
                            if (responseCode == 401) {
                                // After a token refresh the update is repeated with the same name,
                                // username and same-username flag. The stored flag is checked
                                // again in the retried call.
                                ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                                    @Override
                                    public void onSuccess() {
                                        updateProfile(name, userName, isSameUsername);
                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        if (!isAdded()) return;
                                        showProgressData(false);
                                        DialogUtils.showAlertDialog(getActivity(), getString(R.string.alert), errorMsg, getString(R.string.ok), "", "", -1);
                                    }
                                });
                            } else {
                                if (!isAdded()) return;
                                showProgressData(false);
                                DialogUtils.showAlertDialog(getActivity(), getString(R.string.alert), errorMsg, getString(R.string.ok), "", "", -1);
                            }
                        }
                    }

            );

        } else {
            // With no connection the request is not tried; an alert is shown instead.
            showProgressData(false);
            DialogUtils.showAlertDialog(getActivity(), getString(R.string.alert), getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
        }
    }
}

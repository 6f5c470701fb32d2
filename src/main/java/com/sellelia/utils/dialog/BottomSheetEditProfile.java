/*
 * Lets the user edit their display name and username and replace their profile photo in a bottom
 * sheet. onViewCreated fills the fields from the UserData passed in the arguments. Confirm runs
 * setUserAndUserName, which validates the fields and sends them through updateProfile. Tapping the
 * image opens a gallery-or-camera chooser; the picked image goes through onActivityResult into
 * ImageCompress and returns via onSuccessMainImageCompress into uploadPhoto. Each request stores
 * the returned UserData into the shared AppSharedData user and retries after a token refresh on a
 * 401. Both the request callbacks and the cancel path report back to the host through
 * Listener.cancel().
 */
package com.sellelia.utils.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Acts as click listener for the cancel, confirm and image views, and as ImageCompress's result
 * listener, so compressed image paths are delivered straight back to this instance.
 */
public class BottomSheetEditProfile extends BottomSheetDialogFragment implements View.OnClickListener, ImageCompress.onFinishedCompressListListener {

    /**
     * Host callback. It is cleared in onDetach, and each use is null-checked, so callbacks
     * arriving after detach do not reach the host.
     */
    private Listener mListener;

    /**
     * View binding created in onCreateView. Every method that touches views goes through it, so
     * they depend on onCreateView having run first.
     */
    private FragmentBottomEditProfilBinding binding;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onItemSelected(String name, String userName, boolean isSameUserName);

        /**
         * Invoked when the cancel button is pressed and after the user acknowledges the
         * profile-updated alert.
         */
        void cancel();
    }

    /**
     * Leaves the arguments bundle without a "user_data" entry. onViewCreated reads the user's
     * fields directly, so a populated form depends on the other factory.
     */
    public static BottomSheetEditProfile newInstance() {
        BottomSheetEditProfile fragment = new BottomSheetEditProfile();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The user is stored under "user_data" as a Serializable, and onViewCreated reads it back with
     * the same key, so the two places must stay in sync.
     */
    public static BottomSheetEditProfile newInstance(UserData user) {
        BottomSheetEditProfile fragment = new BottomSheetEditProfile();
        Bundle args = new Bundle();
        args.putSerializable("user_data", user);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * User snapshot read from the arguments in onViewCreated. It supplies the initial field values
     * and the username lock state shown on screen.
     */
    private UserData user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set in onCreate, before the dialog is built, for
        // R.style.BottomSheetDialog to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBottomEditProfilBinding.inflate(getLayoutInflater());
        // Created against the host activity and later used by onActivityResult to save, resolve
        // and compress the picked or captured images.
        imageCompress = new ImageCompress(getActivity());

        setCancelable(true);
        // The sheet's container view only exists once the dialog is shown, so the state is forced
        // to EXPANDED here; the whole form then opens at once instead of at peek height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            user = (UserData) getArguments().getSerializable("user_data");
        }
        // A single LayoutParams is shared by both clear icons. The negative neg_x60dp margin pulls
        // each icon back over the end of its text field. Arabic puts the margin on the right side
        // instead of the left to mirror the layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (AppSharedData.isArabic()) {
            params.setMargins(0, 0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x60dp), 0);
            params.gravity = Gravity.CENTER;
            binding.imgUsernameRemove.setLayoutParams(params);
            binding.imgUserRemove.setLayoutParams(params);
        } else {
            params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x60dp), 0, 0, 0);
            params.gravity = Gravity.CENTER;
            binding.imgUsernameRemove.setLayoutParams(params);
            binding.imgUserRemove.setLayoutParams(params);
        }
        binding.edName.setText(user.getName());
        binding.edUsername.setText(user.getUsername());
        // getIsChangeUsername works as a flag here. A value of 1 disables the username field,
        // gives it the faded edit_shap_50 background and a muted text color, and hides its status
        // text and clear icon. A value of 0 keeps it editable and shows txtStatusUsername.
        binding.edUsername.setEnabled(!(user.getIsChangeUsername() == 1));
        binding.edUsername.setBackgroundResource(user.getIsChangeUsername() == 0 ? R.drawable.edit_shap : R.drawable.edit_shap_50);
        binding.edUsername.setTextColor(user.getIsChangeUsername() == 0 ? getActivity().getResources().getColor(R.color.text) : getActivity().getResources().getColor(R.color.tv_BAAEC8));
        binding.txtStatusUsername.setVisibility(user.getIsChangeUsername() == 0 ? View.VISIBLE : View.GONE);
        // The name clear icon starts visible whenever the prefilled name is non-empty.
        binding.imgUserRemove.setVisibility(binding.edName.getText().length() != 0 ? View.VISIBLE : View.GONE);
        binding.imgUsernameRemove.setVisibility(user.getIsChangeUsername() == 0 ? View.VISIBLE : View.GONE);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.frImage.setOnClickListener(this);
        // The photo is loaded only when the user has one. It is center-cropped, then rounded with
        // an x40dp radius, with profile_pic shown while loading and on error. Without a photo,
        // imgUser keeps its layout image.
        if (user.getPhoto() != null) {
            Glide.with(requireActivity()).load(user.getPhoto()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp))))
                    .placeholder(R.drawable.profile_pic).error(R.drawable.profile_pic).into(binding.imgUser);
        }

        // Emptying the field fires the name TextWatcher, which hides this icon again.
        binding.imgUserRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edName.setText("");
            }
        });
        binding.imgUsernameRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edUsername.setText("");
            }
        });

        // Any edit resets the name field to its normal background and hides a required-field
        // status that setStatus may have shown.
        binding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                binding.edName.setBackgroundResource(R.drawable.edit_shap);
                binding.txtStatsName.setVisibility(View.GONE);
                // The clear icon needs two or more characters: "A" hides it, while "Al" shows it.
                if (charSequence.toString().length() > 1)
                    binding.imgUserRemove.setVisibility(View.VISIBLE);
                else
                    binding.imgUserRemove.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same reset rules as the name watcher, applied to the username field and its status text
        // and clear icon.
        binding.edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                binding.edUsername.setBackgroundResource(R.drawable.edit_shap);
                binding.txtStatusUsername.setVisibility(View.GONE);
                if (charSequence.toString().length() > 1)
                    binding.imgUsernameRemove.setVisibility(View.VISIBLE);
                else
                    binding.imgUsernameRemove.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
        // Clearing the listener here means network responses that finish after detach skip the
        // mListener calls.
        mListener = null;
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Dispatch is keyed on view ids, so any new clickable view must be registered with
        // setOnClickListener(this) and given a case here.
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.img_exit:
                // The keyboard is hidden while the activity still has focus; only then is the
                // sheet dismissed and the host told through cancel().
                ToolUtils.hideKeyboard(getActivity());
                getDialog().dismiss();
                if (mListener != null) {
                    mListener.cancel();
                    getDialog().dismiss();
                }
                break;
            case R.id.btnConfirm:
                Log.d("ttt", "onClick setUserAndUserName: ");
                // Hides the keyboard, then validates and possibly submits the form.
                ToolUtils.hideKeyboard(getActivity());
                setUserAndUserName();
                break;
            case R.id.fr_image:
                Log.d("ttt", "onClick selectList: ");
                // Opens the photo source chooser.
                selectList();
                break;


            default:
                break;
        }

    }

    /**
     * Shows or hides the loading overlay. Each request path turns it on before the call and off on
     * success, failure or offline.
     */
    public void showProgressData(boolean isShow) {
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the result of the last username comparison made in setUserAndUserName. It is passed to
     * updateProfile to decide whether the username is sent.
     */
    private boolean isSameUserName = false;

    /**
     * Clears old field errors, then checks the name before the username. Only the first empty
     * field gets a required message, shown for one second by setStatus. For example, with both
     * fields empty only the name status appears. When both are filled, the typed username is
     * compared with the one stored in AppSharedData.
     */
    private void setUserAndUserName() {
        binding.edName.setError(null);
        binding.edUsername.setError(null);
        if (AppShareMethods.isEmptyEditText(binding.edName)) {
            setStatus(binding.txtStatsName, Fanz.getInstance().getResources().getString(R.string.isRequiredF), R.color.red_80BD3131);
        } else if (AppShareMethods.isEmptyEditText(binding.edUsername)) {
            setStatus(binding.txtStatusUsername, Fanz.getInstance().getResources().getString(R.string.isRequiredF), R.color.red_80BD3131);
        } else {
            isSameUserName = AppShareMethods.isSameUserName(AppSharedData.getUserData().getUser().getUsername(), binding.edUsername);

            // The request is sent only while a host listener is attached.
            if (mListener != null) {
                updateProfile(AppShareMethods.getText(binding.edName), AppShareMethods.getText(binding.edUsername), isSameUserName);
            }
        }


    }

    private ImageCompress imageCompress;

    /**
     * A compression error is ignored. uploadPhoto has not run at this point, so no progress
     * overlay is showing.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Uploads the first compressed path. Each compressImages call in this class passes a
     * one-element list. The compressed file replaces filePathImageCamera before the upload.
     */
    @Override
    public void onSuccessMainImageCompress(List<String> imagesList) {
        filePathImageCamera = new File(imagesList.get(0));
        uploadPhoto(filePathImageCamera);

    }

    @Override
    public void onSuccessImageCompress(List<String> imagesList) {
        // Only logs the list; the upload is driven from onSuccessMainImageCompress.
        Log.d("ttt", "onSuccessImageCompress: " + imagesList);
    }

    @Override
    public void onResume() {
        // The window is sized before super.onResume. Its width is 85% of the display width, so a
        // 1080 px wide display gives (int)(1080 * 0.85) = 918 px, and its height wraps the
        // content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);

        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        setCancelable(true);
        super.onResume();
        // The back key is consumed and routed to this fragment's dismiss. This removes the
        // fragment as well as the dialog window.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        });
    }


    /**
     * Target file for a camera capture; it is later replaced by the compressed file. It is shared
     * by onCameraClickedImplementation, the 1003 branch of onActivityResult, and
     * onSuccessMainImageCompress.
     */
    private File filePathImageCamera = null;

    /**
     * Public entry point used after the camera permission check in selectList.
     */
    public void onCameraClicked() {
        onCameraClickedImplementation();
    }

    private void onCameraClickedImplementation() {
        try {
            // A fresh file is created for every capture, so a new photo does not overwrite an
            // earlier one.
            filePathImageCamera = FileUtils.getNewImageFile(getActivity());

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On API 26 and above, the file is exposed through the FileProvider authority so the
            // camera app writes the full image into it; the result arrives as request 1003. Older
            // versions launch without EXTRA_OUTPUT under request 1004, and the image then comes
            // back in the result Intent.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Uri filePhotoUri = FileProvider.getUriForFile(getActivity(), "com.sellelia.provider", filePathImageCamera);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, filePhotoUri);
                startActivityForResult(takePictureIntent, 1003);

            } else {
                Uri.fromFile(filePathImageCamera);
                takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureIntent, 1004);
            }

        } catch (IOException e) {
            // If the file cannot be created, the camera is not launched and only the stack trace
            // is printed.
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three request codes, each only for RESULT_OK: 1004 is a camera capture without
        // an output file, 1003 is a capture into filePathImageCamera, and 1002 is a gallery pick.
        // Each builds a one-element path list for compressImages.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> strings = new ArrayList<>();
                // A data string, when present, is used directly as the path. Otherwise the "data"
                // extra bitmap is saved through getImageUri and resolved back to a file path.
                if (data.getDataString() != null) {
                    strings.add(data.getDataString());
                    imageCompress.compressImages(true, strings, BottomSheetEditProfile.this);
                } else {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = imageCompress.getImageUri(bitmap);
                    String path = imageCompress.getRealPathFromURI(tempUri);
                    // A null path ends the flow without an upload or any message.
                    if (path != null) {
                        strings.add(path);
                        imageCompress.compressImages(true, strings, BottomSheetEditProfile.this);
                    }
                }

            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK && filePathImageCamera != null) {

            // This branch also needs filePathImageCamera to be non-null, since the capture was
            // written into that file.
            List<String> strings = new ArrayList<>();
            strings.add(filePathImageCamera.getAbsolutePath());
            imageCompress.compressImages(true, strings, BottomSheetEditProfile.this);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            List<String> strings = new ArrayList<>();

            Uri selectedFileUri = null;
            if (data != null) {
                selectedFileUri = data.getData();
            }

            // selectedFileUri stays null when the result has no Intent; only a non-null resolved
            // path moves on to compression.
            String path = imageCompress.getRealPathFromURI(selectedFileUri); //from Gallery

            if (path != null) {
                Log.d("ttt", "onActivityResult: " + path);
                strings.add(path);
                imageCompress.compressImages(true, strings, BottomSheetEditProfile.this);
            }

        }


    }


    /**
     * Shows the message in the given color, then hides it when the CountDownTimer finishes after
     * 1000 ms. The 500 ms ticks do nothing. For example, the required-field message disappears
     * after one second.
     */
    void setStatus(TextView statusTV, String message, int color) {
        statusTV.setVisibility(View.VISIBLE);
        statusTV.setTextColor(ContextCompat.getColor(requireContext(), color));
        statusTV.setText(message);
        new CountDownTimer(1000, 500) {
            public void onFinish() {
                // When timer is finished
                statusTV.setVisibility(View.GONE);

            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }


    /**
     * Decodes the file, re-encodes it as PNG, writes it to cache/compressed_image.png and uploads
     * that file. PNG is lossless, so the quality value of 100 has no effect. The fixed file name
     * means each call overwrites the previous output.
     */
    public void compressPNG(String filePath) {
        Log.d("TAG", "compressPNG: " + filePath);

        // Load the original image
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);

        // Compress the image
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // Free up memory
        bitmap.recycle();

        // Save the compressed image to a new file
        File outputDir = requireActivity().getCacheDir();
        File compressedFile = new File(outputDir, "compressed_image.png");
        try {
            FileOutputStream out = new FileOutputStream(compressedFile);
            out.write(byteArray);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        uploadPhoto(compressedFile);
    }

    public void uploadPhoto(File file) {
        Log.d("TAG", "uploadPhoto : " + file.getName());
        Log.d("TAG", "uploadPhoto : " + ToolUtils.getFolderSizeLabel(file));
        // Checks connectivity first. Offline, no request is made and the no-internet alert is
        // shown.
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);

            MultipartBody.Part photoPart = null;
            if (file != null) {
                // "photo" is the multipart field name the server receives; the file's own name and
                // the body from getRequestBodyImage go with it.
                photoPart = MultipartBody.Part.createFormData("photo", file.getName(), ToolUtils.getRequestBodyImage(file));


            }

            NetworkShared.getAsp().getFanzApi().uploadPhoto(photoPart, new RequestListenerMsg<UserData>() {
                @Override
                public void onSuccess(UserData result, String message) {
                    showProgressData(false);
                    // The shared user is updated before the isAdded check, so the stored profile
                    // picks up the new photo even when the sheet is gone. The image view is
                    // refreshed only while the fragment is still added.
                    UserResponse tmpUser = AppSharedData.getUserData();
                    tmpUser.setUser(result);
                    AppSharedData.setUserData(tmpUser);
                    if (!isAdded()) return;
                    Glide.with(requireActivity()).load(result.getPhoto()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp))))
                            .into(binding.imgUser);

                }

                @Override
                public void onFail(String message, int code) {
                    // On a 401, the token is refreshed and the same file is uploaded again. The
                    // retry repeats the connectivity check and shows the progress overlay again.
                    // If the refresh fails, the overlay is hidden and the refresh message is
                    // shown.
                    if (code == 401) {
                        ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                uploadPhoto(file);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getResources().getString(R.string.alert),
                                            message, Fanz.getInstance().getResources().getString(R.string.ok), "", "", -1);

                                } catch (Exception e) {
                                    Log.e("ttte", "onFail: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        // Other failures hide the overlay and show the server message. Exceptions
                        // thrown while showing the alert, for example with no activity, are only
                        // logged.
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getResources().getString(R.string.alert),
                                    message, Fanz.getInstance().getResources().getString(R.string.ok), "", "", -1);

                        } catch (Exception e) {
                            Log.e("ttte", "onFail: " + e.getMessage());
                        }

                    }
                }
            });
        } else {
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(requireActivity(), Fanz.getInstance().getResources().getString(R.string.alert),
                        Fanz.getInstance().getResources().getString(R.string.noInternetConnection), getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "onFail: " + e.getMessage());
            }

        }
    }

    /**
     * Asks for a pick from external image media; the result arrives in onActivityResult as request
     * 1002.
     */
    private void onGalleryClickedImplementation() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 1002);
    }

    public void selectList() {
        // The chooser's OK callback opens the gallery (upload_photo) and its cancel callback opens
        // the camera (take_photo).
        CustomBottomDialogButton photoSourceDialog = CustomBottomDialogButton.newInstance("", "",
                Fanz.getInstance().getResources().getString(R.string.upload_photo),
                Fanz.getInstance().getResources().getString(R.string.take_photo));

        photoSourceDialog.setListener(new CustomBottomDialogButton.onClickListener() {
            @Override
            public void onOkClick() {
                // API 33 and above needs READ_MEDIA_IMAGES for the gallery, and older versions
                // need READ_EXTERNAL_STORAGE. When the permission is missing it is requested with
                // code 10011 and the method returns. The request goes through the activity, so the
                // gallery opens only on a later tap once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                    List<String> permissionsToRequest = new ArrayList<>();
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                            permissionsToRequest.add(permission);
                    }
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(
                                new String[permissionsToRequest.size()]), 10011);
                        return;

                    }
                } else {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    List<String> permissionsToRequest = new ArrayList<>();
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                            permissionsToRequest.add(permission);
                    }
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(
                                new String[permissionsToRequest.size()]), 10011);
                        return;
                    }
                }
                onGalleryClickedImplementation();
            }

            @Override
            public void onCancelClick() {
                // The camera follows the same rule: without CAMERA permission it is requested with
                // code 10011 and nothing is launched on this tap.
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                List<String> permissionsToRequest = new ArrayList<>();
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permission);
                }
                if (!permissionsToRequest.isEmpty()) {
                    ActivityCompat.requestPermissions(getActivity(), permissionsToRequest.toArray(
                            new String[permissionsToRequest.size()]), 10011);
                    return;
                }

                onCameraClicked();
            }
        });
        // The chooser is added through the child fragment manager so it is tied to this sheet.
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved.
        getChildFragmentManager().beginTransaction().add(photoSourceDialog, "DialogMessage").commitAllowingStateLoss();

    }

    /**
     * The name is always sent. The username is added only when the stored user may still change it
     * (flag 0 in AppSharedData) and it differs from the stored value. For example, a stored "sam"
     * with "sam" typed sends only the name. The check reads AppSharedData, not the user argument.
     */
    public void updateProfile(
            String name,
            String username,
            boolean isSameUserName
    ) {
        Log.d("ttt", "updateProfile: " + isSameUserName);
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);

            HashMap<String, String> paramsProfile = new HashMap<>();
            paramsProfile.put("name", name);
            if (AppSharedData.getUserData().getUser().getIsChangeUsername() == 0 && !isSameUserName) {
                paramsProfile.put("username", username);
            }

            Log.d("ttt", "updateProfile: " + paramsProfile);

            NetworkShared.getAsp().getFanzApi().updateProfile(paramsProfile, new RequestListenerMsg<UserData>() {
                @Override
                public void onSuccess(UserData result, String message) {
                    // The shared user is saved first, then the isAdded check guards all UI work.
                    // The success alert's OK button notifies the host and dismisses the sheet, but
                    // only while a listener is attached.
                    showProgressData(false);
                    UserResponse tmpUser = AppSharedData.getUserData();
                    tmpUser.setUser(result);
                    AppSharedData.setUserData(tmpUser);
                    if (!isAdded()) return;
                    DialogUtils.showAlertDialogWithListener(requireActivity(),
                            Fanz.getInstance().getResources().getString(R.string.profile_updated),
                            Fanz.getInstance().getResources().getString(R.string.msg_profile_updated),
                            Fanz.getInstance().getResources().getString(R.string.ok), "", -1, new DialogUtils.onClickListener() {
                                @Override
                                public void onOkClick() {
                                    if (mListener != null) {
                                        mListener.cancel();
                                        ToolUtils.hideKeyboard(getActivity());
                                        getDialog().dismiss();
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });


                }

                @Override
                public void onFail(String message, int code) {
                    // On a 401, the token is refreshed and the call is repeated with the same
                    // name, username and flag. If the refresh fails, the overlay is hidden and its
                    // message is shown.
                    if (code == 401) {
                        ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                updateProfile(name, username, isSameUserName);
                            }

                            @Override
                            public void onFail(String message) {
                                showProgressData(false);
                                try {
                                    DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getResources().getString(R.string.alert),
                                            message, Fanz.getInstance().getResources().getString(R.string.ok), "", "", -1);

                                } catch (Exception e) {
                                    Log.e("ttte", "updateProfile: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        // Any other failure code hides the overlay and shows the server's message.
                        // Alert exceptions are logged instead of being thrown.
                        showProgressData(false);
                        try {
                            DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getResources().getString(R.string.alert),
                                    message, Fanz.getInstance().getResources().getString(R.string.ok), "", "", -1);

                        } catch (Exception e) {
                            Log.e("ttte", "updateProfile: " + e.getMessage());
                        }

                    }
                }
            });
        } else {
            // Offline: no request is sent, and the no-internet alert is shown.
            showProgressData(false);
            try {
                DialogUtils.showAlertDialog(getActivity(), Fanz.getInstance().getResources().getString(R.string.alert),
                        Fanz.getInstance().getResources().getString(R.string.noInternetConnection),
                        Fanz.getInstance().getResources().getString(R.string.ok), "", "", -1);
            } catch (Exception e) {
                Log.e("ttte", "updateProfile: " + e.getMessage());
            }

        }
    }
}

/*
 * Lets the signed-in user edit their display name and username and replace their profile photo
 * from a bottom sheet dialog fragment. The UserData in the fragment arguments fills the fields.
 * Confirm validates both fields and sends a profile update, leaving the username out when the
 * stored user cannot change it or it matches the stored one. A photo change starts with a
 * permission check, then a chooser, then camera or gallery activity results; the image is
 * re-encoded or compressed and sent as a multipart upload. Both network calls retry after a token
 * refresh on 401 and write the returned user back into the shared stored UserResponse.
 */
package com.sellelia.utils.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Acts as the click listener for its own buttons and as the ImageCompress callback, so camera
 * results compressed by ImageCompress come back into onSuccessMainImageCompress here.
 */
public class BottomSheetEditProfileW extends BottomSheetDialogFragment implements View.OnClickListener, ImageCompress.onFinishedCompressListListener {

    /**
     * Set in onCreateView and used by every view access afterwards, including the network
     * callbacks that toggle the loading view.
     */
    private FragmentBottomEditProfilBinding binding;
    /**
     * Cleared in onDetach; confirm only reaches updateProfile while it is set, and the success
     * dialog only closes the sheet while it is set.
     */
    private Listener mListener;
    /**
     * Read from the arguments in onViewCreated and then used there without a null check, so the
     * fragment needs the factory that takes a UserData.
     */
    private UserData user;
    private ImageCompress imageCompress;
    /**
     * Holds the camera target file on the O-and-later capture path so result 1003 can find it; a
     * compression callback later replaces it with the compressed file.
     */
    private File filePathImageCamera = null;

    /**
     * Recomputed on every confirm from the stored user, then passed to updateProfile to decide
     * whether the username goes into the request.
     */
    private boolean isSameUserName = false;

    /**
     * Should be set before the sheet is shown, since the confirm and cancel flows check it at
     * click time.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Puts no "user_data" key in the bundle, so onViewCreated leaves user null.
     */
    public static BottomSheetEditProfileW newInstance() {
        BottomSheetEditProfileW fragment = new BottomSheetEditProfileW();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the user as a Serializable under "user_data"; onViewCreated reads it back with the
     * same key.
     */
    public static BottomSheetEditProfileW newInstance(UserData user) {
        BottomSheetEditProfileW fragment = new BottomSheetEditProfileW();
        Bundle args = new Bundle();
        args.putSerializable("user_data", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the BottomSheetDialog style is in place before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the dialog fragment places the returned root view itself.
        binding = FragmentBottomEditProfilBinding.inflate(getLayoutInflater());
        // A new ImageCompress is made for each view creation and is used by the activity-result
        // paths to resolve URIs and compress files.
        imageCompress = new ImageCompress(getActivity());
        setCancelable(true);
        // Registered before the sheet is shown, so the expand happens on the first show.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The sheet opens fully expanded instead of peeking. The id is the Material
                // design_bottom_sheet container.
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // A missing bundle or key leaves user unchanged, which onViewCreated then dereferences
        // below.
        Bundle bundle = getArguments();
        if (bundle != null){
            user = (UserData) bundle.getSerializable("user_data");
        }


        // place the clear icons on the side matching the layout direction
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same params object, with a negative neg_x60dp margin on the right in Arabic and on
        // the left otherwise, is given to both clear icons so they shift by the same amount.
        if (AppSharedData.isArabic()) {
            params.setMargins(0,0, ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x60dp),0);
            params.gravity = Gravity.CENTER;
            binding.imgUsernameRemove.setLayoutParams(params);
            binding.imgUserRemove.setLayoutParams(params);
        } else {
            params.setMargins(ToolUtils.getXdimen(requireActivity(), R.dimen.neg_x60dp), 0,0,0);
            params.gravity = Gravity.CENTER;
            binding.imgUsernameRemove.setLayoutParams(params);
            binding.imgUserRemove.setLayoutParams(params);
        }

        // Fields are filled before the text watchers are added further down, so this initial text
        // does not run the watchers' styling logic.
        binding.edName.setText(user.getName());
        binding.edUsername.setText(user.getUsername());

        // The change flag drives four things: 1 disables the field, and 0 gives the normal
        // edit_shap background, the text color, and shows the status line.
        binding.edUsername.setEnabled(user.getIsChangeUsername() == 1 ? false : true);
        binding.edUsername.setBackgroundResource(user.getIsChangeUsername() == 0 ? R.drawable.edit_shap : R.drawable.edit_shap_50);
        binding.edUsername.setTextColor(user.getIsChangeUsername() == 0 ? getActivity().getResources().getColor(R.color.text) : getActivity().getResources().getColor(R.color.tv_BAAEC8));
        // The status line shows only for a changeable username; the username watcher hides it on
        // the first edit.
        binding.txtStatusUsername.setVisibility(user.getIsChangeUsername() == 0 ? View.VISIBLE : View.GONE);

        // Initial check for the name clear icon: any non-empty name shows it.
        binding.imgUserRemove.setVisibility(binding.edName.getText().length() != 0 ? View.VISIBLE : View.GONE);
        // At open, the username clear icon follows only the change flag. Once the user edits the
        // field, the length rule in its text watcher takes over.
        binding.imgUsernameRemove.setVisibility(user.getIsChangeUsername() == 0 ? View.VISIBLE : View.GONE);


        // All three clicks go through onClick, which dispatches on the view id.
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.frImage.setOnClickListener(this);

        // A null photo leaves whatever image the layout sets; otherwise Glide shows profile_pic
        // while loading and on error.
        if (user.getPhoto() != null) {

            // Center-crops first and then rounds the corners by x40dp, the same transform used
            // after an upload.
            Glide
                    .with(requireActivity())
                    .load(user.getPhoto())
                    .apply
                            (
                                    new RequestOptions()
                                            .transforms
                                                    (
                                                            new CenterCrop(),
                                                            new RoundedCorners(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp))
                                                    )
                            )
                    .placeholder(R.drawable.profile_pic)
                    .error(R.drawable.profile_pic)
                    .into(binding.imgUser);

        }


        // Clearing the text fires the name watcher, which hides this icon again because the length
        // drops to 0.
        binding.imgUserRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edName.setText("");
            }
        });

        // Only visible while the username is changeable, so a locked username cannot be cleared
        // this way.
        binding.imgUsernameRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edUsername.setText("");
            }
        });

        // Undoes the validation styling as soon as the name is edited, so a required-field message
        // disappears on the next keystroke.
        binding.edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.edName.setBackgroundResource(R.drawable.edit_shap);
                binding.txtStatsName.setVisibility(View.GONE);

                // The clear icon shows only for two or more characters. With exactly one character
                // it stays hidden, which does not match the initial check above, where any
                // non-empty name shows it.
                if (s.toString().length() > 1) binding.imgUserRemove.setVisibility(View.VISIBLE);
                else binding.imgUserRemove.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same reset for the username, including the status line that was shown at open for
        // changeable usernames.
        binding.edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.edUsername.setBackgroundResource(R.drawable.edit_shap);
                binding.txtStatusUsername.setVisibility(View.GONE);

                // Same two-character rule as the name field: for example "a" hides the icon and
                // "ab" shows it.
                if (s.toString().length() > 1) binding.imgUsernameRemove.setVisibility(View.VISIBLE);
                else binding.imgUsernameRemove.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Clearing the listener here makes later network callbacks skip the listener calls instead of
     * reaching a detached host.
     */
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
     * Dispatches by view id; any id not listed falls through to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.img_exit:
                // Keyboard is hidden before dismissing so it does not stay open over the host
                // screen.
                ToolUtils.hideKeyboard(getActivity());
                getDialog().dismiss();
                // The listener is told about the cancel only after the dialog has been dismissed.
                if (mListener != null) {
                    mListener.cancel();
                    getDialog().dismiss();
                }
                break;
            case R.id.btnConfirm:
                Log.d("ttt", "onClick setUserAndUserName: ");
                ToolUtils.hideKeyboard(getActivity());

                // Keyboard is hidden first, then validation runs and may start the update request.
                setUserAndUserName();
                break;

            case R.id.fr_image:
                Log.d("ttt", "onClick selectList: ");
                // Permissions are checked before any chooser appears.
                selectList();
                break;


            default:

                break;
        }


    }

    /**
     * Called from network callbacks; it relies on binding still being set when the response
     * arrives.
     */
    public void showProgressData(boolean show) {
        binding.loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }



    /**
     * Validates the name before the username and returns on the first empty field, so only one
     * required message shows at a time.
     */
    private void setUserAndUserName() {
        // Clears any earlier setError marks before the new checks run.
        binding.edName.setError(null);
        binding.edUsername.setError(null);

        //validation
        if (AppShareMethods.isEmptyEditText(binding.edName)) {
            // The required message shows in red for about one second and is then hidden by
            // setStatus.
            setStatus(binding.txtStatsName, Fanz.getInstance().getResources().getString(R.string.isRequiredF), R.color.red_80BD3131);
            return;
        }

        if (AppShareMethods.isEmptyEditText(binding.edUsername)) {
            setStatus(binding.txtStatusUsername, Fanz.getInstance().getResources().getString(R.string.isRequiredF), R.color.red_80BD3131);
            return;
        }

        // The flag is set again on each confirm, so the username is left out of the request only
        // while it matches the stored one.
        isSameUserName = AppShareMethods.isSameUserName(AppSharedData.getUserData().getUser().getUsername(), binding.edUsername);

        // The update is sent only when a listener is set, because the success path ends by closing
        // the sheet through it.
        if (mListener != null) {
            updateProfile(
                    AppShareMethods.getText(binding.edName),
                    AppShareMethods.getText(binding.edUsername),
                    isSameUserName
            );

        }

    }



    /**
     * Compression errors produce no message and no state change here.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Uses the first compressed path, so the list must hold at least one entry; the file is kept
     * in filePathImageCamera and uploaded at once.
     */
    @Override
    public void onSuccessMainImageCompress(List<String> path) {

        filePathImageCamera = new File(path.get(0));

        uploadPhoto(filePathImageCamera);
    }

    @Override
    public void onSuccessImageCompress(List<String> pathList) {
        // This callback only logs; uploads start from the main-image callback.
        Log.d("ttt", "onSuccessImageCompress: " + pathList);
    }

    @Override
    public void onResume() {

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // The sheet width is set to 85% of the display width, for example 1080 px gives 918. The
        // attributes are changed and written back before super.onResume.
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        // Height wraps the content so the sheet is only as tall as the form.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        // Set again on each resume along with the window size.
        setCancelable(true);
        super.onResume();

        // Back closes the sheet and consumes the key; unlike the cancel button it does not call
        // the listener's cancel.
        getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Public entry used by the chooser's camera button.
     */
    public void onCameraClicked() {
        onCameraClickedImplementation();
    }

    /**
     * Any IOException from creating the target file is only printed, and no capture is started in
     * that case.
     */
    private void onCameraClickedImplementation(){

        try{
            // Stored in the field so the 1003 result handler can read the captured image from this
            // file.
            filePathImageCamera = FileUtils.getNewImageFile(getActivity());
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From O onward, the capture target is shared through the "com.sellelia.provider"
            // FileProvider. It must match the provider authority declared for the app, or
            // getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.sellelia.provider",
                        filePathImageCamera);
                // EXTRA_OUTPUT makes the camera write the full image into the target file; request
                // 1003 later reads that file.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1003);
            } else {
                Uri photoURI = Uri.fromFile(filePathImageCamera);
                takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Request code 1004 sends the result to the branch that reads the image from the
                // returned intent instead of from filePathImageCamera.
                startActivityForResult(takePictureIntent, 1004);
            }

        }catch (IOException e){
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each branch below needs RESULT_OK; a cancelled capture or pick changes nothing.
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1004 is the pre-O camera path, which starts capture without EXTRA_OUTPUT. The
        // result is either a data string (a content URI) or a thumbnail bitmap in the "data"
        // extra; either is turned into a file path before compressing.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && null != data) {


            List<String> pathList = new ArrayList<>();

            // A returned content URI is resolved to a file path and re-encoded by compressPNG,
            // which then uploads it.
            if (data.getDataString() != null) {
                pathList.add(data.getDataString());

                compressPNG(imageCompress.getRealPathFromURI(data.getData()));

            } else {

                // Without a data string the camera's "data" bitmap is saved through getImageUri,
                // resolved to a path, and uploaded only if that path is not null.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                Uri tempUri = imageCompress.getImageUri(photo);
                String realPath = imageCompress.getRealPathFromURI(tempUri);
                if (realPath != null) {
                    pathList.add(realPath);
                    compressPNG(realPath);

                }
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {


            // Null when the target file was never created in this instance, in which case nothing
            // is compressed.
            if (null != filePathImageCamera) {

                List<String> pathList = new ArrayList<>();
                pathList.add(filePathImageCamera.getAbsolutePath());
                // Compression reports back through this fragment's callbacks, where
                // onSuccessMainImageCompress starts the upload.
                imageCompress.compressImages(true, pathList, this);
            }
        }
        // picked from the gallery
        else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

            List<String> pathList = new ArrayList<>();

            Uri selectedImageUri = null;
            // A null intent leaves selectedImageUri null before it is resolved.
            if (null != data) {
                selectedImageUri = data.getData();
            }


            String realPath = imageCompress.getRealPathFromURI(selectedImageUri);


            // A path that cannot be resolved ends the flow without an upload or a message.
            if (realPath != null) {
                Log.d("ttt", "onActivityResult: " + realPath);

                pathList.add(realPath);

                compressPNG(realPath);
            }
        }
    }

    /**
     * Shows the text in the given color for 1000 ms and then hides the view; the 500 ms tick does
     * nothing. Each call starts its own timer, so an earlier timer still hides the view when it
     * ends, even after a newer message.
     */
    void setStatus(TextView textView, String text, int colorId) {
        int duration = 1000;
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(ContextCompat.getColor(requireContext(), colorId));
        textView.setText(text);
        CountDownTimer countDownTimer = new CountDownTimer(duration, duration / 2) {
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

    /**
     * Sends the file as multipart "photo". On success it shows the new photo and stores the
     * returned user. On 401 it refreshes the token and calls itself again with the same file.
     */
    public void uploadPhoto(File file) {

        Log.d("TAG", "uploadPhoto: " + file.getName());
        // Without a connection no request is made and the offline alert is shown instead.
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);

            // The multipart field is named "photo" and carries the file's own name and an image
            // request body from ToolUtils.
            MultipartBody.Part photo = file == null ? null : MultipartBody.Part.createFormData("photo", file.getName(), ToolUtils.getRequestBodyImage(file));


            NetworkShared.getAsp().getFanzApi().uploadPhoto(photo, new RequestListenerMsg<UserData>() {
                @Override
                public void onSuccess(UserData result, String message) {

                    showProgressData(false);


                    // isAdded guards requireActivity, which throws once the fragment is detached;
                    // the stored user below is updated either way.
                    if (isAdded()) Glide.with(requireActivity())
                            .load(result.getPhoto())
                            .apply
                                    (
                                            new RequestOptions()
                                                    .transforms
                                                            (
                                                                    new CenterCrop(),
                                                                    new RoundedCorners(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp))
                                                            )
                                    )
                            .into(binding.imgUser);


                    // The returned user replaces the user inside the stored UserResponse, so later
                    // username checks read the updated data.
                    UserResponse userResponse = AppSharedData.getUserData();
                    userResponse.setUser(result);
                    AppSharedData.setUserData(userResponse);
                }

                @Override
                public void onFail(String message, int code) {

                    // A 401 leaves the loading view on while the token is refreshed; the retry
                    // shows it again and the failure branch hides it.
                    if (code == 401) {
                        ToolUtils.refreshToken(getActivity(), new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                uploadPhoto(file);
                            }

                            @Override
                            public void onFail(String message) {
                                // Hidden before the alert so the sheet is usable again after the
                                // refresh fails.
                                showProgressData(false);

                                try {
                                    DialogUtils.showAlertDialog(getActivity(),
                                            Fanz.getInstance().getResources().getString(R.string.alert),
                                            message,
                                            Fanz.getInstance().getResources().getString(R.string.ok),
                                            "", "", -1);

                                } catch (Exception e) {
                                    Log.e("ttte", "onFail: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        // Any non-401 failure hides the loading view and shows the server message;
                        // exceptions from showing the alert are only logged.
                        showProgressData(false);

                        try {
                            DialogUtils.showAlertDialog(getActivity(),
                                    Fanz.getInstance().getResources().getString(R.string.alert),
                                    message,
                                    Fanz.getInstance().getResources().getString(R.string.ok),
                                    "", "", -1);

                        } catch (Exception e) {
                            Log.e("ttte", "onFail: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            // The loading view has not been shown on this path; hiding it keeps the state
            // consistent before the offline alert.
            showProgressData(false);

            try {
                DialogUtils.showAlertDialog(requireActivity(),
                        Fanz.getInstance().getResources().getString(R.string.alert),
                        Fanz.getInstance().getResources().getString(R.string.noInternetConnection), getString(R.string.ok),
                        "", "", -1);

            } catch (Exception e) {
                Log.e("ttte", "onFail: " + e.getMessage());
            }
        }
    }


    /**
     * Decodes the file, encodes it as PNG starting at quality 100 and stepping down by 10 while
     * encoding fails, writes the bytes back over the same path, and then shows that file in
     * imgUser.
     */
    public void compressPNG2(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        while (!success && quality >= 0) {
            quality -= 10;
            baos.reset();
            success = bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        }
        // On success the source file is overwritten in place; a failed encode leaves it untouched
        // and only logs.
        if (success) {
            byte[] imageBytes = baos.toByteArray();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(imagePath));
                fos.write(imageBytes);
                fos.flush();
                Glide.with(requireActivity()).load(new File(imagePath)).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ToolUtils.getXdimen(requireActivity(), R.dimen.x40dp)))).into(binding.imgUser);
            } catch (IOException e) {
                Log.e("compressPNG", "Failed to write compressed file", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("compressPNG", "Failed to close output stream", e);
                    }
                }
            }
        } else {
            Log.e("compressPNG", "Failed to compress file to specified quality");
        }
        // The bitmap is recycled after the write and the image load, so it must not be used after
        // this point.
        bitmap.recycle();
    }

    /**
     * Decodes the image, encodes it as PNG at quality 100, writes it to a fixed cache file and
     * uploads that file.
     */
    public void compressPNG(String imagePath) {

        Log.d("TAG", "compressPNG: " + imagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        // Recycled once the bytes are in memory; only imageBytes is used after this.
        bitmap.recycle();

// Get the cache directory for your app
        File cacheDir = requireActivity().getCacheDir();

// Create a new file in the cache directory to store the compressed image
        File compressedImageFile = new File(cacheDir, "compressed_image.png");

// Write the byte array to the file using a FileOutputStream
        try {
            FileOutputStream fos = new FileOutputStream(compressedImageFile);
            fos.write(imageBytes);
            fos.close();
        } catch (IOException e) {
            // A failed write is only printed, and the upload below still runs with whatever the
            // file holds.
            e.printStackTrace();
        }

// Now upload the compressedImageFile to your server
        uploadPhoto(compressedImageFile);
    }


    /**
     * Picks from the shared image collection; request 1002 is handled in the gallery branch of
     * onActivityResult.
     */
    private void onGalleryClickedImplementation() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1002);
    }

    /**
     * Collects which of the three permissions are missing. If any are missing it requests them
     * through the activity with code 1001 and shows no chooser in that call. Only when all are
     * granted does it show a chooser with upload and take-photo buttons.
     */
    public void selectList() {

        String[] mPermissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        List<String> permissionNotGranted = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionNotGranted.add(permission);
            }
        }

        // For example, if only CAMERA is granted, the request asks for the two storage permissions
        // alone.
        if (!permissionNotGranted.isEmpty()) {

            ActivityCompat.requestPermissions(getActivity(), permissionNotGranted.toArray(new String[permissionNotGranted.size()]), 1001);
        } else {

            CustomBottomDialogButton customBottomDialogButton = CustomBottomDialogButton.
                    newInstance("", "", Fanz.getInstance().getResources().getString(R.string.upload_photo), Fanz.getInstance().getResources().getString(R.string.take_photo));
            // The chooser's ok button opens the gallery and its cancel button opens the camera,
            // matching the upload_photo and take_photo labels passed in that order.
            customBottomDialogButton.setListener(new CustomBottomDialogButton.onClickListener() {
                @Override
                public void onOkClick() {
                    onGalleryClickedImplementation();
                }

                @Override
                public void onCancelClick() {
                    onCameraClicked();
                }
            });
            // Added through the child fragment manager; commitAllowingStateLoss lets the commit go
            // through even after state has been saved.
            getChildFragmentManager().beginTransaction().add(customBottomDialogButton, "DialogMessage").commitAllowingStateLoss();

        }
    }

    /**
     * Host callbacks; cancel is called from the cancel button and from the ok button of the
     * profile-updated dialog.
     */
    public interface Listener {

        void onItemSelected(String name, String username, boolean isSameUserName);

        void cancel();
    }

    /**
     * Always sends the name; the username is added only when the stored user's change flag is 0
     * and the typed name differs. For example, a stored "sam" with "sam" typed sends only the
     * name. On 401 it refreshes the token and retries with the same arguments.
     */
    public void updateProfile(String name, String username, boolean isSameUserName) {
        Log.d("ttt", "updateProfile: " + isSameUserName);

        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);


            Map<String, Object> fields = new HashMap<>();
            fields.put("name", name);
            // Uses the stored user's flag, not the one from the fragment arguments, so a change
            // saved by an earlier update is respected.
            if (AppSharedData.getUserData().getUser().getIsChangeUsername() == 0 && !isSameUserName)
                fields.put("username", username);


            Log.d("ttt", "updateProfile: " + fields);


            NetworkShared.getAsp().getFanzApi().updateProfile(fields, new RequestListenerMsg<UserData>() {
                @Override
                public void onSuccess(UserData result, String message) {

                    showProgressData(false);

                    // The returned user replaces the user inside the stored UserResponse. Later
                    // checks, such as setUserAndUserName and updateProfile, then read the updated username and
                    // change flag.
                    UserResponse userResponse = AppSharedData.getUserData();
                    userResponse.setUser(result);
                    AppSharedData.setUserData(userResponse);
                    // The stored user is already updated at this point, so leaving early keeps the
                    // change and skips only the dialog.
                    if (!isAdded()) return;

                    // Success dialog whose ok button hides the keyboard, tells the listener to
                    // cancel and closes the sheet, and only when a listener is still set.
                    DialogUtils.showAlertDialogWithListener(
                            requireActivity(),
                            Fanz.getInstance().getResources().getString(R.string.profile_updated),
                            Fanz.getInstance().getResources().getString(R.string.msg_profile_updated),
                            Fanz.getInstance().getResources().getString(R.string.ok), "",
                            -1,
                            new DialogUtils.onClickListener() {
                                @Override
                                public void onOkClick() {
                                    // Handle the positive button click
                                    if (mListener != null) {
                                        mListener.cancel();
                                        ToolUtils.hideKeyboard(getActivity());
                                        getDialog().dismiss();
                                    }
                                }

                                @Override
                                public void onCancelClick() {
                                    // Handle the negative button click
                                }
                            });
                }

                @Override
                public void onFail(String message, int code) {

                    // The token refresh keeps the loading view on; the recursive call restarts the
                    // whole request, including the network check.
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
                                    DialogUtils.showAlertDialog(getActivity(),
                                            Fanz.getInstance().getResources().getString(R.string.alert),
                                            message,
                                            Fanz.getInstance().getResources().getString(R.string.ok),
                                            "", "", -1);

                                } catch (Exception e) {
                                    Log.e("ttte", "updateProfile: " + e.getMessage());
                                }
                            }
                        });
                    } else {
                        // Other failure codes hide the loading view and show the server message in
                        // an alert.
                        showProgressData(false);

                        try {
                            DialogUtils.showAlertDialog(getActivity(),
                                    Fanz.getInstance().getResources().getString(R.string.alert),
                                    message,
                                    Fanz.getInstance().getResources().getString(R.string.ok),
                                    "", "", -1);

                        } catch (Exception e) {
                            Log.e("ttte", "updateProfile: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            // Offline path: no request is made and only the offline alert is shown.
            showProgressData(false);

            try {
                DialogUtils.showAlertDialog(getActivity(),
                        Fanz.getInstance().getResources().getString(R.string.alert),
                        Fanz.getInstance().getResources().getString(R.string.noInternetConnection),
                        Fanz.getInstance().getResources().getString(R.string.ok),
                        "", "", -1);

                return;
            } catch (Exception e) {
                Log.e("ttte", "updateProfile: " + e.getMessage());
            }
        }

    }
}

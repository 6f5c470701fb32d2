/*
 * Binds the views of the test_edit_text layout to typed fields: three slots, each a frame, an
 * image and a progress indicator, plus a camera image and the root itself. Either inflate overload
 * builds the tree from that layout and passes its root to bind, and bind can also be called on an
 * existing tree. bind resolves each required child by ID before calling the private constructor,
 * so an instance is only created once all of them were found.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class TestEditTextBinding implements ViewBinding {
  /**
   * bind passes the root view both here and as rootLayout, so both fields hold one object; getRoot
   * returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frImageFirst;

  @NonNull
  public final FrameLayout frImageSecond;

  @NonNull
  public final FrameLayout frImageThird;

  @NonNull
  public final ImageView imgUserFirst;

  @NonNull
  public final ImageView imgUserSecond;

  @NonNull
  public final ImageView imgUserThird;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final AVLoadingIndicatorView progressUserFirst;

  @NonNull
  public final AVLoadingIndicatorView progressUserSecond;

  @NonNull
  public final AVLoadingIndicatorView progressUserThird;

  @NonNull
  public final LinearLayout rootLayout;

  private TestEditTextBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frImageFirst,
      @NonNull FrameLayout frImageSecond, @NonNull FrameLayout frImageThird,
      @NonNull ImageView imgUserFirst, @NonNull ImageView imgUserSecond,
      @NonNull ImageView imgUserThird, @NonNull ImageView ivCamera,
      @NonNull AVLoadingIndicatorView progressUserFirst,
      @NonNull AVLoadingIndicatorView progressUserSecond,
      @NonNull AVLoadingIndicatorView progressUserThird, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.frImageFirst = frImageFirst;
    this.frImageSecond = frImageSecond;
    this.frImageThird = frImageThird;
    this.imgUserFirst = imgUserFirst;
    this.imgUserSecond = imgUserSecond;
    this.imgUserThird = imgUserThird;
    this.ivCamera = ivCamera;
    this.progressUserFirst = progressUserFirst;
    this.progressUserSecond = progressUserSecond;
    this.progressUserThird = progressUserThird;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the returned root is detached and its layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static TestEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout parameters
   * for that parent without being added; adding happens only through addView below. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static TestEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and the first null result breaks out of this
    // block with id still naming that view. For example, if only iv_camera is absent, the six
    // lookups before it succeed, the three progress indicators are never searched, and the message
    // below names iv_camera.
    missingId: {
      id = R.id.fr_image_first;
      FrameLayout frImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (frImageFirst == null) {
        break missingId;
      }

      id = R.id.fr_image_second;
      FrameLayout frImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (frImageSecond == null) {
        break missingId;
      }

      id = R.id.fr_image_Third;
      FrameLayout frImageThird = ViewBindings.findChildViewById(rootView, id);
      if (frImageThird == null) {
        break missingId;
      }

      id = R.id.img_user_first;
      ImageView imgUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgUserFirst == null) {
        break missingId;
      }

      id = R.id.img_user_second;
      ImageView imgUserSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSecond == null) {
        break missingId;
      }

      id = R.id.img_user_Third;
      ImageView imgUserThird = ViewBindings.findChildViewById(rootView, id);
      if (imgUserThird == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.progressUser_first;
      AVLoadingIndicatorView progressUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressUserFirst == null) {
        break missingId;
      }

      id = R.id.progressUser_second;
      AVLoadingIndicatorView progressUserSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressUserSecond == null) {
        break missingId;
      }

      id = R.id.progressUser_Third;
      AVLoadingIndicatorView progressUserThird = ViewBindings.findChildViewById(rootView, id);
      if (progressUserThird == null) {
        break missingId;
      }

      // The root is bound by casting instead of searching, since it is the view passed in; a root
      // that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new TestEditTextBinding((LinearLayout) rootView, frImageFirst, frImageSecond,
          frImageThird, imgUserFirst, imgUserSecond, imgUserThird, ivCamera, progressUserFirst,
          progressUserSecond, progressUserThird, rootLayout);
    }
    // getResourceName gives the full package:type/entry name, so in the example above the message
    // ends in id/iv_camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the edit-profile layout, so callers use fields instead of
 * repeated ID lookups. Either inflate overload builds the tree from R.layout.layout_edit_profile
 * and passes its root to bind. bind resolves each required child by ID and hands them all to the
 * private constructor; it can also be called directly on a tree inflated elsewhere. Every field is
 * final and set once, so a binding reflects only the tree it was built from and must be rebuilt if
 * that tree is replaced.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class LayoutEditProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores this same object in rootLayout as
   * well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnlogin;

  /**
   * edUserName and edUsername come from two IDs that differ only in letter case, ed_userName and
   * ed_username, so they are separate views; the same holds for the two remove buttons.
   */
  @NonNull
  public final EditText edUserName;

  @NonNull
  public final EditText edUsername;

  @NonNull
  public final FrameLayout frImage;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageButton imgUserNameRemove;

  @NonNull
  public final ImageButton imgUsernameRemove;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llEmailPass;

  @NonNull
  public final LinearLayout llbuts;

  @NonNull
  public final FrameLayout llimMore;

  /**
   * Progress indicator from the GeometricProgressView library rather than a platform widget.
   */
  @NonNull
  public final GeometricProgressView loading;

  @NonNull
  public final ScrollView mScrollView;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView txtStatusUsername;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * found.
   */
  private LayoutEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnlogin, @NonNull EditText edUserName, @NonNull EditText edUsername,
      @NonNull FrameLayout frImage, @NonNull ImageView imgMore,
      @NonNull ImageButton imgUserNameRemove, @NonNull ImageButton imgUsernameRemove,
      @NonNull ImageView ivCamera, @NonNull LinearLayout llEmailPass, @NonNull LinearLayout llbuts,
      @NonNull FrameLayout llimMore, @NonNull GeometricProgressView loading,
      @NonNull ScrollView mScrollView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView txtStatusUsername) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnlogin = btnlogin;
    this.edUserName = edUserName;
    this.edUsername = edUsername;
    this.frImage = frImage;
    this.imgMore = imgMore;
    this.imgUserNameRemove = imgUserNameRemove;
    this.imgUsernameRemove = imgUsernameRemove;
    this.ivCamera = ivCamera;
    this.llEmailPass = llEmailPass;
    this.llbuts = llbuts;
    this.llimMore = llimMore;
    this.loading = loading;
    this.mScrollView = mScrollView;
    this.rootLayout = rootLayout;
    this.txtStatusUsername = txtStatusUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes have no container to produce
   * layout parameters for until the caller attaches getRoot() somewhere.
   */
  @NonNull
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches below, so the parent still supplies layout
    // parameters while attaching follows only the caller's flag.
    View root = inflater.inflate(R.layout.layout_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all fifteen IDs below; the root itself must be a
   * RelativeLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static LayoutEditProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands at the throw, with id still
    // holding the lookup that failed. For example, if ed_username is absent, the block exits after
    // the fourth lookup and the message names that ID.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnlogin;
      Button btnlogin = ViewBindings.findChildViewById(rootView, id);
      if (btnlogin == null) {
        break missingId;
      }

      id = R.id.ed_userName;
      EditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = R.id.ed_username;
      EditText edUsername = ViewBindings.findChildViewById(rootView, id);
      if (edUsername == null) {
        break missingId;
      }

      id = R.id.fr_image;
      FrameLayout frImage = ViewBindings.findChildViewById(rootView, id);
      if (frImage == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_userName_remove;
      ImageButton imgUserNameRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgUserNameRemove == null) {
        break missingId;
      }

      id = R.id.img_username_remove;
      ImageButton imgUsernameRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgUsernameRemove == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.llEmailPass;
      LinearLayout llEmailPass = ViewBindings.findChildViewById(rootView, id);
      if (llEmailPass == null) {
        break missingId;
      }

      id = R.id.llbuts;
      LinearLayout llbuts = ViewBindings.findChildViewById(rootView, id);
      if (llbuts == null) {
        break missingId;
      }

      id = R.id.llim_more;
      FrameLayout llimMore = ViewBindings.findChildViewById(rootView, id);
      if (llimMore == null) {
        break missingId;
      }

      id = R.id.loading;
      GeometricProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      // The cast runs before the last lookup, so a root of the wrong type fails with
      // ClassCastException even when txtStatusUsername is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.txtStatusUsername;
      TextView txtStatusUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusUsername == null) {
        break missingId;
      }

      return new LayoutEditProfileBinding((RelativeLayout) rootView, btnCancel, btnlogin, edUserName,
          edUsername, frImage, imgMore, imgUserNameRemove, imgUsernameRemove, ivCamera, llEmailPass,
          llbuts, llimMore, loading, mScrollView, rootLayout, txtStatusUsername);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

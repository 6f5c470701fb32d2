/*
 * Binds the test_edit_text2 layout, whose root is a LinearLayout, to typed fields. inflate()
 * inflates the layout without attaching it, adds it to the parent only when asked, and hands it to
 * bind(). bind() resolves ten children by id, takes the root itself as rootLayout, and calls the
 * private constructor. A missing child ends in a NullPointerException that names its id.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class TestEditText2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final ImageView imageUser;

  /**
   * In this layout llCoinPay is a ConstraintLayout, while the llCoinPay field in
   * FragmentBottomDetailsChallengeBinding is a LinearLayout; code that handles both must not
   * assume one type.
   */
  @NonNull
  public final ConstraintLayout llCoinPay;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final AVLoadingIndicatorView progressUser;

  /**
   * This is a child RelativeLayout found under id root, not the binding's root; getRoot() and
   * rootLayout return the LinearLayout instead.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The same object as getRoot(), taken by casting the view passed to bind().
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBids;

  @NonNull
  public final TextView tvCoinPrice;

  @NonNull
  public final TextView tvContBids;

  private TestEditText2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout image,
      @NonNull ImageView imageUser, @NonNull ConstraintLayout llCoinPay,
      @NonNull LinearLayout llEnd, @NonNull LinearLayout llStart,
      @NonNull AVLoadingIndicatorView progressUser, @NonNull RelativeLayout root,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvBids, @NonNull TextView tvCoinPrice,
      @NonNull TextView tvContBids) {
    this.rootView = rootView;
    this.image = image;
    this.imageUser = imageUser;
    this.llCoinPay = llCoinPay;
    this.llEnd = llEnd;
    this.llStart = llStart;
    this.progressUser = progressUser;
    this.root = root;
    this.rootLayout = rootLayout;
    this.tvBids = tvBids;
    this.tvCoinPrice = tvCoinPrice;
    this.tvContBids = tvContBids;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestEditText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestEditText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. Attaching is done by
    // addView below when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.test_edit_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestEditText2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.image;
      FrameLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.llCoinPay;
      ConstraintLayout llCoinPay = ViewBindings.findChildViewById(rootView, id);
      if (llCoinPay == null) {
        break missingId;
      }

      id = R.id.llEnd;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.progressUser;
      AVLoadingIndicatorView progressUser = ViewBindings.findChildViewById(rootView, id);
      if (progressUser == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a LinearLayout fails here with
      // ClassCastException, after the seven lookups above have succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_bids;
      TextView tvBids = ViewBindings.findChildViewById(rootView, id);
      if (tvBids == null) {
        break missingId;
      }

      id = R.id.tv_coin_price;
      TextView tvCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPrice == null) {
        break missingId;
      }

      id = R.id.tvContBids;
      TextView tvContBids = ViewBindings.findChildViewById(rootView, id);
      if (tvContBids == null) {
        break missingId;
      }

      return new TestEditText2Binding((LinearLayout) rootView, image, imageUser, llCoinPay, llEnd,
          llStart, progressUser, root, rootLayout, tvBids, tvCoinPrice, tvContBids);
    }
    // Reached only through a break, with id holding the last id tried, for example R.id.tv_bids
    // when that view is absent; getResourceName turns it into the readable package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the test_premium_profile layout's root LinearLayout and six required children to typed
 * fields through an inflate-then-bind path. inflate builds the tree, bind finds each child by ID,
 * and the private constructor stores them only when all are present. A missing child makes bind
 * throw instead of returning a partly filled object.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

public final class TestPremiumProfileBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to LinearLayout when constructing, so any other root
   * type fails with a ClassCastException, but only after all six lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageHomeDetails;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final ConstraintLayout llUpgradeToPremium;

  @NonNull
  public final ConstraintLayout llhomeDetails;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView txtUpgradeToPremium;

  private TestPremiumProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageHomeDetails, @NonNull LinearLayout llDetails,
      @NonNull ConstraintLayout llUpgradeToPremium, @NonNull ConstraintLayout llhomeDetails,
      @NonNull TextView tvRemoveAds, @NonNull TextView txtUpgradeToPremium) {
    this.rootView = rootView;
    this.imageHomeDetails = imageHomeDetails;
    this.llDetails = llDetails;
    this.llUpgradeToPremium = llUpgradeToPremium;
    this.llhomeDetails = llhomeDetails;
    this.tvRemoveAds = tvRemoveAds;
    this.txtUpgradeToPremium = txtUpgradeToPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestPremiumProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestPremiumProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout parameters. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.test_premium_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestPremiumProfileBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported below.
    int id;
    // Break target for the six lookups, where id keeps the last ID tried. For example, if
    // llDetails is found but llUpgradeToPremium is not, the message below names
    // R.id.llUpgrade_to_Premium.
    missingId: {
      id = R.id.image_home_Details;
      LinearLayout imageHomeDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeDetails == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llUpgrade_to_Premium;
      ConstraintLayout llUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.llhomeDetails;
      ConstraintLayout llhomeDetails = ViewBindings.findChildViewById(rootView, id);
      if (llhomeDetails == null) {
        break missingId;
      }

      id = R.id.tv_removeAds;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.txtUpgrade_to_Premium;
      TextView txtUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgradeToPremium == null) {
        break missingId;
      }

      return new TestPremiumProfileBinding((LinearLayout) rootView, imageHomeDetails, llDetails,
          llUpgradeToPremium, llhomeDetails, tvRemoveAds, txtUpgradeToPremium);
    }
    // Resolves that ID to its resource name for the NullPointerException text, so the error
    // identifies the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

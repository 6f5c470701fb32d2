/*
 * Binds the views of the test_premium layout, whose top view is a ConstraintLayout, to typed final
 * fields. Inflation and binding follow the same path as the profile binding. inflate builds the
 * tree, and bind checks each required child by id and throws with the name of the first one
 * missing. Only after that is the instance constructed.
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

public final class TestPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imageHomeSignup;

  @NonNull
  public final LinearLayout llDetails;

  /**
   * Holds the very same object as rootView, because this id belongs to the layout's top view.
   */
  @NonNull
  public final ConstraintLayout llUpgradeToPremium;

  @NonNull
  public final ConstraintLayout llhomeDetails;

  @NonNull
  public final TextView txtUpgradeToPremium;

  private TestPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imageHomeSignup, @NonNull LinearLayout llDetails,
      @NonNull ConstraintLayout llUpgradeToPremium, @NonNull ConstraintLayout llhomeDetails,
      @NonNull TextView txtUpgradeToPremium) {
    this.rootView = rootView;
    this.imageHomeSignup = imageHomeSignup;
    this.llDetails = llDetails;
    this.llUpgradeToPremium = llUpgradeToPremium;
    this.llhomeDetails = llhomeDetails;
    this.txtUpgradeToPremium = txtUpgradeToPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.test_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookup order fixes which id is reported when several children are absent:
    // image_home_signup is checked first and txtUpgrade_to_Premium last.
    missingId: {
      id = R.id.image_home_signup;
      LinearLayout imageHomeSignup = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeSignup == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, because findChildViewById skips the
      // root itself. This step sets no id and can fail only through ClassCastException.
      ConstraintLayout llUpgradeToPremium = (ConstraintLayout) rootView;

      id = R.id.llhomeDetails;
      ConstraintLayout llhomeDetails = ViewBindings.findChildViewById(rootView, id);
      if (llhomeDetails == null) {
        break missingId;
      }

      id = R.id.txtUpgrade_to_Premium;
      TextView txtUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgradeToPremium == null) {
        break missingId;
      }

      return new TestPremiumBinding((ConstraintLayout) rootView, imageHomeSignup, llDetails,
          llUpgradeToPremium, llhomeDetails, txtUpgradeToPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

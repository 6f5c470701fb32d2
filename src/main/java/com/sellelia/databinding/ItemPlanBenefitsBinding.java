/*
 * Binds the item_plan_benefits layout to typed references for a ConstraintLayout root, an
 * ImageView, a LinearLayout and two text views inside it. inflate builds the tree and passes the
 * root to bind, which looks up each descendant by ID and throws naming the first one that is
 * missing.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

public final class ItemPlanBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cv;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; bind fills it by a cast rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout llUpgradeToPremium;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTitle;

  private ItemPlanBenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cv,
      @NonNull ImageView image, @NonNull ConstraintLayout llUpgradeToPremium,
      @NonNull TextView tvDetails, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.image = image;
    this.llUpgradeToPremium = llUpgradeToPremium;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true attaches through addView below
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBenefitsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cv;
      LinearLayout cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException for a root of another type, after the
      // cv and image checks have passed.
      ConstraintLayout llUpgradeToPremium = (ConstraintLayout) rootView;

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is passed twice, as rootView and as
      // llUpgradeToPremium.
      return new ItemPlanBenefitsBinding((ConstraintLayout) rootView, cv, image,
          llUpgradeToPremium, tvDetails, tvTitle);
    }
    // id still holds the failing lookup's ID, checked in the order cv, image, tv_details,
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

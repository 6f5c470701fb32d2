/*
 * Gives typed access to the views of the activity_splash_old layout. The inflate overloads build
 * the tree and call bind, which finds the five required children by id. bind then either builds
 * the binding or throws, naming the first id it could not find. getRoot returns the
 * ConstraintLayout at the top.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * final.
 */
public final class ActivitySplashOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewLogoFanz;

  /**
   * Typed as plain View, so callers get only what View offers without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView txtvhealthsafely;

  private ActivitySplashOldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView4, @NonNull ImageView imageViewLogoFanz, @NonNull View overlay,
      @NonNull TextView txtvhealthsafely) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageViewLogoFanz = imageViewLogoFanz;
    this.overlay = overlay;
    this.txtvhealthsafely = txtvhealthsafely;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_splash_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, which the
    // throw below turns into a resource name.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView_logoFanz;
      ImageView imageViewLogoFanz = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoFanz == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.txtvhealthsafely;
      TextView txtvhealthsafely = ViewBindings.findChildViewById(rootView, id);
      if (txtvhealthsafely == null) {
        break missingId;
      }

      // Runs only when all five views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySplashOldBinding((ConstraintLayout) rootView, imageView, imageView4,
          imageViewLogoFanz, overlay, txtvhealthsafely);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

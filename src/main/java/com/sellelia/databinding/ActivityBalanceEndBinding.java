/*
 * Holds typed references to the views of the activity_balance_end layout, so callers reach them
 * through final fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind searches for each required child by id and throws at the first
 * one it cannot find; otherwise it hands the root and all fourteen children to the private
 * constructor. getRoot returns the MotionLayout at the top of the tree, and nothing else is
 * stored.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Instances come only from bind, as the constructor is private; all fields are final, so a binding
 * stays tied to the one view tree it was made from.
 */
public final class ActivityBalanceEndBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Like every public field here, it is filled by bind with a view already checked for null, so
   * callers need no null checks.
   */
  @NonNull
  public final TextView Balance;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgPoints;

  @NonNull
  public final LinearLayout llwhatsapp;

  @NonNull
  public final GeometricProgressView loading;

  @NonNull
  public final RecyclerView rvBalance;

  @NonNull
  public final RecyclerView rvMyItems;

  @NonNull
  public final ConstraintLayout scrollableContent;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtCoinc;

  @NonNull
  public final TextView txtCoincup;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtPointsc;

  private ActivityBalanceEndBinding(@NonNull MotionLayout rootView, @NonNull TextView Balance,
      @NonNull ImageButton imgBack, @NonNull ImageView imgCoin, @NonNull ImageView imgPoints,
      @NonNull LinearLayout llwhatsapp, @NonNull GeometricProgressView loading,
      @NonNull RecyclerView rvBalance, @NonNull RecyclerView rvMyItems,
      @NonNull ConstraintLayout scrollableContent, @NonNull TextView txtCoin,
      @NonNull TextView txtCoinc, @NonNull TextView txtCoincup, @NonNull TextView txtPoints,
      @NonNull TextView txtPointsc) {
    this.rootView = rootView;
    this.Balance = Balance;
    this.imgBack = imgBack;
    this.imgCoin = imgCoin;
    this.imgPoints = imgPoints;
    this.llwhatsapp = llwhatsapp;
    this.loading = loading;
    this.rvBalance = rvBalance;
    this.rvMyItems = rvMyItems;
    this.scrollableContent = scrollableContent;
    this.txtCoin = txtCoin;
    this.txtCoinc = txtCoinc;
    this.txtCoincup = txtCoincup;
    this.txtPoints = txtPoints;
    this.txtPointsc = txtPointsc;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no parent-based layout params to the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // inflate from attaching, so attaching happens once below and only on request.
    View root = inflater.inflate(R.layout.activity_balance_end, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is absent the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceEndBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing at the throw below; because id is assigned before each search, it always holds the
    // id that failed.
    missingId: {
      // Searches run in this fixed order, so if both Balance and txtCoin are absent the message
      // names only Balance.
      id = R.id.Balance;
      TextView Balance = ViewBindings.findChildViewById(rootView, id);
      if (Balance == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgPoints;
      ImageView imgPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgPoints == null) {
        break missingId;
      }

      id = R.id.llwhatsapp;
      LinearLayout llwhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (llwhatsapp == null) {
        break missingId;
      }

      id = R.id.loading;
      GeometricProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_balance;
      RecyclerView rvBalance = ViewBindings.findChildViewById(rootView, id);
      if (rvBalance == null) {
        break missingId;
      }

      id = R.id.rv_my_items;
      RecyclerView rvMyItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMyItems == null) {
        break missingId;
      }

      id = R.id.scrollableContent;
      ConstraintLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.txtCoin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txtCoinc;
      TextView txtCoinc = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinc == null) {
        break missingId;
      }

      id = R.id.txtCoincup;
      TextView txtCoincup = ViewBindings.findChildViewById(rootView, id);
      if (txtCoincup == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtPointsc;
      TextView txtPointsc = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsc == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout root to be a
      // MotionLayout, else a ClassCastException is thrown.
      return new ActivityBalanceEndBinding((MotionLayout) rootView, Balance, imgBack, imgCoin,
          imgPoints, llwhatsapp, loading, rvBalance, rvMyItems, scrollableContent, txtCoin,
          txtCoinc, txtCoincup, txtPoints, txtPointsc);
    }
    // getResourceName turns the int id into its full resource name, so a missing rv_balance is
    // reported by a name ending in id/rv_balance rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

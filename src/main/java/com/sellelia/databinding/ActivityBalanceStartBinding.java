/*
 * Wraps the views of the activity_balance_start layout in typed final fields, so callers skip
 * repeated id lookups. The inflate overloads build the view tree and pass it to bind. bind looks
 * for each required child by id, throws as soon as one is absent, and otherwise gives the root and
 * all fourteen children to the private constructor. getRoot returns the MotionLayout at the top of
 * the tree, and nothing else is stored.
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
 * Only bind creates instances, since the constructor is private, and the final fields keep each
 * binding tied to one view tree.
 */
public final class ActivityBalanceStartBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Set by bind to a view it has already checked for null, as are all public fields here.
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

  private ActivityBalanceStartBinding(@NonNull MotionLayout rootView, @NonNull TextView Balance,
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
  public static ActivityBalanceStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; false stops it from attaching, leaving that
    // to the explicit step below.
    View root = inflater.inflate(R.layout.activity_balance_start, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required id throws with root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed search breaks out of this labeled block past the constructor call; since id is set
    // before each search, it names the failed lookup when the throw below runs.
    missingId: {
      // Lookups go in this fixed order, so with both imgBack and txtPointsc missing, the message
      // names imgBack.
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

      // Only reached when all fourteen searches succeed; casting the root needs it to be a
      // MotionLayout, or a ClassCastException results.
      return new ActivityBalanceStartBinding((MotionLayout) rootView, Balance, imgBack, imgCoin,
          imgPoints, llwhatsapp, loading, rvBalance, rvMyItems, scrollableContent, txtCoin,
          txtCoinc, txtCoincup, txtPoints, txtPointsc);
    }
    // getResourceName maps the failed int id to its full resource name, so a missing txtCoincup
    // shows up as a name ending in id/txtCoincup.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind runs inside inflate, a layout lacking a required view fails at inflate time
    // rather than on later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

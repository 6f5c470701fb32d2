/*
 * Binds the views of the test_new_profile layout to typed final fields, so callers can reach them
 * without repeated lookups. Either inflate method creates the view tree and hands it to bind. bind
 * can also be called directly on a tree inflated elsewhere; it looks up each required child by id
 * and passes them all to the private constructor. An instance is built only after every lookup
 * succeeds, so every public field is non-null. The root must be a LinearLayout, and getRoot
 * returns that same object.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

public final class TestNewProfileBinding implements ViewBinding {
  /**
   * The top of the view tree, cast from the View given to bind; it stays private and is read only
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPts2;

  @NonNull
  public final LinearLayout llheder2;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvAllTimeExp;

  @NonNull
  public final TextView tvAllTimeExpTotal;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoinsAllTime;

  @NonNull
  public final TextView tvCoinsThisWeek;

  @NonNull
  public final TextView tvExpectations;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsAllTime;

  @NonNull
  public final TextView tvPointsThisWeek;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankAllTime;

  @NonNull
  public final TextView tvRankThisWeek;

  @NonNull
  public final TextView tvRateAllTime;

  @NonNull
  public final TextView tvRateThisWeek;

  @NonNull
  public final TextView tvThisWeek;

  @NonNull
  public final TextView tvThisWeekExp;

  @NonNull
  public final TextView tvThisWeekExpTotal;

  /**
   * Private so that instances come only from bind, which has already checked every reference for
   * null.
   */
  private TestNewProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPts2,
      @NonNull LinearLayout llheder2, @NonNull TextView tvActivity, @NonNull TextView tvAllTime,
      @NonNull TextView tvAllTimeExp, @NonNull TextView tvAllTimeExpTotal,
      @NonNull TextView tvCoins, @NonNull TextView tvCoinsAllTime,
      @NonNull TextView tvCoinsThisWeek, @NonNull TextView tvExpectations,
      @NonNull TextView tvPoints, @NonNull TextView tvPointsAllTime,
      @NonNull TextView tvPointsThisWeek, @NonNull TextView tvRank,
      @NonNull TextView tvRankAllTime, @NonNull TextView tvRankThisWeek,
      @NonNull TextView tvRateAllTime, @NonNull TextView tvRateThisWeek,
      @NonNull TextView tvThisWeek, @NonNull TextView tvThisWeekExp,
      @NonNull TextView tvThisWeekExpTotal) {
    this.rootView = rootView;
    this.llPts2 = llPts2;
    this.llheder2 = llheder2;
    this.tvActivity = tvActivity;
    this.tvAllTime = tvAllTime;
    this.tvAllTimeExp = tvAllTimeExp;
    this.tvAllTimeExpTotal = tvAllTimeExpTotal;
    this.tvCoins = tvCoins;
    this.tvCoinsAllTime = tvCoinsAllTime;
    this.tvCoinsThisWeek = tvCoinsThisWeek;
    this.tvExpectations = tvExpectations;
    this.tvPoints = tvPoints;
    this.tvPointsAllTime = tvPointsAllTime;
    this.tvPointsThisWeek = tvPointsThisWeek;
    this.tvRank = tvRank;
    this.tvRankAllTime = tvRankAllTime;
    this.tvRankThisWeek = tvRankThisWeek;
    this.tvRateAllTime = tvRateAllTime;
    this.tvRateThisWeek = tvRateThisWeek;
    this.tvThisWeek = tvThisWeek;
    this.tvThisWeekExp = tvThisWeekExp;
    this.tvThisWeekExpTotal = tvThisWeekExpTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false here and done by hand below. Because the tree is attached before bind runs, a
    // missing view still leaves the inflated root added to the parent when the exception is
    // thrown.
    View root = inflater.inflate(R.layout.test_new_profile, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestNewProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the return and lands on the error path below, with id
    // still holding the failed lookup; the block is left normally only through the return.
    missingId: {
      id = R.id.ll_pts2;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // If a view with this id has a different class, the assignment throws ClassCastException
      // instead of the missing-view error.
      LinearLayout llPts2 = ViewBindings.findChildViewById(rootView, id);
      if (llPts2 == null) {
        break missingId;
      }

      id = R.id.llheder2;
      LinearLayout llheder2 = ViewBindings.findChildViewById(rootView, id);
      if (llheder2 == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }

      id = R.id.tvAllTimeExp;
      TextView tvAllTimeExp = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeExp == null) {
        break missingId;
      }

      id = R.id.tvAllTimeExpTotal;
      TextView tvAllTimeExpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTimeExpTotal == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvCoinsAllTime;
      TextView tvCoinsAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsAllTime == null) {
        break missingId;
      }

      id = R.id.tvCoinsThisWeek;
      TextView tvCoinsThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsThisWeek == null) {
        break missingId;
      }

      id = R.id.tvExpectations;
      TextView tvExpectations = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectations == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPointsAllTime;
      TextView tvPointsAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAllTime == null) {
        break missingId;
      }

      id = R.id.tvPointsThisWeek;
      TextView tvPointsThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsThisWeek == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvRankAllTime;
      TextView tvRankAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRankAllTime == null) {
        break missingId;
      }

      id = R.id.tvRankThisWeek;
      TextView tvRankThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvRankThisWeek == null) {
        break missingId;
      }

      id = R.id.tvRateAllTime;
      TextView tvRateAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRateAllTime == null) {
        break missingId;
      }

      id = R.id.tvRateThisWeek;
      TextView tvRateThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvRateThisWeek == null) {
        break missingId;
      }

      id = R.id.tvThisWeek;
      TextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeek == null) {
        break missingId;
      }

      id = R.id.tvThisWeekExp;
      TextView tvThisWeekExp = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekExp == null) {
        break missingId;
      }

      id = R.id.tvThisWeekExpTotal;
      TextView tvThisWeekExpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekExpTotal == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose top view is not a
      // LinearLayout fails here with ClassCastException.
      return new TestNewProfileBinding((LinearLayout) rootView, llPts2, llheder2, tvActivity,
          tvAllTime, tvAllTimeExp, tvAllTimeExpTotal, tvCoins, tvCoinsAllTime, tvCoinsThisWeek,
          tvExpectations, tvPoints, tvPointsAllTime, tvPointsThisWeek, tvRank, tvRankAllTime,
          tvRankThisWeek, tvRateAllTime, tvRateThisWeek, tvThisWeek, tvThisWeekExp,
          tvThisWeekExpTotal);
    }
    // Turns the numeric id into its full resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, so callers that must cope with
    // such a layout have to catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

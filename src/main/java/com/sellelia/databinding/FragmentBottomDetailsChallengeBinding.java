/*
 * Wraps the fragment_bottom_details_challenge layout in an object whose public final fields point
 * straight at its child views. Either inflate overload inflates the layout, optionally adds the
 * result to a parent, and passes the root to bind(). bind() resolves each child by resource id in
 * a fixed order and calls the private constructor only once every lookup has returned a view. The
 * constructor is private and is called only from bind(), so every instance holds a view for each
 * field, and getRoot() returns the same root that bind() received.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Binds every id-bearing view in the fragment_bottom_details_challenge layout so callers reach children through typed fields
 * instead of findViewById. The root is a RelativeLayout; bind() casts to it, so a layout with a
 * different root type fails with ClassCastException rather than the missing-view
 * NullPointerException.
 */
public final class FragmentBottomDetailsChallengeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the very object bind() received, cast
   * to RelativeLayout, so it is the same object as the public rootLayout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind() found under the id of the same name, turned into
   * camel case; for example fr_image_first becomes frImageFirst and tv_coin becomes tvCoin.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnGoTo;

  @NonNull
  public final CardView cv;

  @NonNull
  public final FrameLayout frImageFirst;

  @NonNull
  public final FrameLayout frImageSecond;

  @NonNull
  public final FrameLayout frImageSecondTop;

  @NonNull
  public final FrameLayout frImageThird;

  /**
   * Bound to id fr_image_Third, while frImageThird is bound to fr_imageThird; both ids turn into
   * the same camel-case name, so this one carries a trailing 1. Code that mixes the two up works
   * on the other frame without any error.
   */
  @NonNull
  public final FrameLayout frImageThird1;

  @NonNull
  public final ImageView imgUserFirst;

  @NonNull
  public final ImageView imgUserFirstTop;

  @NonNull
  public final ImageView imgUserSecond;

  @NonNull
  public final ImageView imgUserSecondTop;

  @NonNull
  public final ImageView imgUserThird;

  @NonNull
  public final ImageView imgUserThirdTop;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final LinearLayout llBtmNavRoot;

  @NonNull
  public final FrameLayout llCoinFirst;

  @NonNull
  public final LinearLayout llCoinPay;

  @NonNull
  public final FrameLayout llCoinSecond;

  @NonNull
  public final FrameLayout llCoinThird;

  @NonNull
  public final FrameLayout llDescription;

  @NonNull
  public final CardView llMoreDescription;

  @NonNull
  public final CardView llMoreTermsConditions;

  @NonNull
  public final FrameLayout llTerm;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final GeometricProgressView loading;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final AVLoadingIndicatorView progressUserFirst;

  @NonNull
  public final AVLoadingIndicatorView progressUserFirstTop;

  @NonNull
  public final AVLoadingIndicatorView progressUserSecond;

  /**
   * Bound to id progressUser_second, while progressUserSecond is bound to the separate id
   * progressUserSecond; the trailing 1 only keeps the two field names apart.
   */
  @NonNull
  public final AVLoadingIndicatorView progressUserSecond1;

  @NonNull
  public final AVLoadingIndicatorView progressUserSecondTop;

  @NonNull
  public final AVLoadingIndicatorView progressUserThird;

  @NonNull
  public final AVLoadingIndicatorView progressUserThirdTop;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RecyclerView recyLeaderboard;

  /**
   * Not a child lookup: this is the layout root itself, so rootLayout and getRoot() return the
   * same object for every instance.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvContCoinFirst;

  @NonNull
  public final TextView tvContCoinSecond;

  @NonNull
  public final TextView tvContCoinThird;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNameFirst;

  @NonNull
  public final TextView tvNameSecond;

  @NonNull
  public final TextView tvNameThird;

  @NonNull
  public final TextView tvPointFirst;

  @NonNull
  public final TextView tvPointSecond;

  @NonNull
  public final TextView tvPointThird;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind() calls this, after every lookup has succeeded, and it only stores references. Many
   * parameters share a type (eleven TextViews, seven AVLoadingIndicatorViews), so swapping two of
   * the same type at the call site would still compile but bind the wrong views.
   */
  private FragmentBottomDetailsChallengeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnGoTo,
      @NonNull CardView cv, @NonNull FrameLayout frImageFirst, @NonNull FrameLayout frImageSecond,
      @NonNull FrameLayout frImageSecondTop, @NonNull FrameLayout frImageThird,
      @NonNull FrameLayout frImageThird1, @NonNull ImageView imgUserFirst,
      @NonNull ImageView imgUserFirstTop, @NonNull ImageView imgUserSecond,
      @NonNull ImageView imgUserSecondTop, @NonNull ImageView imgUserThird,
      @NonNull ImageView imgUserThirdTop, @NonNull ImageView ivCamera,
      @NonNull LinearLayout llBtmNavRoot, @NonNull FrameLayout llCoinFirst,
      @NonNull LinearLayout llCoinPay, @NonNull FrameLayout llCoinSecond,
      @NonNull FrameLayout llCoinThird, @NonNull FrameLayout llDescription,
      @NonNull CardView llMoreDescription, @NonNull CardView llMoreTermsConditions,
      @NonNull FrameLayout llTerm, @NonNull FrameLayout llTop,
      @NonNull GeometricProgressView loading, @NonNull ScrollView mScrollView,
      @NonNull AVLoadingIndicatorView progressUserFirst,
      @NonNull AVLoadingIndicatorView progressUserFirstTop,
      @NonNull AVLoadingIndicatorView progressUserSecond,
      @NonNull AVLoadingIndicatorView progressUserSecond1,
      @NonNull AVLoadingIndicatorView progressUserSecondTop,
      @NonNull AVLoadingIndicatorView progressUserThird,
      @NonNull AVLoadingIndicatorView progressUserThirdTop, @NonNull RecyclerView recy,
      @NonNull RecyclerView recyLeaderboard, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvCoin, @NonNull TextView tvContCoinFirst,
      @NonNull TextView tvContCoinSecond, @NonNull TextView tvContCoinThird,
      @NonNull TextView tvDescription, @NonNull TextView tvNameFirst,
      @NonNull TextView tvNameSecond, @NonNull TextView tvNameThird,
      @NonNull TextView tvPointFirst, @NonNull TextView tvPointSecond,
      @NonNull TextView tvPointThird, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGoTo = btnGoTo;
    this.cv = cv;
    this.frImageFirst = frImageFirst;
    this.frImageSecond = frImageSecond;
    this.frImageSecondTop = frImageSecondTop;
    this.frImageThird = frImageThird;
    this.frImageThird1 = frImageThird1;
    this.imgUserFirst = imgUserFirst;
    this.imgUserFirstTop = imgUserFirstTop;
    this.imgUserSecond = imgUserSecond;
    this.imgUserSecondTop = imgUserSecondTop;
    this.imgUserThird = imgUserThird;
    this.imgUserThirdTop = imgUserThirdTop;
    this.ivCamera = ivCamera;
    this.llBtmNavRoot = llBtmNavRoot;
    this.llCoinFirst = llCoinFirst;
    this.llCoinPay = llCoinPay;
    this.llCoinSecond = llCoinSecond;
    this.llCoinThird = llCoinThird;
    this.llDescription = llDescription;
    this.llMoreDescription = llMoreDescription;
    this.llMoreTermsConditions = llMoreTermsConditions;
    this.llTerm = llTerm;
    this.llTop = llTop;
    this.loading = loading;
    this.mScrollView = mScrollView;
    this.progressUserFirst = progressUserFirst;
    this.progressUserFirstTop = progressUserFirstTop;
    this.progressUserSecond = progressUserSecond;
    this.progressUserSecond1 = progressUserSecond1;
    this.progressUserSecondTop = progressUserSecondTop;
    this.progressUserThird = progressUserThird;
    this.progressUserThirdTop = progressUserThirdTop;
    this.recy = recy;
    this.recyLeaderboard = recyLeaderboard;
    this.rootLayout = rootLayout;
    this.tvCoin = tvCoin;
    this.tvContCoinFirst = tvContCoinFirst;
    this.tvContCoinSecond = tvContCoinSecond;
    this.tvContCoinThird = tvContCoinThird;
    this.tvDescription = tvDescription;
    this.tvNameFirst = tvNameFirst;
    this.tvNameSecond = tvNameSecond;
    this.tvNameThird = tvNameThird;
    this.tvPointFirst = tvPointFirst;
    this.tvPointSecond = tvPointSecond;
    this.tvPointThird = tvPointThird;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout given to bind(); the narrower return type than ViewBinding's View
   * lets callers use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from a container and stays
   * detached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentBottomDetailsChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater receives the parent only so that the root's layout attributes become matching
   * LayoutParams. attachToRoot is always false there, so inflate returns the layout root rather
   * than the parent, and bind() gets the view it expects.
   */
  @NonNull
  public static FragmentBottomDetailsChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_details_challenge, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView,
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind() throw even when the root has already been added to parent
    // above, so the parent keeps the half-used view.
    return bind(root);
  }

  /**
   * Inflates nothing and accepts any view whose subtree holds these ids, so it can also bind a
   * tree that was inflated elsewhere.
   */
  @NonNull
  public static FragmentBottomDetailsChallengeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw at the end only when some view was missing. id still holds that view's id, because
    // it is assigned before each lookup.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported; restoring it may reveal the next one.
      id = R.id.btnConfirm;
      // findChildViewById returns null when no descendant has the id. A view that has the id but a
      // different class passes that check and fails instead at the generic cast to Button, with
      // ClassCastException.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnGoTo;
      Button btnGoTo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTo == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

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

      id = R.id.fr_image_secondTop;
      FrameLayout frImageSecondTop = ViewBindings.findChildViewById(rootView, id);
      if (frImageSecondTop == null) {
        break missingId;
      }

      id = R.id.fr_imageThird;
      FrameLayout frImageThird = ViewBindings.findChildViewById(rootView, id);
      if (frImageThird == null) {
        break missingId;
      }

      // This id differs from fr_imageThird above only in underscore and case; they are separate
      // resources and each one must be present.
      id = R.id.fr_image_Third;
      FrameLayout frImageThird1 = ViewBindings.findChildViewById(rootView, id);
      if (frImageThird1 == null) {
        break missingId;
      }

      id = R.id.img_user_first;
      ImageView imgUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgUserFirst == null) {
        break missingId;
      }

      id = R.id.img_user_firstTop;
      ImageView imgUserFirstTop = ViewBindings.findChildViewById(rootView, id);
      if (imgUserFirstTop == null) {
        break missingId;
      }

      id = R.id.img_user_second;
      ImageView imgUserSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSecond == null) {
        break missingId;
      }

      id = R.id.img_user_secondTop;
      ImageView imgUserSecondTop = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSecondTop == null) {
        break missingId;
      }

      // Ids in this layout mix underscores and camel case (img_userThird here, img_user_ThirdTop
      // next). The R.id name has to match the layout exactly, even though the field names come out
      // uniform.
      id = R.id.img_userThird;
      ImageView imgUserThird = ViewBindings.findChildViewById(rootView, id);
      if (imgUserThird == null) {
        break missingId;
      }

      id = R.id.img_user_ThirdTop;
      ImageView imgUserThirdTop = ViewBindings.findChildViewById(rootView, id);
      if (imgUserThirdTop == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ll_btm_nav_root;
      LinearLayout llBtmNavRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtmNavRoot == null) {
        break missingId;
      }

      id = R.id.llCoin_first;
      FrameLayout llCoinFirst = ViewBindings.findChildViewById(rootView, id);
      if (llCoinFirst == null) {
        break missingId;
      }

      id = R.id.llCoinPay;
      LinearLayout llCoinPay = ViewBindings.findChildViewById(rootView, id);
      if (llCoinPay == null) {
        break missingId;
      }

      id = R.id.llCoin_second;
      FrameLayout llCoinSecond = ViewBindings.findChildViewById(rootView, id);
      if (llCoinSecond == null) {
        break missingId;
      }

      id = R.id.llCoinThird;
      FrameLayout llCoinThird = ViewBindings.findChildViewById(rootView, id);
      if (llCoinThird == null) {
        break missingId;
      }

      id = R.id.llDescription;
      FrameLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llMoreDescription;
      CardView llMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (llMoreDescription == null) {
        break missingId;
      }

      id = R.id.llMoreTermsConditions;
      CardView llMoreTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (llMoreTermsConditions == null) {
        break missingId;
      }

      id = R.id.llTerm;
      FrameLayout llTerm = ViewBindings.findChildViewById(rootView, id);
      if (llTerm == null) {
        break missingId;
      }

      id = R.id.ll_top;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // loading and the progressUser views use third-party view classes; the layout must declare
      // these classes or subclasses of them for the assignments to hold.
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

      id = R.id.progressUser_first;
      AVLoadingIndicatorView progressUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressUserFirst == null) {
        break missingId;
      }

      id = R.id.progressUser_firstTop;
      AVLoadingIndicatorView progressUserFirstTop = ViewBindings.findChildViewById(rootView, id);
      if (progressUserFirstTop == null) {
        break missingId;
      }

      // progressUserSecond and progressUser_second, looked up next, are two distinct ids, and both
      // are required.
      id = R.id.progressUserSecond;
      AVLoadingIndicatorView progressUserSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressUserSecond == null) {
        break missingId;
      }

      id = R.id.progressUser_second;
      AVLoadingIndicatorView progressUserSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (progressUserSecond1 == null) {
        break missingId;
      }

      id = R.id.progressUser_secondTop;
      AVLoadingIndicatorView progressUserSecondTop = ViewBindings.findChildViewById(rootView, id);
      if (progressUserSecondTop == null) {
        break missingId;
      }

      id = R.id.progressUserThird;
      AVLoadingIndicatorView progressUserThird = ViewBindings.findChildViewById(rootView, id);
      if (progressUserThird == null) {
        break missingId;
      }

      id = R.id.progressUser_ThirdTop;
      AVLoadingIndicatorView progressUserThirdTop = ViewBindings.findChildViewById(rootView, id);
      if (progressUserThirdTop == null) {
        break missingId;
      }

      // Both RecyclerView ids are required; removing either one from the layout makes every bind()
      // call fail, whether or not a caller ever uses it.
      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.recy_leaderboard;
      RecyclerView recyLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (recyLeaderboard == null) {
        break missingId;
      }

      // The root is taken without a lookup. This cast throws ClassCastException for a root that is
      // not a RelativeLayout, but only after all the lookups above have succeeded, because a
      // missing view breaks out first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast, and from here id again tracks the view being searched
      // for.
      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvContCoin_first;
      TextView tvContCoinFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvContCoinFirst == null) {
        break missingId;
      }

      id = R.id.tvContCoin_second;
      TextView tvContCoinSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvContCoinSecond == null) {
        break missingId;
      }

      id = R.id.tvContCoinThird;
      TextView tvContCoinThird = ViewBindings.findChildViewById(rootView, id);
      if (tvContCoinThird == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name_first;
      TextView tvNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFirst == null) {
        break missingId;
      }

      id = R.id.tv_name_second;
      TextView tvNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSecond == null) {
        break missingId;
      }

      id = R.id.tv_nameThird;
      TextView tvNameThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNameThird == null) {
        break missingId;
      }

      id = R.id.tv_point_first;
      TextView tvPointFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPointFirst == null) {
        break missingId;
      }

      id = R.id.tv_pointSecond;
      TextView tvPointSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSecond == null) {
        break missingId;
      }

      id = R.id.tv_pointThird;
      TextView tvPointThird = ViewBindings.findChildViewById(rootView, id);
      if (tvPointThird == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast root and rootLayout
      // are the same object.
      return new FragmentBottomDetailsChallengeBinding((RelativeLayout) rootView, btnConfirm, btnGoTo, cv, frImageFirst,
          frImageSecond, frImageSecondTop, frImageThird, frImageThird1, imgUserFirst,
          imgUserFirstTop, imgUserSecond, imgUserSecondTop, imgUserThird, imgUserThirdTop,
          ivCamera, llBtmNavRoot, llCoinFirst, llCoinPay, llCoinSecond, llCoinThird, llDescription,
          llMoreDescription, llMoreTermsConditions, llTerm, llTop, loading, mScrollView,
          progressUserFirst, progressUserFirstTop, progressUserSecond, progressUserSecond1, progressUserSecondTop,
          progressUserThird, progressUserThirdTop, recy, recyLeaderboard, rootLayout, tvCoin,
          tvContCoinFirst, tvContCoinSecond, tvContCoinThird, tvDescription, tvNameFirst,
          tvNameSecond, tvNameThird, tvPointFirst, tvPointSecond, tvPointThird, tvTermsConditions,
          tvTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so an
    // absent btnGoTo produces a message ending in ":id/btnGoTo".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object ever exists for a tree that lacks a required view;
    // callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

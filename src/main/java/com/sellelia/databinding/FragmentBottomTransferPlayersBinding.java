/*
 * Binds the fragment_bottom_transfer_players layout to typed references for its RelativeLayout
 * root and each required child view. inflate builds the view tree, bind looks up each child by id
 * in a fixed order, and the private constructor stores what it found in final fields. The only
 * caller of the constructor is bind, so an instance exists only when every lookup succeeded.
 * Otherwise bind throws NullPointerException naming the first absent id in lookup order. Lookups
 * happen once at bind time, so views added or replaced later are not picked up.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.google.android.material.card.MaterialCardView;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * public final and set once in the constructor.
 */
public final class FragmentBottomTransferPlayersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView butCoin;

  @NonNull
  public final LinearLayout collapsingView;

  @NonNull
  public final ConstraintLayout containerFilter;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvMostExp;

  @NonNull
  public final EditText eTextSearch;

  @NonNull
  public final MaterialCardView emptyContent;

  @NonNull
  public final ImageView imgBtmStats;

  @NonNull
  public final ImageView imgCurrencyCoin;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llImgFilter;

  @NonNull
  public final LinearLayout llRvBottom;

  @NonNull
  public final LinearLayout llimMore;

  @NonNull
  public final GeometricProgressView loading;

  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Holds the same object as rootView, not a child found by id: bind casts the root itself into
   * this field, so it is public access to the root under another name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final RecyclerView rvPlayersGk;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvContAllExp;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAutofill;

  @NonNull
  public final TextView txtBtmStats;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsgNoPlayer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for viewllTop below.
   */
  @NonNull
  public final View viewDimtest;

  @NonNull
  public final View viewllTop;

  private FragmentBottomTransferPlayersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull TextView butCoin,
      @NonNull LinearLayout collapsingView, @NonNull ConstraintLayout containerFilter,
      @NonNull CardView cvCancel, @NonNull CardView cvMostExp, @NonNull EditText eTextSearch,
      @NonNull MaterialCardView emptyContent, @NonNull ImageView imgBtmStats,
      @NonNull ImageView imgCurrencyCoin, @NonNull ImageView imgEdit, @NonNull ImageView imgHelp,
      @NonNull ImageView imgMore, @NonNull ConstraintLayout llEmpty, @NonNull LinearLayout llError,
      @NonNull LinearLayout llImgFilter, @NonNull LinearLayout llRvBottom,
      @NonNull LinearLayout llimMore, @NonNull GeometricProgressView loading,
      @NonNull MotionLayout motionLayout, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvPlayers,
      @NonNull RecyclerView rvPlayersGk, @NonNull TextView tvCoin, @NonNull TextView tvContAllExp,
      @NonNull TextView tvEmptyMsg, @NonNull TextView tvTitle, @NonNull TextView txtAutofill,
      @NonNull TextView txtBtmStats, @NonNull TextView txtFilter, @NonNull TextView txtMsg,
      @NonNull TextView txtMsgNoPlayer, @NonNull View viewDimtest, @NonNull View viewllTop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.butCoin = butCoin;
    this.collapsingView = collapsingView;
    this.containerFilter = containerFilter;
    this.cvCancel = cvCancel;
    this.cvMostExp = cvMostExp;
    this.eTextSearch = eTextSearch;
    this.emptyContent = emptyContent;
    this.imgBtmStats = imgBtmStats;
    this.imgCurrencyCoin = imgCurrencyCoin;
    this.imgEdit = imgEdit;
    this.imgHelp = imgHelp;
    this.imgMore = imgMore;
    this.llEmpty = llEmpty;
    this.llError = llError;
    this.llImgFilter = llImgFilter;
    this.llRvBottom = llRvBottom;
    this.llimMore = llimMore;
    this.loading = loading;
    this.motionLayout = motionLayout;
    this.rootLayout = rootLayout;
    this.rvFilter = rvFilter;
    this.rvPlayers = rvPlayers;
    this.rvPlayersGk = rvPlayersGk;
    this.tvCoin = tvCoin;
    this.tvContAllExp = tvContAllExp;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvTitle = tvTitle;
    this.txtAutofill = txtAutofill;
    this.txtBtmStats = txtBtmStats;
    this.txtFilter = txtFilter;
    this.txtMsg = txtMsg;
    this.txtMsgNoPlayer = txtMsgNoPlayer;
    this.viewDimtest = viewDimtest;
    this.viewllTop = viewllTop;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentBottomTransferPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws
   * NullPointerException; a null parent with false is accepted.
   */
  @NonNull
  public static FragmentBottomTransferPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested: the parent still supplies
    // layout params, and inflate then returns the new root rather than the parent, which bind
    // needs because it casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_bottom_transfer_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, the root has already been added to parent when attaching
    // was requested.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, including one inflated elsewhere, but the
   * root must be a RelativeLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentBottomTransferPlayersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: a successful run returns from inside it, so reaching the code after the block
    // means a break happened and id still holds the id that failed.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches beneath the root, not the root itself, and a null result for
      // any required id aborts the whole bind.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.butCoin;
      TextView butCoin = ViewBindings.findChildViewById(rootView, id);
      if (butCoin == null) {
        break missingId;
      }

      id = R.id.collapsing_view;
      LinearLayout collapsingView = ViewBindings.findChildViewById(rootView, id);
      if (collapsingView == null) {
        break missingId;
      }

      id = R.id.container_filter;
      ConstraintLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.cv_cancel;
      CardView cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cvMostExp;
      CardView cvMostExp = ViewBindings.findChildViewById(rootView, id);
      if (cvMostExp == null) {
        break missingId;
      }

      id = R.id.eTextSearch;
      EditText eTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (eTextSearch == null) {
        break missingId;
      }

      id = R.id.empty_content;
      MaterialCardView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.imgBtmStats;
      ImageView imgBtmStats = ViewBindings.findChildViewById(rootView, id);
      if (imgBtmStats == null) {
        break missingId;
      }

      id = R.id.imgCurrencyCoin;
      ImageView imgCurrencyCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrencyCoin == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llImgFilter;
      LinearLayout llImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (llImgFilter == null) {
        break missingId;
      }

      id = R.id.llRvBottom;
      LinearLayout llRvBottom = ViewBindings.findChildViewById(rootView, id);
      if (llRvBottom == null) {
        break missingId;
      }

      id = R.id.llim_more;
      LinearLayout llimMore = ViewBindings.findChildViewById(rootView, id);
      if (llimMore == null) {
        break missingId;
      }

      id = R.id.loading;
      GeometricProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id. If rootView is not a
      // RelativeLayout, ClassCastException is thrown here, before the remaining lookups run, so
      // views missing further down are not reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rvPlayers;
      RecyclerView rvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.rvPlayersGk;
      RecyclerView rvPlayersGk = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayersGk == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_cont_all_exp;
      TextView tvContAllExp = ViewBindings.findChildViewById(rootView, id);
      if (tvContAllExp == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtAutofill;
      TextView txtAutofill = ViewBindings.findChildViewById(rootView, id);
      if (txtAutofill == null) {
        break missingId;
      }

      id = R.id.txtBtmStats;
      TextView txtBtmStats = ViewBindings.findChildViewById(rootView, id);
      if (txtBtmStats == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_msgNoPlayer;
      TextView txtMsgNoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgNoPlayer == null) {
        break missingId;
      }

      id = R.id.viewDimtest;
      View viewDimtest = ViewBindings.findChildViewById(rootView, id);
      if (viewDimtest == null) {
        break missingId;
      }

      id = R.id.viewll_top;
      View viewllTop = ViewBindings.findChildViewById(rootView, id);
      if (viewllTop == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is passed twice, once as rootView and
      // once as rootLayout.
      return new FragmentBottomTransferPlayersBinding((RelativeLayout) rootView, btnCancel,
          btnSave, butCoin, collapsingView, containerFilter, cvCancel, cvMostExp, eTextSearch,
          emptyContent, imgBtmStats, imgCurrencyCoin, imgEdit, imgHelp, imgMore, llEmpty, llError,
          llImgFilter, llRvBottom, llimMore, loading, motionLayout, rootLayout, rvFilter, rvPlayers,
          rvPlayersGk, tvCoin, tvContAllExp, tvEmptyMsg, tvTitle, txtAutofill, txtBtmStats,
          txtFilter, txtMsg, txtMsgNoPlayer, viewDimtest, viewllTop);
    }
    // Worked example: if btn_cancel is found but btnSave is not, the break leaves id as
    // R.id.btnSave, and getResourceName returns the full name in package:id/btnSave form, which
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, and no partly filled
    // binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

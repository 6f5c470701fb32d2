/*
 * Binds the item_player_draft_kg_transfers layout to typed references for its RelativeLayout root
 * and each required child view. inflate builds the tree, bind looks up each child by id in a fixed
 * order, and the private constructor stores the views it found. An instance exists only if every
 * lookup succeeded; otherwise the first missing id in lookup order is reported through a
 * NullPointerException. Unlike the transfer-players binding, the root is reachable only through
 * getRoot, not through a separate public field.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

/**
 * Implements ViewBinding; the view fields are public final, set once in the constructor and never
 * reassigned.
 */
public final class ItemPlayerDraftKgTransfersBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgPlayer;

  @NonNull
  public final CardView cvTransfe;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgLogoLega;

  @NonNull
  public final ImageView imgPlayer;

  @NonNull
  public final ImageView imgTeam;

  @NonNull
  public final LinearLayout llCoinPay;

  @NonNull
  public final RelativeLayout llFull;

  @NonNull
  public final RelativeLayout llImgPlayer;

  @NonNull
  public final RelativeLayout llSelected;

  /**
   * Declared as plain View, so code using it gets only View methods unless it casts.
   */
  @NonNull
  public final View progressView;

  @NonNull
  public final LinearLayout rlParentP;

  @NonNull
  public final TextView textPlayerNum;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtNamePlayer;

  @NonNull
  public final TextView txtPosPlayer;

  @NonNull
  public final TextView txtSelected;

  /**
   * Private: its only caller is bind, after every lookup returned non-null, so each field holds a
   * real view.
   */
  private ItemPlayerDraftKgTransfersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgPlayer, @NonNull CardView cvTransfe, @NonNull ImageView imgCoin,
      @NonNull ImageView imgLogoLega, @NonNull ImageView imgPlayer, @NonNull ImageView imgTeam,
      @NonNull LinearLayout llCoinPay, @NonNull RelativeLayout llFull,
      @NonNull RelativeLayout llImgPlayer, @NonNull RelativeLayout llSelected,
      @NonNull View progressView, @NonNull LinearLayout rlParentP, @NonNull TextView textPlayerNum,
      @NonNull TextView tvCoin, @NonNull TextView txtFree, @NonNull TextView txtNamePlayer,
      @NonNull TextView txtPosPlayer, @NonNull TextView txtSelected) {
    this.rootView = rootView;
    this.bgPlayer = bgPlayer;
    this.cvTransfe = cvTransfe;
    this.imgCoin = imgCoin;
    this.imgLogoLega = imgLogoLega;
    this.imgPlayer = imgPlayer;
    this.imgTeam = imgTeam;
    this.llCoinPay = llCoinPay;
    this.llFull = llFull;
    this.llImgPlayer = llImgPlayer;
    this.llSelected = llSelected;
    this.progressView = progressView;
    this.rlParentP = rlParentP;
    this.textPlayerNum = textPlayerNum;
    this.tvCoin = tvCoin;
    this.txtFree = txtFree;
    this.txtNamePlayer = txtNamePlayer;
    this.txtPosPlayer = txtPosPlayer;
    this.txtSelected = txtSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes are not applied against any
   * container.
   */
  @NonNull
  public static ItemPlayerDraftKgTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemPlayerDraftKgTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the new root instead of the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_player_draft_kg_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attaching was requested.
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root that contains every id below; otherwise the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ItemPlayerDraftKgTransfersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Success returns from inside the block, so the code after it runs only after a break, with id
    // set to the failing lookup.
    missingId: {
      id = R.id.bg_player;
      // findChildViewById searches beneath the root, so the root itself can't satisfy any of these
      // ids.
      RelativeLayout bgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bgPlayer == null) {
        break missingId;
      }

      id = R.id.cv_transfe;
      CardView cvTransfe = ViewBindings.findChildViewById(rootView, id);
      if (cvTransfe == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgLogoLega;
      ImageView imgLogoLega = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoLega == null) {
        break missingId;
      }

      id = R.id.imgPlayer;
      ImageView imgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayer == null) {
        break missingId;
      }

      id = R.id.imgTeam;
      ImageView imgTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam == null) {
        break missingId;
      }

      id = R.id.llCoinPay;
      LinearLayout llCoinPay = ViewBindings.findChildViewById(rootView, id);
      if (llCoinPay == null) {
        break missingId;
      }

      id = R.id.llFull;
      RelativeLayout llFull = ViewBindings.findChildViewById(rootView, id);
      if (llFull == null) {
        break missingId;
      }

      id = R.id.llImgPlayer;
      RelativeLayout llImgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llImgPlayer == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      RelativeLayout llSelected = ViewBindings.findChildViewById(rootView, id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rlParentP;
      LinearLayout rlParentP = ViewBindings.findChildViewById(rootView, id);
      if (rlParentP == null) {
        break missingId;
      }

      id = R.id.textPlayerNum;
      TextView textPlayerNum = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerNum == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.txtFree;
      TextView txtFree = ViewBindings.findChildViewById(rootView, id);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.txtNamePlayer;
      TextView txtNamePlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtNamePlayer == null) {
        break missingId;
      }

      id = R.id.txtPosPlayer;
      TextView txtPosPlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtPosPlayer == null) {
        break missingId;
      }

      id = R.id.txtSelected;
      TextView txtSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSelected == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after all lookups,
      // so a missing view is reported before a wrong root type.
      return new ItemPlayerDraftKgTransfersBinding((RelativeLayout) rootView, bgPlayer, cvTransfe,
          imgCoin, imgLogoLega, imgPlayer, imgTeam, llCoinPay, llFull, llImgPlayer, llSelected,
          progressView, rlParentP, textPlayerNum, tvCoin, txtFree, txtNamePlayer, txtPosPlayer,
          txtSelected);
    }
    // Example: if bg_player through txtPosPlayer are found but txtSelected is not, id is
    // R.id.txtSelected and the message ends with id/txtSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_digital_offers_test layout to typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required descendant by ID
 * in a fixed order and builds a binding from all of them, or throws naming the first ID it could
 * not find. The resulting object only holds final references: it keeps no other state and has no
 * lifecycle of its own.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Only bind creates instances, since the constructor is private, so every instance holds a
 * complete set of found views.
 */
public final class ItemDigitalOffersTestBinding implements ViewBinding {
  /**
   * The inflated top-level LinearLayout that getRoot returns; rootLayout1 refers to this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvBigItem;

  @NonNull
  public final CardView cvImgCard;

  @NonNull
  public final MaterialCardView cvSmallItem;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgProducts;

  @NonNull
  public final ImageView imgSilver;

  @NonNull
  public final LinearLayout llCoinPay;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llGoldSilver;

  @NonNull
  public final LinearLayout lluser;

  @NonNull
  public final LinearLayout llusers;

  @NonNull
  public final AVLoadingIndicatorView progress;

  @NonNull
  public final AVLoadingIndicatorView progressUser;

  /**
   * A descendant found by the ID root, not the top-level view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * A descendant FrameLayout found by ID; it is a different object from rootLayout1, which is the
   * top-level view itself.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking it up, so it can
   * never be reported as missing.
   */
  @NonNull
  public final LinearLayout rootLayout1;

  @NonNull
  public final TickerView tvCoin;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvTitle;

  private ItemDigitalOffersTestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvBigItem, @NonNull CardView cvImgCard,
      @NonNull MaterialCardView cvSmallItem, @NonNull FrameLayout image,
      @NonNull ImageView imageUser, @NonNull ImageView imgCard, @NonNull ImageView imgGold,
      @NonNull ImageView imgProducts, @NonNull ImageView imgSilver, @NonNull LinearLayout llCoinPay,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llGoldSilver,
      @NonNull LinearLayout lluser, @NonNull LinearLayout llusers,
      @NonNull AVLoadingIndicatorView progress, @NonNull AVLoadingIndicatorView progressUser,
      @NonNull RelativeLayout root, @NonNull FrameLayout rootLayout,
      @NonNull LinearLayout rootLayout1, @NonNull TickerView tvCoin, @NonNull TextView tvCount,
      @NonNull TextView tvGiftCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBigItem = cvBigItem;
    this.cvImgCard = cvImgCard;
    this.cvSmallItem = cvSmallItem;
    this.image = image;
    this.imageUser = imageUser;
    this.imgCard = imgCard;
    this.imgGold = imgGold;
    this.imgProducts = imgProducts;
    this.imgSilver = imgSilver;
    this.llCoinPay = llCoinPay;
    this.llCount = llCount;
    this.llGoldSilver = llGoldSilver;
    this.lluser = lluser;
    this.llusers = llusers;
    this.progress = progress;
    this.progressUser = progressUser;
    this.root = root;
    this.rootLayout = rootLayout;
    this.rootLayout1 = rootLayout1;
    this.tvCoin = tvCoin;
    this.tvCount = tvCount;
    this.tvGiftCard = tvGiftCard;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against and
   * the view is attached nowhere until a caller adds it.
   */
  @NonNull
  public static ItemDigitalOffersTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to supply layout params, because the attach flag
   * passed there is always false; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemDigitalOffersTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_digital_offers_test, parent, false);
    // Attaching here instead of through the inflater keeps root pointing at the inflated view,
    // since inflating with attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every lookup succeeds. Example: if both image_user and tv_title
   * are absent, image_user is checked first, so the exception names it and tv_title is never
   * looked up.
   */
  @NonNull
  public static ItemDigitalOffersTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the ID of
    // the lookup that failed.
    missingId: {
      id = R.id.cv_big_item;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing matches.
      MaterialCardView cvBigItem = ViewBindings.findChildViewById(rootView, id);
      if (cvBigItem == null) {
        break missingId;
      }

      id = R.id.cvImgCard;
      CardView cvImgCard = ViewBindings.findChildViewById(rootView, id);
      if (cvImgCard == null) {
        break missingId;
      }

      id = R.id.cv_small_item;
      MaterialCardView cvSmallItem = ViewBindings.findChildViewById(rootView, id);
      if (cvSmallItem == null) {
        break missingId;
      }

      id = R.id.image;
      FrameLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.img_card;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_gold;
      ImageView imgGold = ViewBindings.findChildViewById(rootView, id);
      if (imgGold == null) {
        break missingId;
      }

      id = R.id.imgProducts;
      ImageView imgProducts = ViewBindings.findChildViewById(rootView, id);
      if (imgProducts == null) {
        break missingId;
      }

      id = R.id.img_silver;
      ImageView imgSilver = ViewBindings.findChildViewById(rootView, id);
      if (imgSilver == null) {
        break missingId;
      }

      id = R.id.llCoinPay;
      LinearLayout llCoinPay = ViewBindings.findChildViewById(rootView, id);
      if (llCoinPay == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_gold_silver;
      LinearLayout llGoldSilver = ViewBindings.findChildViewById(rootView, id);
      if (llGoldSilver == null) {
        break missingId;
      }

      id = R.id.lluser;
      LinearLayout lluser = ViewBindings.findChildViewById(rootView, id);
      if (lluser == null) {
        break missingId;
      }

      id = R.id.llusers;
      LinearLayout llusers = ViewBindings.findChildViewById(rootView, id);
      if (llusers == null) {
        break missingId;
      }

      id = R.id.progress;
      AVLoadingIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressUser;
      AVLoadingIndicatorView progressUser = ViewBindings.findChildViewById(rootView, id);
      if (progressUser == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException here,
      // but only if every earlier lookup has passed.
      LinearLayout rootLayout1 = (LinearLayout) rootView;

      id = R.id.tv_coin;
      TickerView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGiftCard;
      TextView tvGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again for the private field, and
      // the same object also fills rootLayout1.
      return new ItemDigitalOffersTestBinding((LinearLayout) rootView, cvBigItem, cvImgCard,
          cvSmallItem, image, imageUser, imgCard, imgGold, imgProducts, imgSilver, llCoinPay,
          llCount, llGoldSilver, lluser, llusers, progress, progressUser, root, rootLayout,
          rootLayout1, tvCoin, tvCount, tvGiftCard, tvTitle);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and of both inflate overloads need not declare
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

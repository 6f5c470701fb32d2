/*
 * Binds the item_multiple_match_favorite_teams layout to typed references for a LinearLayout root
 * and nine views inside it, one of them a RecyclerView. inflate builds the view tree and hands its
 * root to bind. bind checks each descendant by ID in a fixed order and, when all are present,
 * passes them to the private constructor. Otherwise it throws an exception naming the first ID it
 * could not find. Nothing else is stored, so the binding is only a set of final view references
 * fixed when it is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMultipleMatchFavoriteTeamsBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; rootLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgMenuMore;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRecyMenu;

  @NonNull
  public final RecyclerView recyMenu;

  /**
   * Same object as rootView, filled by casting the root instead of by lookup, so bind never
   * reports it missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvCont;

  @NonNull
  public final TextView tvMenu;

  /**
   * Assigns each found view to its final field once; bind is the only caller.
   */
  private ItemMultipleMatchFavoriteTeamsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cv, @NonNull ImageView imgMenu, @NonNull ImageView imgMenuMore,
      @NonNull LinearLayout llCont, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llRecyMenu, @NonNull RecyclerView recyMenu,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvCont, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.cv = cv;
    this.imgMenu = imgMenu;
    this.imgMenuMore = imgMenuMore;
    this.llCont = llCont;
    this.llEmpty = llEmpty;
    this.llRecyMenu = llRecyMenu;
    this.recyMenu = recyMenu;
    this.rootLayout = rootLayout;
    this.tvCont = tvCont;
    this.tvMenu = tvMenu;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleMatchFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleMatchFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that root stays the inflated view; with attachToParent true
    // the addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_match_favorite_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: when ll_empty and tv_menu are both absent, ll_empty comes earlier in the order, so
   * the exception names it and the later lookups never run.
   */
  @NonNull
  public static ItemMultipleMatchFavoriteTeamsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cv;
      // findChildViewById searches the views below rootView and yields null when none has this ID;
      // the root itself is never matched.
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_menu_more;
      ImageView imgMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuMore == null) {
        break missingId;
      }

      id = R.id.ll_cont;
      LinearLayout llCont = ViewBindings.findChildViewById(rootView, id);
      if (llCont == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_recy_menu;
      LinearLayout llRecyMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRecyMenu == null) {
        break missingId;
      }

      id = R.id.recy_menu;
      RecyclerView recyMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyMenu == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all
      // lookups before it have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_cont;
      TextView tvCont = ViewBindings.findChildViewById(rootView, id);
      if (tvCont == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded, so no argument is null.
      return new ItemMultipleMatchFavoriteTeamsBinding((LinearLayout) rootView, cv, imgMenu,
          imgMenuMore, llCont, llEmpty, llRecyMenu, recyMenu, rootLayout, tvCont, tvMenu);
    }
    // The numeric ID is turned into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

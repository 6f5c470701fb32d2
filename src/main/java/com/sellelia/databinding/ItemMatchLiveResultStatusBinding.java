/*
 * Binds the item_match_live_result_status layout to typed references for its ConstraintLayout root
 * and three text views. inflate builds the tree and passes the root to bind, which checks each
 * text view by ID and throws naming the first one that is missing.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

public final class ItemMatchLiveResultStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout llLiveResultStatus;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTime;

  private ItemMatchLiveResultStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llLiveResultStatus, @NonNull TextView tvNote,
      @NonNull TextView tvResult, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llLiveResultStatus = llLiveResultStatus;
    this.tvNote = tvNote;
    this.tvResult = tvResult;
    this.tvTime = tvTime;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchLiveResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchLiveResultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, happens in the addView
    // below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_match_live_result_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchLiveResultStatusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any text view is checked.
      ConstraintLayout llLiveResultStatus = (ConstraintLayout) rootView;

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMatchLiveResultStatusBinding((ConstraintLayout) rootView, llLiveResultStatus,
          tvNote, tvResult, tvTime);
    }
    // id holds the first of tv_note, tv_result and tv_time found missing, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

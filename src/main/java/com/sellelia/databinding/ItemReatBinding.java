/*
 * Binds the item_reat layout, a FrameLayout root with one required text view, to typed references.
 * inflate builds the tree and passes the root to bind, which returns a binding or throws naming
 * the missing ID.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

public final class ItemReatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRank1;

  private ItemReatBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRank1) {
    this.rootView = rootView;
    this.tvRank1 = tvRank1;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true attaches through the addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReatBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.tvRank1;
      TextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      // Reached only when tvRank1 was found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemReatBinding((FrameLayout) rootView, tvRank1);
    }
    // The only ID this can name is tvRank1, the single lookup above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

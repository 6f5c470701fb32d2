/*
 * Gives typed access to the views of the bottom_sheet_emp_cov layout, including a nested
 * LayoutSignUpBinding built from the ll_sign_up child. bind looks up each required child by id in
 * a fixed order and throws, naming the first one absent. The inflate overloads build the tree and
 * delegate to bind. The root LinearLayout serves both as the result of getRoot and as the
 * popupWindow field.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;

public final class BottomSheetEmpCovBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ListView listItems;

  /**
   * Holds a binding built from the ll_sign_up view rather than the raw view.
   */
  @NonNull
  public final LayoutSignUpBinding llSignUp;

  /**
   * Refers to the same object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout popupWindow;

  @NonNull
  public final Spinner spin1;

  @NonNull
  public final Spinner spin2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView txtUninstall;

  private BottomSheetEmpCovBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ListView listItems, @NonNull LayoutSignUpBinding llSignUp,
      @NonNull LinearLayout popupWindow, @NonNull Spinner spin1, @NonNull Spinner spin2,
      @NonNull TextView textView1, @NonNull TextView textView13, @NonNull TextView txtUninstall) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.listItems = listItems;
    this.llSignUp = llSignUp;
    this.popupWindow = popupWindow;
    this.spin1 = spin1;
    this.spin2 = spin2;
    this.textView1 = textView1;
    this.textView13 = textView13;
    this.txtUninstall = txtUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEmpCovBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEmpCovBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, if asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_emp_cov, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEmpCovBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks here to the throw, with id holding the id that could not be found.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.listItems;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      View llSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llSignUp == null) {
        break missingId;
      }
      // The found view is passed to LayoutSignUpBinding.bind and the result, not the view, is
      // stored; that call runs before the lookups that follow.
      LayoutSignUpBinding binding_llSignUp = LayoutSignUpBinding.bind(llSignUp);

      // No lookup is needed because popupWindow is the root itself, so this cast and the one in
      // the constructor call below both require the root to be a LinearLayout.
      LinearLayout popupWindow = (LinearLayout) rootView;

      id = R.id.spin1;
      Spinner spin1 = ViewBindings.findChildViewById(rootView, id);
      if (spin1 == null) {
        break missingId;
      }

      id = R.id.spin2;
      Spinner spin2 = ViewBindings.findChildViewById(rootView, id);
      if (spin2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.txt_uninstall;
      TextView txtUninstall = ViewBindings.findChildViewById(rootView, id);
      if (txtUninstall == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // popupWindow.
      return new BottomSheetEmpCovBinding((LinearLayout) rootView, btnDone, listItems,
          binding_llSignUp, popupWindow, spin1, spin2, textView1, textView13, txtUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

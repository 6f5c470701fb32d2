/*
 * Binds the views of the test_leaderboard layout to typed fields: three slots, each a frame, an
 * image and a progress indicator, along with a user image that has its own indicator, a camera
 * image, and several containers and text views. Either inflate overload builds the tree from that
 * layout and passes its root to bind, which can also be called on an existing tree. bind resolves
 * each required child by ID in a fixed order and calls the private constructor only after all were
 * found.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Every field is final and set once in the constructor, which only bind calls, so a binding stays
 * tied to the tree it was built from; a new tree needs a new bind call.
 */
public final class TestLeaderboardBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind passes the root view for both; it is typed
   * FrameLayout so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final FrameLayout frImageFirst;

  @NonNull
  public final FrameLayout frImageSecond;

  @NonNull
  public final FrameLayout frImageThird;

  @NonNull
  public final FrameLayout image;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final ImageView imgPonits;

  @NonNull
  public final ImageView imgUserFirst;

  @NonNull
  public final ImageView imgUserSecond;

  @NonNull
  public final ImageView imgUserThird;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final FrameLayout llCoin;

  @NonNull
  public final LinearLayout llContRank;

  @NonNull
  public final ConstraintLayout llPonits;

  @NonNull
  public final LinearLayout llPts2;

  @NonNull
  public final LinearLayout lluserName;

  @NonNull
  public final AVLoadingIndicatorView progressUser;

  @NonNull
  public final AVLoadingIndicatorView progressUserFirst;

  @NonNull
  public final AVLoadingIndicatorView progressUserSecond;

  @NonNull
  public final AVLoadingIndicatorView progressUserThird;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvContCoin;

  @NonNull
  public final TextView tvContLevel;

  @NonNull
  public final TextView tvContPonits;

  @NonNull
  public final TextView tvContRank;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvExpTotal;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNameUser;

  /**
   * Arguments are matched by position, and many share a type, such as the eight TextViews;
   * swapping two of them in the call inside bind would still compile but put each view in the
   * other's field.
   */
  private TestLeaderboardBinding(@NonNull FrameLayout rootView, @NonNull CardView cv,
      @NonNull FrameLayout frImageFirst, @NonNull FrameLayout frImageSecond,
      @NonNull FrameLayout frImageThird, @NonNull FrameLayout image, @NonNull ImageView imageUser,
      @NonNull ImageView imgPonits, @NonNull ImageView imgUserFirst,
      @NonNull ImageView imgUserSecond, @NonNull ImageView imgUserThird,
      @NonNull ImageView ivCamera, @NonNull FrameLayout llCoin, @NonNull LinearLayout llContRank,
      @NonNull ConstraintLayout llPonits, @NonNull LinearLayout llPts2,
      @NonNull LinearLayout lluserName, @NonNull AVLoadingIndicatorView progressUser,
      @NonNull AVLoadingIndicatorView progressUserFirst,
      @NonNull AVLoadingIndicatorView progressUserSecond,
      @NonNull AVLoadingIndicatorView progressUserThird, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvContCoin, @NonNull TextView tvContLevel, @NonNull TextView tvContPonits,
      @NonNull TextView tvContRank, @NonNull TextView tvExp, @NonNull TextView tvExpTotal,
      @NonNull TextView tvLevel, @NonNull TextView tvNameUser) {
    this.rootView = rootView;
    this.cv = cv;
    this.frImageFirst = frImageFirst;
    this.frImageSecond = frImageSecond;
    this.frImageThird = frImageThird;
    this.image = image;
    this.imageUser = imageUser;
    this.imgPonits = imgPonits;
    this.imgUserFirst = imgUserFirst;
    this.imgUserSecond = imgUserSecond;
    this.imgUserThird = imgUserThird;
    this.ivCamera = ivCamera;
    this.llCoin = llCoin;
    this.llContRank = llContRank;
    this.llPonits = llPonits;
    this.llPts2 = llPts2;
    this.lluserName = lluserName;
    this.progressUser = progressUser;
    this.progressUserFirst = progressUserFirst;
    this.progressUserSecond = progressUserSecond;
    this.progressUserThird = progressUserThird;
    this.rootLayout = rootLayout;
    this.tvContCoin = tvContCoin;
    this.tvContLevel = tvContLevel;
    this.tvContPonits = tvContPonits;
    this.tvContRank = tvContRank;
    this.tvExp = tvExp;
    this.tvExpTotal = tvExpTotal;
    this.tvLevel = tvLevel;
    this.tvNameUser = tvNameUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root comes back detached, with layout
   * parameters not resolved against any container.
   */
  @NonNull
  public static TestLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach, and the parent only supplies layout parameters; the
   * root is added to it solely by the addView call below. Passing attachToParent true with a null
   * parent throws NullPointerException there, after inflation has already run.
   */
  @NonNull
  public static TestLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree still goes through bind, so a layout lacking a required ID fails
    // with the same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static TestLeaderboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the listed order, and each first stores its ID in id, so the first null
    // result breaks out of this block with id naming that view; no later view is searched. If
    // tvExp and tvNameUser were both absent, all earlier lookups would succeed, the break would
    // happen at tvExp, and the message would name tvExp only, so missing IDs surface one at a
    // time.
    missingId: {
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

      id = R.id.fr_image_Third;
      FrameLayout frImageThird = ViewBindings.findChildViewById(rootView, id);
      if (frImageThird == null) {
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

      id = R.id.imgPonits;
      ImageView imgPonits = ViewBindings.findChildViewById(rootView, id);
      if (imgPonits == null) {
        break missingId;
      }

      id = R.id.img_user_first;
      ImageView imgUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgUserFirst == null) {
        break missingId;
      }

      id = R.id.img_user_second;
      ImageView imgUserSecond = ViewBindings.findChildViewById(rootView, id);
      if (imgUserSecond == null) {
        break missingId;
      }

      id = R.id.img_user_Third;
      ImageView imgUserThird = ViewBindings.findChildViewById(rootView, id);
      if (imgUserThird == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.llCoin;
      FrameLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.llContRank;
      LinearLayout llContRank = ViewBindings.findChildViewById(rootView, id);
      if (llContRank == null) {
        break missingId;
      }

      id = R.id.llPonits;
      ConstraintLayout llPonits = ViewBindings.findChildViewById(rootView, id);
      if (llPonits == null) {
        break missingId;
      }

      id = R.id.ll_pts2;
      LinearLayout llPts2 = ViewBindings.findChildViewById(rootView, id);
      if (llPts2 == null) {
        break missingId;
      }

      id = R.id.lluserName;
      LinearLayout lluserName = ViewBindings.findChildViewById(rootView, id);
      if (lluserName == null) {
        break missingId;
      }

      // progressUser is a separate ID from the three progressUser_ slot IDs below, so all four
      // indicators must exist in the layout for bind to succeed.
      id = R.id.progressUser;
      AVLoadingIndicatorView progressUser = ViewBindings.findChildViewById(rootView, id);
      if (progressUser == null) {
        break missingId;
      }

      id = R.id.progressUser_first;
      AVLoadingIndicatorView progressUserFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressUserFirst == null) {
        break missingId;
      }

      id = R.id.progressUser_second;
      AVLoadingIndicatorView progressUserSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressUserSecond == null) {
        break missingId;
      }

      id = R.id.progressUser_Third;
      AVLoadingIndicatorView progressUserThird = ViewBindings.findChildViewById(rootView, id);
      if (progressUserThird == null) {
        break missingId;
      }

      // The root is bound by cast, not lookup, because it is the view passed in; this cast runs
      // before the text view lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when text views are also missing.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tvContCoin;
      TextView tvContCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvContCoin == null) {
        break missingId;
      }

      id = R.id.tvContLevel;
      TextView tvContLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvContLevel == null) {
        break missingId;
      }

      id = R.id.tvContPonits;
      TextView tvContPonits = ViewBindings.findChildViewById(rootView, id);
      if (tvContPonits == null) {
        break missingId;
      }

      id = R.id.tvContRank;
      TextView tvContRank = ViewBindings.findChildViewById(rootView, id);
      if (tvContRank == null) {
        break missingId;
      }

      id = R.id.tvExp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tvExpTotal;
      TextView tvExpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTotal == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvNameUser;
      TextView tvNameUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNameUser == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout refer to one object;
      // reaching this line means all 28 lookups above returned a view.
      return new TestLeaderboardBinding((FrameLayout) rootView, cv, frImageFirst, frImageSecond,
          frImageThird, image, imageUser, imgPonits, imgUserFirst, imgUserSecond, imgUserThird,
          ivCamera, llCoin, llContRank, llPonits, llPts2, lluserName, progressUser,
          progressUserFirst, progressUserSecond, progressUserThird, rootLayout, tvContCoin,
          tvContLevel, tvContPonits, tvContRank, tvExp, tvExpTotal, tvLevel, tvNameUser);
    }
    // getResourceName yields the full package:type/entry name, so in the tvExp case above the
    // message ends in id/tvExp, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the test_premium_layout resource to typed public fields, so callers can reach
 * its cards, text views, list, progress view and scroll container without doing their own lookups.
 * Callers get an instance only through inflate or bind. inflate builds the view tree from the
 * layout and hands it to bind, which finds every required child by ID and then builds the object
 * through the private constructor. bind either returns a fully populated binding or throws, so no
 * field is ever null once an instance exists. Each field refers to a view inside the tree returned
 * by getRoot, and the binding holds no other state.
 */
package com.sellelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.google.android.material.card.MaterialCardView;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class TestPremiumLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to RelativeLayout before storing it
   * here, so a layout whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGoTo;

  @NonNull
  public final CardView cv;

  @NonNull
  public final MaterialCardView cvAnnually;

  @NonNull
  public final MaterialCardView cvMonthly;

  @NonNull
  public final RelativeLayout llAnnually;

  @NonNull
  public final LinearLayout llBronze;

  @NonNull
  public final LinearLayout llBtmNavRoot;

  @NonNull
  public final LinearLayout llDetailsAnnually;

  @NonNull
  public final LinearLayout llDiscountMonthly;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final RelativeLayout llMonthly;

  @NonNull
  public final CardView llMorePlanBenefits;

  @NonNull
  public final CardView llMoreTermsConditions;

  @NonNull
  public final FrameLayout llPlanBenefits;

  @NonNull
  public final LinearLayout llSilver;

  @NonNull
  public final FrameLayout llTerm;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final GeometricProgressView loading;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final RecyclerView recy;

  /**
   * Same object as rootView, taken from the root itself rather than from a child lookup. It
   * exposes the root with its concrete RelativeLayout type as a public field alongside getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvBronze;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostMonthly;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyMonthly;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvSilver;

  @NonNull
  public final TextView tvSubscriptionTypeAnnually;

  @NonNull
  public final TextView tvSubscriptionTypeMonthly;

  @NonNull
  public final TextView tvSubscriptionTypeTimeAnnually;

  @NonNull
  public final TextView tvSubscriptionTypeTimeMonthly;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the constructor itself only stores the references and validates nothing.
   */
  private TestPremiumLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGoTo,
      @NonNull CardView cv, @NonNull MaterialCardView cvAnnually,
      @NonNull MaterialCardView cvMonthly, @NonNull RelativeLayout llAnnually,
      @NonNull LinearLayout llBronze, @NonNull LinearLayout llBtmNavRoot,
      @NonNull LinearLayout llDetailsAnnually, @NonNull LinearLayout llDiscountMonthly,
      @NonNull LinearLayout llGold, @NonNull RelativeLayout llMonthly,
      @NonNull CardView llMorePlanBenefits, @NonNull CardView llMoreTermsConditions,
      @NonNull FrameLayout llPlanBenefits, @NonNull LinearLayout llSilver,
      @NonNull FrameLayout llTerm, @NonNull FrameLayout llTop,
      @NonNull GeometricProgressView loading, @NonNull NestedScrollView mScrollView,
      @NonNull RecyclerView recy, @NonNull RelativeLayout rootLayout, @NonNull TextView tvBronze,
      @NonNull TextView tvCost, @NonNull TextView tvCostMonthly, @NonNull TextView tvCurrency,
      @NonNull TextView tvCurrencyMonthly, @NonNull TextView tvGold, @NonNull TextView tvSilver,
      @NonNull TextView tvSubscriptionTypeAnnually, @NonNull TextView tvSubscriptionTypeMonthly,
      @NonNull TextView tvSubscriptionTypeTimeAnnually,
      @NonNull TextView tvSubscriptionTypeTimeMonthly, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoTo = btnGoTo;
    this.cv = cv;
    this.cvAnnually = cvAnnually;
    this.cvMonthly = cvMonthly;
    this.llAnnually = llAnnually;
    this.llBronze = llBronze;
    this.llBtmNavRoot = llBtmNavRoot;
    this.llDetailsAnnually = llDetailsAnnually;
    this.llDiscountMonthly = llDiscountMonthly;
    this.llGold = llGold;
    this.llMonthly = llMonthly;
    this.llMorePlanBenefits = llMorePlanBenefits;
    this.llMoreTermsConditions = llMoreTermsConditions;
    this.llPlanBenefits = llPlanBenefits;
    this.llSilver = llSilver;
    this.llTerm = llTerm;
    this.llTop = llTop;
    this.loading = loading;
    this.mScrollView = mScrollView;
    this.recy = recy;
    this.rootLayout = rootLayout;
    this.tvBronze = tvBronze;
    this.tvCost = tvCost;
    this.tvCostMonthly = tvCostMonthly;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyMonthly = tvCurrencyMonthly;
    this.tvGold = tvGold;
    this.tvSilver = tvSilver;
    this.tvSubscriptionTypeAnnually = tvSubscriptionTypeAnnually;
    this.tvSubscriptionTypeMonthly = tvSubscriptionTypeMonthly;
    this.tvSubscriptionTypeTimeAnnually = tvSubscriptionTypeTimeAnnually;
    this.tvSubscriptionTypeTimeMonthly = tvSubscriptionTypeTimeMonthly;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as a RelativeLayout, narrowing the ViewBinding return type so callers can add
   * it to a parent or use it as content without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static TestPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is
    // passed only so the inflater can build layout parameters for the root from it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.test_premium_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException. Attaching happens before bind, so if bind then throws,
    // the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same child checks on the freshly inflated views, so a layout resource that
    // lacks any required ID fails here, at inflation time.
    return bind(root);
  }

  /**
   * Checks an existing view tree against the layout: all 33 children must be present under
   * rootView, and rootView itself must be a RelativeLayout. Each lookup result is assigned to a
   * typed local, so a child with the right ID but an incompatible view class fails with a
   * ClassCastException at that assignment.
   */
  @NonNull
  public static TestPremiumLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported below.
    int id;
    // The labeled block acts as a single exit. Each null lookup breaks out with id still holding
    // the ID just tried, and only the success path returns from inside. For example, if btnGoTo,
    // cv and cvAnnually are found but cvMonthly is not, the break leaves id equal to
    // R.id.cvMonthly, and none of the later lookups run.
    missingId: {
      // Each step writes id before its lookup, so the value left at any break is the one that
      // failed.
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

      id = R.id.cvAnnually;
      MaterialCardView cvAnnually = ViewBindings.findChildViewById(rootView, id);
      if (cvAnnually == null) {
        break missingId;
      }

      id = R.id.cvMonthly;
      MaterialCardView cvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cvMonthly == null) {
        break missingId;
      }

      id = R.id.llAnnually;
      RelativeLayout llAnnually = ViewBindings.findChildViewById(rootView, id);
      if (llAnnually == null) {
        break missingId;
      }

      id = R.id.llBronze;
      LinearLayout llBronze = ViewBindings.findChildViewById(rootView, id);
      if (llBronze == null) {
        break missingId;
      }

      id = R.id.ll_btm_nav_root;
      LinearLayout llBtmNavRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtmNavRoot == null) {
        break missingId;
      }

      id = R.id.llDetailsAnnually;
      LinearLayout llDetailsAnnually = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsAnnually == null) {
        break missingId;
      }

      id = R.id.llDiscountMonthly;
      LinearLayout llDiscountMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountMonthly == null) {
        break missingId;
      }

      id = R.id.llGold;
      LinearLayout llGold = ViewBindings.findChildViewById(rootView, id);
      if (llGold == null) {
        break missingId;
      }

      id = R.id.llMonthly;
      RelativeLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.llMore_plan_benefits;
      CardView llMorePlanBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llMorePlanBenefits == null) {
        break missingId;
      }

      id = R.id.llMoreTermsConditions;
      CardView llMoreTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (llMoreTermsConditions == null) {
        break missingId;
      }

      id = R.id.ll_plan_benefits;
      FrameLayout llPlanBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llPlanBenefits == null) {
        break missingId;
      }

      id = R.id.llSilver;
      LinearLayout llSilver = ViewBindings.findChildViewById(rootView, id);
      if (llSilver == null) {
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

      id = R.id.loading;
      GeometricProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      // The root is not looked up as a child but cast directly. This is where a root that is not a
      // RelativeLayout fails, after the 20 lookups above have all succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_Bronze;
      TextView tvBronze = ViewBindings.findChildViewById(rootView, id);
      if (tvBronze == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_costMonthly;
      TextView tvCostMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvCostMonthly == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_monthly;
      TextView tvCurrencyMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyMonthly == null) {
        break missingId;
      }

      id = R.id.tv_Gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_Silver;
      TextView tvSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvSilver == null) {
        break missingId;
      }

      id = R.id.tv_subscription_typeAnnually;
      TextView tvSubscriptionTypeAnnually = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTypeAnnually == null) {
        break missingId;
      }

      id = R.id.tv_subscription_type_monthly;
      TextView tvSubscriptionTypeMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTypeMonthly == null) {
        break missingId;
      }

      id = R.id.tv_subscription_type_timeAnnually;
      TextView tvSubscriptionTypeTimeAnnually = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTypeTimeAnnually == null) {
        break missingId;
      }

      id = R.id.tv_subscription_type_timeMonthly;
      TextView tvSubscriptionTypeTimeMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTypeTimeMonthly == null) {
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

      // Reached only when all 33 lookups returned non-null views. rootView is cast again here and
      // passed in as both rootView and rootLayout.
      return new TestPremiumLayoutBinding((RelativeLayout) rootView, btnGoTo, cv, cvAnnually,
          cvMonthly, llAnnually, llBronze, llBtmNavRoot, llDetailsAnnually, llDiscountMonthly,
          llGold, llMonthly, llMorePlanBenefits, llMoreTermsConditions, llPlanBenefits, llSilver,
          llTerm, llTop, loading, mScrollView, recy, rootLayout, tvBronze, tvCost, tvCostMonthly,
          tvCurrency, tvCurrencyMonthly, tvGold, tvSilver, tvSubscriptionTypeAnnually,
          tvSubscriptionTypeMonthly, tvSubscriptionTypeTimeAnnually, tvSubscriptionTypeTimeMonthly,
          tvTermsConditions, tvTitle);
    }
    // Turns the failing numeric ID into its full resource name (package, type and entry), so the
    // exception text names the missing view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying that name; callers of bind or
    // inflate get this exception and no binding object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

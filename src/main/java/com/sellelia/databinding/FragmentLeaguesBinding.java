/*
 * Holds typed references to the views of the fragment_leagues layout so callers can reach them
 * without repeated id lookups. Calls run in one direction: either inflate overload ends in bind,
 * bind finds every required view under the root, and only then does bind call the private
 * constructor. Views found by id are stored as-is. Seventeen of them are first wrapped in nested
 * ItemKnockoutMatchBinding or ItemTeamWinnerBinding objects so their inner views are typed too.
 * Every field is final and is set exactly once, so an instance never changes after bind returns.
 * If any id is absent, no instance is built and a NullPointerException names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.sellelia.utils.Blur.blurkit.BlurLayout;
import com.sellelia.utils.LockableNestedScrollView;
import com.google.android.material.card.MaterialCardView;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Implements the ViewBinding contract, whose only required member is getRoot. Instances come only
 * from the static inflate and bind methods, because the constructor is private.
 */
public final class FragmentLeaguesBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, kept as a ConstraintLayout because bind casts the view it receives
   * to that type. getRoot returns it, so it is the view a caller attaches or returns from a
   * fragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the child with id Center_match_one. Its own inner views are
   * reached through this object rather than through fields on this class.
   */
  @NonNull
  public final ItemKnockoutMatchBinding CenterMatchOne;

  /**
   * Nested binding built in the same way from the child with id Center_match_tow. It is kept
   * separate from CenterMatchOne even though both have the same binding type.
   */
  @NonNull
  public final ItemKnockoutMatchBinding CenterMatchTow;

  /**
   * Nested binding for the child with id Final_match, built by the same
   * ItemKnockoutMatchBinding.bind call as the other match bindings.
   */
  @NonNull
  public final ItemKnockoutMatchBinding FinalMatch;

  /**
   * A view of the project's own BlurLayout type, found by the id blurEdit. The lookup result is
   * cast to this type, so the layout must declare that class for this id.
   */
  @NonNull
  public final BlurLayout blurEdit;

  /**
   * These three card fields share the MaterialCardView type but come from the separate ids cv,
   * cv_help and cv_help_table.
   */
  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final MaterialCardView cvHelp;

  @NonNull
  public final MaterialCardView cvHelpTable;

  /**
   * The only nested binding of type ItemTeamWinnerBinding, built from the child with id
   * end_team_winner. All other nested bindings here use ItemKnockoutMatchBinding.
   */
  @NonNull
  public final ItemTeamWinnerBinding endTeamWinner;

  /**
   * A ConstraintLayout found by id h_tabs. It is separate from the root ConstraintLayout held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout hTabs;

  @NonNull
  public final ImageView img;

  /**
   * The four imgBtm fields pair by name with the four txtBtm TextViews and the four llBtm
   * LinearLayouts below. Each of them is still looked up on its own and fails on its own.
   */
  @NonNull
  public final ImageView imgBtmKnockout;

  @NonNull
  public final ImageView imgBtmMatches;

  @NonNull
  public final ImageView imgBtmStats;

  @NonNull
  public final ImageView imgBtmTable;

  @NonNull
  public final ImageView imgCupWinner;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtmKnockout;

  @NonNull
  public final LinearLayout llBtmMatches;

  @NonNull
  public final LinearLayout llBtmRoot;

  @NonNull
  public final LinearLayout llBtmStats;

  @NonNull
  public final LinearLayout llBtmTable;

  /**
   * Declared as ConstraintLayout even though the name starts with ll. A layout that uses a
   * LinearLayout for this id would fail with a ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout llCenter;

  @NonNull
  public final LinearLayout llCenterMatchOne;

  @NonNull
  public final LinearLayout llCenterMatchTow;

  @NonNull
  public final LinearLayout llCenterm;

  /**
   * A FrameLayout found by the id ll_empty. The ll prefix does not mean a LinearLayout here.
   */
  @NonNull
  public final FrameLayout llEmpty;

  @NonNull
  public final LinearLayout llFinalMatch;

  @NonNull
  public final LinearLayout llImgEdit;

  /**
   * Uses the project's LockableNestedScrollView type, as does llTable. A plain NestedScrollView
   * under this id would not satisfy the cast in bind.
   */
  @NonNull
  public final LockableNestedScrollView llKnockout;

  /**
   * Another ConstraintLayout with an ll prefix, found by the id llLeagues.
   */
  @NonNull
  public final ConstraintLayout llLeagues;

  @NonNull
  public final LinearLayout llMatch3rd;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LockableNestedScrollView llTable;

  @NonNull
  public final LinearLayout llTableLabels;

  @NonNull
  public final LinearLayout llTeamEnd;

  @NonNull
  public final LinearLayout llimMore;

  /**
   * The eight llsections1group fields and the four llsections2 fields are plain LinearLayout
   * lookups. They are independent of the nested sections bindings with the same name stems, which
   * are built from different ids.
   */
  @NonNull
  public final LinearLayout llsections1groupBottom1MatchOne;

  @NonNull
  public final LinearLayout llsections1groupBottom1MatchTow;

  @NonNull
  public final LinearLayout llsections1groupBottom2MatchOne;

  @NonNull
  public final LinearLayout llsections1groupBottom2MatchTow;

  @NonNull
  public final LinearLayout llsections1groupTop1MatchOne;

  @NonNull
  public final LinearLayout llsections1groupTop1MatchTow;

  @NonNull
  public final LinearLayout llsections1groupTop2MatchOne;

  @NonNull
  public final LinearLayout llsections1groupTop2MatchTow;

  @NonNull
  public final LinearLayout llsections2BottomMatchOne;

  @NonNull
  public final LinearLayout llsections2BottomMatchtow;

  @NonNull
  public final LinearLayout llsections2TopMatchOne;

  @NonNull
  public final LinearLayout llsections2TopMatchTow;

  @NonNull
  public final LinearLayout lltop;

  /**
   * Progress widget of type GeometricProgressView. It is distinct from the two untyped fields
   * loadingView and progressView.
   */
  @NonNull
  public final GeometricProgressView loading;

  /**
   * Typed only as View, so bind accepts any view class under the loadingView id. Callers get no
   * type-specific methods from this field.
   */
  @NonNull
  public final View loadingView;

  /**
   * Nested ItemKnockoutMatchBinding built from the child with id match3rd. The LinearLayout with
   * the similar id llMatch3rd is stored separately in llMatch3rd.
   */
  @NonNull
  public final ItemKnockoutMatchBinding match3rd;

  /**
   * Also typed only as View. Any view class with the progressView id passes bind.
   */
  @NonNull
  public final View progressView;

  /**
   * Four RecyclerView fields, each from its own id. Adapters and layout managers are not set here,
   * so callers must configure them before content shows.
   */
  @NonNull
  public final RecyclerView recyLeagues;

  @NonNull
  public final RecyclerView recyMatche;

  @NonNull
  public final RecyclerView recyStats;

  @NonNull
  public final RecyclerView recyTable;

  @NonNull
  public final RelativeLayout rootImgEdit;

  /**
   * Twelve nested match bindings share this pattern. Eight come from ids starting sections1group
   * and four from ids starting sections2. Each wraps the child view that has exactly that id.
   */
  @NonNull
  public final ItemKnockoutMatchBinding sections1groupBottom1MatchOne;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupBottom1MatchTow;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupBottom2MatchOne;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupBottom2MatchTow;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupTop1MatchOne;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupTop1MatchTow;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupTop2MatchOne;

  @NonNull
  public final ItemKnockoutMatchBinding sections1groupTop2MatchTow;

  @NonNull
  public final ItemKnockoutMatchBinding sections2BottomMatchOne;

  @NonNull
  public final ItemKnockoutMatchBinding sections2BottomMatchtow;

  @NonNull
  public final ItemKnockoutMatchBinding sections2TopMatchOne;

  @NonNull
  public final ItemKnockoutMatchBinding sections2TopMatchTow;

  /**
   * The TextView fields close the list. Like every field here, each is non-null once the
   * constructor has run.
   */
  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView txtBtmKnockout;

  @NonNull
  public final TextView txtBtmMatches;

  @NonNull
  public final TextView txtBtmStats;

  @NonNull
  public final TextView txtBtmTable;

  /**
   * Only bind calls this constructor. Many arguments share a type, so two swapped arguments in the
   * call at the end of bind would still compile and quietly store the wrong views.
   */
  private FragmentLeaguesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemKnockoutMatchBinding CenterMatchOne,
      @NonNull ItemKnockoutMatchBinding CenterMatchTow,
      @NonNull ItemKnockoutMatchBinding FinalMatch, @NonNull BlurLayout blurEdit,
      @NonNull MaterialCardView cv, @NonNull MaterialCardView cvHelp,
      @NonNull MaterialCardView cvHelpTable, @NonNull ItemTeamWinnerBinding endTeamWinner,
      @NonNull ConstraintLayout hTabs, @NonNull ImageView img, @NonNull ImageView imgBtmKnockout,
      @NonNull ImageView imgBtmMatches, @NonNull ImageView imgBtmStats,
      @NonNull ImageView imgBtmTable, @NonNull ImageView imgCupWinner, @NonNull ImageView imgEdit,
      @NonNull ImageView imgMenu, @NonNull ImageView imgMore, @NonNull ImageView imgNotifications,
      @NonNull LinearLayout layoutData, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBtmKnockout, @NonNull LinearLayout llBtmMatches,
      @NonNull LinearLayout llBtmRoot, @NonNull LinearLayout llBtmStats,
      @NonNull LinearLayout llBtmTable, @NonNull ConstraintLayout llCenter,
      @NonNull LinearLayout llCenterMatchOne, @NonNull LinearLayout llCenterMatchTow,
      @NonNull LinearLayout llCenterm, @NonNull FrameLayout llEmpty,
      @NonNull LinearLayout llFinalMatch, @NonNull LinearLayout llImgEdit,
      @NonNull LockableNestedScrollView llKnockout, @NonNull ConstraintLayout llLeagues,
      @NonNull LinearLayout llMatch3rd, @NonNull LinearLayout llNotifications,
      @NonNull LockableNestedScrollView llTable, @NonNull LinearLayout llTableLabels,
      @NonNull LinearLayout llTeamEnd, @NonNull LinearLayout llimMore,
      @NonNull LinearLayout llsections1groupBottom1MatchOne,
      @NonNull LinearLayout llsections1groupBottom1MatchTow,
      @NonNull LinearLayout llsections1groupBottom2MatchOne,
      @NonNull LinearLayout llsections1groupBottom2MatchTow,
      @NonNull LinearLayout llsections1groupTop1MatchOne,
      @NonNull LinearLayout llsections1groupTop1MatchTow,
      @NonNull LinearLayout llsections1groupTop2MatchOne,
      @NonNull LinearLayout llsections1groupTop2MatchTow,
      @NonNull LinearLayout llsections2BottomMatchOne,
      @NonNull LinearLayout llsections2BottomMatchtow,
      @NonNull LinearLayout llsections2TopMatchOne, @NonNull LinearLayout llsections2TopMatchTow,
      @NonNull LinearLayout lltop, @NonNull GeometricProgressView loading,
      @NonNull View loadingView, @NonNull ItemKnockoutMatchBinding match3rd,
      @NonNull View progressView, @NonNull RecyclerView recyLeagues,
      @NonNull RecyclerView recyMatche, @NonNull RecyclerView recyStats,
      @NonNull RecyclerView recyTable, @NonNull RelativeLayout rootImgEdit,
      @NonNull ItemKnockoutMatchBinding sections1groupBottom1MatchOne,
      @NonNull ItemKnockoutMatchBinding sections1groupBottom1MatchTow,
      @NonNull ItemKnockoutMatchBinding sections1groupBottom2MatchOne,
      @NonNull ItemKnockoutMatchBinding sections1groupBottom2MatchTow,
      @NonNull ItemKnockoutMatchBinding sections1groupTop1MatchOne,
      @NonNull ItemKnockoutMatchBinding sections1groupTop1MatchTow,
      @NonNull ItemKnockoutMatchBinding sections1groupTop2MatchOne,
      @NonNull ItemKnockoutMatchBinding sections1groupTop2MatchTow,
      @NonNull ItemKnockoutMatchBinding sections2BottomMatchOne,
      @NonNull ItemKnockoutMatchBinding sections2BottomMatchtow,
      @NonNull ItemKnockoutMatchBinding sections2TopMatchOne,
      @NonNull ItemKnockoutMatchBinding sections2TopMatchTow, @NonNull TextView tvMenu,
      @NonNull TextView txtBtmKnockout, @NonNull TextView txtBtmMatches,
      @NonNull TextView txtBtmStats, @NonNull TextView txtBtmTable) {
    // Stores each argument unchanged. No copy or null check happens here, so the non-null
    // guarantee rests entirely on the checks made in bind.
    this.rootView = rootView;
    this.CenterMatchOne = CenterMatchOne;
    this.CenterMatchTow = CenterMatchTow;
    this.FinalMatch = FinalMatch;
    this.blurEdit = blurEdit;
    this.cv = cv;
    this.cvHelp = cvHelp;
    this.cvHelpTable = cvHelpTable;
    this.endTeamWinner = endTeamWinner;
    this.hTabs = hTabs;
    this.img = img;
    this.imgBtmKnockout = imgBtmKnockout;
    this.imgBtmMatches = imgBtmMatches;
    this.imgBtmStats = imgBtmStats;
    this.imgBtmTable = imgBtmTable;
    this.imgCupWinner = imgCupWinner;
    this.imgEdit = imgEdit;
    this.imgMenu = imgMenu;
    this.imgMore = imgMore;
    this.imgNotifications = imgNotifications;
    this.layoutData = layoutData;
    this.llBottom = llBottom;
    this.llBtmKnockout = llBtmKnockout;
    this.llBtmMatches = llBtmMatches;
    this.llBtmRoot = llBtmRoot;
    this.llBtmStats = llBtmStats;
    this.llBtmTable = llBtmTable;
    this.llCenter = llCenter;
    this.llCenterMatchOne = llCenterMatchOne;
    this.llCenterMatchTow = llCenterMatchTow;
    this.llCenterm = llCenterm;
    this.llEmpty = llEmpty;
    this.llFinalMatch = llFinalMatch;
    this.llImgEdit = llImgEdit;
    this.llKnockout = llKnockout;
    this.llLeagues = llLeagues;
    this.llMatch3rd = llMatch3rd;
    this.llNotifications = llNotifications;
    this.llTable = llTable;
    this.llTableLabels = llTableLabels;
    this.llTeamEnd = llTeamEnd;
    this.llimMore = llimMore;
    this.llsections1groupBottom1MatchOne = llsections1groupBottom1MatchOne;
    this.llsections1groupBottom1MatchTow = llsections1groupBottom1MatchTow;
    this.llsections1groupBottom2MatchOne = llsections1groupBottom2MatchOne;
    this.llsections1groupBottom2MatchTow = llsections1groupBottom2MatchTow;
    this.llsections1groupTop1MatchOne = llsections1groupTop1MatchOne;
    this.llsections1groupTop1MatchTow = llsections1groupTop1MatchTow;
    this.llsections1groupTop2MatchOne = llsections1groupTop2MatchOne;
    this.llsections1groupTop2MatchTow = llsections1groupTop2MatchTow;
    this.llsections2BottomMatchOne = llsections2BottomMatchOne;
    this.llsections2BottomMatchtow = llsections2BottomMatchtow;
    this.llsections2TopMatchOne = llsections2TopMatchOne;
    this.llsections2TopMatchTow = llsections2TopMatchTow;
    this.lltop = lltop;
    this.loading = loading;
    this.loadingView = loadingView;
    this.match3rd = match3rd;
    this.progressView = progressView;
    this.recyLeagues = recyLeagues;
    this.recyMatche = recyMatche;
    this.recyStats = recyStats;
    this.recyTable = recyTable;
    this.rootImgEdit = rootImgEdit;
    this.sections1groupBottom1MatchOne = sections1groupBottom1MatchOne;
    this.sections1groupBottom1MatchTow = sections1groupBottom1MatchTow;
    this.sections1groupBottom2MatchOne = sections1groupBottom2MatchOne;
    this.sections1groupBottom2MatchTow = sections1groupBottom2MatchTow;
    this.sections1groupTop1MatchOne = sections1groupTop1MatchOne;
    this.sections1groupTop1MatchTow = sections1groupTop1MatchTow;
    this.sections1groupTop2MatchOne = sections1groupTop2MatchOne;
    this.sections1groupTop2MatchTow = sections1groupTop2MatchTow;
    this.sections2BottomMatchOne = sections2BottomMatchOne;
    this.sections2BottomMatchtow = sections2BottomMatchtow;
    this.sections2TopMatchOne = sections2TopMatchOne;
    this.sections2TopMatchTow = sections2TopMatchTow;
    this.tvMenu = tvMenu;
    this.txtBtmKnockout = txtBtmKnockout;
    this.txtBtmMatches = txtBtmMatches;
    this.txtBtmStats = txtBtmStats;
    this.txtBtmTable = txtBtmTable;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, the root's layout_width and
   * layout_height attributes have no parent to produce LayoutParams from, so the caller must
   * supply them when adding the root.
   */
  @NonNull
  public static FragmentLeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentLeaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent rather than the inflated view, and bind would then cast
    // and search the wrong view. Passing parent still lets the root get LayoutParams built from
    // it.
    View root = inflater.inflate(R.layout.fragment_leagues, parent, false);
    // Attaches by hand after inflation. The root keeps the LayoutParams made during inflation, so
    // addView uses them instead of defaults.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view passed to bind is always the freshly inflated root, whether or not it was attached,
    // so the cast in bind sees the layout's top-level view.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all the required ids below it.
   * ViewBindings.findChildViewById looks only among descendants and skips rootView itself. Each
   * result is cast to its local variable's type, so an id present with the wrong class throws
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static FragmentLeaguesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return and falling through
    // to the throw with the id last assigned. For example, if only h_tabs is absent, the blurEdit
    // and card lookups pass, id is R.id.h_tabs at the break, and the message names h_tabs.
    missingId: {
      id = R.id.Center_match_one;
      View CenterMatchOne = ViewBindings.findChildViewById(rootView, id);
      if (CenterMatchOne == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found. The nested bind therefore runs
      // before any later id in this method is checked, and an exception it throws comes out first.
      ItemKnockoutMatchBinding binding_CenterMatchOne = ItemKnockoutMatchBinding.bind(CenterMatchOne);

      id = R.id.Center_match_tow;
      View CenterMatchTow = ViewBindings.findChildViewById(rootView, id);
      if (CenterMatchTow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_CenterMatchTow = ItemKnockoutMatchBinding.bind(CenterMatchTow);

      id = R.id.Final_match;
      View FinalMatch = ViewBindings.findChildViewById(rootView, id);
      if (FinalMatch == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_FinalMatch = ItemKnockoutMatchBinding.bind(FinalMatch);

      id = R.id.blurEdit;
      // The first typed lookup. From here on the variable's declared type is the cast target, so a
      // layout change of class for this id surfaces here as a ClassCastException.
      BlurLayout blurEdit = ViewBindings.findChildViewById(rootView, id);
      if (blurEdit == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.cv_help;
      MaterialCardView cvHelp = ViewBindings.findChildViewById(rootView, id);
      if (cvHelp == null) {
        break missingId;
      }

      id = R.id.cv_help_table;
      MaterialCardView cvHelpTable = ViewBindings.findChildViewById(rootView, id);
      if (cvHelpTable == null) {
        break missingId;
      }

      id = R.id.end_team_winner;
      View endTeamWinner = ViewBindings.findChildViewById(rootView, id);
      if (endTeamWinner == null) {
        break missingId;
      }
      // Same pattern as the match bindings, but the child becomes the root of an
      // ItemTeamWinnerBinding.
      ItemTeamWinnerBinding binding_endTeamWinner = ItemTeamWinnerBinding.bind(endTeamWinner);

      id = R.id.h_tabs;
      ConstraintLayout hTabs = ViewBindings.findChildViewById(rootView, id);
      if (hTabs == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgBtmKnockout;
      ImageView imgBtmKnockout = ViewBindings.findChildViewById(rootView, id);
      if (imgBtmKnockout == null) {
        break missingId;
      }

      id = R.id.imgBtmMatches;
      ImageView imgBtmMatches = ViewBindings.findChildViewById(rootView, id);
      if (imgBtmMatches == null) {
        break missingId;
      }

      id = R.id.imgBtmStats;
      ImageView imgBtmStats = ViewBindings.findChildViewById(rootView, id);
      if (imgBtmStats == null) {
        break missingId;
      }

      id = R.id.imgBtmTable;
      ImageView imgBtmTable = ViewBindings.findChildViewById(rootView, id);
      if (imgBtmTable == null) {
        break missingId;
      }

      id = R.id.imgCup_winner;
      ImageView imgCupWinner = ViewBindings.findChildViewById(rootView, id);
      if (imgCupWinner == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgNotifications;
      ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifications == null) {
        break missingId;
      }

      // Lookups run in a fixed order that does not follow where the views sit in the layout. When
      // several ids are absent, the error names whichever comes first in this order.
      id = R.id.layoutData;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_btmKnockout;
      LinearLayout llBtmKnockout = ViewBindings.findChildViewById(rootView, id);
      if (llBtmKnockout == null) {
        break missingId;
      }

      id = R.id.ll_btmMatches;
      LinearLayout llBtmMatches = ViewBindings.findChildViewById(rootView, id);
      if (llBtmMatches == null) {
        break missingId;
      }

      id = R.id.ll_btm_root;
      LinearLayout llBtmRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBtmRoot == null) {
        break missingId;
      }

      id = R.id.ll_btmStats;
      LinearLayout llBtmStats = ViewBindings.findChildViewById(rootView, id);
      if (llBtmStats == null) {
        break missingId;
      }

      id = R.id.ll_btmTable;
      LinearLayout llBtmTable = ViewBindings.findChildViewById(rootView, id);
      if (llBtmTable == null) {
        break missingId;
      }

      id = R.id.llCenter;
      ConstraintLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.llCenter_match_one;
      LinearLayout llCenterMatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llCenterMatchOne == null) {
        break missingId;
      }

      id = R.id.llCenter_match_tow;
      LinearLayout llCenterMatchTow = ViewBindings.findChildViewById(rootView, id);
      if (llCenterMatchTow == null) {
        break missingId;
      }

      id = R.id.llCenterm;
      LinearLayout llCenterm = ViewBindings.findChildViewById(rootView, id);
      if (llCenterm == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // The target type is FrameLayout, unlike the neighbouring ll lookups that expect
      // LinearLayout. The variable's type, not the id name, decides what the view must be.
      FrameLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFinal_match;
      LinearLayout llFinalMatch = ViewBindings.findChildViewById(rootView, id);
      if (llFinalMatch == null) {
        break missingId;
      }

      id = R.id.llImgEdit;
      LinearLayout llImgEdit = ViewBindings.findChildViewById(rootView, id);
      if (llImgEdit == null) {
        break missingId;
      }

      id = R.id.llKnockout;
      // The cast target is the project's scroll view class. This lookup and the llTable lookup
      // fail the same way if the layout uses another scroll view class.
      LockableNestedScrollView llKnockout = ViewBindings.findChildViewById(rootView, id);
      if (llKnockout == null) {
        break missingId;
      }

      id = R.id.llLeagues;
      ConstraintLayout llLeagues = ViewBindings.findChildViewById(rootView, id);
      if (llLeagues == null) {
        break missingId;
      }

      id = R.id.llMatch3rd;
      LinearLayout llMatch3rd = ViewBindings.findChildViewById(rootView, id);
      if (llMatch3rd == null) {
        break missingId;
      }

      id = R.id.llNotifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      id = R.id.llTable;
      LockableNestedScrollView llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.llTableLabels;
      LinearLayout llTableLabels = ViewBindings.findChildViewById(rootView, id);
      if (llTableLabels == null) {
        break missingId;
      }

      id = R.id.llTeamEnd;
      LinearLayout llTeamEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTeamEnd == null) {
        break missingId;
      }

      id = R.id.llim_more;
      LinearLayout llimMore = ViewBindings.findChildViewById(rootView, id);
      if (llimMore == null) {
        break missingId;
      }

      id = R.id.llsections1group_Bottom_1_match_one;
      LinearLayout llsections1groupBottom1MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupBottom1MatchOne == null) {
        break missingId;
      }

      id = R.id.llsections1group_Bottom_1_match_tow;
      LinearLayout llsections1groupBottom1MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupBottom1MatchTow == null) {
        break missingId;
      }

      id = R.id.llsections1group_Bottom_2_match_one;
      LinearLayout llsections1groupBottom2MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupBottom2MatchOne == null) {
        break missingId;
      }

      id = R.id.llsections1group_Bottom_2_match_tow;
      LinearLayout llsections1groupBottom2MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupBottom2MatchTow == null) {
        break missingId;
      }

      id = R.id.llsections1group_top_1_match_one;
      LinearLayout llsections1groupTop1MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupTop1MatchOne == null) {
        break missingId;
      }

      id = R.id.llsections1group_top_1_match_tow;
      LinearLayout llsections1groupTop1MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupTop1MatchTow == null) {
        break missingId;
      }

      id = R.id.llsections1group_top_2_match_one;
      LinearLayout llsections1groupTop2MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupTop2MatchOne == null) {
        break missingId;
      }

      id = R.id.llsections1group_top_2_match_tow;
      LinearLayout llsections1groupTop2MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (llsections1groupTop2MatchTow == null) {
        break missingId;
      }

      id = R.id.llsections2Bottom_match_one;
      LinearLayout llsections2BottomMatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llsections2BottomMatchOne == null) {
        break missingId;
      }

      id = R.id.llsections2Bottom_matchtow;
      LinearLayout llsections2BottomMatchtow = ViewBindings.findChildViewById(rootView, id);
      if (llsections2BottomMatchtow == null) {
        break missingId;
      }

      id = R.id.llsections2_top_match_one;
      LinearLayout llsections2TopMatchOne = ViewBindings.findChildViewById(rootView, id);
      if (llsections2TopMatchOne == null) {
        break missingId;
      }

      id = R.id.llsections2_top_match_tow;
      LinearLayout llsections2TopMatchTow = ViewBindings.findChildViewById(rootView, id);
      if (llsections2TopMatchTow == null) {
        break missingId;
      }

      id = R.id.lltop;
      LinearLayout lltop = ViewBindings.findChildViewById(rootView, id);
      if (lltop == null) {
        break missingId;
      }

      id = R.id.loading;
      GeometricProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Declared as plain View, so this lookup can only fail by absence, never by a type mismatch.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.match3rd;
      // Followed at once by ItemKnockoutMatchBinding.bind, as with the other match bindings. A
      // missing match3rd is still reported before progressView is checked.
      View match3rd = ViewBindings.findChildViewById(rootView, id);
      if (match3rd == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_match3rd = ItemKnockoutMatchBinding.bind(match3rd);

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recy_leagues;
      RecyclerView recyLeagues = ViewBindings.findChildViewById(rootView, id);
      if (recyLeagues == null) {
        break missingId;
      }

      id = R.id.recy_matche;
      RecyclerView recyMatche = ViewBindings.findChildViewById(rootView, id);
      if (recyMatche == null) {
        break missingId;
      }

      id = R.id.recy_stats;
      RecyclerView recyStats = ViewBindings.findChildViewById(rootView, id);
      if (recyStats == null) {
        break missingId;
      }

      id = R.id.recy_table;
      RecyclerView recyTable = ViewBindings.findChildViewById(rootView, id);
      if (recyTable == null) {
        break missingId;
      }

      id = R.id.rootImgEdit;
      RelativeLayout rootImgEdit = ViewBindings.findChildViewById(rootView, id);
      if (rootImgEdit == null) {
        break missingId;
      }

      id = R.id.sections1group_Bottom_1_match_one;
      // Twelve sections lookups follow, each wrapped at once in its own ItemKnockoutMatchBinding,
      // in the order sections1group Bottom, sections1group top, sections2Bottom, sections2 top.
      View sections1groupBottom1MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupBottom1MatchOne == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupBottom1MatchOne = ItemKnockoutMatchBinding.bind(sections1groupBottom1MatchOne);

      id = R.id.sections1group_Bottom_1_match_tow;
      View sections1groupBottom1MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupBottom1MatchTow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupBottom1MatchTow = ItemKnockoutMatchBinding.bind(sections1groupBottom1MatchTow);

      id = R.id.sections1group_Bottom_2_match_one;
      View sections1groupBottom2MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupBottom2MatchOne == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupBottom2MatchOne = ItemKnockoutMatchBinding.bind(sections1groupBottom2MatchOne);

      id = R.id.sections1group_Bottom_2_match_tow;
      View sections1groupBottom2MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupBottom2MatchTow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupBottom2MatchTow = ItemKnockoutMatchBinding.bind(sections1groupBottom2MatchTow);

      id = R.id.sections1group_top_1_match_one;
      View sections1groupTop1MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupTop1MatchOne == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupTop1MatchOne = ItemKnockoutMatchBinding.bind(sections1groupTop1MatchOne);

      id = R.id.sections1group_top_1_match_tow;
      View sections1groupTop1MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupTop1MatchTow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupTop1MatchTow = ItemKnockoutMatchBinding.bind(sections1groupTop1MatchTow);

      id = R.id.sections1group_top_2_match_one;
      View sections1groupTop2MatchOne = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupTop2MatchOne == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupTop2MatchOne = ItemKnockoutMatchBinding.bind(sections1groupTop2MatchOne);

      id = R.id.sections1group_top_2_match_tow;
      View sections1groupTop2MatchTow = ViewBindings.findChildViewById(rootView, id);
      if (sections1groupTop2MatchTow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections1groupTop2MatchTow = ItemKnockoutMatchBinding.bind(sections1groupTop2MatchTow);

      id = R.id.sections2Bottom_match_one;
      View sections2BottomMatchOne = ViewBindings.findChildViewById(rootView, id);
      if (sections2BottomMatchOne == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections2BottomMatchOne = ItemKnockoutMatchBinding.bind(sections2BottomMatchOne);

      id = R.id.sections2Bottom_matchtow;
      View sections2BottomMatchtow = ViewBindings.findChildViewById(rootView, id);
      if (sections2BottomMatchtow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections2BottomMatchtow = ItemKnockoutMatchBinding.bind(sections2BottomMatchtow);

      id = R.id.sections2_top_match_one;
      View sections2TopMatchOne = ViewBindings.findChildViewById(rootView, id);
      if (sections2TopMatchOne == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections2TopMatchOne = ItemKnockoutMatchBinding.bind(sections2TopMatchOne);

      id = R.id.sections2_top_match_tow;
      View sections2TopMatchTow = ViewBindings.findChildViewById(rootView, id);
      if (sections2TopMatchTow == null) {
        break missingId;
      }
      ItemKnockoutMatchBinding binding_sections2TopMatchTow = ItemKnockoutMatchBinding.bind(sections2TopMatchTow);

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.txtBtmKnockout;
      TextView txtBtmKnockout = ViewBindings.findChildViewById(rootView, id);
      if (txtBtmKnockout == null) {
        break missingId;
      }

      id = R.id.txtBtmMatches;
      TextView txtBtmMatches = ViewBindings.findChildViewById(rootView, id);
      if (txtBtmMatches == null) {
        break missingId;
      }

      id = R.id.txtBtmStats;
      TextView txtBtmStats = ViewBindings.findChildViewById(rootView, id);
      if (txtBtmStats == null) {
        break missingId;
      }

      id = R.id.txtBtmTable;
      // The last lookup. Reaching the return below means every id above was found with a matching
      // type.
      TextView txtBtmTable = ViewBindings.findChildViewById(rootView, id);
      if (txtBtmTable == null) {
        break missingId;
      }

      // Runs only when no break happened. The cast needs rootView to be a ConstraintLayout. The
      // arguments must stay in the constructor's parameter order, and the nested bindings are
      // passed in place of their raw child views.
      return new FragmentLeaguesBinding((ConstraintLayout) rootView, binding_CenterMatchOne,
          binding_CenterMatchTow, binding_FinalMatch, blurEdit, cv, cvHelp, cvHelpTable,
          binding_endTeamWinner, hTabs, img, imgBtmKnockout, imgBtmMatches, imgBtmStats,
          imgBtmTable, imgCupWinner, imgEdit, imgMenu, imgMore, imgNotifications, layoutData,
          llBottom, llBtmKnockout, llBtmMatches, llBtmRoot, llBtmStats, llBtmTable, llCenter,
          llCenterMatchOne, llCenterMatchTow, llCenterm, llEmpty, llFinalMatch, llImgEdit,
          llKnockout, llLeagues, llMatch3rd, llNotifications, llTable, llTableLabels, llTeamEnd,
          llimMore, llsections1groupBottom1MatchOne, llsections1groupBottom1MatchTow,
          llsections1groupBottom2MatchOne, llsections1groupBottom2MatchTow,
          llsections1groupTop1MatchOne, llsections1groupTop1MatchTow, llsections1groupTop2MatchOne,
          llsections1groupTop2MatchTow, llsections2BottomMatchOne, llsections2BottomMatchtow,
          llsections2TopMatchOne, llsections2TopMatchTow, lltop, loading, loadingView,
          binding_match3rd, progressView, recyLeagues, recyMatche, recyStats, recyTable, rootImgEdit,
          binding_sections1groupBottom1MatchOne, binding_sections1groupBottom1MatchTow,
          binding_sections1groupBottom2MatchOne, binding_sections1groupBottom2MatchTow,
          binding_sections1groupTop1MatchOne, binding_sections1groupTop1MatchTow,
          binding_sections1groupTop2MatchOne, binding_sections1groupTop2MatchTow,
          binding_sections2BottomMatchOne, binding_sections2BottomMatchtow,
          binding_sections2TopMatchOne, binding_sections2TopMatchTow, tvMenu, txtBtmKnockout,
          txtBtmMatches, txtBtmStats, txtBtmTable);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName gives
    // its full name, for example package:id/h_tabs, not the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name rather than a null field, so a
    // caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

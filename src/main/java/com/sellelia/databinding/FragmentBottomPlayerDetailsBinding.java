/*
 * Holds typed references to the views of the fragment_bottom_player_details layout, so callers
 * reach each view through a field instead of looking it up by id each time. Callers get an
 * instance from inflate, which inflates the layout and hands the new root to bind, or they call
 * bind directly on a root they already hold. bind looks up each required view by resource id in a
 * fixed order and builds the object only when every lookup returns a view. Otherwise it throws,
 * naming the first id it could not find. The private constructor only copies the found views into
 * public final fields, and getRoot hands back the root that bind received.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellelia.R;
import com.wang.avi.AVLoadingIndicatorView;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Implementing ViewBinding lets code that knows only the interface reach the root through getRoot.
 * Every field is final and set once by the private constructor, so an instance is a fixed snapshot
 * of one inflated view tree. Binding the same unchanged root again finds the same views and yields
 * a separate object holding identical references. Whatever keeps an instance alive also keeps
 * every referenced view, and through them the whole tree, reachable.
 */
public final class FragmentBottomPlayerDetailsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind stores the same object here and in the public
     * rootLayout field, so both always refer to one view. Any change to what bind passes for one
     * of them must be made for the other too.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bgPlayer;

    @NonNull
    public final CardView cvCancel;

    @NonNull
    public final CardView cvMostExp;

    @NonNull
    public final CardView cvShare;

    @NonNull
    public final LinearLayout dialogContnet;

    /**
     * llSelect is typed LinearLayout while llSelected below is a RelativeLayout. Each field's type
     * must match its own layout entry, because bind casts every lookup result to the type declared
     * here.
     */
    @NonNull
    public final LinearLayout llSelect;

    @NonNull
    public final RelativeLayout llSelected;

    @NonNull
    public final ImageView ivGroupA;

    @NonNull
    public final ImageView ivGroupB;

    @NonNull
    public final LinearLayout llAddResult;

    public final FrameLayout llCoin;
    @NonNull
    public final LinearLayout llCoinPay;
    @NonNull
    public final LinearLayout llCoinPayPlayer;

    /**
     * Like llCoin, this field carries no annotation, yet bind checks it for null before
     * constructing. Callers holding a binding from bind can therefore read it without a null
     * check.
     */
    public final LinearLayout llCollectedRewards;
    /**
     * Typed RelativeLayout here and in bind, so the view with id llImgPlayer must be a
     * RelativeLayout or one of its subclasses. A layout change to another container type fails at
     * run time with ClassCastException at the assignment in bind, not at compile time.
     */
    public final RelativeLayout llImgPlayer;
    @NonNull
    public final LinearLayout llRewardsCoin;
    @NonNull
    public final LinearLayout llRewardsPoints;

    @NonNull
    public final CardView llimMore;
    /**
     * rlParentP is a LinearLayout in both the field and bind's lookup. Making its layout entry any
     * other container type breaks bind at that assignment.
     */
    @NonNull
    public final LinearLayout rlParentP;
    /**
     * Not looked up by id. bind casts the root itself to RelativeLayout and stores it here, so
     * rootLayout, rootView and getRoot all give the same object. It depends on the root being a
     * RelativeLayout, the same assumption getRoot's return type makes.
     */
    public final RelativeLayout rootLayout;
    /**
     * This annotation applies to loading below, since blank lines do not detach it. loading is
     * typed as the library's GeometricProgressView, so the layout must declare that class or a
     * subclass under this id.
     */
    @NonNull


    public final GeometricProgressView loading;

    /**
     * NestedScrollView comes from androidx.core. The lookup in bind casts to it, so a plain
     * ScrollView under this id would fail the cast.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView imgFlag;

    @NonNull
    public final TextView textCountryName;

    @NonNull
    public final TextView textPlayerNum;


    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvCoinPlayer;

    @NonNull
    public final TextView tvContCoin;


    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMostExpectedResult;

    @NonNull
    public final TextView tvPlayerContCoin;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvRewards;


    @NonNull
    public final TextView tvRewardsCoin;

    @NonNull
    public final TextView tvRewardsPoints;

    @NonNull
    public final TextView tvTeamNameOne;

    @NonNull
    public final TextView tvTeamNameTwo;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeMatche;

    @NonNull
    public final TextView txtFree;

    @NonNull
    public final TextView txtNamePlayer;

    @NonNull
    public final TextView txtNamePlayerbg;

    @NonNull
    public final TextView txtPosPlayer;

    @NonNull
    public final TextView txtPosPlayerbg;


    @NonNull
    public final TextView txtSelected;

    /**
     * The txtcardInfo fields all share the TextView type and arrive as consecutive constructor
     * parameters. Reordering either the parameter list or bind's argument list would put text
     * views into the wrong fields without any compile error.
     */
    @NonNull
    public final TextView txtcardInfoCardType;

    @NonNull
    public final TextView txtcardInfoCountry;

    @NonNull
    public final TextView txtcardInfoPosition;

    @NonNull
    public final TextView txtcardInfoRating;

    @NonNull
    public final TextView txtcardInfoRewards;

    @NonNull
    public final TextView txtcardInfoSeason;

    @NonNull
    public final TextView txtcardInfoTeam;

    @NonNull
    public final TextView txtcardInfoTransferPrice;
    /**
     * The fields from here on have no annotations and sit outside the constructor's parameter
     * order. Declaration order has no effect, because the constructor assigns each field by name
     * rather than by position.
     */
    public final FrameLayout frImage;
    public final ImageView imageUser;
    public final TextView edTeamResultOne;
    public final TextView edTeamResultTow;
    public final ImageView imgLogoLega;
    public final AVLoadingIndicatorView progressUser;
    public final ImageView imgCoin;
    public final CardView nextMatch;
    public final AVLoadingIndicatorView progressGroupA;
    public final AVLoadingIndicatorView progressGroupB;
    public final ImageView imgPlayer;
    public final ImageView imgTeam;

    /**
     * Private, so bind is the only way to get an instance, and every instance has passed bind's
     * lookups. The constructor only assigns and checks nothing, so a null passed here would be
     * stored as is. bind passes arguments by position, and many parameters share the TextView
     * type, so swapping two of them compiles and silently binds a field to the wrong view.
     */
    private FragmentBottomPlayerDetailsBinding(@NonNull RelativeLayout rootView,
                                               @NonNull RelativeLayout bgPlayer, @NonNull CardView cvCancel,
                                               @NonNull CardView cvMostExp, @NonNull CardView cvShare,
                                               @NonNull LinearLayout dialogContnet, TextView edTeamResultOne,
                                               TextView edTeamResultTow, FrameLayout frImage, ImageView imageUser,
                                               ImageView imgCoin, @NonNull ImageView imgFlag,
                                               ImageView imgLogoLega, ImageView imgPlayer, ImageView imgTeam, @NonNull ImageView ivGroupA,
                                               @NonNull ImageView ivGroupB, @NonNull LinearLayout llAddResult, FrameLayout llCoin,
                                               @NonNull LinearLayout llCoinPay,
                                               @NonNull LinearLayout llCoinPayPlayer, LinearLayout llCollectedRewards,
                                               RelativeLayout llImgPlayer, @NonNull LinearLayout llRewardsCoin,
                                               @NonNull LinearLayout llRewardsPoints, @NonNull LinearLayout llSelect,
                                               @NonNull RelativeLayout llSelected, @NonNull CardView llimMore,
                                               @NonNull GeometricProgressView loading, @NonNull CardView nextMatch,
                                               @NonNull AVLoadingIndicatorView progressGroupA,
                                               @NonNull AVLoadingIndicatorView progressGroupB,
                                               @NonNull AVLoadingIndicatorView progressUser,
                                               @NonNull LinearLayout rlParentP, RelativeLayout rootLayout,
                                               @NonNull NestedScrollView scrollView, @NonNull TextView textCountryName,
                                               @NonNull TextView textPlayerNum, @NonNull TextView tvCoin,
                                               @NonNull TextView tvCoinPlayer, @NonNull TextView tvContCoin,
                                               @NonNull TextView tvInfo, @NonNull TextView tvMostExpectedResult,
                                               @NonNull TextView tvPlayerContCoin, @NonNull TextView tvRate, @NonNull TextView tvResult,
                                               @NonNull TextView tvRewards, @NonNull TextView tvRewardsCoin,
                                               @NonNull TextView tvRewardsPoints, @NonNull TextView tvTeamNameOne,
                                               @NonNull TextView tvTeamNameTwo, @NonNull TextView tvTime,
                                               @NonNull TextView tvTimeMatche, @NonNull TextView txtFree,
                                               @NonNull TextView txtNamePlayer,
                                               @NonNull TextView txtNamePlayerbg, @NonNull TextView txtPosPlayer,
                                               @NonNull TextView txtPosPlayerbg, @NonNull TextView txtSelected,
                                               @NonNull TextView txtcardInfoCardType,
                                               @NonNull TextView txtcardInfoCountry,
                                               @NonNull TextView txtcardInfoPosition,
                                               @NonNull TextView txtcardInfoRating,
                                               @NonNull TextView txtcardInfoRewards,
                                               @NonNull TextView txtcardInfoSeason, @NonNull TextView txtcardInfoTeam,
                                               @NonNull TextView txtcardInfoTransferPrice) {
        this.rootView = rootView;
        this.bgPlayer = bgPlayer;
        this.cvCancel = cvCancel;
        this.cvMostExp = cvMostExp;
        this.cvShare = cvShare;
        this.dialogContnet = dialogContnet;
        // edTeamResultOne and edTeamResultTow are declared and looked up as TextView. Any TextView
        // subclass under those ids is accepted, but code using these fields sees only the TextView
        // API.
        this.edTeamResultOne = edTeamResultOne;
        this.edTeamResultTow = edTeamResultTow;
        this.frImage = frImage;
        this.imageUser = imageUser;
        this.imgCoin = imgCoin;
        this.imgFlag = imgFlag;
        this.imgLogoLega = imgLogoLega;
        this.imgPlayer = imgPlayer;
        this.imgTeam = imgTeam;
        this.ivGroupA = ivGroupA;
        this.ivGroupB = ivGroupB;
        this.llAddResult = llAddResult;
        this.llCoin = llCoin;
        this.llCoinPay = llCoinPay;
        this.llCoinPayPlayer = llCoinPayPlayer;
        this.llCollectedRewards = llCollectedRewards;
        this.llImgPlayer = llImgPlayer;
        this.llRewardsCoin = llRewardsCoin;
        this.llRewardsPoints = llRewardsPoints;
        this.llSelect = llSelect;
        this.llSelected = llSelected;
        this.llimMore = llimMore;
        this.loading = loading;
        this.nextMatch = nextMatch;
        this.progressGroupA = progressGroupA;
        this.progressGroupB = progressGroupB;
        this.progressUser = progressUser;
        this.rlParentP = rlParentP;
        // bind passes the cast root as this argument as well as the first one. This assignment and
        // the one to rootView therefore store the same object.
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.textCountryName = textCountryName;
        this.textPlayerNum = textPlayerNum;
        this.tvCoin = tvCoin;
        this.tvCoinPlayer = tvCoinPlayer;
        this.tvContCoin = tvContCoin;
        this.tvInfo = tvInfo;
        this.tvMostExpectedResult = tvMostExpectedResult;
        this.tvPlayerContCoin = tvPlayerContCoin;
        this.tvRate = tvRate;
        this.tvResult = tvResult;
        this.tvRewards = tvRewards;
        this.tvRewardsCoin = tvRewardsCoin;
        this.tvRewardsPoints = tvRewardsPoints;
        this.tvTeamNameOne = tvTeamNameOne;
        this.tvTeamNameTwo = tvTeamNameTwo;
        this.tvTime = tvTime;
        this.tvTimeMatche = tvTimeMatche;
        this.txtFree = txtFree;
        this.txtNamePlayer = txtNamePlayer;
        this.txtNamePlayerbg = txtNamePlayerbg;
        this.txtPosPlayer = txtPosPlayer;
        this.txtPosPlayerbg = txtPosPlayerbg;
        this.txtSelected = txtSelected;
        this.txtcardInfoCardType = txtcardInfoCardType;
        this.txtcardInfoCountry = txtcardInfoCountry;
        this.txtcardInfoPosition = txtcardInfoPosition;
        this.txtcardInfoRating = txtcardInfoRating;
        this.txtcardInfoRewards = txtcardInfoRewards;
        this.txtcardInfoSeason = txtcardInfoSeason;
        this.txtcardInfoTeam = txtcardInfoTeam;
        this.txtcardInfoTransferPrice = txtcardInfoTransferPrice;
    }

    /**
     * Returns the exact view passed to bind, already known to be a RelativeLayout because bind
     * cast it before constructing. After inflate with attachToParent true, this root is already a
     * child of parent. After the other inflate calls it has no parent until the caller adds it
     * somewhere.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false. LayoutInflater has no parent to build
     * LayoutParams from, so the root's own layout_ attributes are not turned into LayoutParams.
     * The caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentBottomPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater so it can create LayoutParams for the root from parent, but
     * always with attachToRoot false. With false, inflate returns the layout's root rather than
     * parent, and that root is what bind must receive. If true were passed, the inflater would
     * return parent, bind would search under parent and cast parent to RelativeLayout.
     */
    @NonNull
    public static FragmentBottomPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bottom_player_details, parent, false);
        // Requires a non-null parent. If attachToParent is true and parent is null, parent.addView
        // throws NullPointerException before bind runs. If attachToParent is false, parent may be
        // null.
        if (attachToParent) {
            // addView places root after parent's existing children. Root already carries the
            // LayoutParams the inflater generated from parent, so addView keeps those rather than
            // creating defaults.
            parent.addView(root);
        }
        // bind runs after any addView, so when it throws for a view it cannot find, the root has
        // already been added to parent. Example: inflate(inflater, container, true) with a layout
        // lacking txtFree leaves the inflated tree inside container and throws, and the caller
        // gets no binding.
        return bind(root);
    }

    /**
     * Works on any root, not only one from inflate, provided it is a RelativeLayout whose
     * descendants carry each required id with a compatible type. Each step stores the id it is
     * about to find in id, looks it up, and continues into the next nested block only when the
     * result is non-null. When a lookup fails, every enclosing block is skipped and control falls
     * to the throw at the end, with id still holding the id that failed.
     */
    @NonNull
    public static FragmentBottomPlayerDetailsBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and read only after the nesting ends, to name the
        // view that was not found. Setting it before the lookup rather than after is what makes
        // the message name the failing id instead of the last one found.
        int id = R.id.bg_player;
        // findChildViewById searches only the views below rootView, not rootView itself, matching
        // by id, and returns null when nothing matches. If rootView is not a ViewGroup, it returns
        // null here and bind throws naming bg_player, before any RelativeLayout cast is tried. If
        // two descendants share an id, the first one the search reaches is bound and the other is
        // ignored.
        RelativeLayout bgPlayer = ViewBindings.findChildViewById(rootView, id);
        // The generic result is cast to the declared local type at the assignment above. A view
        // with the right id but an incompatible class therefore throws ClassCastException there
        // and never reaches this null check or the missing-view message.
        if (bgPlayer != null) {
            // Lookups do not depend on one another's results; the order only decides which id is
            // reported when several are absent. Example: if both cv_cancel and tv_rate are absent,
            // this step fails first and the message names cv_cancel. tv_rate's absence is reported
            // only after cv_cancel is restored and bind is called again.
            id = R.id.cv_cancel;
            CardView cvCancel = ViewBindings.findChildViewById(rootView, id);
            if (cvCancel != null) {
                id = R.id.cvMostExp;
                CardView cvMostExp = ViewBindings.findChildViewById(rootView, id);
                if (cvMostExp != null) {
                    id = R.id.cv_share;
                    CardView cvShare = ViewBindings.findChildViewById(rootView, id);
                    if (cvShare != null) {
                        id = R.id.dialog_contnet;
                        LinearLayout dialogContnet = ViewBindings.findChildViewById(rootView, id);
                        if (dialogContnet != null) {
                            id = R.id.ed_team_result_one;
                            TextView edTeamResultOne = ViewBindings.findChildViewById(rootView, id);
                            if (edTeamResultOne != null) {
                                id = R.id.ed_team_result_tow;
                                TextView edTeamResultTow = ViewBindings.findChildViewById(rootView, id);
                                if (edTeamResultTow != null) {
                                    id = R.id.fr_image;
                                    // frImage, imageUser and the image fields that follow are
                                    // found the same way as every other view. Although their
                                    // fields lack @NonNull, a null result here stops bind just as
                                    // it does for annotated ones.
                                    FrameLayout frImage = ViewBindings.findChildViewById(rootView, id);
                                    if (frImage != null) {
                                        id = R.id.image_user;
                                        ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
                                        if (imageUser != null) {
                                            id = R.id.imgCoin;
                                            ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
                                            if (imgCoin != null) {
                                                id = R.id.imgFlag;
                                                ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
                                                if (imgFlag != null) {
                                                    id = R.id.imgLogoLega;
                                                    ImageView imgLogoLega = ViewBindings.findChildViewById(rootView, id);
                                                    if (imgLogoLega != null) {
                                                        id = R.id.imgPlayer;
                                                        ImageView imgPlayer = ViewBindings.findChildViewById(rootView, id);
                                                        if (imgPlayer != null) {
                                                            id = R.id.imgTeam;
                                                            ImageView imgTeam = ViewBindings.findChildViewById(rootView, id);
                                                            if (imgTeam != null) {
                                                                id = R.id.iv_group_a;
                                                                ImageView ivGroupA = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivGroupA != null) {
                                                                    id = R.id.iv_group_b;
                                                                    ImageView ivGroupB = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivGroupB != null) {
                                                                        id = R.id.llAddResult;
                                                                        // Each new required view needs three things in this
                                                                        // pattern: an id assignment, a lookup into a local
                                                                        // of the field's type, and a nested null check
                                                                        // wrapping all later steps. It also needs a matching
                                                                        // constructor parameter in the same position as its
                                                                        // argument at the end.
                                                                        LinearLayout llAddResult = ViewBindings.findChildViewById(rootView, id);
                                                                        if (llAddResult != null) {
                                                                            id = R.id.llCoin;
                                                                            FrameLayout llCoin = ViewBindings.findChildViewById(rootView, id);
                                                                            if (llCoin != null) {
                                                                                id = R.id.llCoinPay;
                                                                                LinearLayout llCoinPay = ViewBindings.findChildViewById(rootView, id);
                                                                                if (llCoinPay != null) {
                                                                                    id = R.id.llCoinPayPlayer;
                                                                                    LinearLayout llCoinPayPlayer = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llCoinPayPlayer != null) {
                                                                                        id = R.id.llCollectedRewards;
                                                                                        LinearLayout llCollectedRewards = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (llCollectedRewards != null) {
                                                                                            id = R.id.llImgPlayer;
                                                                                            RelativeLayout llImgPlayer = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llImgPlayer != null) {
                                                                                                id = R.id.llRewardsCoin;
                                                                                                LinearLayout llRewardsCoin = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llRewardsCoin != null) {
                                                                                                    id = R.id.llRewardsPoints;
                                                                                                    LinearLayout llRewardsPoints = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (llRewardsPoints != null) {
                                                                                                        id = R.id.llSelect;
                                                                                                        LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (llSelect != null) {
                                                                                                            id = R.id.ll_selected;
                                                                                                            RelativeLayout llSelected = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (llSelected != null) {
                                                                                                                id = R.id.llim_more;
                                                                                                                CardView llimMore = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (llimMore != null) {
                                                                                                                    id = R.id.loading;
                                                                                                                    // GeometricProgressView is a library class. The
                                                                                                                    // layout must declare it, or a subclass, under this
                                                                                                                    // id, and that library must be present at run time
                                                                                                                    // or inflation fails before bind is reached.
                                                                                                                    GeometricProgressView loading = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (loading != null) {
                                                                                                                        id = R.id.nextMatch;
                                                                                                                        CardView nextMatch = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (nextMatch != null) {
                                                                                                                            id = R.id.progress_group_a;
                                                                                                                            // progressGroupA, progressGroupB and progressUser
                                                                                                                            // all share the AVLoadingIndicatorView type.
                                                                                                                            // Swapping their ids here or their arguments in the
                                                                                                                            // constructor call compiles and binds the wrong
                                                                                                                            // indicator to each field.
                                                                                                                            AVLoadingIndicatorView progressGroupA = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (progressGroupA != null) {
                                                                                                                                id = R.id.progress_group_b;
                                                                                                                                AVLoadingIndicatorView progressGroupB = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (progressGroupB != null) {
                                                                                                                                    id = R.id.progressUser;
                                                                                                                                    AVLoadingIndicatorView progressUser = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (progressUser != null) {
                                                                                                                                        id = R.id.rlParentP;
                                                                                                                                        LinearLayout rlParentP = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (rlParentP != null) {
                                                                                                                                            // This root cast sits between two lookups and sets
                                                                                                                                            // no id. If the root is not a RelativeLayout, the
                                                                                                                                            // ClassCastException is thrown here, after every
                                                                                                                                            // earlier lookup has succeeded and without the
                                                                                                                                            // missing-view message. The next lookup still
                                                                                                                                            // reports under its own id, because id is reassigned
                                                                                                                                            // before it.
                                                                                                                                            RelativeLayout rootLayout = (RelativeLayout) rootView;
                                                                                                                                            id = R.id.scrollView;
                                                                                                                                            // scrollView is looked up like any other view even
                                                                                                                                            // though the fields found before it may sit inside
                                                                                                                                            // it. The search runs from rootView each time, so a
                                                                                                                                            // view's nesting in the layout does not change how
                                                                                                                                            // it is found.
                                                                                                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (scrollView != null) {
                                                                                                                                                id = R.id.textCountryName;
                                                                                                                                                TextView textCountryName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textCountryName != null) {
                                                                                                                                                    id = R.id.textPlayerNum;
                                                                                                                                                    TextView textPlayerNum = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textPlayerNum != null) {
                                                                                                                                                        id = R.id.tv_coin;
                                                                                                                                                        TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvCoin != null) {
                                                                                                                                                            id = R.id.tv_coinPlayer;
                                                                                                                                                            TextView tvCoinPlayer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvCoinPlayer != null) {
                                                                                                                                                                id = R.id.tvContCoin;
                                                                                                                                                                TextView tvContCoin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvContCoin != null) {
                                                                                                                                                                    id = R.id.tvInfo;
                                                                                                                                                                    TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvInfo != null) {
                                                                                                                                                                        id = R.id.tv_most_expected_result;
                                                                                                                                                                        TextView tvMostExpectedResult = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvMostExpectedResult != null) {
                                                                                                                                                                            id = R.id.tvPlayerContCoin;
                                                                                                                                                                            TextView tvPlayerContCoin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvPlayerContCoin != null) {
                                                                                                                                                                                id = R.id.tv_rate;
                                                                                                                                                                                TextView tvRate = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvRate != null) {
                                                                                                                                                                                    id = R.id.tv_result;
                                                                                                                                                                                    TextView tvResult = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvResult != null) {
                                                                                                                                                                                        id = R.id.tvRewards;
                                                                                                                                                                                        TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvRewards != null) {
                                                                                                                                                                                            id = R.id.tvRewardsCoin;
                                                                                                                                                                                            TextView tvRewardsCoin = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvRewardsCoin != null) {
                                                                                                                                                                                                id = R.id.tvRewardsPoints;
                                                                                                                                                                                                TextView tvRewardsPoints = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                // Worked case: a layout lacking only tvRewardsPoints
                                                                                                                                                                                                // passes every earlier lookup, sets id to
                                                                                                                                                                                                // R.id.tvRewardsPoints, and gets null here. It then
                                                                                                                                                                                                // skips this block and every enclosing one and
                                                                                                                                                                                                // reaches the throw with that id. No later lookup,
                                                                                                                                                                                                // such as tv_team_name_one, is attempted.
                                                                                                                                                                                                if (tvRewardsPoints != null) {
                                                                                                                                                                                                    id = R.id.tv_team_name_one;
                                                                                                                                                                                                    TextView tvTeamNameOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvTeamNameOne != null) {
                                                                                                                                                                                                        id = R.id.tv_team_name_two;
                                                                                                                                                                                                        TextView tvTeamNameTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvTeamNameTwo != null) {
                                                                                                                                                                                                            id = R.id.tv_time;
                                                                                                                                                                                                            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (tvTime != null) {
                                                                                                                                                                                                                id = R.id.tv_time_matche;
                                                                                                                                                                                                                TextView tvTimeMatche = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (tvTimeMatche != null) {
                                                                                                                                                                                                                    id = R.id.txtFree;
                                                                                                                                                                                                                    TextView txtFree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (txtFree != null) {
                                                                                                                                                                                                                        id = R.id.txtNamePlayer;
                                                                                                                                                                                                                        TextView txtNamePlayer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (txtNamePlayer != null) {
                                                                                                                                                                                                                            id = R.id.txtNamePlayerbg;
                                                                                                                                                                                                                            TextView txtNamePlayerbg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (txtNamePlayerbg != null) {
                                                                                                                                                                                                                                id = R.id.txtPosPlayer;
                                                                                                                                                                                                                                TextView txtPosPlayer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (txtPosPlayer != null) {
                                                                                                                                                                                                                                    id = R.id.txtPosPlayerbg;
                                                                                                                                                                                                                                    TextView txtPosPlayerbg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (txtPosPlayerbg != null) {
                                                                                                                                                                                                                                        id = R.id.txtSelected;
                                                                                                                                                                                                                                        TextView txtSelected = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (txtSelected != null) {
                                                                                                                                                                                                                                            // The txtcardInfo lookups that follow are all
                                                                                                                                                                                                                                            // TextView and differ only in id. Their arguments in
                                                                                                                                                                                                                                            // the constructor call must keep the constructor's
                                                                                                                                                                                                                                            // parameter order for the fields to receive the
                                                                                                                                                                                                                                            // right views.
                                                                                                                                                                                                                                            id = R.id.txtcardInfoCardType;
                                                                                                                                                                                                                                            TextView txtcardInfoCardType = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (txtcardInfoCardType != null) {
                                                                                                                                                                                                                                                id = R.id.txtcardInfoCountry;
                                                                                                                                                                                                                                                TextView txtcardInfoCountry = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (txtcardInfoCountry != null) {
                                                                                                                                                                                                                                                    id = R.id.txtcardInfoPosition;
                                                                                                                                                                                                                                                    TextView txtcardInfoPosition = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (txtcardInfoPosition != null) {
                                                                                                                                                                                                                                                        id = R.id.txtcardInfoRating;
                                                                                                                                                                                                                                                        TextView txtcardInfoRating = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (txtcardInfoRating != null) {
                                                                                                                                                                                                                                                            id = R.id.txtcardInfoRewards;
                                                                                                                                                                                                                                                            TextView txtcardInfoRewards = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (txtcardInfoRewards != null) {
                                                                                                                                                                                                                                                                id = R.id.txtcardInfoSeason;
                                                                                                                                                                                                                                                                TextView txtcardInfoSeason = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (txtcardInfoSeason != null) {
                                                                                                                                                                                                                                                                    id = R.id.txtcardInfoTeam;
                                                                                                                                                                                                                                                                    TextView txtcardInfoTeam = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (txtcardInfoTeam != null) {
                                                                                                                                                                                                                                                                        id = R.id.txtcardInfoTransferPrice;
                                                                                                                                                                                                                                                                        // The last required view. Reaching the constructor
                                                                                                                                                                                                                                                                        // call below proves that every local found above is
                                                                                                                                                                                                                                                                        // non-null and of its declared type.
                                                                                                                                                                                                                                                                        TextView txtcardInfoTransferPrice = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (txtcardInfoTransferPrice != null) {
                                                                                                                                                                                                                                                                            // The cast of rootView cannot fail here, because the
                                                                                                                                                                                                                                                                            // same cast for rootLayout has already succeeded on
                                                                                                                                                                                                                                                                            // this object. Arguments are positional and follow
                                                                                                                                                                                                                                                                            // the lookup order, which is also the constructor's
                                                                                                                                                                                                                                                                            // parameter order. A view added anywhere must be
                                                                                                                                                                                                                                                                            // inserted at the same position in both lists.
                                                                                                                                                                                                                                                                            return new FragmentBottomPlayerDetailsBinding((RelativeLayout) rootView, bgPlayer,
                                                                                                                                                                                                                                                                                    cvCancel, cvMostExp, cvShare, dialogContnet, edTeamResultOne,
                                                                                                                                                                                                                                                                                    edTeamResultTow, frImage, imageUser, imgCoin, imgFlag, imgLogoLega, imgPlayer,
                                                                                                                                                                                                                                                                                    imgTeam, ivGroupA, ivGroupB, llAddResult, llCoin, llCoinPay,
                                                                                                                                                                                                                                                                                    llCoinPayPlayer, llCollectedRewards, llImgPlayer, llRewardsCoin,
                                                                                                                                                                                                                                                                                    llRewardsPoints, llSelect, llSelected, llimMore, loading,
                                                                                                                                                                                                                                                                                    nextMatch, progressGroupA, progressGroupB, progressUser,
                                                                                                                                                                                                                                                                                    rlParentP, rootLayout, scrollView, textCountryName, textPlayerNum,
                                                                                                                                                                                                                                                                                    tvCoin, tvCoinPlayer, tvContCoin, tvInfo, tvMostExpectedResult,
                                                                                                                                                                                                                                                                                    tvPlayerContCoin, tvRate, tvResult, tvRewards, tvRewardsCoin,
                                                                                                                                                                                                                                                                                    tvRewardsPoints, tvTeamNameOne, tvTeamNameTwo, tvTime,
                                                                                                                                                                                                                                                                                    tvTimeMatche, txtFree, txtNamePlayer, txtNamePlayerbg,
                                                                                                                                                                                                                                                                                    txtPosPlayer, txtPosPlayerbg, txtSelected, txtcardInfoCardType,
                                                                                                                                                                                                                                                                                    txtcardInfoCountry, txtcardInfoPosition, txtcardInfoRating,
                                                                                                                                                                                                                                                                                    txtcardInfoRewards, txtcardInfoSeason, txtcardInfoTeam,
                                                                                                                                                                                                                                                                                    txtcardInfoTransferPrice);
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID of the first missing view into its resource name, such as
        // "com.sellelia:id/tv_rate", so the failure points to the layout entry. getResourceName
        // throws Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a failed lookup, since the successful path returns from the
        // innermost block. A caller that catches this gets no binding and no partly filled object;
        // the views already found were only locals and are dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

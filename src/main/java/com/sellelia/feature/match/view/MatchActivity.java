/*
 * Loads one match by the id in its starting intent and fills a single screen with it, or shows the
 * empty view. getMatch checks connectivity, shows progress and requests the match. On a 401 it
 * refreshes the token and calls itself again; any other failure hides progress and shows the empty
 * view and an error dialog. Every async callback first returns if the activity is finishing or
 * destroyed. setDataToView chooses what the score and status show from the match's status string.
 */
package com.sellelia.feature.match.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellelia.R;
import com.sellelia.databinding.ActivityMatchBinding;
import com.sellelia.feature.base.view.BaseActivity;
import com.sellelia.network.asp.model.Match;
import com.sellelia.network.asp.model.Team;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AnalyticsHelper;
import com.sellelia.utils.DialogUtils;
import com.sellelia.utils.MyTimeUtils;
import com.sellelia.utils.ToolUtils;


/**
 * Shows one match, loaded from the API by id: both teams (names, logos), the score or the local
 * start time, the day and the status.
 */
public class MatchActivity extends BaseActivity {
    public static final String EXTRA_MATCH_ID = "match_id";
    public static final String EXTRA_FROM_WHERE = "from_where";

    private ActivityMatchBinding binding;
    private int matchId;

    /**
     * Callers build the start intent here, so the extra keys always match the ones onCreate reads.
     */
    public static Intent newInstance(Context context, int matchId, int fromWhere) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing id becomes -1, and that value is still sent to the API.
        matchId = getIntent().getIntExtra(EXTRA_MATCH_ID, -1);
        getMatch();
    }

    /**
     * Callbacks can arrive after the activity has closed, so each one checks this before touching
     * views or opening dialogs.
     */
    private boolean isGone() {
        return isFinishing() || isDestroyed();
    }

    private void getMatch() {
        if (ToolUtils.isNetworkConnected()) {
            showProgressData(true);
            NetworkShared.getAsp().getFanzApi().getMatch(matchId, new RequestListener<Match>() {
                @Override
                public void onSuccess(Match data) {
                    if (isGone()) return;
                    showProgressData(false);
                    // A successful response with null data still counts as having no match and
                    // shows the empty view.
                    if (data == null) {
                        showEmptyData();
                        return;
                    }
                    setDataToView(data);
                }

                @Override
                public void onFail(String message, int errorCode) {
                    if (isGone()) return;
                    // A 401 means the token has expired: it is refreshed and the match is asked
                    // for again.
                    if (errorCode == 401) {
                        ToolUtils.refreshToken(MatchActivity.this, new onRefreshListener() {
                            @Override
                            public void onSuccess() {
                                // getMatch runs again from the start, checking the network and
                                // showing progress again before the new request.
                                if (!isGone()) getMatch();
                            }

                            @Override
                            public void onFail(String message) {
                                if (isGone()) return;
                                showProgressData(false);
                                showEmptyData();
                                showError(message);
                            }
                        });
                    } else {
                        showProgressData(false);
                        showEmptyData();
                        showError(message);
                    }
                }
            });
        } else {
            // Offline, progress is never shown, so only the empty view and the dialog change.
            showEmptyData();
            showError(getString(R.string.noInternetConnection));
        }
    }

    private void showError(String message) {
        // A dialog that throws while being shown is logged instead, so the exception does not
        // leave this method.
        try {
            DialogUtils.showAlertDialog(this, "", message, getString(R.string.ok), "", "", -1);
        } catch (Exception e) {
            Log.e("ttte", "getMatch: " + e.getMessage());
        }
    }

    private void showProgressData(boolean isShow) {
        // Both loading views always switch together, shown or hidden as a pair.
        binding.loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showEmptyData() {
        binding.layoutData.setVisibility(View.GONE);
        binding.tvEmpty.setVisibility(View.VISIBLE);
    }

    private void setDataToView(Match match) {
        // Sets both views explicitly, the reverse of showEmptyData, so the result does not depend
        // on the layout's initial visibility.
        binding.tvEmpty.setVisibility(View.GONE);
        binding.layoutData.setVisibility(View.VISIBLE);

        bindTeam(match.getHomeTeam(), binding.tvHomeName, binding.imgHome, binding.progressHome);
        bindTeam(match.getAwayTeam(), binding.tvAwayName, binding.imgAway, binding.progressAway);
        // Both sides are reset to full opacity before the status decides whether one side is
        // dimmed.
        binding.llHome.setAlpha(1f);
        binding.llAway.setAlpha(1f);

        // The start time becomes a local day string in the form "yyyy-MM-dd", which is then
        // reformatted with the pattern "EEE dd MMM yyyy" as weekday, day, month and year.
        String localDay = MyTimeUtils.getLocalDateTimeString3(match.getStartAt());
        binding.tvDate.setText(ToolUtils.convertToEngNo(MyTimeUtils.stringToDate("yyyy-MM-dd", "EEE dd MMM yyyy", localDay)));

        // A null status becomes the empty string, because a switch on a null String throws; the
        // empty string then falls to the upcoming branch.
        String status = match.getStatus() == null ? "" : match.getStatus();
        switch (status) {
            case "live":
                // Live and ended matches both show the two results through the match_score string;
                // only a live match adds the current minute to its status.
                binding.tvScore.setText(getString(R.string.match_score, match.getResultOne(), match.getResultTwo()));
                binding.tvStatus.setText(getString(R.string.match_status_live) + " " + getString(R.string.match_minute, match.getMatchTime()));
                binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.match_live_red));
                break;
            case "ended":
                binding.tvScore.setText(getString(R.string.match_score, match.getResultOne(), match.getResultTwo()));
                binding.tvStatus.setText(R.string.match_status_ended);
                binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.match_gray_text));
                // The loser is dimmed; a draw (no winner id of either team) dims no one.
                if (match.getHomeTeam() != null && match.getAwayTeam() != null) {
                    // The comparison runs only when both teams are present, and half opacity goes
                    // to the side whose id differs from the win id.
                    if (match.getTeamWinId() == match.getHomeTeam().getId()) {
                        binding.llAway.setAlpha(.5f);
                    } else if (match.getTeamWinId() == match.getAwayTeam().getId()) {
                        binding.llHome.setAlpha(.5f);
                    }
                }
                break;
            default:
                // Every status other than "live" and "ended", including the empty one, counts as
                // upcoming and shows the local start time as 24-hour HH:mm.
                String time = ToolUtils.convertToEngNo(MyTimeUtils.getLocalDateTimeString(match.getStartAt(), "HH:mm"));
                // An empty time string shows the match_score_placeholder text in the score slot
                // instead.
                binding.tvScore.setText(time.isEmpty() ? getString(R.string.match_score_placeholder) : time);
                binding.tvStatus.setText(R.string.match_status_upcoming);
                binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.match_gray_text));
                break;
        }
    }

    /**
     * A null team shows an empty name and passes a null logo to setImgWithProgress along with the
     * placeholder drawable.
     */
    private void bindTeam(Team team, TextView name, ImageView logo, View progress) {
        name.setText(team != null ? team.getName() : "");
        ToolUtils.setImgWithProgress(this, team != null ? team.getLogo() : null, logo, progress,
                R.drawable.ic_match_team_placeholder);
    }

    @Override
    public AnalyticsHelper.ScreenName getScreenName() {
        return AnalyticsHelper.ScreenName.MATCH;
    }
}

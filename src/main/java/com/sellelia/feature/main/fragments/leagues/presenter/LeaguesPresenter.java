/*
 * Loads league data from the network API and pushes it to a LeaguesView: the league list, a saved
 * league order, one section (table, fixture or stats) and the knockout bracket. Every request goes
 * through call, which fails early when offline. On a 401, call refreshes the token and reruns the
 * public method that started the request, through a retry runnable. List and reorder failures show
 * an error dialog and then showName, while section and knockout failures go through
 * SectionListener. Every view update is skipped when the view is null.
 */
package com.sellelia.feature.main.fragments.leagues.presenter;

import android.app.Activity;

import com.sellelia.R;
import com.sellelia.feature.main.fragments.leagues.view.LeaguesView;
import com.sellelia.network.asp.model.Knockout;
import com.sellelia.network.asp.model.KnockoutItems;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.network.asp.model.LookUp;
import com.sellelia.network.asp.model.fixture.FixtureItems;
import com.sellelia.network.asp.model.stats.StatsItems;
import com.sellelia.network.asp.model.table.TablItems;
import com.sellelia.network.utils.NetworkShared;
import com.sellelia.network.utils.RequestListener;
import com.sellelia.network.utils.onRefreshListener;
import com.sellelia.utils.AppSharedData;
import com.sellelia.utils.ToolUtils;

import java.util.ArrayList;

public class LeaguesPresenter {
    private Activity mActivity;
    private LeaguesView mView;

    public LeaguesPresenter(Activity activity, LeaguesView mView) {
        this.mActivity = activity;
        this.mView = mView;
    }

    /**
     * Runs the request; a 401 refreshes the token and runs it again, any other failure goes to
     * onError with the message.
     */
    private <T> void call(Runnable retry, Request<T> request, RequestListener<T> result) {
        // Offline is reported straight to the caller's onFail with error code 0, without sending a
        // request or refreshing the token.
        if (!ToolUtils.isNetworkConnected()) {
            result.onFail(mActivity.getString(R.string.noInternetConnection), 0);
            return;
        }
        request.send(new RequestListener<T>() {
            @Override
            public void onSuccess(T data) {
                result.onSuccess(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                if (errorCode == 401) {
                    ToolUtils.refreshToken(mActivity, new onRefreshListener() {
                        @Override
                        public void onSuccess() {
                            // Reruns the public method that started the request, using the same
                            // arguments captured in its lambda.
                            retry.run();
                        }

                        @Override
                        public void onFail(String message) {
                            // A failed refresh is reported with code 401 and the refresh's own
                            // message, not the message of the original request.
                            result.onFail(message, 401);
                        }
                    });
                } else {
                    result.onFail(message, errorCode);
                }
            }
        });
    }

    /**
     * One network call, handed the listener it reports to; this lets call wrap any endpoint and
     * result type the same way.
     */
    private interface Request<T> {
        void send(RequestListener<T> listener);
    }

    private void showError(String message) {
        if (mView != null) {
            // The ok label is the only non-empty text passed; the cancel label and the action are
            // empty strings.
            mView.showErrorDialog(message, mActivity.getString(R.string.ok), "", "");
        }
    }

    public void getLeaguesItems() {
        // Progress is turned on here and off in both callbacks; a 401 retry calls this method
        // again, which turns progress on a second time before the new request.
        if (mView != null) mView.showProgressData(true);
        call(this::getLeaguesItems, listener -> NetworkShared.getAsp().getFanzApi().getLeagues(listener), new RequestListener<ArrayList<LeaguesItems>>() {
            @Override
            public void onSuccess(ArrayList<LeaguesItems> data) {
                if (mView != null) {
                    mView.showProgressData(false);
                    mView.setDataToView(data);
                }
            }

            @Override
            public void onFail(String message, int errorCode) {
                if (mView != null) {
                    mView.showProgressData(false);
                    showError(message);
                    mView.showName();
                }
            }
        });
    }

    // Saves the user's order; the leagues come back in it and replace the cached ones.
    public void orderUserLeagues(ArrayList<Integer> ids) {
        // Unlike getLeaguesItems, this shows no progress indicator while the order is being saved.
        call(() -> orderUserLeagues(ids), listener -> NetworkShared.getAsp().getFanzApi().orderUserLeagues(ids, listener), new RequestListener<ArrayList<LeaguesItems>>() {
            @Override
            public void onSuccess(ArrayList<LeaguesItems> data) {
                // The cached lookup is updated only when one exists; without it, the returned
                // order is shown on screen but not stored.
                LookUp lookUp = AppSharedData.getLookUpBean();
                if (lookUp != null) {
                    lookUp.setLeagues(data);
                    AppSharedData.setLookUpBean(lookUp);
                }
                if (mView != null) mView.setDataToView(data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                if (mView != null) {
                    showError(message);
                    mView.showName();
                }
            }
        });
    }

    // type is "table", "fixture" or "stats"; before a tab is chosen it is empty and means the table.
    public void getLeaguesSections(int leagueId, String type) {
        // Any type other than "fixture" or "stats", including "table" and the empty string, loads
        // the table; "standings", for example, would also load the table.
        switch (type) {
            case "fixture":
                call(() -> getLeaguesSections(leagueId, type), listener -> NetworkShared.getAsp().getFanzApi().getLeagueFixture(leagueId, listener), new SectionListener<ArrayList<FixtureItems>>() {
                    @Override
                    public void onSuccess(ArrayList<FixtureItems> data) {
                        if (mView != null) mView.setDataToViewFixture(data);
                    }
                });
                break;
            case "stats":
                call(() -> getLeaguesSections(leagueId, type), listener -> NetworkShared.getAsp().getFanzApi().getLeagueStats(leagueId, listener), new SectionListener<ArrayList<StatsItems>>() {
                    @Override
                    public void onSuccess(ArrayList<StatsItems> data) {
                        if (mView != null) mView.setDataToViewStats(data);
                    }
                });
                break;
            default:
                call(() -> getLeaguesSections(leagueId, type), listener -> NetworkShared.getAsp().getFanzApi().getLeagueTable(leagueId, listener), new SectionListener<ArrayList<TablItems>>() {
                    @Override
                    public void onSuccess(ArrayList<TablItems> data) {
                        if (mView != null) mView.setDataToViewTable(data);
                    }
                });
        }
    }

    // The bracket is shown only when every round is there; otherwise the empty view.
    public void getKnockout(int leagueId, String type) {
        call(() -> getKnockout(leagueId, type), listener -> NetworkShared.getAsp().getFanzApi().getKnockout(leagueId, listener), new SectionListener<ArrayList<Knockout>>() {
            @Override
            public void onSuccess(ArrayList<Knockout> data) {
                if (mView == null) return;
                // Only the first Knockout's items are checked, and a null or empty list counts as
                // having no bracket.
                KnockoutItems items = data == null || data.isEmpty() ? null : data.get(0).getItems();
                // All four of getRound16Upper, getRound16Lower, getQuarterUpper and
                // getQuarterLower must be non-null; if only getQuarterLower is null, the empty
                // view is shown.
                if (items != null && items.getRound16Upper() != null && items.getRound16Lower() != null
                        && items.getQuarterUpper() != null && items.getQuarterLower() != null) {
                    mView.setDataToViewKnockout(data);
                } else {
                    mView.showEmptyData();
                }
            }
        });
    }

    /**
     * Shared failure handling for section and knockout requests, so each subclass supplies only
     * onSuccess.
     */
    private abstract class SectionListener<T> implements RequestListener<T> {
        @Override
        public void onFail(String message, int errorCode) {
            if (mView != null) {
                // The empty state is set before the dialog opens, so the section behind the dialog
                // is already cleared.
                mView.showEmptyData();
                showError(message);
            }
        }
    }
}

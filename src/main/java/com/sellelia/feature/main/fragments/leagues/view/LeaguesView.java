/*
 * The screen contract that LeaguesPresenter calls into: progress and empty states, the leagues
 * list, one setter per league section (table, fixture, stats and knockout) and error reporting.
 */
package com.sellelia.feature.main.fragments.leagues.view;

import com.sellelia.network.asp.model.Knockout;
import com.sellelia.network.asp.model.LeaguesItems;
import com.sellelia.network.asp.model.fixture.FixtureItems;
import com.sellelia.network.asp.model.stats.StatsItems;
import com.sellelia.network.asp.model.table.TablItems;

import java.util.ArrayList;

public interface LeaguesView {
    void showErrorMessage(String errorMessage);

    void showProgressData(boolean isShow);

    void setDataToView(ArrayList<LeaguesItems> leaguesArrayList);

    void showEmptyData();

    void setDataToViewTable(ArrayList<TablItems> tablItems);

    void setDataToViewFixture(ArrayList<FixtureItems> fixtureItems);

    void setDataToViewStats(ArrayList<StatsItems> statsItems);

    void setDataToViewKnockout(ArrayList<Knockout> knockouts);

    /**
     * LeaguesPresenter calls this after a failed league list load or a failed reorder, once the
     * error dialog is shown.
     */
    void showName();

    /**
     * LeaguesPresenter passes the ok string here, with an empty cancel text and an empty action.
     */
    void showErrorDialog(String message, String okMsg, String cancelMsg, String action);

    void sendBroadcastInApp(String key, Object value);
}

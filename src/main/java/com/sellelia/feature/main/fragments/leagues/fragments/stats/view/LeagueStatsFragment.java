/*
 * A bare fragment whose newInstance factory hands it the given Bundle as its arguments; it adds no
 * view or behaviour.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.stats.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class LeagueStatsFragment extends Fragment {

    public static LeagueStatsFragment newInstance(Bundle args) {
        LeagueStatsFragment fragment = new LeagueStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

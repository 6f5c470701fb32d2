/*
 * A bare fragment whose newInstance factory hands it the given Bundle as its arguments; it adds no
 * view or behaviour.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.matches.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class LeagueMatchesFragment extends Fragment {

    public static LeagueMatchesFragment newInstance(Bundle args) {
        LeagueMatchesFragment fragment = new LeagueMatchesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

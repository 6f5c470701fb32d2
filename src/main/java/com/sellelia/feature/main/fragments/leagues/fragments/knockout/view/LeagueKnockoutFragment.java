/*
 * Fragment with no view of its own; newInstance attaches the given arguments, which are kept
 * across recreation.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.knockout.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class LeagueKnockoutFragment extends Fragment {

    public static LeagueKnockoutFragment newInstance(Bundle args) {
        LeagueKnockoutFragment fragment = new LeagueKnockoutFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

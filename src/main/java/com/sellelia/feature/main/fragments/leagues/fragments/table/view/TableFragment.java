/*
 * A bare fragment whose newInstance factory hands it the given Bundle as its arguments; it adds no
 * view or behaviour.
 */
package com.sellelia.feature.main.fragments.leagues.fragments.table.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class TableFragment extends Fragment {

    public static TableFragment newInstance(Bundle args) {
        TableFragment fragment = new TableFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

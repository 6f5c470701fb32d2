/*
 * A bare fragment whose newInstance factory hands it the given Bundle as its arguments; it adds no
 * view or behaviour.
 */
package com.sellelia.feature.main.fragments.notifications.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class NotificationsFragment extends Fragment {

    public static NotificationsFragment newInstance(Bundle args) {
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}

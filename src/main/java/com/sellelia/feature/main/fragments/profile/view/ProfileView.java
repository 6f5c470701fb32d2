/*
 * Screen callbacks for the profile: a progress toggle, the user's data, a page of players by page
 * number, broadcasts keyed by a string, and errors as a message or a dialog.
 */
package com.sellelia.feature.main.fragments.profile.view;

import com.sellelia.network.asp.model.Player;
import com.sellelia.network.asp.model.UserData;

import java.util.ArrayList;

// What ProfilePresenter asks of the profile screen.
public interface ProfileView {
    void showErrorMessage(String msg);

    void showProgressData(boolean isShow);

    void setUserData(UserData data);

    void setDataPlayersToView(int page, ArrayList<Player> players);

    void sendBroadcastInApp(String key, Object value);

    void showErrorDialog(String message, String okMsg, String cancelMsg, String action);
}

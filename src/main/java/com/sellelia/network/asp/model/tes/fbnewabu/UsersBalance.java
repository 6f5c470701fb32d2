package com.sellelia.network.asp.model.tes.fbnewabu;

// The balance as a realtime push carries it (and as the app keeps it in AppSharedData): the same
// fields as the balance the API sends with the user.
public class UsersBalance extends com.sellelia.network.asp.model.UsersBalance {
}

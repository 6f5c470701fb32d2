package com.sellelia.network.asp.model;

import java.io.Serializable;

// The reply to a redeem: the order the server made (the app reads none of it).
public class Redeem implements Serializable {
}

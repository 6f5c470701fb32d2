package com.sellelia.network.asp.model;

import java.io.Serializable;

// The user's prediction for a match.
public class Expectation implements Serializable {
}

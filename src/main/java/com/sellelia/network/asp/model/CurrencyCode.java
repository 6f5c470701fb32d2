package com.sellelia.network.asp.model;

// The currency an item is priced in; any other code than the app's coin comes back as null.
public enum CurrencyCode {
    /**
     * Gson matches the JSON string by constant name, so renaming this constant changes what it
     * accepts.
     */
    FANZ_COIN
}

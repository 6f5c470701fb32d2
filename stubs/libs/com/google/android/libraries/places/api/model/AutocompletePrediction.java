// Stand-in for the Places SDK (not served): one match of a search, with the id to fetch it by.
package com.google.android.libraries.places.api.model;

import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;

    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The match's whole text; the style (may be null) is not applied here. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}

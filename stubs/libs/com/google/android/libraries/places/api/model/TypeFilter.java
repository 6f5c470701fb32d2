// Stand-in for the Places SDK (not served): the kind of place a search asks for. The geocoder
// answers with addresses, so ADDRESS is the one kind here.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}

// Stand-in for the Places SDK (not served): a search by text, limited to some countries.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.Arrays;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final List<String> countries;

    private FindAutocompletePredictionsRequest(String query, List<String> countries) {
        this.query = query;
        this.countries = countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query = "";
        private List<String> countries = Arrays.asList();

        /**
         * The type filter is ignored in this stub, unlike the Places SDK, where it limits which
         * kinds of place the predictions include.
         */
        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Builder setCountries(String... codes) {
            countries = Arrays.asList(codes);
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String text) {
            query = text;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, countries);
        }
    }
}

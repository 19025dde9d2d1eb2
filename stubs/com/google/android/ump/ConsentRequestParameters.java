// Stand-in for the consent SDK (com.google.android.ump), which is not served here: carries nothing.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * Unlike the SDK's builder, this one has no setters.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

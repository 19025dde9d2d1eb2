// Stand-in for the consent SDK (com.google.android.ump), which is not served here. The stand-in
// never fails, so it makes no FormError; listeners get null.
package com.google.android.ump;

/**
 * Lacks the SDK's error code and message.
 */
public final class FormError {

    private FormError() {
    }
}

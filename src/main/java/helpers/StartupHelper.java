/*
 * Fetches consent status through the User Messaging Platform before the app continues. The
 * caller's next runnable runs from whichever callback fires, success or failure, so start-up goes
 * on even without a consent answer.
 */
package helpers;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentState;

public final class StartupHelper {

    private StartupHelper() {
    }

    /**
     * Asks the consent SDK for this user's consent information, keeps whether the user must give
     * consent (an EEA user) in ConsentState, then runs next; a failed request runs next too.
     */
    public static void start(Activity activity, Runnable next) {
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(activity);
        information.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(), () -> {
            int status = information.getConsentStatus();
            // REQUIRED and OBTAINED both mean consent applies to this user, so both set the flag;
            // NOT_REQUIRED and UNKNOWN clear it.
            ConsentState.isEeaUser = status == ConsentInformation.ConsentStatus.REQUIRED
                    || status == ConsentInformation.ConsentStatus.OBTAINED;
            next.run();
        }, error -> next.run());
    }
}

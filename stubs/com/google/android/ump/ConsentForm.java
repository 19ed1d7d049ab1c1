// Stand-in for UMP's ConsentForm (see UserMessagingPlatform): only its dismissal listener, as no form is ever shown here.
package com.google.android.ump;

public final class ConsentForm {
    private ConsentForm() {}

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

// Stand-in for UMP's FormError (see UserMessagingPlatform): consent never fails here, so none is made.
package com.google.android.ump;

public final class FormError {
    private FormError() {}
}

// Replacement for AndroidX View Binding's runtime (androidx.databinding:viewbinding), which the
// registry does not serve: the interface the checked-in binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

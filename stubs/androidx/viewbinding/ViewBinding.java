/*
 * Stand-in for androidx.viewbinding.ViewBinding (see README, "Stand-ins"): no version of
 * androidx.databinding:viewbinding is served here.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

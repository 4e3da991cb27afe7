// Stand-in for the one interface of the data binding library that no registry serves:
// the library's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

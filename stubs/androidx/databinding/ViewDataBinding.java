/*
 * Stand-in for the androidx.databinding runtime (not served by a registry): a binding holds the
 * root view of its layout; the generated subclasses look up their views from it.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}

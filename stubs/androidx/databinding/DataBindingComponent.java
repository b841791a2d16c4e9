/*
 * Stand-in for the androidx.databinding runtime (not served by a registry): the component handed
 * to bindings; this app's bindings use none of its adapters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

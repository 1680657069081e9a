/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates per
 * app with a getter for each binding-adapter class that needs an instance. This app's adapters are all
 * static, so it has none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

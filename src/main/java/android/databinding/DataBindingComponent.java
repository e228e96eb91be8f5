package android.databinding;

/**
 * The binding adapters' component, which the data binding build tool generates; the app's
 * layouts use no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

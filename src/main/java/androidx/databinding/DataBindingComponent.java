package androidx.databinding;

/**
 * The component type that the Android build generates for an app; this app declares no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}

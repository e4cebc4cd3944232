package androidx.databinding;

/**
 * The binding component type that the data-binding classes take. The app uses no instance
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}

package android.databinding;

/**
 * Generated per app by data binding; this app's binding adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}

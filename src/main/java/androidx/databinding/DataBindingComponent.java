package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app's binding adapters. The app's
 * binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}

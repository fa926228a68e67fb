package androidx.databinding;

/** Generated into each app by the data-binding compiler; empty: no binding adapter needs an instance. */
public interface DataBindingComponent {
}

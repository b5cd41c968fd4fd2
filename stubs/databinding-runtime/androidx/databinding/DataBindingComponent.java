// Stand-in for androidx.databinding:databinding-runtime (not served): the component handed to the mappers.
package androidx.databinding;

public interface DataBindingComponent {
}

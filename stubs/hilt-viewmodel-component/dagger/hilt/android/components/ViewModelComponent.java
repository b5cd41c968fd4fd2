// Stand-in for dagger.hilt.android.components.ViewModelComponent, which Hilt has only from 2.31 on (the
// checked-in component needs 2.28.3): the component type that LabelViewModel_HiltModule installs into.
package dagger.hilt.android.components;

public interface ViewModelComponent {
}

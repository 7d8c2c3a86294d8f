// Stand-in for android.databinding.DataBindingComponent of the data binding runtime (com.android.databinding:library),
// which no registry serves. The app declares no binding adapters that need instances, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}

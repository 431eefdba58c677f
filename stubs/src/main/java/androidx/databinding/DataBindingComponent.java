// Stands in for androidx.databinding.DataBindingComponent (the data-binding runtime is not served
// by any registry): the holder of binding adapters a generated binding may be given. The app's
// layouts use none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

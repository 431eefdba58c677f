package compose.modifier;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the values a ModifierLocalConsumer provides, looked up by key. resolve asks canProvide
 * before provideValue.
 */
public abstract class ModifierLocalProvider {

    /**
     * Subclasses pass null: the marker only keeps the constructor apart, as in a Kotlin sealed
     * class.
     */
    public ModifierLocalProvider(DefaultConstructorMarker marker) {
    }

    public abstract boolean canProvide(ModifierLocalKey key);

    public abstract Object provideValue(ModifierLocalKey key);
}

package compose.modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Key of a modifier local. The default factory gives the value when no provider on the path has
 * the key.
 */
public abstract class ModifierLocalKey {

    public final Function0 defaultFactory;

    /**
     * Subclasses pass null for the marker, as in a Kotlin sealed class.
     */
    public ModifierLocalKey(Function0 defaultFactory, DefaultConstructorMarker marker) {
        this.defaultFactory = defaultFactory;
    }

    public Function0 getDefaultFactory() {
        return defaultFactory;
    }
}

/*
 * A shared provider that holds no values: canProvide always returns false, and provideValue throws
 * IllegalStateException if called anyway.
 */
package compose.modifier;

public final class EmptyModifierLocalProvider extends ModifierLocalProvider {

    public static final EmptyModifierLocalProvider INSTANCE = new EmptyModifierLocalProvider();

    @Override
    public boolean canProvide(ModifierLocalKey key) {
        return false;
    }

    @Override
    public Object provideValue(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }

    public EmptyModifierLocalProvider() {
        super(null);
    }
}

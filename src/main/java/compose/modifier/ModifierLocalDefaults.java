/*
 * Static access point returning the shared EmptyModifierLocalProvider singleton.
 */
package compose.modifier;

public abstract class ModifierLocalDefaults {
    public static final ModifierLocalProvider getEmpty(){
        return EmptyModifierLocalProvider.INSTANCE;
    }


}

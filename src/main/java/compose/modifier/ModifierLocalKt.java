/*
 * Factory that wraps the given function in a new ModifierLocalWithDefault key.
 */
package compose.modifier;

import kotlin.jvm.functions.Function0;

public abstract class ModifierLocalKt {
  public static final ModifierLocalWithDefault modifierLocalOf(Function0 function0) {
    return new ModifierLocalWithDefault(function0);
  }
}

/*
 * Key type that modifierLocalOf creates, handing its function to ModifierLocalKey.
 */
package compose.modifier;

import kotlin.jvm.functions.Function0;

public final class ModifierLocalWithDefault extends ModifierLocalKey {

  public ModifierLocalWithDefault(Function0 function0) {
    super(function0, null);
  }
}

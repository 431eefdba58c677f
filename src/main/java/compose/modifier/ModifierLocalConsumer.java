/*
 * A delegatable node exposing the provider that ModifierLocalResolver queries.
 */
package compose.modifier;

import androidx.compose.ui.node.DelegatableNode;

public interface ModifierLocalConsumer extends DelegatableNode {

    ModifierLocalProvider getProvider();
}

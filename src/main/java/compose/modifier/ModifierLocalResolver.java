/*
 * Resolves a modifier-local value for a consumer node by searching upward: first the nodes above
 * it in its own layout node's modifier chain, then each ancestor layout node's chain from tail
 * toward head. Nodes whose kind set has the bit in type are searched depth-first through their
 * delegates. The first ModifierLocalConsumer whose provider can provide the key supplies the
 * value. With no match anywhere up to the root, the key's default factory supplies the result.
 */
package compose.modifier;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.NodeChain;

import androidx.compose.ui.internal.InlineClassHelperKt;

public abstract class ModifierLocalResolver {

    public static Object resolve(ModifierLocalConsumer thisElement, ModifierLocalKey key) {

        if (!thisElement.getNode().isAttached()) {
            InlineClassHelperKt.throwIllegalArgumentException("ModifierLocal accessed from an unattached node");
        }
        int type = 32;
        if (!thisElement.getNode().isAttached()) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The walk starts at the consumer's parent, so the consumer's own provider is never asked.
        Modifier.Node start = thisElement.getNode().getParent$ui_release();
        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(thisElement);
        while (layoutNode != null) {
            // Chains whose head reports no matching aggregate child kind are skipped without
            // visiting their nodes.
            if ((layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release() & type) != 0) {
                while (start != null) {
                    if ((start.getKindSet$ui_release() & type) != 0) {
                        Modifier.Node node = start;
                        MutableVector mutableVector = null;
                        while (node != null) {
                            // A consumer that cannot provide the key ends this branch, and its
                            // delegates are not searched.
                            if (node instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) node;
                                if (modifierLocalConsumer.getProvider().canProvide(key)) {
                                    return modifierLocalConsumer.getProvider().provideValue(key);
                                }
                            } else if (((node.getKindSet$ui_release() & type) != 0) && (node instanceof DelegatingNode)) {
                                // One matching delegate is followed directly. With more, all go on
                                // a stack that is popped last-first, so matching delegates A, B, C
                                // are visited C, B, A.
                                int i = 0;
                                for (Modifier.Node delegate = ((DelegatingNode) node).getDelegate$ui_release(); delegate != null; delegate = delegate.getChild$ui_release()) {
                                    if ((delegate.getKindSet$ui_release() & type) != 0) {
                                        i++;
                                        if (i == 1) {
                                            node = delegate;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new Modifier.Node[16], 0);
                                            }
                                            if (node != null) {
                                                mutableVector.add(node);
                                                node = null;
                                            }
                                            mutableVector.add(delegate);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }

                            // Reached after a non-matching node or one without matching delegates;
                            // pops the next pending delegate, or ends this start node when the
                            // stack is empty.
                            node = mutableVector == null || mutableVector.isEmpty() ? null : (Modifier.Node) mutableVector.removeAt(mutableVector.getSize() - 1);
                        }
                    }
                    start = start.getParent$ui_release();
                }
            }
            // After the chain ends, the search moves to the parent layout node and restarts at its
            // tail.
            layoutNode = layoutNode.getParent$ui_release();
            NodeChain nodes = layoutNode != null ? layoutNode.getNodes$ui_release() : null;
            start = nodes != null ? nodes.getTail$ui_release() : null;
        }
        // Runs on every lookup that finds no provider, calling the factory afresh each time.
        return key.getDefaultFactory().invoke();
    }

    /**
     * Returns the empty provider, which can't provide any values.
     *
     * @param modifierLocalConsumer The node asking for a provider.
     * @return Empty provider that can't provide any values.
     */
    public static ModifierLocalProvider emptyProvider(
            ModifierLocalConsumer modifierLocalConsumer) {
        return EmptyModifierLocalProvider.INSTANCE;
    }
}

/*
 * Holds an Owner plus four growable vectors, each with a 16-slot backing array typed to what it
 * stores. The constructor only allocates them, and they all start empty.
 */
package compose.modifier;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

public final class ModifierChangeTracker {

    public final Owner owner;
    public final MutableVector modifierNodes;
    public final MutableVector layoutNodes;
    public final MutableVector backwardsCompatNodes;
    public final MutableVector removedModifierNodes;

    public ModifierChangeTracker(Owner owner) {
        this.owner = owner;
        this.backwardsCompatNodes = new MutableVector(new BackwardsCompatNode[16], 0);
        this.modifierNodes = new MutableVector(new ModifierLocalKey[16], 0);
        this.layoutNodes = new MutableVector(new LayoutNode[16], 0);
        this.removedModifierNodes = new MutableVector(new ModifierLocalKey[16], 0);
    }
}

package app.descriptor;

import app.schema.Descriptor;

/**
 * Exposes the Descriptor that describes this item.
 */
public interface DescribedItemProvider extends DescribedItem {
   public Descriptor getDescriptor();
}

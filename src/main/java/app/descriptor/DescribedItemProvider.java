package app.descriptor;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Exposes the Descriptor that describes this item (kotlinx.serialization's KSerializer shape).
 */
public interface DescribedItemProvider extends DeserializationStrategy {
   public SerialDescriptor getDescriptor();
}

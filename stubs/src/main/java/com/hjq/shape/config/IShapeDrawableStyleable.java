// Stands in for hjq ShapeView's com.hjq.shape.config.IShapeDrawableStyleable (not served by any
// registry): the type of a view's shape-drawable attributes. Callers only name the type.
package com.hjq.shape.config;

public interface IShapeDrawableStyleable {
}

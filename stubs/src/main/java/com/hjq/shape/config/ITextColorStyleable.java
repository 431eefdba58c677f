// Stands in for hjq ShapeView's com.hjq.shape.config.ITextColorStyleable (not served by any
// registry): the type of a view's text-colour attributes. Callers only name the type.
package com.hjq.shape.config;

public interface ITextColorStyleable {
}

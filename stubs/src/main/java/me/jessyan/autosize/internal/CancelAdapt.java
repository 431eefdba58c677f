// Stands in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt (not served by any
// registry): an activity that implements it keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

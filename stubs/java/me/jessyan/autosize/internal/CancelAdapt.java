/*
 * Stand-in for AndroidAutoSize's marker (me.jessyan.autosize.internal.CancelAdapt), which is not
 * served. Pages that implement it opt out of screen adaptation; AutoSize itself is not present,
 * so the marker changes nothing.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

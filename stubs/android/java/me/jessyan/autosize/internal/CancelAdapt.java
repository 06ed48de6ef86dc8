// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize.internal): marks an activity whose sizes are not adapted.
package me.jessyan.autosize.internal;

/**
 * Marker interface; no screen adaptation runs here, so it has no effect.
 */
public interface CancelAdapt {
}

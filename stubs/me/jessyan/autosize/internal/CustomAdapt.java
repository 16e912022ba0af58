// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (library not served here).
package me.jessyan.autosize.internal;

/**
 * A page that chooses its own screen adaptation.
 */
public interface CustomAdapt {
}

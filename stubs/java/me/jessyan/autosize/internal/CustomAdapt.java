/*
 * Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan:autosize), which no registry serves: the
 * interface a screen implements to choose the side and design size it is scaled by.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

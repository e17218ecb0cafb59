// Stand-in for AndroidAutoSize's internal.CustomAdapt: an Activity's own screen-adaptation choice (this app
// only implements it; nothing here rescales the screen).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

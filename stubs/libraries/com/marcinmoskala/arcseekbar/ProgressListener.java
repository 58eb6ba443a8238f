/* Stand-in for the ArcSeekBar library's ProgressListener (a plain UI control, written here from
 * its callers): told the new progress every time an ArcSeekBar's progress changes. */
package com.marcinmoskala.arcseekbar;

public interface ProgressListener {

    void invoke(int progress);
}

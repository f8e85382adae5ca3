/*
 * State codes the download task sends to the download handler.
 */
package com.android.beikejinfu.update;

public class UpdateState {
    public static final int STATE_FAILED = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISHED = 2;
}

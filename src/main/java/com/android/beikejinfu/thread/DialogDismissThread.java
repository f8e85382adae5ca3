/*
 * Runs on a thread of its own, so the caller can start it and go on while the dialog waits out its
 * pause.
 */
package com.android.beikejinfu.thread;

import android.app.Dialog;

/**
 * Closes the dialog after a 2000 ms pause; an interrupt skips the dismissal.
 */
public class DialogDismissThread extends Thread {

    private Dialog dialog;

    public DialogDismissThread(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();

        try {
            sleep(2000);
            dialog.dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

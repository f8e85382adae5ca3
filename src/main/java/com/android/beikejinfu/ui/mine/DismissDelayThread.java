/*
 * Waits two seconds on its own thread, then dismisses the dialog that the given submit callback's
 * settings activity holds.
 */
package com.android.beikejinfu.ui.mine;

class DismissDelayThread extends Thread {

    final TransferSubmitCallback submitCallback;

    DismissDelayThread(TransferSubmitCallback callback) {
        submitCallback = callback;
    }

    @Override
    public void run() {
        super.run();

        try {
            sleep(2000);
            submitCallback.settingsActivity.dialog.dismiss();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

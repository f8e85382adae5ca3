/*
 * Click handler for ProtocolActivity whose onClick only writes a log line and changes nothing on
 * screen.
 */
package com.android.beikejinfu.ui;

import android.view.View;

import com.android.beikejinfu.utils.Logger;

class DownloadClickListener implements View.OnClickListener {
    
    final ProtocolActivity activity;
    
    DownloadClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		
		Logger.log("download....");
		
	}
	
}

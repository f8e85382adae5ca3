/*
 * Gives the pull-to-refresh lists a listener that turns header state changes into short sounds
 * from the app's raw resources.
 */
package com.android.beikejinfu.pulltorefresh.library.helper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ListView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.android.beikejinfu.pulltorefresh.library.PullToRefreshBase.State;

public class PullEventHelper {

	/**
	 * The lists' pull event listener: it plays a sound when a pull starts, when the refresh starts
	 * and when the header resets.
	 */
	public static OnPullEventListener<ListView> createPullEventListener(final Activity activity) {
		return new OnPullEventListener<ListView>() {

			private MediaPlayer player;

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state) {
				// RELEASE_TO_REFRESH maps to 0 and plays nothing.
				int sound = state == State.PULL_TO_REFRESH ? R.raw.pull_event
						: state == State.REFRESHING ? R.raw.refreshing_sound
						: state == State.RESET ? R.raw.reset_sound : 0;
				if (sound != 0) {
					// Each listener keeps at most one player, and the previous one is released
					// before a new one starts, even if it is still playing.
					if (player != null) {
						player.release();
					}
					// create returns null when the sound cannot be played.
					player = MediaPlayer.create(activity, sound);
					if (player != null) {
						player.start();
					}
				}
			}
		};
	}

}

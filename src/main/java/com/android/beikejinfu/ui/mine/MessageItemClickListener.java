/*
 * Opens the detail screen for a tapped message and, if the message is unread, tells the server it
 * was read. The send time is turned into a relative label before navigation. The read request
 * carries the list position, so MessageReadCallback can update that row.
 */
package com.android.beikejinfu.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import com.android.beikejinfu.model.Notice;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.TimeUtils;

import java.sql.Timestamp;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // the list has no header rows, so its positions are the data positions
        Notice notice = activity.messages.get(position);
        // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException otherwise. getTime is in milliseconds, so dividing by 1000
        // gives seconds.
        String time = TimeUtils.formatRelativeTime(Timestamp.valueOf(notice.getSendTime()).getTime() / 1000);
        ActivityNavigator.openMessageDetail(activity.activity,
                time, notice.getTitle(), notice.getContent());
        // only unread messages (status 0) are reported as read
        if (activity.messages.get(position).getStatus() == 0) {
            // The numeric id is turned into a string for the request.
            activity.appContext.markMessageRead(notice.getId() + ""
                    , new MessageReadCallback(this, position));
        }
    }
}

/*
 * Opens the invite-friends screen from the account page and checks the invitee count and each
 * row's masked phone and two status texts. It also checks that the invite link ends with the demo
 * phone and that the share popup closes once a target is picked. Finally it checks the end-of-list
 * toast and that a refresh replaces the adapter on the list.
 */
package com.android.beikejinfu.ui.mine;

import static com.android.beikejinfu.ui.mine.MineAccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.adapter.InviteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Test
    public void listsTheInviteesAndSharesTheInviteLink() {
        MineAccountActivity account = MineDriver.account(MineDriver.DEMO, "demo1234");
        account.findViewById(R.id.rl11).performClick();
        MineAccountRl11InviteFriendsActivity invite = (MineAccountRl11InviteFriendsActivity) AppDriver.follow(account);
        // The list and the invite link arrive separately in the background, so the wait covers
        // both before either is read.
        AppDriver.waitFor(() -> invite.adapter != null && !invite.inviteUrl.isEmpty());
        assertEquals("2", text(invite, R.id.invite_size));
        assertEquals("[139****0001, 已认证, 已投资]", row(invite, 0));
        assertEquals("[137****0002, 未认证, 未投资]", row(invite, 1));
        assertTrue(invite.inviteUrl, invite.inviteUrl.endsWith("/mobile/invite.html?u=13800138000"));

        invite.findViewById(R.id.invite).performClick();
        assertTrue(invite.sharePopup.isShowing());
        // Picking a share target in the popup must dismiss it.
        invite.sharePopup.getContentView().findViewById(R.id.ll1_2).performClick();
        assertFalse(invite.sharePopup.isShowing());

        // a page shorter than 20 is the last one
        invite.refreshListView.onScroll(invite.listView, 0, 2, 2);
        // first 0, visible 2, total 2 puts the last row on screen. The idle state then runs the
        // load-more check, which ends in the toast instead of a request.
        invite.refreshListView.onScrollStateChanged(invite.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(AppDriver.string(R.string.no_datas), ShadowToast.getTextOfLatestToast());
        // The old adapter is kept because a refresh builds a new one instead of changing it in
        // place. A count of 2 afterwards shows that no rows were appended twice.
        InviteAdapter first = invite.adapter;
        invite.refreshListView.setRefreshing();
        AppDriver.waitFor(() -> invite.adapter != first);
        assertEquals(invite.adapter, invite.listView.getAdapter());
        assertEquals(2, invite.adapter.getCount());
    }

    /**
     * Builds the row view straight from the adapter, with no recycled view, and joins its phone,
     * real-name and tender texts as "[a, b, c]".
     */
    private static String row(MineAccountRl11InviteFriendsActivity invite, int position) {
        View row = invite.adapter.getView(position, null, invite.listView);
        return "[" + ((TextView) row.findViewById(R.id.phone)).getText() + ", " + ((TextView) row.findViewById(R.id.isReal)).getText()
                + ", " + ((TextView) row.findViewById(R.id.isTender)).getText() + "]";
    }
}

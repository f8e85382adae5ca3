/*
 * Opens the investment records of loan 1001 and checks that the list shows its header and a row
 * with a masked phone number, an amount and a time.
 */
package com.android.beikejinfu;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanInvestRecordTest {

    @Test
    public void listsTheLoansInvestments() throws Exception {
        OldSession.login();
        InvestRecordActivity records = AppDriver.start(InvestRecordActivity.class, new Intent().putExtra("baseId", 1001L));
        ListView list = (ListView) records.findViewById(R.id.list);
        AppDriver.waitFor(() -> list.getAdapter() != null);
        // Idling after the adapter is set lets the list lay out its rows; texts only reads rows
        // that are actually on screen.
        AppDriver.idle(100);
        assertTrue(AppDriver.texts(list).containsAll(java.util.List.of("投资人", "139****0001", "5000", "2024-06-02 10:15:00")));
    }
}

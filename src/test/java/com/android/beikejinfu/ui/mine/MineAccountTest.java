package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;

import com.android.beikejinfu.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Test
    public void smoke() {
        MineAccountActivity account = MinePaths.account(MinePaths.DEMO, "demo1234");
        System.out.println("TEXTS " + AppDriver.texts(account.getWindow().getDecorView()));
        String phone = MinePaths.newUser();
        System.out.println("NEW " + phone);
    }
}

// Stand-in for Umeng social share's UMShareAPI: no share ever runs, so results are ignored.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * Empty here; Umeng's forwards share results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

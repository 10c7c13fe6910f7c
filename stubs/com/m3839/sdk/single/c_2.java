// Stand-in for the anti-addiction SDK: the check, which answers on the main looper after it has returned.
package com.m3839.sdk.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    /**
     * Passes every player, unlike the real check.
     */
    public static void b(Activity activity, b_2 config, e callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.a(new d("anti-addiction check passed for game " + config.gameId)));
    }
}

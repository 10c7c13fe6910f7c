/*
 * Builds a configuration from a game id string and the integer 0, then passes it with the activity
 * and a callback to an external call. The callback logs either the result text or the failure
 * details.
 */
package com.cocos.game;

import android.util.Log;

import com.m3839.sdk.single.b_2;
import com.m3839.sdk.single.c_2;
import com.m3839.sdk.single.d;
import com.m3839.sdk.single.e;

public class Addiction {
    private final AppActivity context;
    public Addiction(AppActivity context){

        this.context=context;

        b_2.a_2 builder = new b_2.a_2();
        builder.b("YOUR_GAME_ID");
        builder.c(0);
        c_2.b(context,builder.a(),new e(){
            @Override
            public void a(d result) {

                Log.d("Addiction----------",result.a());

            }

            @Override
            public void onFailed(int code, String message) {
                // The code and message are joined with no separator, so code 5 with message "x"
                // logs as "5x".
                Log.d("Addiction----------",code+message);
            }
        });


    }
}

/*
 * Main game screen: each creation replaces the shared WeChat API handle with one registered under
 * WX_APP_ID, then starts the anti-addiction check.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// Main screen: registers the app with WeChat and starts the anti-addiction check.
public class AppActivity extends Activity {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    // Read by WXEntryActivity when WeChat answers.
    public static IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreating the activity replaces the handle, so readers get the one from the latest
        // onCreate.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
        new Addiction(this);
    }
}

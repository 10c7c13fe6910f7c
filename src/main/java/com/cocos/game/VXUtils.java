/*
 * Exchanges a WeChat login code for a token. getAccess_token builds the OAuth URL from api, the
 * app id held in AppActivity and the secret, then reads the whole reply on a new thread. It
 * returns nothing to callers and only logs the outcome under the tag VXUtils.
 */
package com.cocos.game;

import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

// Trades a WeChat login code for an access token at WeChat's OAuth API.
public class VXUtils {
    private static final String TAG = "VXUtils";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    // WeChat's API address; runs and tests point it at this machine.
    public static String api = "https://api.weixin.qq.com";

    // Off the main thread; logs the token and openid, or WeChat's error.
    public static void getAccess_token(final String code) {
        new Thread(() -> {
            try {
                // Only the code is URL-encoded; appid and secret go into the query as they are.
                URL url = new URL(api + "/sns/oauth2/access_token?appid=" + AppActivity.WX_APP_ID
                        + "&secret=" + WX_APP_SECRET + "&code=" + URLEncoder.encode(code, "UTF-8")
                        + "&grant_type=authorization_code");
                try (InputStream in = url.openStream()) {
                    // The \A delimiter makes next() return the whole stream as one token; an empty
                    // body throws NoSuchElementException, which reaches the catch below.
                    JSONObject result = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    // An error can arrive as an ordinary JSON body carrying errcode, so that key
                    // is checked before access_token is read.
                    if (result.has("errcode")) {
                        Log.d(TAG, "errcode " + result.get("errcode") + " errmsg " + result.optString("errmsg"));
                    } else {
                        Log.d(TAG, "access_token " + result.getString("access_token")
                                + " openid " + result.getString("openid"));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "access_token request failed: " + e);
            }
        }).start();
    }
}

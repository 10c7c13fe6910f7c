/*
 * Each test starts a local HTTP server that answers the OAuth token path, points VXUtils.api at
 * it, and creates AppActivity so the WeChat handle exists. answer() turns an SDK response into the
 * intent WeChat would send and builds WXEntryActivity from it. login() then waits for VXUtils'
 * background thread to log its result.
 */
package miretro.jlbl.com.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cocos.game.AppActivity;
import com.cocos.game.VXUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Does WeChat's part: its answer intent (made with the real SDK) and its OAuth server. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sns/oauth2/access_token", exchange -> {
            Map<String, String> query = new HashMap<>();
            // Values are taken without URL decoding, so the test codes use only letters and
            // digits.
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                query.put(pair.split("=")[0], pair.split("=")[1]);
            }
            String code = query.get("code");
            // A code of refused or a wrong grant_type gives WeChat's error shape; otherwise the
            // token and openid echo the code and appid, so code c0de gives token-c0de.
            String body = code.equals("refused") || !"authorization_code".equals(query.get("grant_type"))
                    ? "{errcode:40029,errmsg:'invalid code'}"
                    : "{access_token:'token-" + code + "',openid:'openid-" + query.get("appid") + "'}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length has to be sent before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        VXUtils.api = "http://127.0.0.1:" + server.getAddress().getPort();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Activity answer(BaseResp resp) {
        // Fills in the Args that WeChat sends: the target is this app's WXEntryActivity, and
        // content carries the sendresp URI with the app id.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + AppActivity.WX_APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send starts the activity through the context; Robolectric only records it, so it is
        // fetched here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    private String login(String code) throws InterruptedException {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        assertTrue(answer(resp).isFinishing());
        // The token is logged from another thread, so this polls up to 100 times at 50 ms, about 5
        // s; if nothing arrives, get(0) throws.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("VXUtils").isEmpty(); i++) {
            Thread.sleep(50);
        }
        return ShadowLog.getLogsForTag("VXUtils").get(0).msg;
    }

    @Test
    public void loginTradesTheCodeForAToken() throws Exception {
        assertEquals("access_token token-c0de openid openid-" + AppActivity.WX_APP_ID, login("c0de"));
    }

    @Test
    public void loginLogsWeChatsError() throws Exception {
        assertEquals("errcode 40029 errmsg invalid code", login("refused"));
    }

    @Test
    public void loginLogsAFailedRequest() throws Exception {
        // With the server stopped the connection fails, so the catch branch's message is logged.
        server.stop(0);
        assertTrue(login("c0de").startsWith("access_token request failed"));
    }

    @Test
    public void shareLogsItsResult() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(answer(resp).isFinishing());
        // The same resp is reused, so the second answer carries the cancel code.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(answer(resp).isFinishing());
        assertEquals("\u5fae\u4fe1\u5206\u4eab\u7ed3\u679c:  \u5206\u4eab\u6210\u529f",
                ShadowLog.getLogsForTag("WXEntryActivity").get(0).msg);
        assertEquals("\u5fae\u4fe1\u5206\u4eab\u7ed3\u679c:  \u5206\u4eab\u5931\u8d25",
                ShadowLog.getLogsForTag("WXEntryActivity").get(1).msg);
    }
}

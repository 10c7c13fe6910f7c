/*
 * Receives WeChat OpenSDK callbacks by handing its launch intent to the shared AppActivity.iwxapi
 * handler, which then calls onReq or onResp. Auth responses pass their code on to
 * VXUtils.getAccess_token. Send-message responses log one of two fixed strings chosen by errCode.
 * Both callbacks finish the activity once they run.
 */
package miretro.jlbl.com.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.VXUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG="WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AppActivity.iwxapi is static and must already be assigned, otherwise this line throws a
        // NullPointerException.
        AppActivity.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast depends on the type check above: responses of type COMMAND_SENDAUTH are
            // SendAuth.Resp.
            SendAuth.Resp response = (SendAuth.Resp)  baseResp;
            VXUtils.getAccess_token(response.code);
        }else if(baseResp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            String resString; //请求返回结果
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: //成功
                    resString = "\u5206\u4eab\u6210\u529f";
                    break;
                // Every errCode other than ERR_OK selects the second string.
                default:
                    resString = "\u5206\u4eab\u5931\u8d25";
            }
            Log.d(TAG,"\u5fae\u4fe1\u5206\u4eab\u7ed3\u679c:  "+resString);
        }
        finish();
    }

}

/*
 * WeChat opens this activity with the result of a request. onCreate builds the SDK handle, lets it
 * dispatch the intent to onResp, and closes at once. A granted SendAuth response passes its code
 * to LoginManager; every other request or response is dropped.
 */
package com.cylelix.lom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK's callback activity (<applicationId>.wxapi.WXEntryActivity): the authorisation
 * code of a granted SendAuth response logs the learner in; the login screen below shows the rest.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.sharedInstance().weChatAppID(), false);
        api.handleIntent(getIntent(), this);
        // Finishing right after the intent is handled keeps this activity from showing a screen of
        // its own.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent on the newest intent, while the handle created in onCreate is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginManager.sharedInstance().logUserWithWeChatCode(((SendAuth.Resp) resp).code);
        }
    }
}

/*
 * Checks sign-in through the WeChat SDK. The test presses the login button, then builds the
 * authorisation response the SDK would deliver and sends it over the SDK's channel to the app's
 * package. It launches the activity that sending recorded, confirms the dialog that follows, and
 * expects the matching learner to be logged in.
 */
package com.cylelix.lom;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginWeChatTest {

    @Test
    public void aWeChatAuthorisationHandedToTheCallbackActivityLogsIn() throws Exception {
        StartDriver.startServer();
        Activity login = StartDriver.loginScreen();
        login.findViewById(R.id.login_wechat_button).performClick();

        // WeChat answers the sign-in request through the SDK's channel to <applicationId>.wxapi.WXEntryActivity.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "WX-CODE-ANNA";
        answer.state = "none";
        Bundle extras = new Bundle();
        // toBundle writes the response's code and state into the extras; the token key is then
        // added to the same bundle, which send carries as args.bundle.
        answer.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp?appid=wx-sample-app";
        args.bundle = extras;
        MMessageActV2.send(StartDriver.application(), args);
        // send only records the started activity on the Robolectric application; launching that
        // recorded intent is what runs the callback activity.
        StartDriver.launch(StartDriver.nextStartedActivity());

        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        StartDriver.assertLoggedInAs("Anna");
    }
}

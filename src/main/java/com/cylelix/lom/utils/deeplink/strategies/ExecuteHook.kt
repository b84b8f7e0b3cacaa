/*
 * Turns a deeplink into a webhook call: the hook parameter names the hook, and the other
 * parameters, apart from name, become fields of the JSON body.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.AbstractActivity
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.wsTom.services.api.Webhook
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver
import org.json.JSONObject

object ExecuteHook : DeeplinkStrategy {

    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing ExecuteHook")
        val hook = options?.getString("hook")
        // An empty or missing hook only shows an alert. Otherwise the context must be an
        // AbstractActivity, which shows a progress dialog during the call and hides it when the
        // call ends, whether or not it succeeded.
        if (!TextUtils.isEmpty(hook)) {
            // Works on a copy, so removing hook and name leaves the caller's options unchanged.
            val params = Bundle(options)
            params.remove("hook")
            params.remove("name")
            val json = JSONObject()
            // putOpt skips null values, so parameters without a value are left out of the JSON.
            params.keySet().forEach { json.putOpt(it, params[it]) }
            (context as AbstractActivity).manageObservable(Webhook.hook(hook, json)
                    .doOnSubscribe { (context as AbstractActivity).showProgressDialog() }
                    .doOnError { it.printStackTrace() }
                    .doAfterTerminate { (context as AbstractActivity).hideProgressDialog() }
                    .subscribeWith(SimpleDisposableObserver<Any>()))
        } else {
            AlertsUtils.alertInfo("globals.standard.network.error.message".localized())
        }

    }

    override fun executeV2(context: Context, segments: List<String>) {
        TODO("Not yet implemented")
    }

    override fun getAction() = "executehook"

}

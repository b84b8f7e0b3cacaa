/*
 * Strategy for "qrcode" links: it ignores the bundle and opens the QR code scanner through
 * NavigationUtils.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.utils.NavigationUtils

object QRCode : DeeplinkStrategy {

    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing QRCode")
        NavigationUtils.showQRCodeScanner(context)
    }

    override fun executeV2(context: Context, segments: List<String>) {
        TODO("Not yet implemented")
    }

    /**
     * Lowercase, to match the manager's lowercased lookup.
     */
    override fun getAction() = "qrcode"

}

/*
 * Both lookups read AppConfig's shared login method list on each call; the first entry of the
 * asked type wins, and a type the list lacks gives null, which containSpecificLoginMethodIntoList
 * reports as false.
 */
package com.cylelix.lom.data.login

import com.cylelix.lom.data.types.LoginMethod
import com.cylelix.lom.utils.configuration.AppConfig

/**
 * A login method the configuration offers, with its data (the remote login URL, the WeChat app
 * id...).
 */
class LoginMethodObject(val type: LoginMethod, val data: String?) {

    companion object {
        fun getLoginMethodObjectFromList(loginMethod: LoginMethod): LoginMethodObject? =
            AppConfig.sharedInstance().loginMethods().firstOrNull { it.type == loginMethod }

        fun containSpecificLoginMethodIntoList(loginMethod: LoginMethod): Boolean =
            getLoginMethodObjectFromList(loginMethod) != null
    }
}

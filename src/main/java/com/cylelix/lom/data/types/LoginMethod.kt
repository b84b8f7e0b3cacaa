/*
 * Resolves a login method from its lowercase string code, passing NONE to
 * CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class LoginMethod(val value: String) {
    NONE("none"),
    LOGIN("login"),
    REMOTE("remote"),
    SAML("saml"),
    WECHAT("wechat");

    companion object {
        /**
         * Built once from values(); the lookup is case-sensitive, so "SAML" does not match SAML's
         * code "saml".
         */
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): LoginMethod {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, NONE)
        }
    }
}

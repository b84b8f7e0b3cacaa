/*
 * Envelope of the token endpoint, holding an access token and its expiresIn value. Gson fills the
 * fields by reflection, so the non-null types are not checked at runtime.
 */
package com.cylelix.lom.wsTom.services.response.social

import com.cylelix.lom.wsTom.services.response.Meta
import com.google.gson.annotations.SerializedName

data class OAuth2AccessTokenResponse(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("response")
        val response: AccessToken
) {
    data class AccessToken(
            @SerializedName("accessToken")
            val accessToken: String,
            @SerializedName("expiresIn")
            val expiresIn: Long
    )
}

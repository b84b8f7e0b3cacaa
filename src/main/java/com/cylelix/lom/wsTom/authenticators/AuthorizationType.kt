package com.cylelix.lom.wsTom.authenticators

import okhttp3.Request

enum class AuthorizationType {
    ACCESS_TOKEN, // Request is signed with an access token
    NONE; // No authorization required

    companion object {
        fun fromRequest(request: Request) : AuthorizationType {
            // Requests without an AuthorizationType tag are treated as NONE.
            return request.tag(AuthorizationType::class.java) ?: NONE
        }
    }
}

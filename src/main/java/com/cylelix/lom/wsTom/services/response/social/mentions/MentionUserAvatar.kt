/*
 * Describes a mention user's avatar by optional content type and image URL.
 */
package com.cylelix.lom.wsTom.services.response.social.mentions

data class MentionUserAvatar(
        val contentType: String?,
        val url: String?
)

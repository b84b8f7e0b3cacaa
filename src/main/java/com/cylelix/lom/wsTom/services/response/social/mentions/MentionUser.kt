/*
 * Holds a mentionable user: a required identifier plus optional name, email and avatar.
 */
package com.cylelix.lom.wsTom.services.response.social.mentions

data class MentionUser(
        val identifier: String,
        val fullName: String?,
        val email: String?,
        val avatar: MentionUserAvatar?
)

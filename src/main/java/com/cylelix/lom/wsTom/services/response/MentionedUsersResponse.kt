/*
 * Holds a page of mentioned users together with its offset and limit values.
 */
package com.cylelix.lom.wsTom.services.response

import com.cylelix.lom.wsTom.services.response.social.mentions.MentionUser

data class MentionedUsersResponse(val offset: Long, val limit: Long, val items: List<MentionUser>)

package com.cylelix.lom.comments.model

import com.cylelix.lom.wsTom.services.response.social.Author
import com.cylelix.lom.wsTom.services.response.social.Comment

/**
 * The row under a top-level comment telling how many learners replied and who replied last.
 */
class RepliesSummary(val repliersCount: Int, val lastReplier: Author, val comment: Comment)

package com.cylelix.lom.events

/**
 * The page shown by a sequence pager; -2 addresses every card.
 */
class ViewPagerPageEvent(val cardNumber: Int)

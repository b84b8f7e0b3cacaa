/*
 * Pairs an audio block with the Card that holds it.
 */
package com.cylelix.lom.events.activities

import com.cylelix.lom.data.blockUtils.BlockInterface
import com.cylelix.lom.data.model.impl.Card

class ActivitiesTrackerAudioEvent(val block: BlockInterface, val card: Card)

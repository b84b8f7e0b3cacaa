/*
 * An event that carries a single Uri to its subscriber.
 */
package com.cylelix.lom.events

import android.net.Uri

class LaunchIntentEvent(val uri: Uri)

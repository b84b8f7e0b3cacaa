/*
 * An event that hands a ready-built DialogFragment to a subscriber.
 */
package com.cylelix.lom.events

import androidx.fragment.app.DialogFragment

class ShowDialogEvent(val dialogFragment: DialogFragment)

/*
 * Keeps one process-wide map from action code to Action, filled by registerAction and read by
 * actionForCode; registering a second action under a code already in use replaces the first one.
 */
package com.cylelix.lom.data.blockUtils

import android.content.Context

import com.cylelix.lom.data.AssetsManager

/**
 * Actions a block can trigger, registered once by their code.
 */
object BlocksActionsManager {

    interface Action {
        fun executeAction(context: Context, blockElement: BlockInterface, assetsManager: AssetsManager)
        fun actionCode(): String
        fun getDefaultLocaKey(context: Context, blockInterface: BlockInterface): String
        fun getStyleKey(context: Context, `object`: BlockInterface): String
        fun getPicto(context: Context, `object`: BlockInterface): Int
    }

    private val actions = HashMap<String, Action>()

    fun registerAction(action: Action) {
        actions[action.actionCode()] = action
    }

    /**
     * A null or unregistered code gives null.
     */
    fun actionForCode(code: String?): Action? = actions[code]
}

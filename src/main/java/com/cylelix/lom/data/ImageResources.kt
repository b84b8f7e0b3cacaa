/*
 * Lists the three bundled sushi image paths in one array, exposed as a static field to Java
 * callers.
 */
package com.cylelix.lom.data

/**
 * Bundled asset images the content may leave out.
 */
object ImageResources {
    @JvmField
    val GAME_SUSHI_GAME_SUSHIS = arrayOf(
        "ui/gameSushiGame/sushi_1.png",
        "ui/gameSushiGame/sushi_2.png",
        "ui/gameSushiGame/sushi_3.png"
    )
}

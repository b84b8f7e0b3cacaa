/*
 * Swipe-to-delete for RecyclerViews. setUpItemTouchHelper builds an ItemTouchHelper that allows
 * left swipes on the rows the SwipeBlocker permits, paints the swipe colour behind a row as it
 * moves, and on release forwards the row's position to the adapter when that adapter is a
 * SwipeToDeleteRecyclerViewAdapter. The adapter tells its listeners, which later call
 * removeFromAdapter to drop the item and animate its removal; the decoration from
 * setUpAnimationDecoratorHelper fills the gap during that animation. The returned helper is not
 * attached here; attachToRecyclerView is left to the caller.
 */
package com.cylelix.lom.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {

    interface SwipeBlocker {
        fun canBeSwiped(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Boolean
    }

    /**
     * An adapter whose rows can be swiped to the left; the swiped row's position and item are
     * handed to the listeners, which remove it with removeFromAdapter once the removal is done.
     */
    abstract class SwipeToDeleteRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface RecyclerViewSwipeListener {
            fun onItemSwiped(position: Int, item: Any?)
        }

        /**
         * Listeners are called in the order they were added; a listener added twice is called
         * twice per swipe.
         */
        private val swipeListeners = mutableListOf<RecyclerViewSwipeListener>()

        abstract fun getItems(): MutableList<*>?

        fun addSwipeListener(listener: RecyclerViewSwipeListener) {
            swipeListeners.add(listener)
        }

        fun onItemSwiped(position: Int) {
            // getOrNull turns an out-of-range position, such as NO_POSITION (-1) for a row already
            // gone, into a null item; the listeners are still called with that position.
            val item = getItems()?.getOrNull(position)
            swipeListeners.forEach { it.onItemSwiped(position, item) }
        }

        fun removeFromAdapter(position: Int) {
            val items = getItems() ?: return
            // Positions outside the list are ignored, so a stale position from a second removal
            // does nothing instead of throwing.
            if (position in items.indices) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    fun setUpItemTouchHelper(recyclerView: RecyclerView, swipeBlocker: SwipeBlocker): ItemTouchHelper {
        val background = ColorDrawable(SWIPE_BACKGROUND)
        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // The drag flags are 0 in the constructor, so moves never start; returning false only
            // satisfies the abstract method.
            override fun onMove(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            // Returning 0 disables swiping for that row, so the blocker decides per view holder;
            // otherwise the LEFT direction from the constructor applies.
            override fun getSwipeDirs(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                if (swipeBlocker.canBeSwiped(rv, viewHolder)) super.getSwipeDirs(rv, viewHolder) else 0

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                (recyclerView.adapter as? SwipeToDeleteRecyclerViewAdapter)?.onItemSwiped(viewHolder.adapterPosition)
            }

            override fun onChildDraw(c: Canvas, rv: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                val itemView = viewHolder.itemView
                // dX is negative while a row is swiped left, and rows already removed
                // (NO_POSITION) draw no band. The band runs from the row's shifted edge to its
                // right edge: a row with right 1080 at dX = -300 gets a band from x = 780 to 1080.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION && dX < 0) {
                    background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    background.draw(c)
                }
                // The band is drawn first so that the default drawing, which translates the row,
                // paints the row on top of it.
                super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
        return ItemTouchHelper(callback)
    }

    /**
     * While the rows below a removed one slide up, fills the gap they leave with the swipe colour.
     */
    fun setUpAnimationDecoratorHelper(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            private val background = ColorDrawable(SWIPE_BACKGROUND)

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // The gap exists only while the item animator runs; otherwise the rows sit at
                // their laid-out places.
                if (parent.itemAnimator?.isRunning != true) return
                var lastDown: android.view.View? = null
                var firstUp: android.view.View? = null
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    // A negative translationY means the view is drawn above its laid-out position
                    // and moving down; the last such child marks the top of the gap. The first
                    // child with a positive translation, drawn below and moving up, marks its
                    // bottom.
                    if (child.translationY < 0) {
                        lastDown = child
                    } else if (child.translationY > 0 && firstUp == null) {
                        firstUp = child
                    }
                }
                // With both views found, the gap runs between their drawn edges; with only one,
                // the missing edge is that view's laid-out top or bottom. For example, firstUp
                // with top 400 and translationY 120 and no lastDown gives top 400 and bottom 520.
                // With neither view, nothing is drawn.
                val top = lastDown?.let { it.bottom + it.translationY.toInt() } ?: firstUp?.top ?: return
                val bottom = firstUp?.let { it.top + it.translationY.toInt() } ?: lastDown?.bottom ?: return
                background.setBounds(0, top, parent.width, bottom)
                background.draw(c)
            }
        }
    }

    /**
     * Shared by the swipe band and the gap fill so both show the same colour.
     */
    private val SWIPE_BACKGROUND = Color.rgb(0xD3, 0x2F, 0x2F)
}

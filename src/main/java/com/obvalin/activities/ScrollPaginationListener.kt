/*
 * Asks the activity to load more transactions when the user scrolls down to the end of a
 * RecyclerView list. The layout manager and a busy flag are held in Ref wrappers, so the secondary
 * constructor can wrap a plain LinearLayoutManager and start the flag as false. onScrolled calls
 * loadTransaction on the activity directly rather than through the abstract members.
 */
package com.obvalin.activities

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

abstract class ScrollPaginationListener(
    private val layoutManager: Ref.ObjectRef<LinearLayoutManager>,
    private val viewAllActivity: ViewAllTransactionActivity,
    private val isIn: Ref.BooleanRef
) : RecyclerView.OnScrollListener() {
    constructor(lm: LinearLayoutManager, a: ViewAllTransactionActivity) : this(Ref.ObjectRef<LinearLayoutManager>().apply { element = lm }, a, Ref.BooleanRef())
    abstract val totalPageCount: Int
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
    abstract fun loadMoreItems()
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolls count, so scrolling back up never triggers a load.
        if (dy > 0) {
            val visibleItemCount = layoutManager.element.childCount
            val totalItemCount = layoutManager.element.itemCount
            val pastVisiblesItems = layoutManager.element.findFirstVisibleItemPosition()
            // Example: 10 children visible, the first visible at position 40, 50 items in total:
            // 10 + 40 >= 50, so the end has been reached.
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                if (!viewAllActivity.isLimitCross && !isIn.element) {
                    // The flag is set before loading and cleared 2000 ms later. This keeps the
                    // burst of scroll events near the end from calling loadTransaction more than
                    // once in that window. isLimitCross blocks loading altogether.
                    isIn.element = true
                    Handler().postDelayed( { isIn.element = false }, 2000)
                    viewAllActivity.loadTransaction(false)
                }
            }
        }
    }
}

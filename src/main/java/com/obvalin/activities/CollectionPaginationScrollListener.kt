/*
 * Asks CollectionActivity for the next transaction page when a downward scroll reaches the end of
 * the list. A shared flag blocks repeat requests for two seconds.
 */
package com.obvalin.activities

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class CollectionPaginationScrollListener(private val layoutManager: LinearLayoutManager, private val owner: CollectionActivity, private val isIn: Ref.BooleanRef) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // For example, 10 visible children starting at position 40 with 50 items gives 50 >=
            // 50, so the end has been reached.
            if (visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
                if (!owner.isLimitCross && !isIn.element) {
                    isIn.element = true
                    Handler().postDelayed({ isIn.element = false }, 2000)
                    owner.loadTransaction(false, "", false)
                }
            }
        }
    }
}

package com.obvalin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.internal.LinkedTreeMap
import com.obvalin.activities.TableItemsActivity
import com.obvalin.appdata.Constants
import com.obvalin.customview.TableField
import com.obvalin.databinding.LayoutTableItemBinding
import com.obvalin.model.subtask.Body
import com.obvalin.model.subtask.Head

/**
 * The rows of a table custom field. Each row shows its cells as TableField views, cell i under
 * head i. A cell's position is its row, which the address picker hands back.
 */
class TableItemsAdapter(private val activity: TableItemsActivity, private var body: ArrayList<ArrayList<Body>>,
                        private val head: ArrayList<Head>, private val isEditTask: Boolean) : RecyclerView.Adapter<TableItemsAdapter.ViewHolder>() {
    private val holders = HashSet<ViewHolder>()
    private val addresses = HashMap<Int, LinkedTreeMap<String, String>>()

    /**
     * True while a cell of a shown row is still being saved.
     */
    val status: Boolean
        get() = holders.any { holder -> holder.fields.any { it.status == Constants.ActionEvent.UPDATING } }

    class ViewHolder(val binding: LayoutTableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val fields = ArrayList<TableField>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutTableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.llTablesItems.removeAllViews()
        holder.fields.clear()
        body[position].forEachIndexed { column, cell ->
            cell.position = position
            val field = TableField(activity)
            holder.fields.add(field)
            holder.binding.llTablesItems.addView(field.render(cell, head[column], isEditTask, addresses[position]))
        }
    }

    override fun getItemCount(): Int = body.size

    /**
     * Shows the table again after the address picked for row position.
     */
    fun updateAdapter(body: ArrayList<ArrayList<Body>>, address: LinkedTreeMap<String, String>, position: Int) {
        this.body = body
        addresses[position] = address
        notifyDataSetChanged()
    }
}

/*
 * Lists per-day meal earnings, one row per AgentMealData, showing the date, the meal count and the
 * amount. Rows are inflated with the activity's inflater, and labels come from Restring so they
 * follow the app's strings.
 */
package com.obvalin.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.model.earningWallet.AgentMealData
import com.obvalin.utility.DateUtils

import java.util.ArrayList

class MealEarningAdapter(private val context: Activity,private val mealEarningList: ArrayList<AgentMealData>): RecyclerView.Adapter<MealEarningAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view lookup is forced non-null, so a layout missing one of these ids fails as soon
         * as the holder is built.
         */
        val dateTV = itemView.findViewById<TextView>(R.id.dateTV)!!
        val numberOfMealsTV = itemView.findViewById<TextView>(R.id.numberOfMealsTV)!!
        val earningTV = itemView.findViewById<TextView>(R.id.earningTV)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.layout_meal_earning, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mealEarningData = mealEarningList[position]
        // Date
        holder.dateTV.text = DateUtils.getInstance().parseDateAs(mealEarningData.date, "dd MMM", context)
        // Number of meals
        holder.numberOfMealsTV.text = Restring.getString(context, R.string.no_of_meals)+": "+mealEarningData.mealsEaten
        // Amount
        holder.earningTV.text = Restring.getString(context, R.string.amount)+": "+mealEarningData.amount
    }

    override fun getItemCount(): Int = mealEarningList.size
}

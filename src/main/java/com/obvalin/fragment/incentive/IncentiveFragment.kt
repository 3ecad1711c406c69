/*
 * Shows a worker's bulk-task incentive plan: a StepsView of task targets and their rewards, how
 * many tasks remain until the next target, and an optional per-task bonus. onCreateView only binds
 * the views. refreshData fills them from an IncentiveData and dereferences each view with !!, so
 * it needs the view to exist first. Without a plan or bulk targets, only the no-plan layout is
 * shown. Task targets arrive as strings and are parsed with toInt wherever counts are compared.
 */
package com.obvalin.fragment.incentive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.model.incentive.IncentiveData
import com.obvalin.utility.customseekbar.StepsView

class IncentiveFragment : Fragment() {

    private  var mStepsView: StepsView?= null
    private  var nextGoalLL: LinearLayout?= null
    private  var planLL: LinearLayout?= null
    private  var noPlanLL: LinearLayout?= null
    private var nextTasks: TextView?= null
    private var nextIncentive: TextView?= null
    private var totalCompletedTasks: TextView?= null
    private var afterLL: LinearLayout?= null
    private var afterTV: TextView?= null
    private var afterIncentiveTV: TextView?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_incentive, container, false)
        mStepsView = view.findViewById(R.id.stepsView)
        nextGoalLL = view.findViewById(R.id.nextGoalLL)
        planLL = view.findViewById(R.id.planLL)
        noPlanLL = view.findViewById(R.id.noPlanLL)
        afterLL = view.findViewById(R.id.afterLL)
        afterTV = view.findViewById(R.id.afterTV)
        afterIncentiveTV = view.findViewById(R.id.afterIncentiveTV)
        nextTasks = view.findViewById(R.id.nextTasks)
        nextIncentive = view.findViewById(R.id.nextIncentive)
        totalCompletedTasks = view.findViewById(R.id.totalCompletedTasks)
        return view
    }

    fun refreshData(incentiveData: IncentiveData) {

        // The plan branch needs at least one bulk target, because later code reads the last
        // element.
        if (incentiveData.planInfo != null && incentiveData.planInfo!!.bulkTaskTarget.size > 0)
        {

            planLL!!.visibility=View.VISIBLE
            noPlanLL!!.visibility=View.GONE
            val totalCompletedOrders=incentiveData.completedTasks

            // These are parallel arrays: index n holds the target task count and the incentive of
            // bulkTaskTarget[n].
            val taskTargetArray= Array(incentiveData.planInfo!!.bulkTaskTarget.size) { "0" }

            val incentiveArray= Array(incentiveData.planInfo!!.bulkTaskTarget.size) { "0" }
            var n = 0
            while (n < incentiveArray.size) {
                val bulkTaskTargetModel = incentiveData.planInfo!!.bulkTaskTarget[n]
                taskTargetArray[n] = bulkTaskTargetModel.targetTask
                incentiveArray[n] = bulkTaskTargetModel.incentive
                ++n
            }

            // This is one past the last index whose target is at or below the completed count,
            // since the loop keeps the final match. For targets 5, 10, 20 and 12 completed, it
            // ends at 2; with zero completed the loop is skipped and it stays 0.
            var completePosition=0

            if (totalCompletedOrders > 0) {

                for (i in taskTargetArray.indices)
                {

                    if (taskTargetArray[i].toInt() <= totalCompletedOrders){
                        completePosition=i+1
                    }
                }

            }

            // The last bulk target is the final goal; reaching it hides the next-goal row.
            val taskTargetCount = incentiveData.planInfo!!.bulkTaskTarget[incentiveData.planInfo!!.bulkTaskTarget.size-1].targetTask.toInt()
            nextGoalLL!!.visibility =  if(totalCompletedOrders >= taskTargetCount) View.GONE else View.VISIBLE
            if (totalCompletedOrders < taskTargetCount) {
                // This runs only while the final goal is unmet, so completePosition stays inside
                // the array. For 5, 10, 20 with 12 done, it shows 20 − 12 = 8 tasks and the
                // incentive at index 2.
                val value = taskTargetArray[completePosition].toInt() - totalCompletedOrders
                val incentiveValue = incentiveArray[completePosition]
                nextTasks!!.text = "$value"
                nextIncentive!!.text = incentiveData.currency+""+incentiveValue
            }

            // Existing children are cleared first, so repeated refreshes rebuild the steps and
            // don't append to them.
            mStepsView!!.removeAllViews()
            mStepsView!!.init()
                    .setCompletedPosition(completePosition)
                    .setLabels_2(taskTargetArray)
                    .setFooters(incentiveArray)
                    .setCurrency(incentiveData.currency)
                    .setBarColorIndicator_2(context!!.resources.getColor(R.color.bar_top_value_color))
                    .setProgressColorIndicator_2(context!!.resources.getColor(R.color.status_bar_color))
                    .setLabelColorIndicator_2(context!!.resources.getColor(R.color.black))
                    .drawView()

            // A leading space separates the count from its label.
            totalCompletedTasks!!.text=" $totalCompletedOrders"

                // after 5 tasks you get {currency}5 per task
                if (incentiveData.planInfo?.pertaskTarget!=null && incentiveData.planInfo!!.pertaskTarget!!.incentive > 0 )
                {
                    afterLL!!.visibility = View.VISIBLE

                    // The per-task row shows "after N" with N = startFromTask, and then the
                    // currency, the amount and "/" plus the task label; it appears only when the
                    // incentive is positive.
                    val afterString= Restring.getString(activity, R.string.after)+ " "+incentiveData.planInfo!!.pertaskTarget!!.startFromTask
                    afterTV!!.text=afterString

                    val newString= incentiveData.currency+""+incentiveData.planInfo!!.pertaskTarget!!.incentive+"/"+ Restring.getString(activity,
                        R.string.task_incentive)
                    afterIncentiveTV!!.text= newString
                }
                else{
                    afterLL!!.visibility = View.GONE
                }


        }else{

            // This branch covers a null planInfo or an empty bulk target list.
            noPlanLL!!.visibility=View.VISIBLE
            planLL!!.visibility=View.GONE
        }

    }

}

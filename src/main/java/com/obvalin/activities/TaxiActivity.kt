package com.obvalin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.obvalin.HomeActivity
import com.obvalin.R
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants.TaskStatus
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.database.RealmOperations
import com.obvalin.databinding.ActivityTaxiBinding
import com.obvalin.databinding.ContentTaxiTaskDetailsBinding
import com.obvalin.databinding.LayoutRideStartedBinding
import com.obvalin.dialog.TextInputDialog
import com.obvalin.location.LocationUtils
import com.obvalin.metering.GpsDistanceCalculator
import com.obvalin.metering.Meter
import com.obvalin.metering.PathUploadReceiver
import com.obvalin.model.Extras
import com.obvalin.model.FleetInfo
import com.obvalin.model.Task
import com.obvalin.model.subtask.Location
import com.obvalin.plugin.PausableChronometer
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Prefs
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.placeapi.PlaceSearchActivity
import org.json.JSONObject
import java.util.Locale

/**
 * An on-demand ride: the rider's pickup, the slider that starts, ends or cancels the ride, and,
 * while it runs, the meter's time and distance and the drop-off the driver enters. A change first
 * uploads the metered path; the end sends the metered distance (m) and time (s) with
 * change_job_status, stops the meter and shows the receipt.
 */
class TaxiActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityTaxiBinding
    private lateinit var content: ContentTaxiTaskDetailsBinding
    private lateinit var ride: LayoutRideStartedBinding
    var currentTask: Task? = null
    private var isStatusChangeInProgress = false
    private var chatCount = 0

    private val startKey get() = "ride_start_" + currentTask?.job_id
    private val destinationKey get() = "ride_destination_" + currentTask?.job_id

    override fun init(layoutResourceId: Int) {
        binding = ActivityTaxiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = ContentTaxiTaskDetailsBinding.bind(binding.root.findViewById(R.id.contentTaxiTaskDetails))
        ride = LayoutRideStartedBinding.bind(binding.frameRideStarted.getChildAt(0))
        Utils.setOnClickListener(this, binding.llBack, binding.imgGoBack, binding.fabCurrentLocation, binding.fabNavigation, content.rlNavigation,
                content.rlCall, content.rlMessage, ride.llEnterAddress, ride.llDestinationAddress)
        ride.tvRideTime.text = Restring.getString(this, R.string.ride_time)
        ride.tvDistanceLabel.text = Restring.getString(this, R.string.distance_text)
        ride.tvEnterDestination.text = Restring.getString(this, R.string.select_your_drop_off)
        ride.rideChronometer.setListener(object : PausableChronometer.Listener {
            override fun updateFare() = showDistance()
        })
        binding.layoutSlider.slider.max = 100
        binding.layoutSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                when {
                    seekBar.progress >= 90 -> onStatusAction(true)
                    seekBar.progress <= 10 -> onStatusAction(false)
                    else -> resetSlider()
                }
            }
        })
    }

    override fun render(savedInstanceState: Bundle?) {
        currentTask = intent.getParcelableExtra(Task::class.java.name)
        // A ride already under way (after a login or a push) meters on from the distance kept.
        if (savedInstanceState == null && currentTask?.isInProgress == true) Meter(this).start()
        render()
    }

    fun render() {
        val task = currentTask ?: return
        val status = Restring.getString(this, task.taskStatusDescription)
        val timeAndType = task.getTaskTypeText(this) + " | " + task.getTimeAndDateOfTask(this)
        binding.tvHeader.text = task.getTaskTypeText(this)
        content.tvTaskStatus.text = status
        content.tvTaskStatusMinimized.text = status
        content.tvTimeAndType.text = timeAndType
        content.tvTimeAndTypeMinimized.text = timeAndType
        content.tvName.text = task.customerName
        content.tvAddress.text = task.jobAddress
        content.tvAddressMinimized.text = task.jobAddress
        content.tvOrderId.text = Restring.getString(this, R.string.order_ID) + ": " + task.order_id
        content.rlOrderID.visibility = if (Utils.isEmpty(task.order_id)) View.GONE else View.VISIBLE
        content.rlVideoCall.visibility = View.GONE
        content.tvHippoChatCount.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
        content.tvHippoChatCount.text = chatCount.toString()
        val destination = destination()
        content.rlDestinationAddress.visibility = if (destination == null) View.GONE else View.VISIBLE
        content.vDestinationLine.visibility = content.rlDestinationAddress.visibility
        content.tvDestination.text = destination?.add
        ride.llEnterAddress.visibility = if (destination == null) View.VISIBLE else View.GONE
        ride.llDestinationAddress.visibility = if (destination == null) View.GONE else View.VISIBLE
        ride.tvDestinationAddress.text = destination?.add

        binding.frameRideStarted.visibility = if (task.isInProgress) View.VISIBLE else View.GONE
        if (task.isInProgress) {
            ride.rideChronometer.eclipsedTime = System.currentTimeMillis() - Prefs.with(this).getLong(startKey, System.currentTimeMillis())
            ride.rideChronometer.start()
            showDistance()
        } else ride.rideChronometer.stop()

        val positive = task.nextPositiveStatus
        binding.layoutSlider.root.visibility = if (positive == TaskStatus.NONE) View.GONE else View.VISIBLE
        binding.layoutSlider.tvPositiveSlider.text = Restring.getString(this, positive.taxiResourceId)
        binding.layoutSlider.tvNegativeSlider.text = Restring.getString(this, TaskStatus.CANCELED.taxiResourceId)
        binding.ivMoreOptions.visibility = View.GONE
        (supportFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync { map ->
            map.clear()
            task.latLng?.let {
                map.addMarker(MarkerOptions().position(it).title(task.jobAddress))
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
            destination?.let { map.addMarker(MarkerOptions().position(it.latLng).title(it.add)) }
        }
        showLoading(isStatusChangeInProgress)
        resetSlider()
    }

    private fun destination(): Location? = Prefs.with(this).getObject(destinationKey, Location::class.java)

    private fun showDistance() {
        val metres = GpsDistanceCalculator.getTrackingFromSP(this)
        val miles = appManager.getFleetInfo(this)?.distanceUnit == "MILE"
        ride.tvDistance.text = String.format(Locale.getDefault(), "%.2f %s", if (miles) metres / 1609.344 else metres / 1000, if (miles) "mi" else "km")
    }

    override fun onClick(v: View) {
        val task = currentTask ?: return
        when (v.id) {
            R.id.llBack, R.id.imgGoBack -> onBackPressed()
            R.id.fabNavigation, R.id.rlNavigation -> (destination()?.latLng ?: task.latLng)?.let { Utils.openNavigationApp(this, it) }
            R.id.fabCurrentLocation -> (supportFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync {
                it.animateCamera(CameraUpdateFactory.newLatLng(LocationUtils.getLastLatLng(this)))
            }
            R.id.rlCall -> Utils.openCallDialer(this, task.phoneNumber)
            R.id.rlMessage -> Utils.openMessagingApplication(this, Utils.assign(task.phoneNumber))
            R.id.llEnterAddress, R.id.llDestinationAddress ->
                Transition.transitForResult(this, PlaceSearchActivity::class.java, Codes.Request.PLACE_AUTOCOMPLETE_REQUEST_CODE, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val place = data?.extras?.getParcelable<Location>(Location::class.java.name)
        if (requestCode == Codes.Request.PLACE_AUTOCOMPLETE_REQUEST_CODE && resultCode == RESULT_OK && place != null) {
            Prefs.with(this).save(destinationKey, Location(data.getStringExtra("address"), place.latLng.latitude, place.latLng.longitude))
            render()
        }
    }

    private fun onStatusAction(isPositive: Boolean) {
        if (isStatusChangeInProgress || !appManager.isNetworkOrCacheEnableForTask(this)) return resetSlider()
        if (isPositive) return startStatusChange(true, "")
        TextInputDialog.Builder(this).hint(Restring.getString(this, R.string.add_a_reason_text))
                .listener(object : TextInputDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) = startStatusChange(false, backpack?.getString(TextInputDialog.MESSAGE) ?: "")

                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) = resetSlider()
                }).build().show()
    }

    /**
     * Pending offline work is synced first; otherwise the metered path goes up first. Either way
     * the change goes on through performChangeTaskStatus.
     */
    private fun startStatusChange(isPositive: Boolean, reason: String) {
        isStatusChangeInProgress = true
        showLoading(true)
        if (appManager.isCachingEnable(this) && NetworkUtils.isDeviceOnline(this) && RealmOperations.isPending(this))
            RealmOperations.syncPendingTask(this, isPositive, reason)
        else
            PathUploadReceiver.retrievePaths(this, isPositive, reason)
    }

    fun performChangeTaskStatus(isPositive: Boolean, reason: String?, errorInLocationUpdate: Boolean) {
        val task = currentTask ?: return
        val status = if (isPositive) task.nextPositiveStatus else TaskStatus.CANCELED
        val latLng = LocationUtils.getLastLatLng(this)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_status", status.value)
                .add("job_id", task.job_id)
                .add("reason", reason ?: "")
                .add("lat", latLng.latitude)
                .add("lng", latLng.longitude)
                .add("version", "v2")
                .add("user_id", appManager.getFleetInfo(this)?.user_id)
        if (status == TaskStatus.SUCCESSFUL)
            params.add("total_distance", Math.round(GpsDistanceCalculator.getTrackingFromSP(this)))
                    .add("total_duration", (System.currentTimeMillis() - Prefs.with(this).getLong(startKey, System.currentTimeMillis())) / 1000)
        RestClient.getApiInterface(this).changeJobStatus(params.build().map).enqueue(object : ResponseResolver<CommonResponse>(this, false, true) {
            override fun success(commonResponse: CommonResponse) = onStatusChanged(task, status)

            override fun failure(error: APIError<*>) {
                isStatusChangeInProgress = false
                render()
            }
        })
    }

    private fun onStatusChanged(task: Task, status: TaskStatus) {
        isStatusChangeInProgress = false
        task.job_status = status.value.toString()
        RealmOperations.updateTaskIfExist(this, task)
        when (status) {
            TaskStatus.STARTED -> {
                Prefs.with(this).save(startKey, System.currentTimeMillis())
                Meter(this).start()
                render()
            }
            TaskStatus.SUCCESSFUL, TaskStatus.CANCELED -> {
                ride.rideChronometer.stop()
                Meter(this).stop()
                Prefs.with(this).remove(startKey)
                Prefs.with(this).remove(destinationKey)
                if (status == TaskStatus.SUCCESSFUL) showReceipt(task) else onBackPressed()
            }
            else -> render()
        }
    }

    private fun showReceipt(task: Task) {
        val params = CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this)).add("job_id", task.job_id).build()
        RestClient.getApiInterface(this).getExtras(params.map).enqueue(object : ResponseResolver<CommonResponse>(this, true, true) {
            override fun success(commonResponse: CommonResponse) {
                val bundle = Bundle()
                bundle.putParcelable(Extras::class.java.name, commonResponse.toResponseModel(Extras::class.java))
                Transition.transit(this@TaxiActivity, RideCompletedWebView::class.java, bundle)
            }

            override fun failure(error: APIError<*>) = onBackPressed()
        })
    }

    private fun showLoading(show: Boolean) {
        binding.layoutSlider.tvChangingStatus.visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutSlider.tvChangingStatus.text = Restring.getString(this, R.string.changing)
    }

    private fun resetSlider() {
        binding.layoutSlider.slider.progress = 50
        if (!isStatusChangeInProgress) showLoading(false)
    }

    /**
     * A chat message about this ride shows on the message badge.
     */
    fun checkTransactionIDExist(json: JSONObject) {
        if (json.optString("transaction_id") == currentTask?.job_id) runOnUiThread {
            chatCount++
            render()
        }
    }

    /**
     * Opened over the home screen, the ride returns to it with a result; opened on its own (after
     * the login or a push), it goes on to a new home screen.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val bundle = Bundle()
            bundle.putParcelable(FleetInfo::class.java.name, Dependencies.getFleetInfo(this))
            Transition.transit(this, HomeActivity::class.java, true, bundle)
        } else {
            setResult(RESULT_OK)
            Transition.exit(this)
        }
    }
}

/*
 * Shows job locations from the server as a heat map on a Google map, for either one day or a
 * seven-day span. onCreate wires the views and requests the map, and onMapReady styles it and
 * loads the first day. The arrows step the date window, and the filter dialog switches between day
 * and week mode. Every load goes disableAll, then getData, then enableAll and addHeatMap, which
 * swaps the old overlay for a new one. The weekly flag, the two date cursors (currentDay and
 * currentWeekDay) and heatMap_type from the intent are shared by all of these paths.
 */
package com.obvalin.activities

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.location.LocationUtils
import com.obvalin.model.JobLocation
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils

import org.json.JSONArray

class HeatMapActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback {

    private lateinit var llClose: LinearLayout
    private lateinit var btnCurrentFilter: TextView
    /**
     * False means day-wise mode. Only toggleCurrentFilter and onMapReady change it.
     */
    private var weekly: Boolean = false
    private var googleMap: GoogleMap? = null
    private lateinit var ivPreWeek: ImageView
    private lateinit var ivNextWeek: ImageView
    private lateinit var progressBar: ProgressBar
    lateinit var tvCurrentWeek: TextView
    private var view: View? = null
    /**
     * The heat map layer now on the map, kept so the next load can remove it before adding its
     * own.
     */
    private var overlay: TileOverlay? = null
    /**
     * Day-mode cursor. It stays empty until a load or a step seeds it, and it is kept separately
     * from the week cursor.
     */
    private var currentDay: String = ""
    /**
     * Sent to the server unchanged with every request, and stays 0 when the intent carries no such
     * extra.
     */
    private var heatMap_type: Int? = 0
    /**
     * Start date of the week window. The window runs from this date to getPostSixDate of it, so
     * each request covers seven dates.
     */
    private var currentWeekDay: String = ""
    private lateinit var tvWeekly: TextView
    private lateinit var tvDaywise: TextView
    private lateinit var rlDialog: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heat_map)
        if (intent.extras != null) {
            // getInt falls back to 0 when the key is missing.
            heatMap_type = intent.extras?.getInt("heatMap_type", 0)
        }
        initData()
        // The map loads asynchronously, so onMapReady runs later. The views are already bound by
        // initData, so disableAll can safely touch them there.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    /**
     * initData
     */
    private fun initData() {
        progressBar = findViewById(R.id.progressBar)

        llClose = findViewById(R.id.llCloseMenu)
        llClose.setOnClickListener(this)

        btnCurrentFilter = findViewById(R.id.btnCurrentFilter)
        // weekly still holds its initial false here, so the button always starts with the day-wise
        // label.
        if (weekly) {
            btnCurrentFilter.setText(R.string.weekly)
        } else {
            btnCurrentFilter.setText(R.string.daywise)
        }
        btnCurrentFilter.setOnClickListener(this)

        (findViewById<View>(R.id.tvHeatMapText) as TextView).text =
            Restring.getString(this, R.string.heatmap)

        findViewById<RelativeLayout>(R.id.rlWeek).visibility = View.VISIBLE
        ivPreWeek = findViewById(R.id.ivPreWeek)
        ivNextWeek = findViewById(R.id.ivNextWeek)
        tvCurrentWeek = findViewById(R.id.tvCurrentWeek)
        ivPreWeek.setOnClickListener(this)
        ivNextWeek.setOnClickListener(this)

        tvWeekly = findViewById(R.id.tvWeekly)
        tvDaywise = findViewById(R.id.tvDayWise)
        rlDialog = findViewById(R.id.rlDialog)
        tvWeekly.setOnClickListener(this)
        tvDaywise.setOnClickListener(this)
    }

    /**
     * On Click
     */
    override fun onClick(v: View?) {
        // Routes each click by view id. A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.llCloseMenu -> performBackAction()
            R.id.btnCurrentFilter -> showCustomDialog()
            R.id.ivPreWeek -> showPreviousData()
            R.id.ivNextWeek -> showNextData()
            R.id.tvWeekly -> onWeeklyClick()
            R.id.tvDayWise -> onDayWiseClick()
        }
    }

    /**
     * Closes the chooser and restores the week row. It reloads only when the mode actually
     * changes, so picking the current mode just closes the dialog.
     */
    private fun onDayWiseClick() {
        findViewById<RelativeLayout>(R.id.rlWeek).visibility = View.VISIBLE
        rlDialog.visibility = View.GONE
        if (weekly) {
            toggleCurrentFilter()
        }
    }

    private fun onWeeklyClick() {
        findViewById<RelativeLayout>(R.id.rlWeek).visibility = View.VISIBLE
        rlDialog.visibility = View.GONE
        if (!weekly) {
            toggleCurrentFilter()
        }
    }

    /**
     * Steps forward one window. In week mode an empty cursor is seeded from getPreSixDate of
     * today; otherwise it moves by getPostSevenDate, so consecutive weeks do not overlap. Day mode
     * seeds the same way, then moves one date with getPostDate, and start and end are the same
     * date.
     */
    private fun showNextData() {
        if (weekly) {
            currentWeekDay =
                if (currentWeekDay.isEmpty()) DateUtils.getInstance()
                    .getPreSixDate(DateUtils.getInstance().todaysDate)
                else
                    DateUtils.getInstance().getPostSevenDate(currentWeekDay)
            disableAll()
            getData(
                currentWeekDay,
                DateUtils.getInstance().getPostSixDate(currentWeekDay)
            )
        } else {
            currentDay =
                if (currentDay.isEmpty()) DateUtils.getInstance()
                    .getPreSixDate(DateUtils.getInstance().todaysDate)
                else
                    DateUtils.getInstance()
                    .getPostDate(currentDay)
            disableAll()
            getData(
                currentDay,
                currentDay
            )
        }
    }

    /**
     * Mirror of showNextData, moving the cursor back with getPreSevenDate or getPreviousDate. An
     * empty cursor gets the same seed as the forward step.
     */
    private fun showPreviousData() {
        if (weekly) {
            currentWeekDay =
                if (currentWeekDay.isEmpty()) DateUtils.getInstance()
                    .getPreSixDate(DateUtils.getInstance().todaysDate)
                else
                    DateUtils.getInstance().getPreSevenDate(currentWeekDay)
            disableAll()
            getData(
                currentWeekDay,
                DateUtils.getInstance().getPostSixDate(currentWeekDay)
            )
        } else {
            currentDay =
                if (currentDay.isEmpty()) DateUtils.getInstance()
                    .getPreSixDate(DateUtils.getInstance().todaysDate)
                else
                    DateUtils.getInstance()
                    .getPreviousDate(currentDay)
            disableAll()
            getData(
                currentDay,
                currentDay
            )
        }
    }

    /**
     * Flips the mode, updates the button label and reloads. Each mode keeps its own cursor, so
     * switching back resumes where that mode stopped. A cursor is seeded only when it is still
     * empty.
     */
    private fun toggleCurrentFilter() {
        if (!weekly) {
            weekly = true
            btnCurrentFilter.setText(R.string.weekly)
            if (currentWeekDay.isEmpty())
                currentWeekDay =
                    DateUtils.getInstance().getPreSixDate(DateUtils.getInstance().todaysDate)
            disableAll()
            getData(
                currentWeekDay,
                DateUtils.getInstance().getPostSixDate(currentWeekDay)
            )
        } else {
            weekly = false
            btnCurrentFilter.setText(R.string.daywise)
            if (currentDay.isEmpty())
                currentDay =
                    DateUtils.getInstance().getPreSixDate(DateUtils.getInstance().todaysDate)
            disableAll()
            getData(
                currentDay,
                currentDay
            )
        }
    }

    /**
     * On Map Ready
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored so addHeatMap can draw on the map later.
        this.googleMap = googleMap
        disableAll()

        // A map style setting of 0 keeps the default look. Any other value applies the dark raw
        // style.
        if (appManager.getMapStyleApp(this) == 0) googleMap.setMapStyle(null) else googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_black)
        )

        // Forces day mode for the first load, whatever weekly held before.
        weekly = false
        btnCurrentFilter.setText(R.string.daywise)
        if (currentDay.isEmpty())
            currentDay = DateUtils.getInstance().todaysDate
        getData(currentDay, currentDay)
    }

    private fun getData(date1: String, date2: String) {
        // Returns without sending a request when either date is empty.
        if (date1.isEmpty() || date2.isEmpty())
            return
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("start_date", date1)
            .add("end_date", date2)
            .add("heatMap_type", heatMap_type)
        val builder = params.build()
        // Controls stay disabled and the spinner shows from disableAll until success or failure
        // runs enableAll.
        RestClient.getApiInterface(this).getJobsLatLngForHeatMap(builder.map)
            .enqueue(object : ResponseResolver<CommonResponse?>(this, false, true) {
                override fun success(commonResponse: CommonResponse?) {
                    // A null response body gives a null array, which leads to an empty point list.
                    val jobLatLng: Array<JobLocation>? =
                        commonResponse?.toResponseModel(
                            Array<JobLocation>::class.java
                        )
                    val data: MutableList<LatLng> = ArrayList()
                    if (jobLatLng != null)
                        for (job in jobLatLng) {
                            // Each job is parsed on its own, so a coordinate string that is not a
                            // number skips only that job.
                            try {
                                val latitude: Double = job.job_latitude.toDouble()
                                val longitude: Double = job.job_longitude.toDouble()
                                // Only latitude is checked: a job with latitude exactly 0.0 is
                                // dropped, whatever its longitude.
                                if (latitude != 0.0) {
                                    data.add(LatLng(latitude, longitude))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    enableAll()
                    // The label shows the end date as "dd MMM yyyy". In week mode it is prefixed
                    // with the start day and a hyphen, giving a start-day-to-end-date range.
                    var dateshow = DateUtils.getInstance().parseDateAs(date2, "dd MMM yyyy", this@HeatMapActivity)
                    if(weekly){
                        dateshow = DateUtils.getInstance().parseDateAs(date1, "dd", this@HeatMapActivity)+"-"+dateshow
                    }
                    tvCurrentWeek.text = dateshow
                    addHeatMap(data)
                }

                // Only the controls are restored. The label and the overlay keep the previous
                // window's values.
                override fun failure(error: APIError<*>) {
                    enableAll()
                }
            })
    }

    /**
     * Reads a whole asset file as text and parses it as a JSON array. It returns null on any
     * error, such as a missing file or bad JSON.
     */
    private fun getJsonDataFromAsset(fileName: String): JSONArray? {
        try {
            val text = assets.open(fileName).bufferedReader().use {
                it.readText()
            }
            return JSONArray(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Shows the spinner and blocks the arrows and the filter button while a load is pending.
     */
    private fun disableAll() {
        progressBar.visibility = View.VISIBLE
        ivNextWeek.isEnabled = false
        ivPreWeek.isEnabled = false
        btnCurrentFilter.isEnabled = false
    }

    /**
     * Reverses disableAll. Both callbacks of getData call it.
     */
    fun enableAll() {
        progressBar.visibility = View.GONE
        ivNextWeek.isEnabled = true
        ivPreWeek.isEnabled = true
        btnCurrentFilter.isEnabled = true
    }

    /**
     * Add Heat Map Overlay
     */
    fun addHeatMap(data: List<LatLng>) {
        // Removes the previous layer so layers do not stack. An error from removing it is ignored.
        if (overlay != null)
            try {
                overlay!!.remove()
            } catch (ignored: Exception) {
            }

        // Green starts at 0.2 of the peak intensity and shades to red at the peak.
        val colors = intArrayOf(
            Color.rgb(102, 225, 0),  // green
            Color.rgb(255, 0, 0) // red
        )

        val startPoints = floatArrayOf(
            0.2f, 1f
        )
        val gradient = Gradient(colors, startPoints)
        val provider: HeatmapTileProvider

        // Empty data adds no layer and shows a snackbar. The old layer is already gone, so the map
        // is left blank.
        if (data.isNotEmpty()) {
            provider = HeatmapTileProvider.Builder()
                .data(data)
                .radius(30)
                .gradient(gradient)
                .opacity(1.0)
                .build()
            overlay = googleMap?.addTileOverlay(TileOverlayOptions().tileProvider(provider))
        } else {
            Utils.snackBar(this, R.string.no_data_found)
        }

        // The camera moves to the device position only when both fine and coarse location are
        // granted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {

            googleMap?.let {
                try {
                    it.isMyLocationEnabled = true
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }

                // Centers on the position held in LocationUtils at zoom 13 with a 41.25 degree
                // tilt, whatever points were loaded.
                val latLng = LatLng(LocationUtils.LATITUDE, LocationUtils.LONGITUDE)
                googleMap?.uiSettings?.isCompassEnabled = false
                googleMap?.uiSettings?.isMyLocationButtonEnabled = true
                googleMap?.uiSettings?.isZoomControlsEnabled = true
                googleMap?.isMyLocationEnabled = true
                googleMap!!.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().target(latLng).zoom(13f)
                            .tilt(41.25f).build()
                    )
                )
            }
        } else if (data.isNotEmpty()) {
            googleMap?.let {
                it.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        data[data.size - 1],
                        13f
                    )
                )
            }
        }
    }

    /**
     * Hides the week row while the chooser is open. It highlights the current mode's option with
     * data_background_color and paints the other option white.
     */
    private fun showCustomDialog() {

        findViewById<RelativeLayout>(R.id.rlWeek).visibility = View.GONE
        if (weekly) {
            tvWeekly.setBackgroundColor(resources.getColor(R.color.data_background_color))
            tvDaywise.setBackgroundColor(resources.getColor(R.color.white))
        } else {
            tvDaywise.setBackgroundColor(resources.getColor(R.color.data_background_color))
            tvWeekly.setBackgroundColor(resources.getColor(R.color.white))
        }
        rlDialog.visibility = View.VISIBLE
    }

    /**
     * Back behaves the same as the close button.
     */
    override fun onBackPressed() {
        performBackAction()
    }

    private fun performBackAction() {
        // RESULT_OK is set before Transition.exit, so the caller receives it on every exit path.
        setResult(RESULT_OK)
        Transition.exit(this)
    }
}

/*
 * Lets the user pick a map location and its address, then returns them to the launching screen.
 * Starting coordinates and an optional address come from the intent extras; with no address, a
 * reverse lookup fills it in. Once the map is ready it centres on currentLatLng. Dragging clears
 * the address, and each time the camera settles its centre becomes currentLatLng and is looked up
 * again. A place search instead sets currentLatLng directly, and the isFromPlaceAutoComplete flag
 * makes the next settle skip its lookup so the searched address is kept. The pick button returns
 * the point, the address and position with RESULT_OK; back returns RESULT_CANCELED.
 */
package com.obvalin.activities.addNewTask

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ContentMainBinding
import com.obvalin.location.LocationUtils
import com.obvalin.mapfiles.LocationDialogs
import com.obvalin.mapfiles.MapStateListener
import com.obvalin.mapfiles.TouchableMapFragment
import com.obvalin.metering.utils.MapUtils
import com.obvalin.model.Map
import com.obvalin.model.subtask.Location
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils
import com.obvalin.utility.apis.ApiCallBack
import com.obvalin.utility.placeapi.PlaceSearchActivity

class GetAddress : BaseActivity(), View.OnClickListener, OnMapReadyCallback {
    private val TAG = GetAddress::class.java.name
    private lateinit var btnPickThisLocation: Button
    lateinit var tvAddress: TextView
    private lateinit var binding : ContentMainBinding
    var map: GoogleMap? = null
    /**
     * While true, the next onMapSettled call only resets it to false and skips the reverse lookup.
     * It starts true, so the first settle before any touch also keeps the address set in onCreate.
     */
    private var isFromPlaceAutoComplete: Boolean = true
    /**
     * Echoed back unchanged in the result bundle; it stays 0 unless the caller sets is_edit_task.
     */
    var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        btnPickThisLocation = findViewById<View>(R.id.btnPickThisLocation) as Button
        btnPickThisLocation.setOnClickListener(this)

        if (UiManager.isDarkModeEnabled()) {
            binding.topRl.setBackgroundColor(resources.getColor(R.color.background_color))
        }
        tvAddress = findViewById<View>(R.id.tvAddress) as TextView
        tvAddress.setOnClickListener { startSearchAddressActivity() }
        (findViewById<View>(R.id.llBack) as LinearLayout).setOnClickListener(this)
        val title = findViewById<View>(R.id.title) as TextView
        val bundle = intent.extras
        if (bundle != null) {
            val text = bundle.getString("address_type")
            val isEditTask = bundle.getBoolean("is_edit_task")
            if (isEditTask) {
                position = bundle.getInt("position")
            }
            if (!Utils.isEmpty(text)) {
                if (text == "pickup") {
                    title.text = Restring.getString(this, R.string.pickup_address)
                } else if (text == "delivery") {
                    title.text = Restring.getString(this, R.string.delivery_address)
                } else {
                    title.text = Restring.getString(this, R.string.address)
                }
            }
            // getDouble returns 0.0 for a missing key, so absent coordinates fall back to the
            // LocationUtils default. A real point at exactly 0.0, 0.0 is treated the same way.
            currentLatLng = if (bundle.getDouble("obvalin_latitude") == 0.0 && bundle.getDouble(
                    "obvalin_longitude"
                ) == 0.0
            ) {
                LatLng(LocationUtils.LATITUDE, LocationUtils.LONGITUDE)
            } else {
                LatLng(
                    bundle.getDouble("obvalin_latitude"),
                    bundle.getDouble("obvalin_longitude")
                )
            }
            tvAddress.text = Utils.assign(bundle.getString("address"))
            // With no address passed in, the button shows only once the reverse lookup answers. On
            // failure the message is shown and nothing else changes.
            if (tvAddress.text.toString().isEmpty()) {
                MapUtils.getGAPIAddress(this, currentLatLng!!, object : ApiCallBack<String> {
                    override fun onDataObtained(address: String) {
                        tvAddress.text = address
                        managePickLocationVisibility()
                    }

                    override fun onFailure(message: String?) {
                        if (!Utils.isEmpty(message)) {
                            Utils.snackBar(this@GetAddress, message!!)
                        }
                    }
                })
            } else {
                managePickLocationVisibility()
            }
        }
        // currentLatLng is assigned only in the extras branch above, and onMapReady dereferences
        // it with !!, so the launching intent is expected to carry extras.
        checkLocationRequirements()
        initializeMap()
        setStrings()
    }

    private fun setStrings() {
        btnPickThisLocation.text = Restring.getString(this, R.string.pick_this_location)
    }

    private fun initializeMap() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

    }

    /**
     * Shows exactly one dialog: the Play Services error alert when the status is not SUCCESS,
     * otherwise the location settings alert.
     */
    private fun checkLocationRequirements() {
        val status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(
            applicationContext
        )

        if (status != ConnectionResult.SUCCESS) { // Google Play Services are not available
            Log.e("Google Play Service", "=$status")
            val dialogs = LocationDialogs()
            dialogs.showGooglePlayErrorAlert(this)
        } else {
            val dialogs = LocationDialogs()
            dialogs.showLocationSettingsAlert(this)
        }
    }
    // region Google place api related methods
    private fun startSearchAddressActivity() {
        // Place search is opened only when the fleet info has a map with a non-empty Google key;
        // otherwise a snackbar explains why and nothing else happens.
        val map: Map? = AppManager.getInstance().getFleetInfo().getMap()
        if (map == null || Utils.isEmpty(map.getGoogleKey())) {
            Utils.snackBar(this, getString(R.string.google_map_key_is_empty))
            return
        }
        // 550: request code of the place search, handled in onActivityResult
        Transition.transitForResult(this, PlaceSearchActivity::class.java, 550, null)
    }

    fun managePickLocationVisibility() {
        // Keeps the rule that a point can be picked only while an address is shown. Every path
        // that changes tvAddress calls this afterwards.
        if (tvAddress.text == null || tvAddress.text == "") {
            btnPickThisLocation.visibility = View.GONE
        } else {
            btnPickThisLocation.visibility = View.VISIBLE
        }
    }

    private fun moveMap(searchLatLng: LatLng?, address: String?) {
        // Posted to the UI thread because it updates views and the map camera. map!! assumes
        // onMapReady has already run.
        runOnUiThread {
            if (searchLatLng != null) {
                // A non-empty address means the search supplied it, so the flag makes the settle
                // after this animation skip its lookup. An empty address clears the flag so that
                // settle looks the point up instead.
                isFromPlaceAutoComplete = !Utils.isEmpty(address)
                if (isFromPlaceAutoComplete) {
                    tvAddress.text = address
                    managePickLocationVisibility()
                }
                map!!.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            searchLatLng.latitude, searchLatLng.longitude
                        )
                    )
                )
            }
        }
    }
    // endregion Google Api Related Methods Ended
    //region Some Default Override Methods related to activity

    private fun checkLocationPermissions():Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Request code 1. The returned Boolean decides whether onMapReady enables the my-location
        // layer.
        return AppManager.getInstance().askUserToGrantPermission(
            this, permissions, Restring.getString(
                this, R.string.please_grant_permission_location_text
            ), 1
        )
    }

    override fun onBackPressed() {
        performBackAction()
    }

    private fun performBackAction() {
        // The empty bundle still gives the caller a non-null data intent alongside
        // RESULT_CANCELED.
        val result = Intent()
        val bundle = Bundle()
        result.putExtras(bundle)
        setResult(Activity.RESULT_CANCELED, result)
        Transition.exit(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llBack -> performBackAction()
            R.id.btnPickThisLocation -> {
                val intent = Intent()
                val bundle = Bundle()
                // currentLatLng holds the last settled camera centre or the last searched
                // location, whichever came later, so it matches the address shown.
                bundle.putParcelable("selected_latlng", currentLatLng)
                bundle.putString("selected_address", tvAddress.text.toString())
                bundle.putInt("position", position)
                intent.putExtras(bundle)
                setResult(Activity.RESULT_OK, intent)
                Transition.exit(this)
            }
        }
    }

    // endregion Some Default Override Methods related to activity Ended
    // region On Activity result related method
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 550 matches the request code used in startSearchAddressActivity. Other codes go to
            // the superclass.
            550 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // Hidden until moveMap shows the new address. If the result lacks a
                        // location or an address, the button stays hidden and the camera does not
                        // move.
                        btnPickThisLocation.visibility = View.GONE
                        val bundle = data!!.extras
                        if (bundle != null) {
                            val address = bundle.getString("address")
                            // The Location extra is keyed by its class name.
                            val location = bundle.getParcelable<Location>(
                                Location::class.java.name
                            )
                            if (location != null && !Utils.isEmpty(
                                    address
                                )
                            ) {
                                currentLatLng = location.latLng
                                moveMap(
                                    currentLatLng, address
                                )
                                Log.e(TAG, "address :: $address")
                            }
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Cast as nullable because the layout fragment is also used as a SupportMapFragment in
        // initializeMap. It is passed to MapStateListener for touch tracking.
        val supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as TouchableMapFragment?
        if (map != null) {
            setMapView()
            // Zoom gestures and controls are off, so the view stays at the zoom level 17 set
            // below.
            map!!.uiSettings.isZoomGesturesEnabled = false
            map!!.uiSettings.isZoomControlsEnabled = false
            if (checkLocationPermissions()) {
                try {
                    // Guarded because enabling the layer throws SecurityException if the
                    // permission is not actually held. The exception is printed and the map works
                    // without the layer.
                    map!!.isMyLocationEnabled = true
                } catch (ex: SecurityException) {
                    ex.printStackTrace()
                }
            }
            map!!.uiSettings.isTiltGesturesEnabled = false
            map!!.uiSettings.isMyLocationButtonEnabled = true
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            // moveCamera jumps without animation, unlike the animateCamera used after a search.
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng!!, 17f))
            map!!.setOnMapClickListener { arg0 ->
                Log.e("arg0", "=" + arg0.toString())
            }
            // Returning true consumes marker taps so no default marker behaviour runs.
            map!!.setOnMarkerClickListener { true }
            object : MapStateListener(map!!, supportMapFragment, this) {
                override fun onMapTouched() {
                    // Touching the map invalidates the shown address and hides the pick button.
                    // Clearing the flag ensures the following settle performs a fresh lookup.
                    tvAddress.text = ""
                    isFromPlaceAutoComplete = false
                    Log.e(TAG, "On Map Touched")
                    managePickLocationVisibility()
                }

                override fun onMapReleased() {
                    Log.e("Map released", "===")
                }

                override fun onMapUnsettled() {
                    Log.e("Map unsettled", "===")
                }

                override fun onMapSettled() {
                    if (isFromPlaceAutoComplete) {
                        isFromPlaceAutoComplete = false
                        return
                    }
                    // The settled camera centre becomes the selected point before the lookup
                    // returns. If the lookup fails, currentLatLng has moved but tvAddress stays
                    // empty, so the button stays hidden.
                    currentLatLng = map!!.cameraPosition.target
                    MapUtils.getGAPIAddress(
                        this@GetAddress,
                        currentLatLng!!,
                        object : ApiCallBack<String> {
                            override fun onDataObtained(address: String) {
                                tvAddress.text = address
                                managePickLocationVisibility()
                            }

                            override fun onFailure(message: String?) {
                                if (!Utils.isEmpty(message)) {
                                    Utils.snackBar(this@GetAddress, message!!)
                                }
                            }
                        })
                }
            }
        }
    }
    private fun setMapView(){
        // The dark style is applied only in dark mode. Otherwise the default map style stays.
        if(UiManager.isDarkModeEnabled()){
            this.map?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    R.raw.map_style_black
                )
            )
        }
    }

    companion object {
        /**
         * Stored in the companion, so it is shared by all instances and keeps its value after the
         * activity finishes until the next onCreate with extras overwrites it.
         */
        var currentLatLng: LatLng? = null

    }

}

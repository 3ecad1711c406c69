/*
 * Provides an address search screen that turns typed text into place suggestions and returns the
 * picked place to the calling activity. Text changes are debounced through one Handler and
 * Runnable, which call onSearchUpdate. That method sends the query built by getSearchRequest to
 * the jungle maps API and passes the predictions to onListRefreshed, which updates the adapter.
 * Picking a row goes through onAddressSelected. If the row has a placeID, getPlaceDetails first
 * fetches its coordinates, and onSearchPicked then finishes with RESULT_OK, while back finishes
 * with RESULT_CANCELED. llSearch is made visible when a request starts and hidden again when its
 * response arrives.
 */
package com.obvalin.utility.placeapi

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Dependencies
import com.obvalin.location.LocationUtils
import com.obvalin.model.subtask.Location
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import com.obvalin.utility.placeapi.model.PlaceDetails
import com.obvalin.utility.placeapi.model.Predictions

/**
 * The activity is itself the adapter's item listener, the text watcher and the click listener, so
 * row taps, typing and button taps all arrive at methods in this class.
 */
class PlaceSearchActivity : BaseActivity(), PlaceSearchAdapter.OnItemListener, TextWatcher,
    View.OnClickListener {
    private var placeSearchAdapter: PlaceSearchAdapter? = null
    /**
     * onListRefreshed replaces this list as a whole, and it can become null there.
     */
    private var predictionList: ArrayList<Predictions>? = null
    /**
     * One Runnable instance is kept so that removeCallbacks in afterTextChanged can cancel a
     * search that is still pending.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Text of the last search that was sent. It is compared without regard to case so the same
     * query is not sent twice, and it is reset when the field becomes empty.
     */
    private var lastSearch = ""
    private lateinit var ivDelete: AppCompatImageButton
    private lateinit var etSearch: AppCompatEditText

    lateinit var rvSearchList: RecyclerView

    lateinit var llSearch: LinearLayout

    lateinit var rlNoSearchResult: RelativeLayout

    lateinit var tvNoSearchResults: TextView


    private lateinit var vLogoSeparator: View

    lateinit var llAddressListParent: LinearLayout
    private var searchHandler: Handler? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_search)
        initViews()
    }

    /**
     * predictionList must exist before the adapter is built from it. llSearch starts INVISIBLE
     * because no request is running yet.
     */
    private fun initViews() {
        predictionList = ArrayList()
        rvSearchList = findViewById(R.id.rvSearchList)
        etSearch = findViewById(R.id.etSearch)
        ivDelete = findViewById(R.id.ivDelete)
        llSearch = findViewById(R.id.llSearch)
        rlNoSearchResult = findViewById(R.id.rlNoSearchResult)
        tvNoSearchResults = findViewById(R.id.tvNoSearchResults)
        vLogoSeparator = findViewById(R.id.vLogoSeperator)
        llAddressListParent = findViewById(R.id.llAddressListParent)
        vLogoSeparator.visibility = View.GONE
        rvSearchList.visibility = View.VISIBLE
        rlNoSearchResult.visibility = View.GONE
        llSearch.visibility = View.INVISIBLE
        etSearch.addTextChangedListener(this)
        Utils.setOnClickListener(this, ivDelete, findViewById(R.id.llBack))
        placeSearchAdapter = PlaceSearchAdapter(this, predictionList)
        rvSearchList.layoutManager = LinearLayoutManager(this)
        rvSearchList.adapter = placeSearchAdapter
        // The runnable reads the field when it fires, not when it is scheduled, so the search uses
        // the latest debounced text.
        searchRunnable = Runnable {
            lastSearch = Utils.get(etSearch)
            onSearchUpdate(lastSearch)
        }
        searchHandler = Handler()
        etSearch.requestFocus()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        Transition.exit(this)
    }

    /**
     * A prediction with a non-empty placeID gets a details request that fills in its latLng before
     * it is returned. Any other prediction is returned as it is.
     */
    override fun onAddressSelected(prediction: Predictions) {
        if (Utils.hasData(prediction.placeID)) {
            getPlaceDetails(prediction)
        } else {
            onSearchPicked(prediction)
        }
    }

    /**
     * Every request gets text, the current coordinates, offering, and type. mapConfig.type picks
     * the credentials: 1 adds app_id and app_code, 2 adds client_id and signature only when both
     * are present and api_key otherwise, 3 adds access_token. Any other type, or a null mapConfig,
     * adds no credential keys.
     */
    private fun getSearchRequest(searchKeyword: String): Map<String, String> {
        val mapConfig = AppManager.getInstance().fleetInfo.mapConfig
        val builder = CommonParams.Builder()
            .add("text", searchKeyword)
            .add("currentlatitude", LocationUtils.LATITUDE)
            .add("offering", 1)
            .add("type", Dependencies.getChannel(this))
            .add("currentlongitude", LocationUtils.LONGITUDE)
        if (mapConfig != null) {
            builder.add("skip_cache", mapConfig.jungleMap.skip_cache)
            builder.add("fm_token", mapConfig.jungleMap.android_fm_key)
            builder.add("options", mapConfig.type)
            if (mapConfig.type == 1) {
                builder.add("app_id", mapConfig.hereMap.appId)
                builder.add("app_code", mapConfig.hereMap.appCode)
            } else if (mapConfig.type == 2) {
                if (Utils.hasData(mapConfig.googleMap.clientId) && Utils.hasData(mapConfig.googleMap.signature)) {
                    builder.add("client_id", mapConfig.googleMap.clientId)
                    builder.add("signature", mapConfig.googleMap.signature)
                } else {
                    builder.add("api_key", mapConfig.googleMap.apiKey)
                }
            } else if (mapConfig.type == 3) {
                builder.add("access_token", mapConfig.mapBox.accessToken)
            }
        }
        return builder.build().map
    }

    /**
     * Returns early with a snackbar when offline or when there is no map key, and otherwise shows
     * the list containers before sending the request.
     */
    private fun onSearchUpdate(searchKeyword: String) {
        if (isInternetAndMapKeyNotAvailable()) {
            return
        }
        llSearch.visibility = View.VISIBLE
        rvSearchList.visibility = View.VISIBLE
        llAddressListParent.visibility = View.VISIBLE
        rlNoSearchResult.visibility = View.GONE
        vLogoSeparator.visibility = View.GONE
        RestClient.getJungleMapsApi()
            .getAddressFromJunglePlaceApi(getSearchRequest(searchKeyword))
            .enqueue(object : ResponseResolver<AutoComplete>(this, false, true) {

                override fun success(autoComplete: AutoComplete) {
                    llSearch?.visibility = View.INVISIBLE
                    // This check drops stale responses. For example, if "main" was sent and the
                    // user has since typed "main st", the reply for "main" no longer matches the
                    // field and is ignored. llSearch is hidden before the check, so even a dropped
                    // reply hides it.
                    if (!searchKeyword.equals(Utils.get(etSearch), ignoreCase = true)) return
                    try {
                        if (Utils.hasData(autoComplete.predictions)) {
                            onListRefreshed(autoComplete.predictions)
                        } else {
                            rvSearchList?.visibility = View.GONE
                            llAddressListParent?.visibility = View.GONE
                            rlNoSearchResult?.visibility = View.VISIBLE
                            val noResultFor: String = getString(
                                R.string.no_results_for
                            )
                            val formattedString = String.format(
                                "%s %s",
                                noResultFor,
                                searchKeyword
                            )
                            tvNoSearchResults?.text = formattedString
                            // Passing null empties the adapter and hides the delete button, while
                            // the no-results text stays visible.
                            onListRefreshed(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Utils.snackBar(
                            this@PlaceSearchActivity,
                            getString(R.string.some_error_occurred)
                        )
                    }
                }

                override fun failure(error: APIError<*>) {
                    llSearch?.visibility = View.INVISIBLE
                    rvSearchList?.visibility = View.GONE
                    Utils.snackBar(this@PlaceSearchActivity, error.message)
                    onListRefreshed(null)
                }
            })
    }

    /**
     * A null list and an empty list are handled the same way: the separator is GONE and the delete
     * button is INVISIBLE. The adapter is only built again if it is null; otherwise its data is
     * swapped.
     */
    private fun onListRefreshed(predictionList: ArrayList<Predictions>?) {
        this.predictionList = predictionList
        vLogoSeparator.visibility =
            if (predictionList != null && predictionList.size > 0) View.VISIBLE else View.GONE
        ivDelete.visibility =
            if (predictionList == null || predictionList.size == 0) View.INVISIBLE else View.VISIBLE
        if (placeSearchAdapter == null) {
            placeSearchAdapter = PlaceSearchAdapter(this, predictionList)
            rvSearchList.adapter = placeSearchAdapter
        } else placeSearchAdapter!!.refreshAdapterDataSet(predictionList)
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Any pending search is cancelled first. For example, typing "a" and "ab" schedules nothing,
     * "abc" schedules a search 800 ms later, and "abcd" typed within that time cancels it and
     * schedules a new one. Lengths 1 to 2 leave the current list as it is.
     */
    override fun afterTextChanged(s: Editable) {
        if (searchRunnable != null) searchHandler!!.removeCallbacks(searchRunnable!!)
        if (s.toString().length > 2) {
            if (!lastSearch.equals(
                    Utils.get(
                        etSearch
                    ),ignoreCase = true
                )
            ) {
                if (searchHandler != null && searchRunnable != null) searchHandler!!.postDelayed(
                    searchRunnable!!,
                    800
                )
            }
        } else if (s.toString().isEmpty()) {
            // Clearing lastSearch lets the same text, typed again, start a new search.
            lastSearch = ""
            onListRefreshed(null)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDelete -> onDeleteSearch()
            R.id.llBack -> onBackPressed()
        }
    }

    /**
     * setText("") also triggers afterTextChanged with empty text, which resets lastSearch and
     * refreshes the list, so that refresh runs twice.
     */
    private fun onDeleteSearch() {
        vLogoSeparator.visibility = View.GONE
        etSearch.setText("")
        onListRefreshed(null)
    }

    /**
     * Returns true, after showing a snackbar, when the device is offline or fleetInfo.map has no
     * googleKey. This check runs whatever mapConfig.type is.
     */
    private fun isInternetAndMapKeyNotAvailable(): Boolean {
        if (!NetworkUtils.isDeviceOnline(this)) {
            Utils.snackBar(this, getString(R.string.not_connected_to_internet_text))
            return true
        }
        val map = AppManager.getInstance().fleetInfo.map
        if (map == null || Utils.isEmpty(map.googleKey)) {
            Utils.snackBar(this, getString(R.string.google_map_key_is_empty))
            return true
        }
        return false
    }

    /**
     * Builds the same base parameters and type-based credentials as getSearchRequest, but sends
     * placeId instead of text and leaves out skip_cache and options.
     */
    private fun getPlaceDetailsRequest(prediction: Predictions): Map<String, String> {
        val mapConfig = AppManager.getInstance().fleetInfo.mapConfig
        val builder = CommonParams.Builder()
            .add("placeId", prediction.placeID)
            .add("currentlatitude", LocationUtils.LATITUDE)
            .add("offering", 1)
            .add("type", Dependencies.getChannel(this))
            .add("currentlongitude", LocationUtils.LONGITUDE)
        if (mapConfig != null) {
            builder.add("fm_token", mapConfig.jungleMap.android_fm_key)
            if (mapConfig.type == 1) {
                builder.add("app_id", mapConfig.hereMap.appId)
                builder.add("app_code", mapConfig.hereMap.appCode)
            } else if (mapConfig.type == 2) {
                if (Utils.hasData(mapConfig.googleMap.clientId) && Utils.hasData(mapConfig.googleMap.signature)) {
                    builder.add("client_id", mapConfig.googleMap.clientId)
                    builder.add("signature", mapConfig.googleMap.signature)
                } else {
                    builder.add("api_key", mapConfig.googleMap.apiKey)
                }
            } else if (mapConfig.type == 3) {
                builder.add("access_token", mapConfig.mapBox.accessToken)
            }
        }
        return builder.build().map
    }

    private fun getPlaceDetails(prediction: Predictions) {
        if (isInternetAndMapKeyNotAvailable()) {
            return
        }
        // The keyboard is hidden after a 200 ms delay on a new Handler.
        Handler().postDelayed({ Utils.hideSoftKeyboard(this, etSearch) }, 200)
        llSearch.visibility = View.VISIBLE
        RestClient.getJungleMapsApi()
            .getPlaceDetailsFromPlaceID(getPlaceDetailsRequest(prediction))
            .enqueue(object : ResponseResolver<PlaceDetails>(this, true, true) {
                override fun success(placeDetails: PlaceDetails) {
                    // With no results, the indicator is hidden and an error is shown, and the
                    // activity stays open.
                    if (placeDetails.resultData.results.isEmpty()) {
                        llSearch.visibility = View.INVISIBLE
                        Utils.snackBar(this@PlaceSearchActivity, getString(R.string.some_error_occurred))
                        return
                    }
                    // Writes the first result's coordinates onto the prediction object itself,
                    // which is the same object the adapter row passed in.
                    prediction.latLng = placeDetails.resultData.results.get(0).geometry.location.latLng
                    onSearchPicked(prediction)
                }

                // On failure the list is cleared, so the user has to search again.
                override fun failure(error: APIError<*>) {
                    llSearch!!.visibility = View.INVISIBLE
                    onListRefreshed(null)
                }
            })
    }

    /**
     * The name is put in front of the address unless the address already contains it. For example,
     * name "Cafe" and address "1 Main St" give "Cafe, 1 Main St", while "Cafe, 1 Main St" stays as
     * it is. If either value is empty, the address is left unchanged. The result carries
     * prediction.location under the Location class name and the text under "address".
     */
    private fun onSearchPicked(prediction: Predictions) {
        llSearch.visibility = View.INVISIBLE
        val bundle = Bundle()
        var address = prediction.address
        if (Utils.hasData(address) && Utils.hasData(prediction.name)) address =
            if (address.contains(prediction.name)) address else prediction.name + ", " + address
        bundle.putParcelable(
            Location::class.java.name,
            prediction.location
        )
        bundle.putString("address", address)
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        Transition.exit(this)
    }
}

/*
 * Collects helpers shared across the app in one singleton object: checking and flagging EditText
 * input, converting strings and numbers with fallbacks, styled snackbars, and intents that open
 * the dialer, SMS, mail, browser, settings and navigation apps. Navigation starts at
 * openNavigationApp, which may first stop for a MIUI check or a one-time overlay tutorial, then
 * picks Waze, 2GIS, MapmyIndia or Google Maps from a stored choice; the Google Maps and Waze paths
 * can end in a browser map URL. State kept on the object is shared by every caller: the cached
 * country list, the money DecimalFormat, the last accepted click time and the latest snackbar.
 */
package com.obvalin.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mukesh.countrypicker.Country
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.dialog.AlertDialog
import com.obvalin.dialog.FloatingIconTutorialDialog
import com.obvalin.dialog.OptionsDialog
import com.obvalin.fragment.picker.DatePickerFragment
import com.obvalin.fragment.picker.TimePickerFragment
import com.obvalin.listener.DateListener
import com.obvalin.location.LocationUtils
import com.obvalin.services.GeanieView
import com.obvalin.utility.mi.MIUIUtils

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Utils {
    private const val TAG = "Utils"

    /**
     * Zero means no tap accepted yet; elapsedRealtime counts from boot, so it is normally well
     * past the click windows and the first check passes.
     */
    private var lastClickTime: Long = 0

    /**
     * Material's SnackbarManager holds a snackbar that waits behind another one only weakly: the
     * latest is kept here until it is dismissed, so a garbage collection can't drop it unseen.
     */
    private var latestSnackbar: Snackbar? = null

    /**
     * Shared by both getMoneyDecimalFormat overloads: whichever runs first fixes the pattern,
     * "#.##" or "0.00", for every later caller, and the context overload also replaces the symbols
     * on this same instance.
     */
    private var decimalFormatMoney: DecimalFormat? = null

    /**
     * Filled by the first getCountryList call with the patched list; a cached list that is empty
     * is treated as not cached.
     */
    private var countryList: List<Country>? = null

    /**
     * Country.getAllCountries is called every time, even when the cache answers, and the returned
     * list is kept as is, so the patch below changes the Country objects themselves.
     */
    @JvmStatic
    fun getCountryList(): List<Country> {
        val allCountries = Country.getAllCountries()
        if (countryList != null && !countryList!!.isEmpty()) {
            return countryList!!
        }
        // Overwrites the dial code on the entries whose code is BM or GY, compared ignoring case,
        // before the list is cached.
        for (country in allCountries) {
            if (country.code.equals("BM", ignoreCase = true)) {
                country.dialCode = "+1441"
            }
            if (country.code.equals("GY", ignoreCase = true)) {
                country.dialCode = "+592"
            }
        }
        countryList = allCountries
        return allCountries
    }

    /**
     * @param email email address
     * @return true or false
     */
    @JvmStatic
    fun isEmailValid(email: String?): Boolean {
        // Null gives false; otherwise the whole string must match Patterns.EMAIL_ADDRESS, so
        // leading or trailing spaces make it fail.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /** Check url is valid or not */
    @JvmStatic
    fun isUrlValid(url: String?): Boolean {
        // Null gives false; the whole string must match Patterns.WEB_URL.
        return url != null && Patterns.WEB_URL.matcher(url).matches()
    }

    /**
     * @param target Phone number
     * @return true or false
     */
    @JvmStatic
    fun isValidPhoneNumber(target: CharSequence?): Boolean {
        // The length check runs first and counts every character, spaces, dashes and plus signs
        // included: only 6 to 14 characters reach Patterns.PHONE, so "12345" fails on length
        // alone.
        return if (target == null || target.length < 6 || target.length > 14) {
            false
        } else Patterns.PHONE.matcher(target).matches()
    }

    fun isValidUserName(username: String?): Boolean {
        // Needs 4 to 25 characters, each an ASCII letter, digit, underscore or hyphen: "ab_1"
        // passes, while "ab" and "a b c" fail. The pattern is compiled on every call.
        val pattern: Pattern = Pattern.compile("^[A-Za-z0-9_-]{4,25}$")
        val matcher: Matcher = pattern.matcher(username)
        return matcher.matches()
    }

    /**
     * Each given field then clears its error message on every focus change, whether it gains or
     * loses focus.
     */
    fun bindFocusChangeListener(vararg editTexts: EditText) {
        for (editText in editTexts) {
            focusChangeAction(editText)
        }
    }

    private fun focusChangeAction(editText: EditText) {
        // Replaces any focus listener the field already had.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean -> editText.error = null }
    }

    /**
     * Focus is requested before the error is set because the listener from bindFocusChangeListener
     * clears the error on focus change; in the other order the new error would be wiped at once. A
     * blank or whitespace-only message becomes the field_cannot_be_left_blank string, looked up
     * with the activity held by AppManager.
     */
    fun setErrorOn(editText: EditText, message: String) {
        editText.requestFocus()
        editText.error = if (message.trim { it <= ' ' } == "") {
            Restring.getString(AppManager.getInstance().activity, R.string.field_cannot_be_left_blank)
        } else message
    }

    private fun setErrorOn(editText: EditText) {
        setErrorOn(editText, "")
    }

    /**
     * Stops at the first field whose trimmed text is empty, flags only that one with the default
     * blank message and returns true; later fields are not checked. With no fields it returns
     * false.
     */
    fun areEmpty(vararg editTexts: EditText): Boolean {
        for (editText in editTexts) {
            if (Utils.get(editText).length == 0) {
                setErrorOn(editText)
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isEmpty(editText: EditText): Boolean {
        return isEmpty(editText, "")
    }

    @JvmStatic
    fun isEmpty(mString: String?): Boolean {
        // Counts as empty when null, when only spaces or control characters remain after trimming,
        // or when the text is exactly "null", so a serialised null reads as missing; "NULL" is not
        // empty.
        return !(mString != null && mString.trim { it <= ' ' }.length != 0 && mString != "null")
    }

    @JvmStatic
    fun isOrEqualTo(input: String, vararg outputs: String?): Boolean {
        for (i in outputs) {
            if (input == i) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun isEmpty(editText: EditText, message: String): Boolean {
        // The text is trimmed first, so a field holding only spaces counts as empty; a blank
        // message falls back to the default text in setErrorOn.
        if (get(editText).length == 0) {
            setErrorOn(editText, message)
            return true
        }
        return false
    }

    @JvmStatic
    private fun extractNumber(number: String): String {
        // Removes spaces, parentheses and dashes only: "+1 (234) 567-89" becomes "+123456789", and
        // the plus sign stays.
        return number.toString().replace(" ".toRegex(), "")
                .replace("\\(".toRegex(), "").replace(")", "").replace("-", "")
    }

    @JvmStatic
    fun capitaliseWords(sentence: String?): String? {
        // Null gives "". Splits on single spaces, trims each piece and drops empty ones, so "
        // hello   world" becomes "Hello World". Only the first character of each word is
        // upper-cased, using the default locale, and the rest keep their case. Any exception
        // returns the input unchanged.
        var sentences = sentence
        if (sentences == null) {
            return ""
        }
        try {
            val words: MutableList<String> = ArrayList()
            var word: CharSequence
            for (word1 in sentences!!.split(" ".toRegex()).toTypedArray()) {
                word = word1
                word = word.trim { it <= ' ' }
                if (!word.isNullOrEmpty() && word.length > 0) words.add(word[0].toString()
                        .uppercase(Locale.getDefault()) + word.subSequence(1, word.length))
            }
            sentences = TextUtils.join(" ", words)
        } catch (ignored: Exception) {
        }
        return sentences
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) {
        // Returns without doing anything when no view has focus or the focused view has no window
        // token.
        val view = activity.currentFocus ?: return
        val token = view.windowToken ?: return
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun showSoftKeyboard(activity: Activity) {
        try {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput flips the keyboard state, so the result depends on whether the
            // keyboard is already showing; any exception is printed and ignored.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showSoftKeyboard(activity: Activity?, view: View?) {
        if (activity == null) {
            return
        }
        try {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // Any exception from the input method manager is printed and ignored.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun assign(assignable: String?, alternative: String?): String {
        return if (assignable == null || assignable.length == 0) {
            alternative ?: ""
        } else if (assignable == "null") {
            assign(alternative)
        } else assignable
    }

    @JvmStatic
    fun assign(assignable: String?, filterAssignable: String, alternative: String?): String {
        return if (assignable == null || assignable.length == 0) {
            alternative ?: ""
        } else if (assignable == filterAssignable) {
            assign(alternative)
        } else assignable
    }

    @JvmStatic
    fun assign(assignable: String?): String {
        return if (assignable == null || assignable.equals("[]", ignoreCase = true) || assignable == "null") {
            ""
        } else assignable
    }

    @JvmStatic
    fun get(textView: TextView): String {
        return textView.text.toString()
    }

    @JvmStatic
    operator fun get(editText: EditText?): String {
        return if (editText == null) {
            ""
        } else editText.text.toString().trim { it <= ' ' }
    }

    @JvmStatic
    operator fun get(vararg editTexts: EditText): String {
        return if (editTexts.size == 1) {
            editTexts[0].text.toString().trim { it <= ' ' }
        } else {
            get(null, *editTexts)
        }
    }

    @JvmStatic
    private operator fun get(join: String?, vararg editTexts: EditText): String {
        var join = join
        var value = ""
        if (join == null) {
            join = ""
        }
        for (i in editTexts.indices) {
            value += join + get(editTexts[i])
        }
        return value.replaceFirst(join.toRegex(), "")
    }

    @JvmStatic
    @JvmOverloads
    fun toInt(value: String?, defValue: Int = -1): Int {
        if (value != null) {
            try {
                return value.toInt()
            } catch (e: Exception) {
                try {
                    return value.toDouble().toInt()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
        return defValue
    }

    @JvmStatic
    fun toDouble(convertible: String?): Double {
        try {
            return convertible!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    @JvmStatic
    fun openMessagingApplication(context: Context, phone: String) {
        // The context must be an Activity: this cast runs before the try, so anything else throws
        // ClassCastException. Logs an analytics event, then opens an SMS compose screen through
        // ACTION_SENDTO with a smsto: URI holding the cleaned number; any failure shows the
        // generic error snackbar.
        hideSoftKeyboard(context as Activity)
        try {
            AppManager.getInstance().logFirebaseEvent("task_detail_view_message")
            val intent: Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + extractNumber(phone)))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            snackBar(context, Restring.getString(context, R.string.some_error_occurred))
        }
    }

    @JvmStatic
    fun openCallDialer(context: Context?, phone: String?) {
        if (context == null) {
            return
        }
        hideSoftKeyboard(context as Activity)
        if (phone == null || phone.length == 0) {
            return
        }
        try {
            val number = extractNumber(phone)
            val dial = Intent(Intent.ACTION_DIAL)
            dial.data = Uri.parse("tel:$number")
            context.startActivity(dial)
        } catch (e: Exception) {
            e.printStackTrace()
            snackBar(context as Activity, Restring.getString(context, R.string.some_error_occurred))
        }
    }

    @JvmStatic
    fun openCallDialerNew(context: Context?, phone: String?) {
        if (context == null) {
            return
        }
        hideSoftKeyboard(context as Activity)
        if (phone == null || phone.length == 0) {
            return
        }
        try {
            val number = extractNumber(phone)
            val dial = Intent(Intent.ACTION_VIEW)
            dial.data = Uri.parse("tel:$number")
            val finalIntent = Intent.createChooser(dial, "Choose a calling app")
            context.startActivity(finalIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            snackBar(context as Activity, Restring.getString(context, R.string.some_error_occurred))
        }
    }

    fun openGoogleMapsApp(context: Context, mDestination: LatLng, mode: String?) {
        // Three paths: with Google Maps installed, it starts turn-by-turn navigation in the given
        // mode and then the floating widget; otherwise, with Waze installed, it asks for
        // confirmation before opening Waze; otherwise, or on any exception, it opens a browser map
        // URL. A null mode is joined into the URI as the text "null".
        hideSoftKeyboard(context as Activity)
        try {

            if (isGoogleMapsInstalled(context)) {
                val mapsIntentUri =
                    Uri.parse("google.navigation:q=" + mDestination.latitude + "," + mDestination.longitude + "&mode=" + mode)
                val moveToMapIntent = Intent(Intent.ACTION_VIEW, mapsIntentUri)
                // Pins the intent to the Google Maps package so that no other app resolves the
                // google.navigation: URI.
                moveToMapIntent.setPackage("com.google.android.apps.maps")
                context.startActivity(moveToMapIntent)
                // Called right after startActivity so that this launch uses the slide animation.
                context.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                // Starts the widget only when overlay permission is already granted; otherwise
                // nothing happens.
                showFloatingWidgetOnMap(context)
                return
            } else if (isPackageInstalled(context, "com.waze")) {
                OptionsDialog.Builder(context)
                        .message(Restring.getString(context, R.string.google_map) + Restring.getString(context, R.string.redirect_to_default_map))
                        .positiveButton(R.string.ok_text)
                        .negativeButton(R.string.cancel_text)
                        .listener(object : OptionsDialog.Listener {
                            override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                                openWazeApp(context, mDestination, mode)
                            }

                            override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}
                        })
                        .build()
                        .show()
                return
            }

            // saddr is the last position stored in LocationUtils and daddr is the destination, for
            // example saddr=12.5,77.1&daddr=13.0,77.6.
            redirectUserToUrl(context as Activity, "http://maps.google.com/maps?saddr=" + LocationUtils.LATITUDE.toString() + "," + LocationUtils.LONGITUDE + "&daddr=" + mDestination.latitude.toString() + "," + mDestination.longitude)
        } catch (e: Exception) {
            e.printStackTrace()
            redirectUserToUrl(context as Activity, "http://maps.google.com/maps?saddr=" + LocationUtils.LATITUDE.toString() + "," + LocationUtils.LONGITUDE + "&daddr=" + mDestination.latitude.toString() + "," + mDestination.longitude)
        }

    }

    fun openWazeApp(context: Context, mDestination: LatLng, mode: String?) {
        hideSoftKeyboard(context as Activity)
        try {
            // mode plays no part in the Waze URL, which carries only ll=latitude,longitude and
            // navigate=yes; mode is passed on to the fallback dialog only. If Waze can't be
            // started, a dialog offers the browser map instead.
            val url = "waze://" + "?ll=" + mDestination.latitude + "," + mDestination.longitude + "&navigate=yes"
            val moveToMapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(moveToMapIntent)
            context.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            showFloatingWidgetOnMap(context)

        } catch (ex: Exception) {
            ex.printStackTrace()
            val message = "Waze " + Restring.getString(context, R.string.redirect_to_default_map)
            redirectToDefaultMap(context, message, mDestination, mode)
        }

    }

    fun open2GISApp(context: Context, mDestination: LatLng, mode: String) {
        hideSoftKeyboard(context as Activity)
        // Maps the free-form mode, ignoring case, to a 2GIS route type, with unknown values
        // becoming car: "WALK" gives pedestrian and "bus" or "public" give bus.
        val transportType = when (mode.lowercase(Locale.ROOT)) {
            "driving", "car" -> "car"
            "pedestrian", "walk" -> "pedestrian"
            "transit", "public", "bus" -> "bus"
            "bicycle", "bike" -> "bicycle"
            "taxi" -> "taxi"
            else -> "car"
        }
        // The route target is written longitude first, then latitude.
        val uri = "dgis://2gis.ru/routeSearch/rsType/${transportType}/to/${mDestination.longitude},${mDestination.latitude}/go"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("ru.dublgis.dgismobile")
        }
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.dublgis.dgismobile")))
        }
    }

    /**
     * Unlike the other openers, this one neither hides the keyboard nor casts the context to
     * Activity. Any failure to start the mappls: navigation intent opens the store page through an
     * https URL instead.
     */
    fun openMapmyIndiaMoveApp(context: Context, mDestination: LatLng, mode: String) {
        val latitude = mDestination.latitude
        val longitude = mDestination.longitude
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mappls://navigation?places=$latitude,$longitude,Destination&isNav=true&mode=$mode")
                )
            )
        } catch (e: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mmi.maps")
                )
            )
        }
    }

    private fun isGoogleMapsInstalled(context: Context): Boolean {
        return isPackageInstalled(context, "com.google.android.apps.maps")
    }

    /**
     * Only the positive button opens the browser map from the stored position to the destination;
     * the negative button does nothing.
     */
    private fun redirectToDefaultMap(context: Context, message: String, mDestination: LatLng, mode: String?) {
        OptionsDialog.Builder(context as Activity)
                .message(message)
                .positiveButton(R.string.ok_text)
                .negativeButton(R.string.cancel_text)
                .listener(object : OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                        redirectUserToUrl(context, "http://maps.google.com/maps?saddr=" + LocationUtils.LATITUDE.toString() + "," + LocationUtils.LONGITUDE + "&daddr=" + mDestination.latitude.toString() + "," + mDestination.longitude)
                    }

                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {}
                })
                .build()
                .show()
    }

    /**
     * A NameNotFoundException means not installed; the GET_ACTIVITIES flag only shapes the
     * returned info, which is discarded. On Android 11 and later, packages not visible to this app
     * are also reported as missing.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        var found = true
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            found = false
        }
        return found
    }

    @JvmStatic
    fun snackBar(activity: Activity?, message: String?, type: Int) {
        if (activity == null) {
            return
        }
        try {
            snackBar(activity, message, activity.window.decorView.findViewById(android.R.id.content), type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun snackBar(activity: Activity?, messageId: Int, type: Int) {
        if (activity == null) {
            return
        }
        snackBar(activity, activity.getString(messageId), type)
    }

    @JvmStatic
    fun snackBar(activity: Activity?, message: String?) {
        if (activity == null) {
            return
        }
        try {
            snackBar(activity, message, Codes.SnackBarType.ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun snackBar(activity: Activity?, messageId: Int) {
        if (activity == null) {
            return
        }
        try {
            snackBar(activity, activity.getString(messageId), Codes.SnackBarType.ERROR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun snackBar(activity: Activity?, message: String?, view: View?, type: Int) {
        snackBar(activity, message, view, type, "", null)
    }

    @JvmStatic
    fun snackBar(activity: Activity?, message: String?, view: View?, type: Int, actionTitle: String?, action: View.OnClickListener? = null) {
        activity?.runOnUiThread {
            try {
                val snackbar = Snackbar.make(view!!, message!!, Snackbar.LENGTH_LONG)
                        .setDuration(2500)
                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                // Up to four lines of centred text, white on the chosen background.
                textView.maxLines = 4
                textView.gravity = Gravity.CENTER_HORIZONTAL
                textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                textView.setTextAppearance(activity, R.style.CustomTextAppearance_Light)
                textView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                // SUCCESS selects the success colour. Every other value, including the default ERROR,
                // selects the error colour.
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, when (type) {
                    Codes.SnackBarType.SUCCESS -> R.color.snackbar_bg_color_success
                    else -> R.color.snackbar_bg_color_error
                }))
                snackbar.setActionTextColor(Color.YELLOW)
                // A null title becomes "Go"; Snackbar shows the action button only when both the
                // text and the listener are present.
                snackbar.setAction(actionTitle ?: "Go", action)
                // Set before show() and cleared in onDismissed only if this same snackbar is still
                // the latest, so a newer one queued in the meantime stays held.
                latestSnackbar = snackbar
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(bar: Snackbar?, event: Int) {
                        if (latestSnackbar === bar) latestSnackbar = null
                    }
                })
                snackbar.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * HTML for a red asterisk, to be rendered through fromHtml, for example after a required
     * field's label.
     */
    val asterisk: String
        get() = "<font color='#d32f2f'>*</font>"

    @JvmStatic
    fun splitViaFirstCharacter(sentence: String?, c: Char): Array<String> {
        if (sentence == null) {
            return arrayOf("", "")
        }
        val index = sentence.indexOf(c)
        if (index == -1) {
            return arrayOf(sentence, "")
        }
        val before = sentence.substring(0, index)
        val after = sentence.substring(index + 1, sentence.length)
        return arrayOf(before, after)
    }

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun adjustCursor(editText: EditText?) {
        if (editText == null) return
        // The position is the length of the trimmed text, so with leading or trailing spaces the
        // cursor stops short of the real end.
        editText.setSelection(Utils[editText].length)
    }

    @JvmStatic
    fun setOnClickListener(listener: View.OnClickListener?, vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    @JvmStatic
    fun setVisibility(visibility: Int, vararg views: View?) {
        for (view in views) {
            view?.visibility = visibility
        }
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?, vararg editTexts: View?) {
        if (activity == null) {
            return
        }
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            for (editText in editTexts) {
                if (editText == null) return
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun redirectUserToUrl(activity: Activity?, webUrl: String?) {
        var url = webUrl ?: return
        if (url.isEmpty()) return
        activity ?: return
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://$url"
        }
        try {
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse(url)
            activity.startActivity(openURL)
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        } catch (e: ActivityNotFoundException) {
            snackBar(activity, Restring.getString(activity, R.string.no_app_found_to_open_the_link), 0)
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openEmailApp(context: Activity?, subject: String, receivers: String, message: String) {
        context ?: return

        try {
            hideSoftKeyboard(context)

            val mIntent = Intent(Intent.ACTION_SENDTO).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data =
                    Uri.parse("mailto:" + Uri.encode(receivers) + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message))
            }

            context.startActivity(Intent.createChooser(mIntent, "Send mail using..."))
        } catch (e: Exception) {
            snackBar(context, Restring.getString(context, R.string.some_error_occurred))
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun redirectToDeveloperSetting(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            // The result comes back to the activity under OPEN_DEVELOPER_SETTINGS.
            activity.startActivityForResult(intent, Codes.Request.OPEN_DEVELOPER_SETTINGS)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun toBoolean(value: String): Boolean {
        // Kotlin's String.toBoolean is true only for "true", ignoring case, and does not throw, so
        // every other input gives false.
        try {
            return value.toBoolean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun toLong(value: String): Long {
        try {
            return value.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    fun isNumeric(value: String?): Boolean {
        // An optional minus sign, digits, then an optional dot followed by at least one digit:
        // "-12.5" and "7" match, while "+1", ".5", "1." and "1e3" do not.
        return value != null && value.matches("-?\\d+(\\.\\d+)?".toRegex())
    }

    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        var batteryLevel = -1f
        try {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus = context.registerReceiver(null, intentFilter) ?: return -1
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            if (level >= 0 && scale >= 0) {
                batteryLevel = level / scale.toFloat() * 100
            }
        } catch (ignored: Exception) {
        }
        return batteryLevel.toInt()
    }

    /**
     * Formats seconds as colon-separated two-digit fields, with leading zero units left out: 59
     * gives "59", 125 gives "02:05", 3725 gives "01:02:05" and 90000 gives "01:01:00:00" as days,
     * hours, minutes, seconds. Above days come weeks, 52-week years, decades and centuries. The
     * result is also logged.
     */
    fun getTimeAsCounter(timeInSeconds: Long): String {
        var dectm: Long = 0
        var year: Long = 0
        var week: Long = 0
        var day: Long = 0
        var hrs: Long = 0
        var min: Long = 0
        var dec: Long = 0
        val ctm: Long
        var ytm: Long = 0
        var wtm: Long = 0
        var dtm: Long = 0
        var htm: Long = 0
        var mtm: Long = 0
        var stm: Long = 0
        var counter = ""
        var temp: Long
        // split into minutes, hours, days, weeks, years, decades and centuries
        if (timeInSeconds >= 60) {
            min = timeInSeconds / 60
            if (min >= 60) {
                hrs = min / 60
                day = if (hrs >= 24) {
                    hrs / 24
                } else {
                    0
                }
                week = if (day >= 7) {
                    day / 7
                } else {
                    0
                }
                year = if (week >= 52) {
                    week / 52
                } else {
                    0
                }
                dec = if (year >= 10) {
                    year / 10
                } else {
                    0
                }
                dectm = if (dec >= 10) {
                    dec / 10
                } else {
                    0
                }
            }
        }
        // temp is a running total, in the current unit, of all larger units already handled;
        // multiplying it by the next ratio and subtracting leaves that unit's remainder. For 3725
        // s, temp stays 0 down to hours, htm is 1 and temp 1, then 60 leaves mtm 2 and temp 62,
        // then 3720 leaves stm 5.
        temp = dectm * 10
        ctm = dec - temp
        temp += ctm
        temp *= 10
        if (year - temp >= 1) {
            ytm = year - temp
            temp += ytm
        }
        temp *= 52
        if (week - temp >= 1) {
            wtm = week - temp
            temp += wtm
        }
        temp *= 7
        if (day - temp >= 1) {
            dtm = day - temp
            temp += dtm
        }
        temp *= 24
        if (hrs - temp >= 1) {
            htm = hrs - temp
            temp += htm
        }
        temp *= 60
        if (min - temp >= 1) {
            mtm = min - temp
            temp += mtm
        }
        temp *= 60
        if (timeInSeconds - temp >= 1) {
            stm = timeInSeconds - temp
        }
        // Once any field has been written, every smaller unit is written too, zeros as "00", so
        // 3600 s gives "01:00:00" rather than "01".
        if (dectm > 0) {
            counter += if (dectm > 9) "$dectm:" else "0$dectm:"
        }
        // populate decades
        if (ctm > 0) {
            counter += if (ctm > 9) "$ctm:" else "0$ctm:"
        } else if (counter.isNotEmpty()) {
            counter += "00:"
        }
        // populate year
        if (ytm > 0) {
            counter += if (ytm > 9) "$ytm:" else "0$ytm:"
        } else if (counter.isNotEmpty()) {
            counter += "00:"
        }
        // populate week
        if (wtm > 0) {
            counter += if (wtm > 9) "$wtm:" else "0$wtm:"
        } else if (counter.isNotEmpty()) {
            counter += "00:"
        }
        // populate day
        if (dtm > 0) {
            counter += if (dtm > 9) "$dtm:" else "0$dtm:"
        } else if (counter.isNotEmpty()) {
            counter += "00:"
        }
        // populate hrs
        if (htm > 0) {
            counter += if (htm > 9) "$htm:" else "0$htm:"
        } else if (counter.isNotEmpty()) {
            counter += "00:"
        }
        // populate min
        if (mtm > 0) {
            counter += if (mtm > 9) "$mtm:" else "0$mtm:"
        } else if (counter.isNotEmpty()) {
            counter += "00:"
        }
        // populate sec
        counter += if (stm > 9) "$stm" else "0$stm"
        Log.e(TAG, "getTimeAsCounter: $counter")
        return counter
    }

    fun setText(text: String, textView: TextView?) {
        setText(text, null, null, textView)
    }

    fun setText(text: String, alternative: String?, textView: TextView?) {
        setText(text, null, alternative, textView)
    }

    /**
     * With no alternative, the text goes through assign(text), so "null" and "[]" show as empty.
     * With an alternative but no filter, it goes through the two-argument assign. Both public
     * overloads pass a null filterText, so the three-argument branch is reached only from this
     * method.
     */
    private fun setText(text: String, filterText: String?, alternative: String?, textView: TextView?) {
        if (textView == null) {
            return
        }
        textView.text = if (alternative == null) {
            assign(text)
        } else if (filterText == null) {
            assign(text, alternative)
        } else {
            assign(text, filterText, alternative)
        }
    }

    fun setEnabled(enabled: Boolean, vararg views: View) {
        for (view in views) {
            view.isEnabled = enabled
        }
    }

    fun setTextColor(textColor: Int, vararg textViews: TextView) {
        for (textView in textViews) {
            textView.setTextColor(textColor)
        }
    }

    private fun toBounds(center: LatLng, radius: Double): LatLngBounds {
        val builder = LatLngBounds.builder()
        builder.include(center)
        return builder.build()
    }

    @JvmStatic
    fun openNavigationApp(context: Activity?, latlng: LatLng) {
        if (context == null) {
            return
        }
        hideSoftKeyboard(context)

        if (MIUIUtils.checkForMIUIPermission(context)) return

        if (checkForFloatingIcon(context, latlng)) {
            return
        }

        val transportType: Int = Utils.toInt(AppManager.getInstance().fleetInfo.transport_type, -1)
        val modeByTransportType = Constants.TransportType.getTransportTypeByCode(transportType).navigationMode
        val bundle = Bundle()

        when (AppManager.getInstance().getNavigationApp(context)) {
            1 -> {
                openWazeApp(context, latlng, modeByTransportType)
                bundle.putString("navigation_app", "Waze")
            }
            2 -> {
                open2GISApp(context, latlng, modeByTransportType)
                bundle.putString("navigation_app", "2Gis")
            }
            3 -> {
                openMapmyIndiaMoveApp(context, latlng, modeByTransportType)
                bundle.putString("navigation_app", "Map My India")
            }
            else -> {
                openGoogleMapsApp(context, latlng, modeByTransportType)
                bundle.putString("navigation_app", "Google Map")
            }
        }
        AppManager.getInstance().logFirebaseEvent("task_detail_map_navigation_start", bundle)
    }

    /**
     * Starts GeanieView as a started service only when the app may draw overlays; otherwise it
     * does nothing.
     */
    private fun showFloatingWidgetOnMap(context: Context) {
        if (Settings.canDrawOverlays(context)) {
            context.startService(Intent(context, GeanieView::class.java))
        }
    }

    /**
     * Returns true, meaning the caller must stop, only when the tutorial has never been shown and
     * overlay permission is missing; the tutorial's buttons then decide what happens next.
     */
    private fun checkForFloatingIcon(context: Activity, latlng: LatLng): Boolean {
        if (Prefs.with(context).getBoolean("is_floating_tutorial_showed", false)) {
            return false
        }

        if (Settings.canDrawOverlays(context)) {
            return false
        }

        showFloatingIconTutorial(context, latlng)
        return true
    }

    private fun showFloatingIconTutorial(context: Activity, latlng: LatLng) {
        FloatingIconTutorialDialog.Builder(context).listener(object : FloatingIconTutorialDialog.Listener {
            override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                // Saved on both buttons, so the tutorial is offered once. This path starts no
                // navigation. The activity gets the overlay settings result under request code
                // ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE.
                Prefs.with(context).save("is_floating_tutorial_showed", true)
                if (!Settings.canDrawOverlays(context)) {
                    try {
                        // Overlay permission screen for this app
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                        context.startActivityForResult(intent, Codes.Request.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
                        context.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                        AppManager.getInstance().logFirebaseEvent("floating_widget_i_am_in")
                    } catch (ex: Exception) {
                        try {
                            // Retry with the package passed as intent data
                            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                            intent.data = Uri.parse("package:" + context.packageName)
                            context.startActivityForResult(intent, Codes.Request.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
                            context.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                            AppManager.getInstance().logFirebaseEvent("floating_widget_i_am_in")
                        } catch (e: Exception) {
                            Utils.snackBar(context, context.getString(R.string.this_permission_is_not_avaialble_in_your_phone))
                            e.printStackTrace()
                        }
                    }

                }
            }

            // The flag is saved before openNavigationApp is called again, so checkForFloatingIcon
            // now returns false and navigation goes ahead instead of showing the tutorial again.
            override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                Prefs.with(context).save("is_floating_tutorial_showed", true)
                openNavigationApp(context, latlng)
                AppManager.getInstance().logFirebaseEvent("floating_widget_not_now")
            }
        }).build().show()
    }

    /**
     * Null becomes empty text; legacy mode puts blank lines between block elements.
     */
    fun fromHtml(html: String?): Spanned {
        return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
    }


    @JvmStatic
    fun isClickable(): Boolean {
            // isClickable and isClickableForMenu share lastClickTime, so a tap accepted by either
            // blocks the other for its window. Each call records the tap, so call it once per
            // click. elapsedRealtime keeps counting across wall-clock changes.
            if (SystemClock.elapsedRealtime() - lastClickTime < 900) {
                // A tap rejected here does not move lastClickTime, so with taps at 0, 400 and 950
                // ms the second is rejected and the third is accepted.
                return false
            }
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }

    @JvmStatic
    val isClickableForMenu: Boolean
        get() {
            // Same check as isClickable with a 500 ms window. Because this is a property, every
            // read records an accepted tap.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return false
            }
            lastClickTime = SystemClock.elapsedRealtime()
            return true
        }

    fun getFileSizeinKB(file: File): Long {
        // Integer division rounds down, so a file under 1024 bytes reports 0 KB and 2047 bytes
        // reports 1.
        return file.length() / 1024
    }

    /**
     * Builds a path of AppManager's data dir, then "Courier App", then type.directory, and creates
     * any missing directories. The mkdirs result is not checked, so the returned File may not
     * exist; null comes back only when building the path throws.
     */
    fun getDirectory(type: Constants.FileType): File? {
        try {
            val file =
                    File(AppManager.getObvalinDataDir().toString() + File.separator + "Courier App" + File.separator + type.directory)
            if (!file.exists()) {
                file.mkdirs()
            }
            android.util.Log.i("BaseApplication->Path", file.absolutePath)
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun deleteFile(file: File) {
        try {
            // A missing file is skipped; the result of delete is not checked.
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The loop stops at the first permission not granted; permission then holds it, while the also
     * block resets it to null after each granted entry, so it is null only when all are granted.
     * All granted, or an empty array, returns true without a prompt. Otherwise the full array,
     * granted entries included, is requested and false returned; the answer comes later in
     * onRequestPermissionsResult under requestCode.
     */
    fun askUserToGrantPermission(activity: Activity, permissions: Array<String>, requestCode: Int): Boolean {
        var permission: String? = null
        //finding denied permission
        for (s in permissions) {
            if (!isPermissionGranted(activity, s).also { if (it) permission = null else permission = s }) {
                break
            }
        }
        if (permission == null) {
            return true
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode)

        return false
    }

    /**
     * Check required permission is granted or not
     */
    private fun isPermissionGranted(activity: Activity, permission: String?): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission!!) == PackageManager.PERMISSION_GRANTED
    }

    private fun objecttoJson(`object`: Any?): String {
        val gson = Gson()
        return gson.toJson(`object`).replace("\\", "")
    }

    @JvmStatic
    fun getMimeType(url: String): String? {
        val extension = if (url.contains(".")) {
            url.substring(url.lastIndexOf("."))
        } else {
            url
        }
        val extensionWithoutDot = MimeTypeMap.getFileExtensionFromUrl(extension)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionWithoutDot)
    }

    /**
     * Returns the uri only when it decodes to a Drawable, otherwise null. content: URIs are read
     * through the ContentResolver, and use closes the stream; file: URIs decode from their path;
     * any other URI is passed whole as a path. Decoding loads the full image, so the cost grows
     * with file size.
     */
    fun checkImageUriExists(mContext: Context,
                            mUri: Uri?): Uri? {
        var uri = mUri
        if (uri != null) {
            val d: Drawable?
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                d = try {
                    val inputStream = mContext.contentResolver
                            .openInputStream(uri)
                    inputStream.use {
                        Drawable
                                .createFromStream(inputStream, null)
                    }
                } catch (e: Exception) {
                    // Failing to open or decode the stream clears uri here, and d becomes null.
                    uri = null
                    null
                }
            } else {
                d = Drawable
                        .createFromPath(if (ContentResolver.SCHEME_FILE == uri.scheme) uri.path else uri.toString())
            }
            if (d == null) {
                uri = null
            }
        }
        return uri
    }

    /**
     * Drops any query part, then takes the text after the last dot, cut at the first % or /, and
     * lower-cases it: "a/file.PDF?x=1" gives "pdf" and "a.b/c" gives "b". No dot gives null.
     */
    fun fileExt(url: String): String? {
        var urls: String? = url
        if (urls!!.contains("?")) {
            urls = url.substring(0, url.indexOf("?"))
        }
        if (urls!!.lastIndexOf(".") == -1) {
            return null
        } else {
            var ext = urls.substring(urls.lastIndexOf(".") + 1)
            if (ext.contains("%")) {
                ext = ext.substring(0, ext.indexOf("%"))
            }
            if (ext.contains("/")) {
                ext = ext.substring(0, ext.indexOf("/"))
            }
            return ext.lowercase(Locale.getDefault())

        }
    }

    @JvmStatic
    fun compareDouble(d1: Double, d2: Double): Int {
        return if (d1 == d2) 0 else (d1 - d2).compareTo(0.0000001)
    }

    /**
     * Deletes the cache directory's contents and the directory itself; any exception is swallowed.
     */
    fun deleteCache(context: Context) {
        try {
            val dir = context.cacheDir
            if (dir != null && dir.isDirectory) {
                deleteDir(dir)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Deletes depth-first, children before their parent. It stops at the first entry that fails to
     * delete and returns false, leaving the remaining entries in place.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }

        return dir!!.delete()
    }

    @JvmStatic
    fun toCamelCase(init: String?): String? {
        if (init == null) return null

        val ret = StringBuilder(init.length)

        for (word in init.split(" ".toRegex()).toTypedArray()) {
            if (!word.isEmpty()) {
                ret.append(word.substring(0, 1).uppercase(Locale.getDefault()))
                ret.append(word.substring(1).lowercase(Locale.getDefault()))
            }
            if (ret.length != init.length) {
                ret.append(" ")
            }
        }
        return ret.toString()
    }

    /**
     * "#.##" prints at most two decimals and no trailing zeros, so 12.5 gives "12.5" and 3 gives
     * "3", rounding half-even by default.
     */
    fun getMoneyDecimalFormat(): DecimalFormat {
        if (decimalFormatMoney == null) {
            decimalFormatMoney = DecimalFormat("#.##")
        }
        return decimalFormatMoney as DecimalFormat
    }

    /**
     * The symbols follow the locale from Dependencies, but the decimal separator is forced to '.'.
     * "0.00" always prints two decimals, so 3 gives "3.00", unless the other overload created the
     * shared instance first.
     */
    fun getMoneyDecimalFormat(context: Context): DecimalFormat? {
        val symbols = DecimalFormatSymbols(Dependencies.getLocale(context))
        if (decimalFormatMoney == null) decimalFormatMoney = DecimalFormat("0.00")
        symbols.decimalSeparator = '.'
        decimalFormatMoney!!.decimalFormatSymbols = symbols
        return decimalFormatMoney
    }

    fun prettyJson(`object`: Any?): String {
        // A new Gson with indentation is built on each call.
        return GsonBuilder().setPrettyPrinting().create().toJson(`object`)
    }

    @JvmStatic
    fun logRequestBody(`object`: Any?) {
    }

    /**
     * @param stringInput StringInput convert double
     *                    Return always with to places after decimal
     */
    fun convertToTwoDecimal(stringInput: String): String {
        // Unparseable text throws NumberFormatException to the caller. Formatting uses Locale.US,
        // so "1" gives "1.00" and "3.14159" gives "3.14".
        val doubleInput = stringInput.toDouble()
        return convertToTwoDecimal(doubleInput)
    }

    /**
     * @param decimalInput the double to convert
     * @return String convert with two places after decimal form double
     * decimalInput
     */
    private fun convertToTwoDecimal(decimalInput: Double): String {
        return convertUptoDecimal(decimalInput, Locale.US, 2)
    }

    @JvmStatic
    fun convertToTwoDecimal(decimalInput: Double, locale: Locale): String {
        return convertUptoDecimal(decimalInput, locale, 2)
    }

    /**
     * @param decimalInput the double to convert
     * @return String with decimalPlace digits after the decimal point
     */
    private fun convertUptoDecimal(decimalInput: Double, locale: Locale,
                                   decimalPlace: Int): String {
        return String.format(locale, "%." + decimalPlace + "f",
                decimalInput)
    }

    fun showAlertDialog(activity: Activity?, mMessage: String?) {
        // One OK button; its listener does nothing beyond the dialog's own handling.
        AlertDialog.Builder(activity).message(mMessage).button(Restring.getString(activity, R.string.ok_text))
                .listener(object : AlertDialog.Listener {
                    override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {}
                }).build().show()
    }

    fun getConvertedDate(locale: Locale, date: Date, format: String): String {
        try {
            // An invalid pattern throws IllegalArgumentException here; it is caught and "" is
            // returned.
            return SimpleDateFormat(format, locale).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * Returns false at once unless both '<' and '>' appear. Otherwise it needs a span from '<' to
     * '>', where quoted parts may hold '>': "a < b > c" counts as HTML, while "> then <" does not.
     */
    fun isContainHtml(input: String): Boolean {
        var flag = true
        if (!input.contains("<") || !input.contains(">")) {
            flag = false
        } else {
            val re = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
            val pattern = Pattern.compile(re)
            val matcher = pattern.matcher(input)
            if (!matcher.find()) {
                flag = false
            }
        }
        return flag
    }

    fun parseText(input: String): String {
        // &amp; is decoded last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
        val result = input.replace("&lt;".toRegex(), "<").replace("&gt;".toRegex(), ">").replace("&amp;".toRegex(), "&")
        // Turns each backslash followed by n, written as two characters, into a real newline.
        return result.replace("\\n", "\n")
    }

    /**
     * Replaces every filter already set on the field. Typed or pasted text loses ~, < and >;
     * returning null keeps input that has none of them unchanged. When characters are removed the
     * result is a plain String, so spans in pasted styled text are dropped.
     */
    fun blockCharacter(editText: EditText) {
        editText.filters =
                arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                    if (source != null && source.subSequence(start, end).any { it in "~<>" }) source.subSequence(start, end).filterNot { it in "~<>" }
                    else null
                })
    }

    /**
     * Sets the prefix and restores it whenever an edit leaves text that doesn't start with it,
     * dropping the whole edit and moving the cursor to the end. The setText inside
     * afterTextChanged calls this watcher again once, and then the prefix check passes, which ends
     * the recursion. Each call adds another watcher.
     */
    fun addEditTextPrefix(prefix: String, editText: EditText) {
        editText.setText(prefix)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                if (!text.toString().startsWith(prefix)) {
                    editText.setText(prefix)
                    val currentText = editText.text
                    if (currentText != null) {
                        Selection.setSelection(editText.text as Spannable, currentText.length)
                    }
                }
            }
        })
    }

    @JvmStatic
    fun hasData(travelMode: String?): Boolean {
        var result = false
        if (travelMode != null) {
            if (travelMode.trim { it <= ' ' }.length > 0) {
                result = true
            }
        }
        return result
    }

    @JvmStatic
    fun hasData(travelMode: List<*>?): Boolean {
        return !(travelMode == null || travelMode.isEmpty())
    }

    @JvmStatic
    fun isJSONValid(test: String?): Boolean {
        var result: Boolean
        if (test == null) return false
        try {
            JSONObject(test)
            result = true
        } catch (exp: JSONException) {
            try {
                JSONArray(test)
                result = true
            } catch (exp1: JSONException) {
                result = false
            }
        }
        return result
    }

    fun getUniqueId(): String {
        // A random version-4 UUID as 36 characters with dashes.
        return UUID.randomUUID().toString()
    }

    fun replaceSpecialChar(string: String, replaceWith: String?): String {
        // Replaces each of ; / : * ? " < > | & and ' with replaceWith, so "a/b:c" with "_" gives
        // "a_b_c". The backslash is only an escape for the slash and is not replaced; a null
        // replaceWith throws.
        val regex = Regex("""[;\/:*?"<>|&']""")

        return regex.replace(string, replaceWith!!)

    }

    fun copyToClipboard(context: Context, copyText: String?, message: String) {
        // Null, blank or "null" text, judged by isEmpty, does nothing. Otherwise the text goes to
        // the clipboard and a short toast near the top shows message followed by the copied
        // string; any exception is swallowed.
        if (isEmpty(copyText)) return
        try {
            val myClipboard: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val myClip = ClipData.newPlainText("Your task id", copyText)
            myClipboard?.setPrimaryClip(myClip);
            val toast = Toast.makeText(context, message + " " + Restring.getString(context, R.string.copied), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 50);

            toast.show();

        } catch (exception: Exception) {
            // Do nothing.
        }

    }

    /**
     * Chains two pickers: the date, no earlier than minimumDate, then the time, prefilled with
     * selectedDate's hour and minute. If the combined moment is before minimumDate, an error
     * snackbar shows and the whole flow starts again; otherwise dateListener receives it.
     * selectedDate must be non-null, because setting a null time on the Calendar throws once a
     * date is picked.
     */
    fun getDateAndTime(activity: AppCompatActivity, selectedDate: Date?, minimumDate: Long, dateListener: DateListener) {
        val dateFragment = DatePickerFragment()
        val minimumCalendar = Calendar.getInstance()
        minimumCalendar.timeInMillis = minimumDate
        dateFragment.setMinDate(minimumDate)
        dateFragment.setListener { view1: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            if (view1.isShown) {

                val dialog1 = TimePickerFragment()
                val newCalendar = Calendar.getInstance()
                newCalendar.time = selectedDate
                val hourOfDay = newCalendar[Calendar.HOUR_OF_DAY]
                val minute = newCalendar[Calendar.MINUTE]
                dialog1.setHour(hourOfDay)
                dialog1.setMinute(minute)
                dialog1.setListener { view2: TimePicker?, hourOfDay1: Int, minute1: Int ->
                    newCalendar[year, monthOfYear, dayOfMonth, hourOfDay1] = minute1
                    val differenceInTime = newCalendar.timeInMillis - minimumCalendar.timeInMillis
                    if (differenceInTime < 0) {
                        snackBar(activity, activity.getString(R.string.reschedule_time_error))
                        // Starts again with the same arguments, so the user picks both the date
                        // and the time again.
                        getDateAndTime(activity, selectedDate, minimumDate, dateListener)
                    } else {
                        val time = newCalendar.time
                        dateListener.onDateFetched(time)
                    }
                }

                dialog1.show(activity.supportFragmentManager, "Utils")
            }
        }
        dateFragment.show(activity.supportFragmentManager, "Utils")

    }
}

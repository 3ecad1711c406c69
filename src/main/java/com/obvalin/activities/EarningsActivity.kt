/*
 * Shows a seven-bar earnings chart for one week, with tabs built by EarningTabAdapter for task,
 * hourly and meal earnings. The user can step between weeks, tap a bar to narrow the data to one
 * day, and load more results as a list scrolls. onCreate reads the feature flags and starting tab
 * from the intent, wires the views, and requests the week that starts on today's Monday. Every
 * request goes through getWeekData, which sends the start date, offset and day count and hands the
 * response to EarningsWeekDataResolver along with this activity. graphUpdateAccordingToPager draws
 * the chart, picking the data set by the current tab's title and sizing each bar with getHeight
 * against range. Shared fields tie this together: currentMondayDate and currentSelectedDate set
 * where the next request starts, offset and numberOfDays control paging, loading blocks
 * overlapping taps and scroll loads, and the vBar tags mark the selected bar.
 */
package com.obvalin.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.obvalin.R
import com.obvalin.adapter.EarningTabAdapter
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityEarningsBinding
import com.obvalin.model.FleetInfo
import com.obvalin.model.earningWallet.AgentMealData
import com.obvalin.model.earningWallet.HourlyEarningData
import com.obvalin.model.earningWallet.WeekReport
import com.obvalin.model.earningWallet.WeekTask
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.Log
import com.obvalin.utility.Transition
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EarningsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Day count sent with each request: 7 for a whole week and 1 after a bar is tapped. onScrolled
     * checks it to choose between currentSelectedDate and currentMondayDate as the start of the
     * next page.
     */
    private var numberOfDays = 7
    /**
     * Id of the back control; onClick compares each clicked view's id against it.
     */
    private val iBack = R.id.llBack
    /**
     * Nothing in this class adds to these lists. It only clears them before each new request and
     * reads them when drawing, so setValue, setHourlyValue and setAgentMealValue expect seven day
     * entries by the time graphUpdateAccordingToPager runs with type 1.
     */
    internal val weekTaskList = ArrayList<WeekTask>()
    internal val hourlyEarningData = ArrayList<HourlyEarningData>()
    internal var weekReportList: List<WeekReport> = ArrayList()
    internal var agentMealList = ArrayList<AgentMealData>()
    internal var barValueList: ArrayList<Double> = ArrayList()
    /**
     * Scroll metrics captured by onScrolled to detect when the list has reached its last item.
     */
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var pastVisibleItems: Int = 0
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var llBar0: LinearLayout
    private lateinit var llBar1: LinearLayout
    private lateinit var llBar2: LinearLayout
    private lateinit var llBar3: LinearLayout
    private lateinit var llBar4: LinearLayout
    private lateinit var llBar5: LinearLayout
    private lateinit var llBar6: LinearLayout
    private lateinit var vBar0: View
    private lateinit var vBar1: View
    private lateinit var vBar2: View
    private lateinit var vBar3: View
    private lateinit var vBar4: View
    private lateinit var vBar5: View
    private lateinit var vBar6: View
    private lateinit var vTimeBar0: View
    private lateinit var vTimeBar1: View
    private lateinit var vTimeBar2: View
    private lateinit var vTimeBar3: View
    private lateinit var vTimeBar4: View
    private lateinit var vTimeBar5: View
    private lateinit var vTimeBar6: View
    private lateinit var tvTimeBarValue0: TextView
    private lateinit var tvTimeBarValue1: TextView
    private lateinit var tvTimeBarValue2: TextView
    private lateinit var tvTimeBarValue3: TextView
    private lateinit var tvTimeBarValue4: TextView
    private lateinit var tvTimeBarValue5: TextView
    private lateinit var tvTimeBarValue6: TextView
    private lateinit var tvNextWeek: ImageView
    private lateinit var tvPreWeek: ImageView
    private lateinit var taskEarningHintTV: TextView
    private lateinit var hourlyEarningHintTV: TextView
    private lateinit var tvBarDate0: TextView
    private lateinit var tvBarDate1: TextView
    private lateinit var tvBarDate2: TextView
    private lateinit var tvBarDate3: TextView
    private lateinit var tvBarDate4: TextView
    private lateinit var tvBarDate5: TextView
    private lateinit var tvBarDate6: TextView
    private lateinit var tvBarValue0: TextView
    private lateinit var tvBarValue1: TextView
    private lateinit var tvBarValue2: TextView
    private lateinit var tvBarValue3: TextView
    private lateinit var tvBarValue4: TextView
    private lateinit var tvBarValue5: TextView
    private lateinit var tvBarValue6: TextView
    private lateinit var tvBarRange1: TextView
    private lateinit var tvBarRange2: TextView
    private lateinit var tvBarRange3: TextView
    private lateinit var tvBarRange4: TextView
    private lateinit var tvTotalEarnings: TextView
    internal lateinit var tvCurrentMonth: TextView
    internal lateinit var tvCurrentWeek: TextView
    private lateinit var frameNoTask: FrameLayout
    /**
     * Start date of the shown week. getSelectedDate parses it with the pattern yyyy-MM-dd hh:mm
     * aa, so any other form makes a tapped bar fall back to today's date. Every request path
     * checks it for emptiness and computes today's Monday instead when it is empty.
     */
    internal var currentMondayDate = ""
    /**
     * Date of the tapped day, written only by getSelectedDate. onScrolled uses it while
     * numberOfDays is 1.
     */
    private var currentSelectedDate = ""
    /**
     * Scale used by getHeight: a value of four times range fills the full 147dp chart height.
     * Every week change and bar reset sets it back to 0.
     */
    var range: Double = 0.toDouble()
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * While true, updateList ignores bar taps and onScrolled requests no further page. It is set
     * to true whenever a new load or selection starts.
     */
    internal var loading: Boolean = false
    internal lateinit var binding : ActivityEarningsBinding
    internal lateinit var layoutEarnings: CoordinatorLayout
    internal lateinit var barDateList: ArrayList<TextView>
    /**
     * Paging offset sent as the "offset" parameter. Every new query resets it to 0, and onScrolled
     * stops asking for more pages when it is -1.
     */
    internal var offset: Int = 0
    private lateinit var viewPager: ViewPager
    /**
     * Weekly total shown in tvTotalEarnings while the hourly tab is current.
     */
    internal var week_hourly_earnings: Double = 0.toDouble()
    /**
     * Tab index chosen from the intent extra; initId applies it to viewPager after the adapter is
     * attached.
     */
    private var selectedTabPosition: Int = 0
    /**
     * Weekly task total kept as text. graphUpdateAccordingToPager parses it with parseDouble, so
     * it must hold a number; the default "0.0" shows as zero.
     */
    internal var taskWeekEarning: String = "0.0"
    /**
     * The vBar currently highlighted, or null while the whole week is shown. onPageSelected uses
     * it to choose between reloading the week and redrawing from loaded data.
     */
    private var selectedView: View? = null
    /**
     * Weekly total shown in tvTotalEarnings while the meals tab is current.
     */
    internal var totalAgentMealEarning: Double = 0.toDouble()
    /**
     * These three flags come from the intent. They are passed to EarningTabAdapter and also decide
     * tab visibility and bar colors.
     */
    var isAgentHourlyEarningAddonEnabled: Boolean = false
    var isTaskEarningsEnable: Boolean = false
    var isMealEarningsEnable: Boolean = false
    internal lateinit var shimmerFrameLayout: ShimmerFrameLayout
    private var fleetInfo: FleetInfo? = null
    internal lateinit var adapter: EarningTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEarningsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The flags must be read before initId runs, because initId builds EarningTabAdapter from
        // them and sets tab visibility from them.
        if (intent.extras != null) {
            isAgentHourlyEarningAddonEnabled = intent.extras!!.getBoolean("isAgentHourlyEarningAddonEnabled", false)
            isTaskEarningsEnable = intent.extras!!.getBoolean("isTaskEarningsEnable", false)
            isMealEarningsEnable = intent.extras!!.getBoolean("isMealEarningsEnable", false)
            // "earning_tab" selects page 0, "hourly_tab" page 1 and "meal_tab" page 2. A null or
            // unknown value keeps the default 0.
            val tabSelectedType = intent.extras!!.getString("earning_tab_type", null)
            if (tabSelectedType != null) {
                if (tabSelectedType == "earning_tab") {
                    selectedTabPosition = 0
                }
                if (tabSelectedType == "hourly_tab") {
                    selectedTabPosition = 1
                }
                if (tabSelectedType == "meal_tab") {
                    selectedTabPosition = 2
                }
            }

        }
        fleetInfo = getFleetInfo()
        val layBack = findViewById<LinearLayout>(iBack)
        // Order matters here: initId assigns viewPager and the bar views that initBarUi and
        // setViewTags touch. Calling those two first would hit uninitialized lateinit properties.
        initId()
        initBarUi()
        setViewTags()
        frameNoTask = findViewById<View>(R.id.frameNoTask) as FrameLayout
        (findViewById<View>(R.id.tvNoTaskMessage) as TextView).text = Restring.getString(
            this,
            R.string.no_earnings_message
        )
        // The shimmer placeholder replaces the content until data arrives. clearHeight zeroes
        // every bar so the later animation grows each bar from empty.
        shimmerFrameLayout.visibility = View.VISIBLE
        layoutEarnings.visibility = View.GONE
        clearHeight()
        numberOfDays = 7
        // First load covers the seven days from today's Monday with type 1, the value used for
        // whole-week loads.
        getWeekData(DateUtils.getInstance()
            .getMondayDate(DateUtils.getInstance().getTodaysDate()), numberOfDays, 1)
        setStrings()
        // The back control, both week arrows and all seven bar containers are routed to onClick.
        val views = arrayOf<View>(layBack, tvPreWeek, tvNextWeek, llBar0, llBar1, llBar2, llBar3, llBar4, llBar5, llBar6)
        Utils.setOnClickListener(this, *views)
    }

    /**
     * Returns the cached FleetInfo and reads it from getAppManager() only while the field is still
     * null.
     */
    private fun getFleetInfo(): FleetInfo? {
        if (fleetInfo == null)
            fleetInfo = getAppManager().fleetInfo
        return fleetInfo
    }

    /**
     * Sets the title and label texts through Restring, so they follow whatever text Restring
     * returns for these resource ids.
     */
    private fun setStrings() {

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = Restring.getString(this, R.string.earnings)
        val tvTotalPayout = findViewById<TextView>(R.id.tvTotalPayout)
        tvTotalPayout.text = Restring.getString(this, R.string.total_payout)
        val tvAllClear = findViewById<TextView>(R.id.tvAllClear)
        tvAllClear.text = Restring.getString(this, R.string.all_clear)
    }

    /**
     * Looks up every chart view by id; views found here are used throughout the class as lateinit
     * fields.
     */
    private fun initId() {
        barDateList = ArrayList<TextView>()
        barValueList = ArrayList<Double>()
        layoutEarnings = findViewById(R.id.coordinator_layout_earnings)
        vBar0 = findViewById(R.id.vBar0)
        vBar1 = findViewById(R.id.vBar1)
        vBar2 = findViewById(R.id.vBar2)
        vBar3 = findViewById(R.id.vBar3)
        vBar4 = findViewById(R.id.vBar4)
        vBar5 = findViewById(R.id.vBar5)
        vBar6 = findViewById(R.id.vBar6)
        appBarLayout = findViewById(R.id.app_bar)
        llBar0 = findViewById(R.id.llBar0)
        llBar1 = findViewById(R.id.llBar1)
        llBar2 = findViewById(R.id.llBar2)
        llBar3 = findViewById(R.id.llBar3)
        llBar4 = findViewById(R.id.llBar4)
        llBar5 = findViewById(R.id.llBar5)
        llBar6 = findViewById(R.id.llBar6)

        tvCurrentMonth = findViewById(R.id.tvCurrentMonth)
        tvBarDate0 = findViewById(R.id.tvBarDate0)
        tvBarDate1 = findViewById(R.id.tvBarDate1)
        tvBarDate2 = findViewById(R.id.tvBarDate2)
        tvBarDate3 = findViewById(R.id.tvBarDate3)
        tvBarDate4 = findViewById(R.id.tvBarDate4)
        tvBarDate5 = findViewById(R.id.tvBarDate5)
        tvBarDate6 = findViewById(R.id.tvBarDate6)

        // barDateList keeps the date labels in bar order, so index k in the list matches bar k.
        barDateList.add(tvBarDate0)
        barDateList.add(tvBarDate1)
        barDateList.add(tvBarDate2)
        barDateList.add(tvBarDate3)
        barDateList.add(tvBarDate4)
        barDateList.add(tvBarDate5)
        barDateList.add(tvBarDate6)

        tvBarValue0 = findViewById(R.id.tvBarValue0)
        tvBarValue1 = findViewById(R.id.tvBarValue1)
        tvBarValue2 = findViewById(R.id.tvBarValue2)
        tvBarValue3 = findViewById(R.id.tvBarValue3)
        tvBarValue4 = findViewById(R.id.tvBarValue4)
        tvBarValue5 = findViewById(R.id.tvBarValue5)
        tvBarValue6 = findViewById(R.id.tvBarValue6)

        tvBarRange1 = findViewById(R.id.tvBarRange1)
        tvBarRange2 = findViewById(R.id.tvBarRange2)
        tvBarRange3 = findViewById(R.id.tvBarRange3)
        tvBarRange4 = findViewById(R.id.tvBarRange4)

        tvPreWeek = findViewById(R.id.tvPreWeek)
        tvCurrentWeek = findViewById(R.id.tvCurrentWeek)
        tvNextWeek = findViewById(R.id.tvNextWeek)

        tvTotalEarnings = findViewById(R.id.tvTotalEarnings)
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container)

        tvTimeBarValue0 = findViewById(R.id.tvTimeBarValue0)
        tvTimeBarValue0 = findViewById(R.id.tvTimeBarValue0)
        tvTimeBarValue1 = findViewById(R.id.tvTimeBarValue1)
        tvTimeBarValue2 = findViewById(R.id.tvTimeBarValue2)
        tvTimeBarValue3 = findViewById(R.id.tvTimeBarValue3)
        tvTimeBarValue4 = findViewById(R.id.tvTimeBarValue4)
        tvTimeBarValue5 = findViewById(R.id.tvTimeBarValue5)
        tvTimeBarValue6 = findViewById(R.id.tvTimeBarValue6)


        vTimeBar0 = findViewById(R.id.vTimeBar0)
        vTimeBar1 = findViewById(R.id.vTimeBar1)
        vTimeBar2 = findViewById(R.id.vTimeBar2)
        vTimeBar3 = findViewById(R.id.vTimeBar3)
        vTimeBar4 = findViewById(R.id.vTimeBar4)
        vTimeBar5 = findViewById(R.id.vTimeBar5)
        vTimeBar6 = findViewById(R.id.vTimeBar6)

        taskEarningHintTV = findViewById(R.id.taskEarningHintTV)
        hourlyEarningHintTV = findViewById(R.id.hourlyEarningHintTV)

        val hourlyEarningHintLL = findViewById<LinearLayout>(R.id.hourlyEarningHintLL)

        viewPager = findViewById(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // The adapter receives the three flags here, which is why onCreate must set them before
        // calling initId.
        adapter = EarningTabAdapter(
            this,
            supportFragmentManager,
            isAgentHourlyEarningAddonEnabled,
            isTaskEarningsEnable,
            isMealEarningsEnable
        )
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // On a tab change, barUIUpdate first recolors the bars for the new tab and drops them
            // to zero height.
            override fun onPageSelected(position: Int) {
                barUIUpdate()
                if (selectedView != null) {
                    resetBar(selectedView!!)
                } else {
                    // The bars are redrawn for the new tab from the week data already loaded.
                    graphUpdateAccordingToPager(1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Tabs are generated from the adapter's pages; the starting page is applied after this
        // link so the tab strip shows the same selection.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = selectedTabPosition
        tabLayout.setTabTextColors(
            resources.getColor(R.color.text_color),
            resources.getColor(R.color.status_bar_color)
        )
        // Taken together, these checks show the tab strip when any of the three flags is true and
        // hide it only when all are false. The hourly hint row is hidden when either hourly or
        // task earnings is off.
        if (!isAgentHourlyEarningAddonEnabled) {
            tabLayout.visibility = View.GONE
            hourlyEarningHintLL.visibility = View.GONE
        }
        if (!isTaskEarningsEnable) {
            tabLayout.visibility = View.GONE
            hourlyEarningHintLL.visibility = View.GONE
        }
        if (isTaskEarningsEnable || isAgentHourlyEarningAddonEnabled || isMealEarningsEnable) {
            tabLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Prepares the bars for a redraw after a tab switch. The task color is used only when the
     * first page is current and task earnings are enabled; otherwise the hourly color is used.
     * Heights and value labels are cleared so graphUpdateAccordingToPager can animate from zero.
     */
    private fun barUIUpdate() {
        val orangeColor = if (viewPager.currentItem == 0 && isTaskEarningsEnable) {
            ContextCompat.getColor(this@EarningsActivity, R.color.status_bar_color)
        } else {
            ContextCompat.getColor(this@EarningsActivity, R.color.hourly_earning_color)
        }
        vBar0.setBackgroundColor(orangeColor)
        vBar1.setBackgroundColor(orangeColor)
        vBar2.setBackgroundColor(orangeColor)
        vBar3.setBackgroundColor(orangeColor)
        vBar4.setBackgroundColor(orangeColor)
        vBar5.setBackgroundColor(orangeColor)
        vBar6.setBackgroundColor(orangeColor)

        clearHeight()

        tvBarValue0.visibility = View.INVISIBLE
        tvBarValue1.visibility = View.INVISIBLE
        tvBarValue2.visibility = View.INVISIBLE
        tvBarValue3.visibility = View.INVISIBLE
        tvBarValue4.visibility = View.INVISIBLE
        tvBarValue5.visibility = View.INVISIBLE
        tvBarValue6.visibility = View.INVISIBLE
    }

    /**
     * Restores the unselected look of the chart. It reads viewPager.currentItem for the bar color,
     * so it must run after initId. Time bars turn green and date labels return to the subtitle
     * color. The shimmer is set to a one-second, endlessly restarting sweep at base alpha 0.1.
     * autoStart is turned off and the sweep is started explicitly, so each week change restarts
     * it.
     */
    private fun initBarUi() {
        val orangeColor = ContextCompat.getColor(this, R.color.status_bar_color)
        val greenColor = ContextCompat.getColor(this, R.color.hourly_earning_color)
        val subtitleTextColor = ContextCompat.getColor(this, R.color.text_color_50)

        val unselectColor = if (viewPager.currentItem == 0 && isTaskEarningsEnable) {
            ContextCompat.getColor(this@EarningsActivity, R.color.status_bar_color)
        } else {
            ContextCompat.getColor(this@EarningsActivity, R.color.hourly_earning_color)
        }

        vBar0.setBackgroundColor(unselectColor)
        vBar1.setBackgroundColor(unselectColor)
        vBar2.setBackgroundColor(unselectColor)
        vBar3.setBackgroundColor(unselectColor)
        vBar4.setBackgroundColor(unselectColor)
        vBar5.setBackgroundColor(unselectColor)
        vBar6.setBackgroundColor(unselectColor)

        vTimeBar0.setBackgroundColor(greenColor)
        vTimeBar1.setBackgroundColor(greenColor)
        vTimeBar2.setBackgroundColor(greenColor)
        vTimeBar3.setBackgroundColor(greenColor)
        vTimeBar4.setBackgroundColor(greenColor)
        vTimeBar5.setBackgroundColor(greenColor)
        vTimeBar6.setBackgroundColor(greenColor)

        tvBarDate0.setTextColor(subtitleTextColor)
        tvBarDate1.setTextColor(subtitleTextColor)
        tvBarDate2.setTextColor(subtitleTextColor)
        tvBarDate3.setTextColor(subtitleTextColor)
        tvBarDate4.setTextColor(subtitleTextColor)
        tvBarDate5.setTextColor(subtitleTextColor)
        tvBarDate6.setTextColor(subtitleTextColor)
        shimmerFrameLayout.setAutoStart(false)
        shimmerFrameLayout.setDuration(1000)
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE)
        shimmerFrameLayout.setRepeatDelay(0)
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART)
        shimmerFrameLayout.setBaseAlpha(0.1f)
        shimmerFrameLayout.startShimmerAnimation()
    }

    /**
     * Tags carry state. A vBar tag of 0 means unselected and 1 means selected, which updateList
     * reads. The llBar tags 0 to 6 give each bar's position in the week.
     */
    private fun setViewTags() {
        vBar0.tag = 0
        vBar1.tag = 0
        vBar2.tag = 0
        vBar3.tag = 0
        vBar3.tag = 0
        vBar4.tag = 0
        vBar5.tag = 0
        vBar6.tag = 0
        vBar2.tag = 0

        llBar0.tag = 0
        llBar1.tag = 1
        llBar2.tag = 2
        llBar3.tag = 3
        llBar4.tag = 4
        llBar5.tag = 5
        llBar6.tag = 6
    }

    /**
     * Routes taps from the back control, the two week arrows and the seven bar containers.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == iBack) {
            performBackAction()

        } else if (id == R.id.tvPreWeek) {
            // For the previous week, paging, selection tags, bar values, heights and lists are
            // reset before the request. The shimmer then covers the chart until the response is
            // handled.
            loading = true
            offset = 0
            setViewTags()
            barValueList.clear()
            range = 0.0
            clearHeight()
            numberOfDays = 7
            initBarUi()
            appBarLayout.setExpanded(true)
            weekTaskList.clear()
            hourlyEarningData.clear()
            agentMealList.clear()
            layoutEarnings.visibility = View.GONE
            frameNoTask.visibility = View.GONE
            shimmerFrameLayout.visibility = View.VISIBLE
            // The request starts seven days before currentMondayDate. If no week is known yet, it
            // starts seven days before today's Monday.
            if (currentMondayDate.isNotEmpty()) {
                getWeekData(
                    DateUtils.getInstance().getPreSevenDate(currentMondayDate),
                    numberOfDays,
                    1
                )
            } else {
                val todayDate = DateUtils.getInstance().getTodaysDate()
                val monday = DateUtils.getInstance().getMondayDate(todayDate)
                getWeekData(DateUtils.getInstance().getPreSevenDate(monday), numberOfDays, 1)
            }
        } else if (id == R.id.tvNextWeek) {
            //Incrementing week
            offset = 0
            setViewTags()
            numberOfDays = 7
            loading = true
            barValueList.clear()
            range = 0.0
            appBarLayout.setExpanded(true)
            initBarUi()
            clearHeight()
            weekTaskList.clear()
            hourlyEarningData.clear()
            agentMealList.clear()
            frameNoTask.visibility = View.GONE
            layoutEarnings.visibility = View.GONE
            shimmerFrameLayout.visibility = View.VISIBLE
            if (currentMondayDate.isNotEmpty()) {
                getWeekData(
                    DateUtils.getInstance().getPostSevenDate(currentMondayDate),
                    numberOfDays,
                    1
                )
            } else {
                val todayDate = DateUtils.getInstance().getTodaysDate()
                val monday = DateUtils.getInstance().getMondayDate(todayDate)
                getWeekData(DateUtils.getInstance().getPostSevenDate(monday), numberOfDays, 1)
            }
        } else if (id == R.id.llBar0) {
            updateList(vBar0)
        } else if (id == R.id.llBar1) {
            updateList(vBar1)
        } else if (id == R.id.llBar2) {
            updateList(vBar2)
        } else if (id == R.id.llBar3) {
            updateList(vBar3)
        } else if (id == R.id.llBar4) {
            updateList(vBar4)
        } else if (id == R.id.llBar5) {
            updateList(vBar5)
        } else if (id == R.id.llBar6) {
            updateList(vBar6)
        }
    }

    /**
     * Sends one asynchronous request and returns at once; EarningsWeekDataResolver receives the
     * start date, day count and type along with this activity. Callers here pass type 1 for a
     * whole-week load and 0 for a single day or a further page. offset is read when this method is
     * called, so callers reset it first.
     */
    private fun getWeekData(currentDate: String, days: Int, type: Int) {
        val params = CommonParams.Builder()
            .add("access_token", Dependencies.getAccessToken(this))
            .add("start_date", currentDate)
            .add("offset", offset)
            .add("num_of_days", days)
            .build()
        RestClient.getApiInterface(this).getWeeklyJobReport(params.map)
            .enqueue(EarningsWeekDataResolver(this, currentDate, days, type))
    }

    /**
     * Shows the empty-state frame. In dark mode its swipe container also gets the background
     * color.
     */
    internal fun showNoTaskScreen() {
        frameNoTask.visibility = View.VISIBLE
        if (UiManager.isDarkModeEnabled()) {
            binding.layoutNoTask.swipeRefreshNoTask.setBackgroundColor(
                resources.getColor(
                    R.color.background_color
                )
            )
        }
    }

    /**
     * Chooses the data set by comparing the current page title with localized strings; if no title
     * matches, nothing changes. With type 1 the bars are animated and the total is updated; with
     * any other type only the total text changes. Example: on the hourly tab with
     * week_hourly_earnings of 42.0, the total shows convertToTwoDecimal("42.0").
     */
    internal fun graphUpdateAccordingToPager(type: Int) {
        if (adapter.getPageTitle(viewPager.currentItem) == Restring.getString(this, R.string.task_earning)) {
            if (type == 1) {
                setValue(this.barValueList)
            }
            tvTotalEarnings.text =
                Utils.convertToTwoDecimal((java.lang.Double.parseDouble(taskWeekEarning)).toString())
        } else if (adapter.getPageTitle(viewPager.currentItem) == Restring.getString(this, R.string.hourly_earning)) {
            if (type == 1) {

                setHourlyValue(hourlyEarningData)
            }
            tvTotalEarnings.text =
                Utils.convertToTwoDecimal(week_hourly_earnings.toString())
        } else if (adapter.getPageTitle(viewPager.currentItem) == Restring.getString(this, R.string.meals)) {
            if (type == 1) {
                setAgentMealValue()
            }
            tvTotalEarnings.text =
                Utils.convertToTwoDecimal(totalAgentMealEarning.toString())
        }
    }

    /**
     * An empty list returns early and leaves the bars as they are. Otherwise indices 0 to 6 are
     * read, so the list must hold seven entries.
     */
    private fun setAgentMealValue() {
        if (agentMealList.size == 0) return
        var value = agentMealList[0].getAmount()
        animate(value, vBar0, tvBarValue0)

        value = agentMealList[1].getAmount()
        animate(value, vBar1, tvBarValue1)

        value = agentMealList[2].getAmount()
        animate(value, vBar2, tvBarValue2)

        value = agentMealList[3].getAmount()
        animate(value, vBar3, tvBarValue3)

        value = agentMealList[4].getAmount()
        animate(value, vBar4, tvBarValue4)

        value = agentMealList[5].getAmount()
        animate(value, vBar5, tvBarValue5)

        value = agentMealList[6].getAmount()
        animate(value, vBar6, tvBarValue6)
    }

    /**
     * Assigning layoutParams back to each view makes it request a new layout. Changing only the
     * height field in place would not be applied until something else triggered a layout pass.
     */
    private fun clearHeight() {

        vBar0.layoutParams.height = 0
        vBar1.layoutParams.height = 0
        vBar2.layoutParams.height = 0
        vBar3.layoutParams.height = 0
        vBar4.layoutParams.height = 0
        vBar5.layoutParams.height = 0
        vBar6.layoutParams.height = 0

        vBar0.layoutParams = vBar0.layoutParams
        vBar1.layoutParams = vBar1.layoutParams
        vBar2.layoutParams = vBar2.layoutParams
        vBar3.layoutParams = vBar3.layoutParams
        vBar4.layoutParams = vBar4.layoutParams
        vBar5.layoutParams = vBar5.layoutParams
        vBar6.layoutParams = vBar6.layoutParams


        vTimeBar0.layoutParams.height = 0
        vTimeBar1.layoutParams.height = 0
        vTimeBar2.layoutParams.height = 0
        vTimeBar3.layoutParams.height = 0
        vTimeBar4.layoutParams.height = 0
        vTimeBar5.layoutParams.height = 0
        vTimeBar6.layoutParams.height = 0

        vTimeBar0.layoutParams = vTimeBar0.layoutParams
        vTimeBar1.layoutParams = vTimeBar1.layoutParams
        vTimeBar2.layoutParams = vTimeBar2.layoutParams
        vTimeBar3.layoutParams = vTimeBar3.layoutParams
        vTimeBar4.layoutParams = vTimeBar4.layoutParams
        vTimeBar5.layoutParams = vTimeBar5.layoutParams
        vTimeBar6.layoutParams = vTimeBar6.layoutParams

    }

    /**
     * A bar tagged 0 becomes the selection: the previous selection's tag drops to 0, this bar is
     * drawn selected, tagged 1 and remembered. Tapping the already selected bar calls resetBar to
     * return to the whole week. Taps are ignored while loading is true.
     */
    private fun updateList(view: View) {
        if (loading) {
            return
        }
        loading = true
        val status = view.tag as Int
        if (status == 0) {
            selectedView?.tag = 0
            setBarUI(view)
            view.tag = 1
            selectedView = view
        } else {
            resetBar(view)
        }
    }

    /**
     * Leaves single-day mode. It clears the selection and chart state, blocks touches, and reloads
     * seven days from currentMondayDate, or from today's Monday if none is known, with type 1.
     */
    private fun resetBar(view: View) {
        selectedView = null
        offset = 0
        loading = true
        barValueList.clear()
        range = 0.0
        clearHeight()
        // FLAG_NOT_TOUCHABLE is passed as both value and mask, so only that bit changes. While it
        // is set, the window ignores touches, which prevents a second tap from starting another
        // request.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        view.tag = 0
        numberOfDays = 7
        initBarUi()
        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        adapter.refreshData()
        if (currentMondayDate.isNotEmpty()) {
            getWeekData(currentMondayDate, numberOfDays, 1)
        } else {
            getWeekData(
                DateUtils.getInstance()
                    .getMondayDate(DateUtils.getInstance().getTodaysDate()),
                numberOfDays,
                1
            )
        }
    }

    /**
     * Greys every value bar and time bar and sets all date labels to text_color_50. onSelectBar
     * then highlights the tapped bar and loads its day.
     */
    private fun setBarUI(view: View) {

        loading = true
        val greyColor = ContextCompat.getColor(this, R.color.bar_graph_unselected_color)
        val blackColor = ContextCompat.getColor(this, R.color.text_color_50)
        vBar0.setBackgroundColor(greyColor)
        vBar1.setBackgroundColor(greyColor)
        vBar2.setBackgroundColor(greyColor)
        vBar3.setBackgroundColor(greyColor)
        vBar4.setBackgroundColor(greyColor)
        vBar5.setBackgroundColor(greyColor)
        vBar6.setBackgroundColor(greyColor)
        vTimeBar0.setBackgroundColor(greyColor)
        vTimeBar1.setBackgroundColor(greyColor)
        vTimeBar2.setBackgroundColor(greyColor)
        vTimeBar3.setBackgroundColor(greyColor)
        vTimeBar4.setBackgroundColor(greyColor)
        vTimeBar5.setBackgroundColor(greyColor)
        vTimeBar6.setBackgroundColor(greyColor)

        tvBarDate0.setTextColor(blackColor)
        tvBarDate1.setTextColor(blackColor)
        tvBarDate2.setTextColor(blackColor)
        tvBarDate3.setTextColor(blackColor)
        tvBarDate4.setTextColor(blackColor)
        tvBarDate5.setTextColor(blackColor)
        tvBarDate6.setTextColor(blackColor)

        onSelectBar(view)
    }

    /**
     * Highlights the tapped bar in the tab color. It also tints the green time bar and the date
     * label found through fixed parent and child positions, so those lines depend on the layout
     * keeping that nesting.
     */
    private fun onSelectBar(view: View) {
        val blueColor = ContextCompat.getColor(this, R.color.action_bar_color)
        val greenColor = ContextCompat.getColor(this, R.color.hourly_earning_color)


        val orangeColor = if (viewPager.currentItem == 0 && isTaskEarningsEnable) {
            ContextCompat.getColor(this@EarningsActivity, R.color.status_bar_color)
        } else {
            ContextCompat.getColor(this@EarningsActivity, R.color.hourly_earning_color)
        }

        view.setBackgroundColor(orangeColor)

        ((view.parent.parent as LinearLayout).getChildAt(1) as LinearLayout).getChildAt(1).setBackgroundColor(
             greenColor
        )

        // The bar's container carries the day index as its tag
        val barLayout = view.parent.parent.parent as LinearLayout
        (barLayout.getChildAt(1) as TextView).setTextColor(
                orangeColor
        )
        // Resets paging and blocks touches before the single-day request, as resetBar does for the
        // week.
        offset = 0
        adapter.refreshData()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        weekTaskList.clear()
        hourlyEarningData.clear()
        agentMealList.clear()
        // When a week is known, only the tapped day is loaded: getSelectedDate adds the
        // container's tag as a day count to currentMondayDate, and numberOfDays becomes 1. Without
        // a known week, this falls back to seven days from today's Monday, still with type 0.
        if (this.currentMondayDate.isNotEmpty()) {

            numberOfDays = 1
            getWeekData(
                getSelectedDate(
                    this.currentMondayDate,
                    barLayout.tag as Int
                ), numberOfDays, 0
            )
        } else {
            numberOfDays = 7
            getWeekData(
                DateUtils.getInstance()
                    .getMondayDate(DateUtils.getInstance().getTodaysDate()),
                numberOfDays,
                0
            )
        }
    }

    /**
     * Sets RESULT_OK before Transition.exit runs; both the back control and the system back key
     * come here.
     */
    private fun performBackAction() {
        setResult(Activity.RESULT_OK)
        Transition.exit(this)
    }

    override fun onBackPressed() {
        performBackAction()
    }

    /**
     * Indices 0 to 6 are read unconditionally, so the list must hold at least seven values; bar k
     * gets barValue[k].
     */
    private fun setValue(barValue: ArrayList<Double>) {
        var value = barValue[0]
        animate(value, vBar0, tvBarValue0)
        value = barValue[1]
        animate(value, vBar1, tvBarValue1)
        value = barValue[2]
        animate(value, vBar2, tvBarValue2)
        value = barValue[3]
        animate(value, vBar3, tvBarValue3)
        value = barValue[4]
        animate(value, vBar4, tvBarValue4)
        value = barValue[5]
        animate(value, vBar5, tvBarValue5)
        value = barValue[6]
        animate(value, vBar6, tvBarValue6)
    }

    /**
     * An empty list returns early; otherwise seven entries are needed, and bar k shows the earning
     * of entry k.
     */
    private fun setHourlyValue(barValue: ArrayList<HourlyEarningData>) {
        if (barValue.size == 0) return
        var value = barValue[0].earning
        animate(value, vBar0, tvBarValue0)
        value = barValue[1].earning
        animate(value, vBar1, tvBarValue1)
        value = barValue[2].earning
        animate(value, vBar2, tvBarValue2)
        value = barValue[3].earning
        animate(value, vBar3, tvBarValue3)
        value = barValue[4].earning
        animate(value, vBar4, tvBarValue4)
        value = barValue[5].earning
        animate(value, vBar5, tvBarValue5)
        value = barValue[6].earning
        animate(value, vBar6, tvBarValue6)
    }

    /**
     * A zero value hides its label; any other value shows the value's toString form, so 3.0
     * appears as "3.0". The bar height comes from getHeight and is then animated from zero.
     */
    private fun animate(
        targetValue: Double,
        barView: View,
        barValue: TextView
    ) {
        if (targetValue == 0.0) {
            barValue.visibility = View.INVISIBLE
        } else {
            barValue.visibility = View.VISIBLE
            barValue.text = targetValue.toString()
        }

        val height = getHeight(targetValue)

        // The animation end is capped at 147dp converted to pixels, so an oversized value stops at
        // the chart's full height.
        val valueAnimator = ValueAnimator.ofInt(
            0,
            if (height > Utils.dpToPx(this, 147f))
                Utils.dpToPx(this, 147f)
            else
                height
        )
        // Each frame writes the new height and reassigns layoutParams, so the view is laid out
        // again and grows visibly.
        valueAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = barView.layoutParams
            layoutParams.height = animatedValue
            barView.layoutParams = layoutParams
        }
        // Every bar uses the same 200ms delay and 500ms duration, so all seven grow together.
        valueAnimator.startDelay = 200
        valueAnimator.duration = 500
        valueAnimator.start()
    }

    private fun animate(
        targetValue: Double, barView1: View, barValue1: TextView,
        barView2: View, barValue2: TextView
    ) {
        if (targetValue == 0.0) {
            barView1.visibility = View.GONE
            barValue1.visibility = View.GONE
            barValue2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

            val width = Utils.dpToPx(this@EarningsActivity, 25f)
            barView2.layoutParams.width = width

            barView2.layoutParams = barView2.layoutParams
        } else {
            barView1.visibility = View.VISIBLE
            barValue1.visibility = View.VISIBLE
            if (!isAgentHourlyEarningAddonEnabled) {
                barValue1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }
            barValue1.text = targetValue.toString()
            val width = Utils.dpToPx(this@EarningsActivity, 7f)
            barView2.layoutParams.width = width

            barView2.layoutParams = barView2.layoutParams
        }
        val height = getHeight(targetValue)
        val valueAnimator = ValueAnimator.ofInt(
            0,
            if (height > Utils.dpToPx(this, 147f))
                Utils.dpToPx(this, 147f)
            else
                height
        )

        valueAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val layoutParams = barView1.layoutParams
            layoutParams.height = animatedValue
            barView1.layoutParams = layoutParams
        }
        valueAnimator.startDelay = 200
        valueAnimator.duration = 500
        valueAnimator.start()
    }

    /**
     * Axis labels are four steps of the maximum value, which is raised to 5 when smaller and
     * truncated to an int. For example, 3 gives 5, 10, 15, 20, and 12.7 gives 12, 24, 36, 48. The
     * range field is left unchanged here.
     */
    internal fun setRange(maxValue: Double) {
        val value = if (maxValue < 5) 5.0 else maxValue
        val bar1Value = value

        tvBarRange1.text = (bar1Value.toInt()).toString()
        tvBarRange2.text = (bar1Value.toInt() * 2).toString()
        tvBarRange3.text = (bar1Value.toInt() * 3).toString()
        tvBarRange4.text = (bar1Value.toInt() * 4).toString()
    }

    /**
     * Height in dp is targetValue / (4 × range) × 147. For example, with range 10 and a value of
     * 20: 20×100/40 is 50, and 50×147/100 is 73.5dp before pixel conversion. A value of 40 fills
     * exactly 147dp. Zero or negative values return 0.
     */
    private fun getHeight(targetValue: Double): Int {
        return if (targetValue > 0) {
            val result = targetValue * 100 / (4 * this.range) * 147 / 100
            Utils.dpToPx(this, result.toFloat()).toInt()
        } else {
            0
        }
    }

    /**
     * Parses the date, adds the given number of days and formats it back in the same pattern. Tag
     * 0 returns the Monday itself and tag 6 the date six days later. On a ParseException, today's
     * date string is used instead. Either result is also stored in currentSelectedDate for paging.
     */
    private fun getSelectedDate(currentDate: String, add: Int): String {
        var currentDate = currentDate
        val todaysDate = DateUtils.getInstance().getTodaysDate()
        var date: Date?
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH)
            date = simpleDateFormat.parse(currentDate)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DATE, add)
            currentDate = dateFormat.format(calendar.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            currentDate = todaysDate
        }
        currentSelectedDate = currentDate
        return currentDate
    }

    /**
     * Must be called before the first onScrolled, which reads this lateinit field.
     */
    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }

    /**
     * Loads the next page when the list is scrolled to its end, as long as no load is running and
     * offset is not -1.
     */
    fun onScrolled(mRecyclerView: RecyclerView, dx: Int, dy: Int) {
        Log.v("...", "Last Item Wow !")
        // Only downward scrolling can trigger a load; upward or zero dy is ignored.
        if (dy > 0) //check for scroll down
        {
            visibleItemCount = linearLayoutManager.childCount
            totalItemCount = linearLayoutManager.itemCount
            pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition()

            if (!loading) {
                // For example, with 5 children visible, the first visible at position 15 and 20
                // items in total, 5+15 ≥ 20, so the next page is requested.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    if (offset != -1) {
                        loading = true
                        adapter.refreshData()
                        // The next page keeps the current span: in single-day mode it continues
                        // from currentSelectedDate, otherwise from currentMondayDate. Both use
                        // type 0.
                        if (numberOfDays == 1 && currentSelectedDate.isNotEmpty()) {
                            getWeekData(currentSelectedDate, numberOfDays, 0)
                        } else {
                            getWeekData(currentMondayDate, numberOfDays, 0)
                        }
                    }
                }
            }

        }
    }


}

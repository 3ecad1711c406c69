package com.obvalin.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Dependencies
import com.obvalin.model.userdata.RuleDefinationLocal
import com.obvalin.model.userdata.RuleDefinition
import com.obvalin.database.RealmOperations
import com.obvalin.model.offlinedatabase.RealmCustomFields
import com.obvalin.services.DownloadService
import com.obvalin.services.GeanieView
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Prefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * The task screen's actions beyond the status moves (TaskDetailsActivityTest), against the stub server with the
 * seed agent signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskExtrasTest {
    private val app = Device.app
    private val tasks = Device.server.state.getAsJsonArray("tasks")
    private lateinit var saved: JsonArray

    @Before
    fun signIn() {
        Device.signIn()
        saved = tasks.deepCopy()
    }

    private fun task(id: Int) = tasks.map { it.asJsonObject }.first { it["job_id"].asInt == id }

    private fun history(id: Int, type: String) = task(id).getAsJsonArray("task_history").map { it.asJsonObject }.filter { it["type"].asString == type }

    /** The bytes the server holds for a URL it handed out. */
    private fun file(url: String) = Device.server.files[url.substringAfter(Device.server.url().dropLast(1))]

    private fun waitFor(condition: () -> Boolean) = assertTrue(Device.waitFor(10, condition))

    private fun open(id: Int, fromHistory: Boolean = false): TaskDetailsActivity {
        AppManager.getInstance().currentTask = null
        val intent = Intent(app, TaskDetailsActivity::class.java).putExtra("job_id", "$id").putExtra("isFromHistory", fromHistory)
        val screen = Robolectric.buildActivity(TaskDetailsActivity::class.java, intent).setup().get()
        waitFor { screen.currentTask?.job_id == "$id" }
        return screen
    }

    private fun click(screen: Activity, vararg path: Int) = path.fold(screen.window.decorView) { v, id -> v.findViewById(id) }.performClick()

    private fun choose(item: String) {
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        dialog.clickOnItem(dialog.items.indexOfFirst { it.toString() == item }.also { assertTrue(dialog.items.joinToString(), it >= 0) })
    }

    private fun <T : Activity> run(screen: Activity, type: Class<T>, act: (T) -> Unit) = Device.startedForResult(screen, type, act)

    @Test
    fun fromHistoryAPrivilegedAgentSetsAnotherStatus() {
        Dependencies.saveActionType(app, RuleDefinationLocal().apply { mapActionType = hashMapOf(1 to Gson().fromJson("{change_job_status: 1}", RuleDefinition::class.java)) })
        try {
            val screen = open(3003, fromHistory = true)
            click(screen, R.id.ivMoreOptions)
            choose("Status")
            choose("Successful")
            waitFor { task(3003)["job_status"].asString == "2" && screen.isFinishing }
            assertEquals("Successful (set by the agent)", history(3003, "state_changed").last()["description"].asString)
        } finally {
            Dependencies.saveActionType(app, null)
        }
    }

    @Test
    fun theCustomerIsCalledTextedAndReachedOnWhatsApp() {
        val screen = open(3013)
        val opened = listOf(R.id.rlCall, R.id.rlMessage, R.id.rlWhatsapp).map { click(screen, it); shadowOf(screen).nextStartedActivity }
        assertEquals(listOf("tel:+15550150", "smsto:+15550150", "https://wa.me/15550150"), opened.map { it.data.toString() })
        assertEquals(listOf(Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW), opened.map { it.action })
    }

    @Test
    fun navigationOpensTheChosenAppWithTheReturnBubbleOnceTheOverlayIsAllowed() {
        AppManager.getInstance().setNavigationApp(app, Constants.NavigationApps.WAZE.code)
        Prefs.with(app).save("is_floating_tutorial_showed", false)
        val screen = open(3013)
        click(screen, R.id.fabNavigation)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llPositiveAction).performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals("waze://?ll=40.7505,-73.973&navigate=yes", shadowOf(screen).nextStartedActivity.data.toString())
        assertEquals(GeanieView::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aFinishedTasksEarningIsFetchedWithItsDetails() {
        val screen = open(3001)
        click(screen, R.id.rlViewEarnings)
        run(screen, TaskEarningDetailsActivity::class.java) {
            waitFor { it.findViewById<TextView>(R.id.tvTotalDistance).text.endsWith("km") }
            click(it, R.id.tvShowEarningDetails)
            val details = Device.next()!!
            waitFor { Device.texts(details).contains("Total") }
        }
    }

    @Test
    fun theInvoiceOfTheTaskShowsInAWebView() {
        task(3013).getAsJsonObject("fields").add("extras", com.google.gson.JsonParser.parseString("""{"invoice_html":"<h1>Invoice VIS-7101</h1>"}"""))
        val screen = open(3013)
        click(screen, R.id.rlViewInvoice)
        run(screen, InvoiceWebView::class.java) {
            assertTrue(shadowOf(it.findViewById<WebView>(R.id.webViewInvoice)).lastLoadDataWithBaseURL.data.contains("Invoice VIS-7101"))
        }
        // An invoice sent escaped is shown decoded, and runs no script that its text carried.
        task(3013).getAsJsonObject("fields").getAsJsonObject("extras").addProperty("invoice_html", "&lt;h1&gt;Invoice VIS-7101&lt;/h1&gt;&lt;script&gt;alert(1)&lt;/script&gt;")
        val again = open(3013)
        click(again, R.id.rlViewInvoice)
        run(again, InvoiceWebView::class.java) {
            val page = it.findViewById<WebView>(R.id.webViewInvoice)
            assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("<h1>Invoice VIS-7101</h1>"))
            assertFalse(page.settings.javaScriptEnabled)
        }
    }

    @Test
    fun aReturnTaskIsCreatedBeforeTheDeliveryIsCompleted() {
        task(3004).addProperty("job_status", "4")
        AppManager.getInstance().fleetInfo.create_return_task = 1
        val screen = open(3004)
        AppManager.getInstance().fleetInfo.create_return_task = 0
        click(screen, R.id.rlPositiveAction)
        waitFor { screen.serviceDialog?.isShowing == true }
        (screen.serviceDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { task(3004)["job_status"].asString == "2" }
        val created = tasks.drop(saved.size()).map { it.asJsonObject }
        assertEquals(listOf("0", "1"), created.map { it["job_type"].asString })
        assertEquals(task(3004)["job_address"].asString, created[0]["job_pickup_address"].asString)
        assertEquals(task(3004)["job_pickup_address"].asString, created[1]["job_address"].asString)
    }

    @Test
    fun aScannedBarcodeAndTwoNotesAreAddedToTheTaskShownAndDeleted() {
        val screen = open(3013)
        val list = screen.findViewById<View>(R.id.layoutNotes).findViewById<ViewGroup>(R.id.ll)
        val notes = listOf("Gate code 4411", "Ring twice").map {
            click(screen, R.id.layoutNotes, R.id.rlAddNote)
            list.getChildAt(list.childCount - 1).apply {
                findViewById<EditText>(R.id.etCustomFieldValue).setText(it)
                findViewById<View>(R.id.rlSaveDelete).performClick()
                waitFor { history(3013, "text_added").any { h -> h["description"].asString == it } }
            }
        }
        click(screen, R.id.layoutBarcode, R.id.rlBarCode)
        val code = screen.findViewById<ViewGroup>(R.id.llBarcode).let { it.getChildAt(it.childCount - 1) }
        code.findViewById<View>(R.id.llSaveDelete).performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "PKG-1313"))
        code.findViewById<View>(R.id.llSaveDelete).performClick()
        waitFor { screen.currentTask!!.task_history.map { it.description }.containsAll(listOf("Gate code 4411", "Ring twice", "PKG-1313")) }
        assertEquals(listOf("Gate code 4411", "Ring twice", "PKG-1313"), (history(3013, "text_added") + history(3013, "barcode_added")).map { it["description"].asString })
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<EditText>(R.id.etCustomFieldValue) }
        assertEquals(listOf("Gate code 4411", "Ring twice"), shown.filter { it.isShown && it.width > 0 }.map { it.text.toString() })
        // Opened again, the task reads what the server now holds.
        val again = open(3013)
        fun values(parent: ViewGroup, from: Int) = (from until parent.childCount).map { parent.getChildAt(it).findViewById<EditText>(R.id.etCustomFieldValue).text.toString() }
        assertEquals(listOf("Gate code 4411", "Ring twice"), values(again.findViewById<View>(R.id.layoutNotes).findViewById(R.id.ll), 0))
        assertEquals(listOf("PKG-1313"), values(again.findViewById(R.id.llBarcode), 2))

        notes.forEach { it.findViewById<View>(R.id.rlSaveDelete).performClick() }
        code.findViewById<View>(R.id.llSaveDelete).performClick()
        waitFor { history(3013, "text_added").isEmpty() && history(3013, "barcode_added").isEmpty() }
    }

    @Test
    fun aPhotoWithItsCaptionReachesTheTask() {
        val screen = open(3013)
        click(screen, R.id.layoutImages, R.id.rlAddImages)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCamera).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        val photo = ByteArrayOutputStream().apply { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, this) }.toByteArray()
        File(ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE), "temp.jpg").writeBytes(photo)
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val request = shadowOf(screen).nextStartedActivityForResult
        val caption = Robolectric.buildActivity(EditImageActivity::class.java, request.intent).setup()
        waitFor { caption.get().findViewById<EditText>(R.id.etCaptions) != null }
        caption.get().findViewById<EditText>(R.id.etCaptions).setText("Front door")
        caption.recreate() // the device turned: the page and its caption stay
        waitFor { caption.get().findViewById<EditText>(R.id.etCaptions)?.text.toString() == "Front door" }
        click(caption.get(), R.id.fabSend)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(caption.get()).resultIntent)
        waitFor { history(3013, "image_added").isNotEmpty() }
        val added = history(3013, "image_added")[0]
        assertEquals("Front door", added["extra_fields"].asString)
        assertArrayEquals(photo, file(added["description"].asString))

        val images = screen.findViewById<RecyclerView>(R.id.rvImages)
        waitFor { screen.addImageItems.all { it.id.isNotEmpty() } && images.findViewHolderForAdapterPosition(0) != null }
        images.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llDeleteImage).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        waitFor { history(3013, "image_added").isEmpty() && images.childCount == 0 }
    }

    @Test
    fun theCustomersSignatureIsSavedThenReplaced() {
        val screen = open(3013)
        fun sign(from: Int, x: Float) {
            click(screen, from)
            shadowOf(Looper.getMainLooper()).idle()
            val pad = screen.findViewById<SignaturePad>(R.id.spSignaturePad)
            val t = SystemClock.uptimeMillis()
            for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x + i * 30, 20f + i * 15, 0))
            click(screen, R.id.rlUploadSignature)
        }
        sign(R.id.rlAddSignature, 10f)
        waitFor { history(3013, "signature_image_added").isNotEmpty() && !screen.findViewById<View>(R.id.rlSignatureProgress).isShown }
        val first = history(3013, "signature_image_added")[0]["description"].asString
        assertTrue(file(first)!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width > 0)
        sign(R.id.rlSignatureImage, 40f)
        waitFor { history(3013, "signature_image_updated").isNotEmpty() }
        assertTrue(history(3013, "signature_image_updated")[0]["description"].asString != first)
    }

    @Test
    fun aVideoIsAttachedAndDeleted() {
        val screen = open(3013)
        click(screen, R.id.layoutVideos, R.id.rlAddVideos)
        choose("Gallery")
        val picker = shadowOf(screen).nextStartedActivityForResult
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        waitFor { history(3013, "video_added").isNotEmpty() && screen.isAppOptionalStatus.isEmpty() }
        assertArrayEquals(clip.readBytes(), file(history(3013, "video_added")[0]["description"].asString))
        click(screen, R.id.llDeleteVideo)
        waitFor { history(3013, "video_added").isEmpty() }
    }

    @Test
    fun theTaskPdfIsExportedAndDownloadedToTheDocumentsFolder() {
        val screen = open(3001)
        click(screen, R.id.ivMoreOptions)
        choose("Export tasks")
        waitFor { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildIntentService(DownloadService::class.java, shadowOf(app).nextStartedService).handleIntent()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val request = shadowOf((0L..downloads.requestCount).firstNotNullOf { downloads.getRequest(it) })
        assertTrue(request.destination.toString().endsWith("/Download/3001.pdf"))
        assertEquals("%PDF", String(URL(request.uri.toString()).readBytes(), 0, 4))

        Dependencies.saveExportBarCodeType(app, true)
        click(screen, R.id.ivMoreOptions)
        choose("Barcode")
        waitFor { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildIntentService(DownloadService::class.java, shadowOf(app).nextStartedService).handleIntent()
        Dependencies.saveExportBarCodeType(app, false)
        val pages = String(URL(shadowOf(downloads.getRequest(request.id + 1)).uri.toString()).readBytes())
        assertTrue(pages.startsWith("%PDF") && pages.contains("(Task 3001: Successful)"))
    }

    @Test
    fun aStatusChangedOfflineReachesTheServerAfterTheSync() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        Prefs.with(app).save("obvalin_caching", true)
        try {
            val screen = open(3023)
            network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED))
            click(screen, R.id.rlPositiveAction)
            waitFor { screen.currentTask!!.jobStatus == "7" && !screen.isStatusChangeInProgress }
            assertEquals("0", task(3023)["job_status"].asString)
            network.setActiveNetworkInfo(online)
            click(screen, R.id.rlPositiveAction)
            waitFor { task(3023)["job_status"].asString == "1" && history(3023, "state_changed").size == 2 }
            assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<ProgressBar>(R.id.progressBar)?.progress == 100 && it.findViewById<View>(R.id.btnAction) != null })
            assertEquals(listOf("Accepted", "Started"), history(3023, "state_changed").map { it["description"].asString })
        } finally {
            Prefs.with(app).save("obvalin_caching", false)
            RealmOperations.clearOfflineData(app)
        }
    }

    @Test
    fun aTablePhotoTakenOfflineReachesTheServerBesideTheTablesEarlierPhoto() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val earlier = Device.server.url() + "uploads/acknowledgement_images/earlier.jpg"
        val items = task(3071).getAsJsonObject("fields").getAsJsonArray("custom_field").map { it.asJsonObject }.first { it["label"].asString == "Items" }
        items.addProperty("data", """{"head": [{"label": "Item", "type": "text", "app_side": 1}, {"label": "Photo", "type": "image", "app_side": 1}],
            "body": [[{"head": "Item", "val": "Box"}, {"head": "Photo", "val": ""}], [{"head": "Item", "val": "Bag"}, {"head": "Photo", "val": [{"text": "$earlier"}]}]]}""")
        Prefs.with(app).save("obvalin_caching", true)
        try {
            val screen = open(3071)
            waitFor { screen.currentTask!!.fields.custom_field.first { it.label == "Items" }.listener != null }
            network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED))
            screen.currentTask!!.fields.custom_field.first { it.label == "Items" }.listener.itemView.findViewById<View>(R.id.rlCheckList).performClick()
            run(screen, TableItemsActivity::class.java) { table ->
                click(table, R.id.llEdit)
                val rows = table.findViewById<RecyclerView>(R.id.rvCheckList)
                waitFor { rows.findViewHolderForAdapterPosition(0) != null }
                Device.waitFor(1) { false }
                val cells = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.llTablesItems)
                cells.getChildAt(1).findViewById<View>(R.id.image_view).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCamera).performClick()
                val camera = shadowOf(table).nextStartedActivityForResult
                File(ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE), "temp.jpg").outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                shadowOf(table).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
                waitFor { RealmOperations.isPending(table) }
                click(table, R.id.llSave)
                Device.waitFor(1) { false }
                click(table, R.id.llBack)
            }
            network.setActiveNetworkInfo(online)
            val route = Device.server.routes["/update_tb_custom_field"]!!
            Device.server.routes["/update_tb_custom_field"] = StubServer.Handler { throw StubServer.Fail(400, "Try again later") }
            click(screen, R.id.rlPositiveAction)
            waitFor { !screen.isStatusChangeInProgress }
            assertTrue(RealmOperations.isPending(app)) // the refused table waits for the next sync
            Device.server.routes["/update_tb_custom_field"] = route
            Device.waitFor(1) { false }
            click(screen, R.id.rlPositiveAction)
            fun photos() = JsonParser.parseString(items["data"].asString).asJsonObject["body"].asJsonArray.map { row -> row.asJsonArray[1].asJsonObject["val"].toString() }
            waitFor { photos()[0].contains("/uploads/acknowledgement_images/") && !RealmOperations.isPending(app) &&
                    RealmOperations.getRealmInstance(app)!!.where(RealmCustomFields::class.java).findAll().isEmpty() }
            assertTrue(photos().toString(), !photos()[0].contains(earlier) && photos()[1].contains(earlier))
        } finally {
            Prefs.with(app).save("obvalin_caching", false)
            RealmOperations.clearOfflineData(app)
        }
    }
}

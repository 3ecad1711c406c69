package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.obvalin.Device
import com.obvalin.R
import com.obvalin.appdata.Constants
import com.obvalin.utility.ImageUtils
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
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File

/**
 * The custom fields of the started visit 3071 (template "Parcel delivery": a field of each type) on the task screen,
 * the seed agent signed in. Each test starts from the seeded task.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomFieldsTest {
    private val tasks = Device.server.state.getAsJsonArray("tasks")

    @Before
    fun signIn() {
        Device.signIn()
        val i = tasks.indexOfFirst { it.asJsonObject["job_id"].asInt == 3071 }
        if (seed == null) seed = tasks[i].deepCopy()
        tasks.set(i, seed!!.deepCopy())
    }

    private fun server(label: String) = tasks.map { it.asJsonObject }.first { it["job_id"].asInt == 3071 }
            .getAsJsonObject("fields").getAsJsonArray("custom_field").map { it.asJsonObject }.first { it["label"].asString == label }

    private fun waitFor(condition: () -> Boolean) = assertTrue(Device.waitFor(10, condition))

    private fun open(): TaskDetailsActivity {
        val screen = Robolectric.buildActivity(TaskDetailsActivity::class.java, Intent(Device.app, TaskDetailsActivity::class.java).putExtra("job_id", "3071")).setup().get()
        waitFor { screen.findViewById<ViewGroup>(R.id.llCustomFields).childCount > 0 }
        return screen
    }

    /** The view drawn for a field of the screen's task. */
    private fun view(screen: TaskDetailsActivity, label: String) = screen.currentTask!!.fields.custom_field.first { it.label == label }.listener.itemView

    private fun type(field: View, text: String) {
        field.findViewById<View>(R.id.rlEdit).performClick()
        field.findViewById<EditText>(R.id.etCustomFieldValue).setText(text)
        field.findViewById<View>(R.id.llEditSave).performClick()
    }

    private fun <T : Activity> started(screen: TaskDetailsActivity, type: Class<T>, run: (T) -> Unit) = Device.startedForResult(screen, type, run)

    @Test
    fun typedTextAndAScannedBarcodeReachTheTasksFields() {
        val screen = open()
        type(view(screen, "Receiver_email"), "ruth@example.com")
        waitFor { server("Receiver_email")["data"].asString == "ruth@example.com" }
        view(screen, "Parcel_barcode").findViewById<View>(R.id.rlEdit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "PKG-7171"))
        waitFor { server("Parcel_barcode")["data"].asString == "PKG-7171" }
    }

    @Test
    fun aParcelIsVerifiedOnlyOnceTheServerHasTakenIt() {
        val screen = open()
        fun scan(code: String) {
            Device.waitFor(1) { false }
            view(screen, "Verify_parcels").findViewById<View>(R.id.scanBarCodeIV).performClick()
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
        }
        fun verified() = JsonParser.parseString(server("Verify_parcels")["data"].asString).asJsonArray.map { it.asJsonObject["is_verified"].asInt }
        val route = Device.server.routes["/update_custom_fields"]!!
        Device.server.routes["/update_custom_fields"] = StubServer.Handler { throw StubServer.Fail(400, "Try again later") }
        scan("PKG-1")
        Device.waitFor(2) { false }
        Device.server.routes["/update_custom_fields"] = route
        scan("PKG-1")
        waitFor { verified() == listOf(1, 0) }
    }

    @Test
    fun aTickedCheckboxAndADropdownChoiceAreSaved() {
        val screen = open()
        view(screen, "Id_checked").findViewById<View>(R.id.rlCheckbox).performClick()
        view(screen, "Left_at").findViewById<Spinner>(R.id.spnCustomFieldValues).setSelection(2)
        waitFor { server("Id_checked")["data"].asString == "true" && server("Left_at")["data"].asString == "Reception" }
    }

    @Test
    fun aConditionalChoiceRevealsItsChildFieldWhichSavesUnderIt() {
        val screen = open()
        assertFalse(Device.texts(screen).contains("Describe the damage"))
        view(screen, "Parcel_condition").findViewById<Spinner>(R.id.spnCustomFieldValues).setSelection(2)
        waitFor { server("Parcel_condition")["data"].asString == "Damaged" && Device.texts(screen).contains("Describe the damage") }
        val note = screen.currentTask!!.fields.custom_field.first { it.label == "Parcel_condition" }.childItemList[1].items!![0]
        type(note.listener.itemView, "Corner crushed")
        waitFor { server("Parcel_condition").getAsJsonArray("child_items")[1].asJsonObject.getAsJsonArray("items")[0].asJsonObject["data"].asString == "Corner crushed" }
    }

    @Test
    fun aChecklistTickIsSavedAndShownBackOnTheTask() {
        val screen = open()
        view(screen, "Safety_checks").findViewById<View>(R.id.rlCheckList).performClick()
        started(screen, CheckListActivity::class.java) {
            val list = it.findViewById<RecyclerView>(R.id.rvCheckList)
            waitFor { list.findViewHolderForAdapterPosition(1) != null }
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cbCheckListItem).performClick()
            waitFor { JsonParser.parseString(server("Safety_checks")["data"].asString).asJsonArray[1].asJsonObject["check"].asBoolean &&
                    it.currentTaskCustomField!!.fleet_data?.contains("true") == true }
            it.findViewById<View>(R.id.llBack).performClick()
        }
        assertTrue(screen.currentTask!!.fields.custom_field.first { it.label == "Safety_checks" }.fleet_data.contains("true"))
    }

    @Test
    fun anEditedTableCellIsSaved() {
        val screen = open()
        view(screen, "Items").findViewById<View>(R.id.rlCheckList).performClick()
        started(screen, TableItemsActivity::class.java) {
            it.findViewById<View>(R.id.llEdit).performClick()
            val rows = it.findViewById<RecyclerView>(R.id.rvCheckList)
            waitFor { rows.findViewHolderForAdapterPosition(0) != null }
            val cells = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.llTablesItems)
            cells.getChildAt(1).findViewById<EditText>(R.id.tvTableValue).setText("3")
            it.findViewById<View>(R.id.llSave).performClick()
            waitFor { JsonParser.parseString(server("Items")["data"].asString).asJsonObject["body"].asJsonArray[0].asJsonArray[1].asJsonObject["val"].asString == "3" }
            it.findViewById<View>(R.id.llBack).performClick()
        }
        assertTrue(screen.currentTask!!.fields.custom_field.first { it.label == "Items" }.fleet_data.contains("\"3\""))
    }

    @Test
    fun aPhotoAndADocumentAreUploadedAndTheirUrlsSaved() {
        val screen = open()
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        view(screen, "Proof_photo").findViewById<View>(R.id.rlAddImages).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCamera).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        File(ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE), "temp.jpg").outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, Intent())

        val pdf = File(Device.app.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4 invoice 7171") }
        view(screen, "Invoice_copy").findViewById<View>(R.id.rlAddImages).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))

        fun uploaded(label: String, folder: String) = server(label)["data"].asString.takeIf { it.contains("/uploads/$folder/") }
                ?.let { JsonParser.parseString(it).asJsonArray[0].asString.substringAfter(Device.server.url().dropLast(1)) }
        waitFor { uploaded("Proof_photo", "task_images") != null && uploaded("Invoice_copy", "task_docs") != null }
        assertTrue(Device.server.files[uploaded("Proof_photo", "task_images")]!!.size > 100)
        assertEquals("%PDF-1.4 invoice 7171", String(Device.server.files[uploaded("Invoice_copy", "task_docs")]!!))
    }

    @Test
    fun aVideoWhoseSaveFailedIsPickedAgainAndSaved() {
        val screen = open()
        val clip = File(Device.app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        fun pick() {
            view(screen, "Unboxing_video").findViewById<View>(R.id.rlAddImages).performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGallery).performClick()
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        }
        val route = Device.server.routes["/update_custom_fields"]!!
        Device.server.routes["/update_custom_fields"] = StubServer.Handler { throw StubServer.Fail(400, "Try again later") }
        pick()
        waitFor { Device.server.files.keys.any { it.startsWith("/uploads/task_videos/") } }
        Device.waitFor(2) { false }
        Device.server.routes["/update_custom_fields"] = route
        pick()
        waitFor { server("Unboxing_video")["data"].asString.contains("/uploads/task_videos/") }
    }

    @Test
    fun anEmptyRequiredFieldBlocksCompletion() {
        val screen = open()
        screen.findViewById<View>(R.id.rlPositiveAction).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.llMandatoryList)
        val text = (0 until list.childCount).joinToString { (list.getChildAt(it) as TextView).text }
        assertTrue(text, text.contains("Receiver name") && text.contains("Proof photo"))
        assertEquals("1", tasks.map { it.asJsonObject }.first { it["job_id"].asInt == 3071 }["job_status"].asString)
    }

    companion object {
        private var seed: JsonElement? = null
    }
}

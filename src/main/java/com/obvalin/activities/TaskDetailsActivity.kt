package com.obvalin.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.iceteck.silicompressorr.SiliCompressor
import com.obvalin.R
import com.obvalin.adapter.AddedImagesAdapter
import com.obvalin.adapter.ReferenceImagesAdapter
import com.obvalin.appdata.AccessControl
import com.obvalin.appdata.Codes
import com.obvalin.appdata.Constants
import com.obvalin.appdata.Constants.TaskStatus
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.AddBarcodeView
import com.obvalin.customview.AddNotesView
import com.obvalin.customview.CustomFieldAudioView
import com.obvalin.customview.CustomFieldCalendarView
import com.obvalin.customview.CustomFieldCheckBox
import com.obvalin.customview.CustomFieldCheckList
import com.obvalin.customview.CustomFieldConditionalView
import com.obvalin.customview.CustomFieldDocumentView
import com.obvalin.customview.CustomFieldDropDownView
import com.obvalin.customview.CustomFieldImageView
import com.obvalin.customview.CustomFieldSignature
import com.obvalin.customview.CustomFieldTextView
import com.obvalin.customview.CustomFieldVerifyBarcodeView
import com.obvalin.customview.CustomFieldVideoView
import com.obvalin.database.RealmOperations
import com.obvalin.databinding.ActivityTaskDetailsBinding
import com.obvalin.databinding.ContentTaskDetailsBinding
import com.obvalin.databinding.DialogOtpBinding
import com.obvalin.dialog.DialogWithListAndRadioButton
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.TaskMandatoryFieldsDialog
import com.obvalin.dialog.TextInputDialog
import com.obvalin.fragment.RescheduleTaskFragment
import com.obvalin.listener.AWSUploadListener
import com.obvalin.listener.CustomViewListener
import com.obvalin.listener.OnItemCheckedListener
import com.obvalin.location.LocationUtils
import com.obvalin.metering.PathUploadReceiver
import com.obvalin.model.AddBarcodeItem
import com.obvalin.model.AddImageItem
import com.obvalin.model.AddNoteItem
import com.obvalin.model.CancelReason
import com.obvalin.model.CustomField
import com.obvalin.model.Extras
import com.obvalin.model.FleetInfo
import com.obvalin.model.ImageListItem
import com.obvalin.model.JobEarningsReport
import com.obvalin.model.Task
import com.obvalin.model.TaskHistory
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.DateUtils
import com.obvalin.utility.DocumentUtils
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.NetworkUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * One task: its details, its optional sections, and the moves through its statuses. The task comes
 * from AppManager and is reloaded from the server (view_task_via_id); a status change first
 * uploads the pending location points, then checks the mandatory fields, the customer's OTP and the
 * return task before change_job_status.
 */
class TaskDetailsActivity : BaseActivity(), View.OnClickListener, CustomViewListener, RescheduleTaskFragment.TaskReschedule {

    private lateinit var binding: ActivityTaskDetailsBinding
    private lateinit var content: ContentTaskDetailsBinding

    @JvmField
    var currentTask: Task? = null
    var parentTasksList: ArrayList<Task>? = null
    val fleetInfo: FleetInfo?
        get() = appManager.fleetInfo
    var jobEarningsReport: JobEarningsReport? = null
    var serviceDialog: Dialog? = null
    var otpDialog: OtpDialog? = null
    var intendedStatus = 0
    var isStatusChangeInProgress = false
    var isShowServiceDialogAccept = false
    var isShowServiceDialogSuccessfull = false
    var isAnyTaskInProgress = false
    var isFromHistory = false
    var taskDeleted = false
    var reloadRelatedTask = false
    var shouldAPiHit = false
    private var isTaskEditable = true
    private var statusChanged = false
    private var reason: String? = null

    @JvmField
    var barcodeRequestCode = 0
    @JvmField
    var barcodeView: View? = null
    private var customFieldViewPosition: CustomField? = null
    private val hitCounts = LinkedHashMap<String, String>()
    var directoryPath = ""
    var imageUtils: ImageUtils? = null

    val addImageItems = ArrayList<AddImageItem>()
    var addImagesAdapter: AddedImagesAdapter? = null
    var signatureInsertedId: String? = null
    var signatureUrl = ""
    var rlSignatureProgress: View? = null
    var rlSignatureImage: View? = null
    var isAppOptionalStatus = ""
    var videoId = ""
    var addedVideoUrl = ""
    var addedVideoUrlId = ""
    var clProgress: View? = null
    var clVideoShow: View? = null
    var tvVideoRequired: android.widget.TextView? = null
    var imgSnapshot: android.widget.ImageView? = null
    private var videoPosition = 0
    private val videoViews = ArrayList<CustomFieldVideoView>()
    private var chatCount = 0

    override fun init(layoutResourceId: Int) {
        binding = ActivityTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = ContentTaskDetailsBinding.bind(binding.root.findViewById(R.id.contentTaskDetails))
        content.layoutVideos.run {
            clProgress = clProgressAdd
            clVideoShow = clVideoShowAdditional
            this@TaskDetailsActivity.tvVideoRequired = tvVideoRequired
            imgSnapshot = imgSnapshotAdd
        }
        rlSignatureProgress = content.layoutSignature.rlSignatureProgress
        rlSignatureImage = content.layoutSignature.rlSignatureImage
        imageUtils = ImageUtils(this).apply {
            // One launcher for several images of a custom field (513), one for a single image (515).
            val picked: (List<android.net.Uri>, Int) -> Unit = { uris, code ->
                if (code == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE) (customFieldViewPosition?.view as? CustomFieldImageView)?.updateMultipleImages(ArrayList(uris))
                else uris.firstOrNull()?.let { uri -> copyFileFromUri(uri, "Image_" + System.currentTimeMillis() + ".jpg", object : ImageUtils.CopyFileCallback {
                    override fun onFileCopied(copiedFile: java.io.File?) { copiedFile?.let { captionImage(it.path) } }
                }) }
            }
            galleryRequestCode = Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE
            initPicker(this@TaskDetailsActivity, picked)
            galleryRequestCode = Codes.Request.OPEN_GALLERY_ADD_IMAGE
            initPicker(this@TaskDetailsActivity, picked)
        }
        directoryPath = android.os.Environment.DIRECTORY_DOWNLOADS
        addImagesAdapter = AddedImagesAdapter(this, addImageItems)
        content.layoutImages.rvImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        content.layoutImages.rvImages.adapter = addImagesAdapter
        Utils.setOnClickListener(this, binding.fabNavigation, binding.fabCurrentLocation, binding.layoutMap.llBack, binding.layoutMap.imgGoBack,
                binding.layoutMap.ivMoreOptions, binding.layoutActionButtons.rlPositiveAction, binding.layoutActionButtons.btnNegativeAction,
                content.rlCall, content.rlMessage, content.rlWhatsapp, content.rlNavigation, content.rlMainReschedule,
                content.layoutNotes.rlAddNote, content.layoutBarcode.rlBarCode, content.layoutInvoice.rlViewInvoice, content.layoutEarning.rlViewEarnings,
                content.layoutImages.rlAddImages, content.layoutSignature.rlAddSignature, content.layoutSignature.rlSignatureImage, content.layoutVideos.rlAddVideos,
                content.layoutVideos.llDeleteVideo, binding.layoutSignaturePad.rlUploadSignature,
                binding.layoutSignaturePad.tvReset, binding.layoutSignaturePad.tvCancel, binding.layoutSignaturePad.tvBack)
        val sheet = BottomSheetBehavior.from(binding.frameBottomSheet)
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        content.rlSlide.setOnClickListener {
            sheet.state = if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
        }
        binding.layoutSlider.slider.max = 100
        binding.layoutSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                when {
                    seekBar.progress >= 90 -> onStatusAction(true)
                    seekBar.progress <= 10 -> onStatusAction(false)
                    else -> resetSliders()
                }
            }
        })
    }

    override fun render(savedInstanceState: Bundle?) {
        val extras = intent.extras ?: Bundle()
        val jobId = extras.getString("job_id")
        isFromHistory = extras.getBoolean("isFromHistory")
        isAnyTaskInProgress = extras.getBoolean("is_task_in_progress")
        isTaskEditable = extras.getBoolean("is_task_editable", true)
        currentTask = appManager.getCurrentTask(this, jobId)
        isShowServiceDialogSuccessfull = fleetInfo?.create_return_task == 1
        (supportFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync { map ->
            currentTask?.latLng?.let {
                map.addMarker(MarkerOptions().position(it))
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        }
        render()
        if (jobId != null) getTaskById(jobId)
    }

    fun getTaskById(jobId: String) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", jobId)
                .build()
        RestClient.getApiInterface(this).viewTaskViaId(params.map).enqueue(GetTaskByIdResolver(this))
    }

    /**
     * Draws the task, its sections and the actions its status allows.
     */
    fun render() {
        val task = currentTask ?: return
        parentTasksList = appManager.getRelatedTaskList(this, task)
        appManager.currentTask = task
        val status = Restring.getString(this, task.taskStatusDescription)
        val timeAndType = task.getTaskTypeText(this) + " | " + task.getTimeAndDateOfTask(this)
        content.tvTaskStatus.text = status
        content.tvTaskStatusMinimized.text = status
        content.tvTimeAndType.text = timeAndType
        content.tvTimeAndTypeMinimized.text = timeAndType
        content.tvName.text = task.customerName
        content.tvAddress.text = task.jobAddress
        content.tvAddressMinimized.text = task.jobAddress
        content.tvDescription.text = task.job_description
        content.rlDescription.visibility = if (Utils.isEmpty(task.job_description)) View.GONE else View.VISIBLE
        content.tvOrderId.text = Restring.getString(this, R.string.order_ID) + ": " + task.order_id
        content.rlOrderID.visibility = if (Utils.isEmpty(task.order_id)) View.GONE else View.VISIBLE
        content.rlJobLoad.visibility = View.GONE
        binding.layoutMap.tvTaskId.text = Restring.getString(this, R.string.task_id) + ": " + task.job_id
        binding.layoutMap.vTopColor.setBackgroundColor(ContextCompat.getColor(this, task.taskStatus.colorResourceId))

        val hasPhone = !Utils.isEmpty(task.phoneNumber)
        content.rlMessage.visibility = if (hasPhone) View.VISIBLE else View.GONE
        content.rlWhatsapp.visibility = if (hasPhone && fleetInfo?.isWhatsappCallEnable == true) View.VISIBLE else View.GONE
        content.rlVideoCall.visibility = View.GONE
        content.tvHippoChatCount.visibility = if (chatCount > 0) View.VISIBLE else View.GONE
        content.tvHippoChatCount.text = chatCount.toString()
        content.rlMainReschedule.visibility = if (fleetInfo?.reschedule_task == true && !task.isCompleted && !task.isInProgress && !isFromHistory) View.VISIBLE else View.GONE
        content.tvReschedule.text = Restring.getString(this, R.string.reschedule_text)
        val refImages = task.ref_images
        content.rvReferenceImages.visibility = if (Utils.isEmpty(refImages)) View.GONE else View.VISIBLE
        if (!Utils.isEmpty(refImages)) {
            content.rvReferenceImages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            content.rvReferenceImages.adapter = ReferenceImagesAdapter(this, refImages)
        }
        renderOptionalFields(task)
        renderCustomFields(task)

        val positive = task.nextPositiveStatus
        val negative = getNegativeStatus(task)
        val actions = isTaskEditable && !isFromHistory && !task.isCompleted && positive != TaskStatus.NONE
        binding.layoutSlider.root.visibility = if (actions) View.VISIBLE else View.GONE
        binding.layoutActionButtons.root.visibility = if (actions) View.VISIBLE else View.GONE
        binding.layoutSlider.tvPositiveSlider.text = positive.getActive(this)
        binding.layoutSlider.tvNegativeSlider.text = negative.getActive(this)
        binding.layoutActionButtons.tvPositiveAction.text = positive.getActive(this)
        binding.layoutActionButtons.btnNegativeAction.text = negative.getActive(this)
        showLoading(isStatusChangeInProgress)
        resetSliders()
    }

    private fun renderOptionalFields(task: Task) {
        val history = task.task_history ?: ArrayList()
        val editable = !task.isCompleted && !isFromHistory
        content.layoutNotes.root.visibility = visibility(task, "notes")
        content.layoutNotes.tvNotes.text = Restring.getString(this, R.string.notes)
        content.layoutNotes.rlAddNote.visibility = if (editable) View.VISIBLE else View.GONE
        content.layoutNotes.ll.removeAllViews()
        history.filter { it.type == "text_added" }.forEach { content.layoutNotes.ll.addView(AddNotesView(this).render(AddNoteItem(it, this))) }
        content.layoutBarcode.root.visibility = visibility(task, "barcode")
        content.layoutBarcode.tvBarCodes.text = Restring.getString(this, R.string.barcode)
        content.layoutBarcode.rlBarCode.visibility = if (editable) View.VISIBLE else View.GONE
        while (content.layoutBarcode.llBarcode.childCount > 2) content.layoutBarcode.llBarcode.removeViewAt(2)
        history.filter { it.type == "barcode_added" }.forEach { content.layoutBarcode.llBarcode.addView(AddBarcodeView(this).render(AddBarcodeItem(it, this))) }
        content.layoutImages.root.visibility = visibility(task, "images")
        content.layoutImages.tvImages.text = Restring.getString(this, R.string.add_images)
        content.layoutImages.rlAddImages.visibility = if (editable) View.VISIBLE else View.GONE
        addImageItems.clear()
        history.filter { it.type == "image_added" }.forEach { addImageItems.add(AddImageItem(it)) }
        addImagesAdapter?.notifyDataSetChanged()
        content.layoutSignature.root.visibility = visibility(task, "signature")
        content.layoutSignature.tvSignatureLabel.text = Restring.getString(this, R.string.signature)
        val signature = history.lastOrNull { it.type == "signature_image_added" || it.type == "signature_image_updated" }
        rlSignatureImage?.visibility = if (signature == null) View.GONE else View.VISIBLE
        signature?.let { Glide.with(this).load(it.description).into(content.layoutSignature.imgSignature) }
        content.layoutVideos.root.visibility = visibility(task, "videos")
        content.layoutVideos.tvCustomFieldLabel.text = Restring.getString(this, R.string.video)
        val video = history.lastOrNull { it.type == "video_added" }
        addedVideoUrl = video?.description ?: ""
        addedVideoUrlId = video?.id ?: ""
        clVideoShow?.visibility = if (video == null) View.GONE else View.VISIBLE
        if (video != null) CoroutineScope(Dispatchers.IO).launch { extractFrameFromVideo(addedVideoUrl) }
        val extras = task.fields?.extras
        content.layoutInvoice.root.visibility = if (extras != null && !Utils.isEmpty(extras.invoice_html) && visibility(task, "invoice") == View.VISIBLE) View.VISIBLE else View.GONE
        content.layoutInvoice.tvInvoiceLabel.text = Restring.getString(this, R.string.view_invoice)
        content.layoutEarning.root.visibility = if (task.isCompleted && fleetInfo?.isEarningsEnable == true) View.VISIBLE else View.GONE
        content.layoutEarning.tvTotalEarnings.text = Restring.getString(this, R.string.task_earning)
        itemAdded("")
    }

    /**
     * Each shown custom field by the view of its type; a type with no view is not required.
     */
    private fun renderCustomFields(task: Task) {
        content.llCustomFields.removeAllViews()
        videoViews.clear()
        task.fields?.custom_field?.filter { it.isShow }?.forEach {
            when (it.data_type) {
                "Number", "Telephone", "URL", "Text", "Email", "Barcode" -> CustomFieldTextView(this).render(it)
                "Checklist", "Table" -> CustomFieldCheckList(this).render(it)
                "BarcodeVerification" -> CustomFieldVerifyBarcodeView(this).render(it)
                "Signature" -> CustomFieldSignature(this).render(it)
                "Conditional-Dropdown", "Conditional-Checkbox" -> CustomFieldConditionalView(this).render(it)
                "Dropdown" -> CustomFieldDropDownView(this).render(it)
                "Date", "Date-Future", "Datetime-Past", "Datetime-Future", "Date-Today", "Date-Past", "Date-Time" -> CustomFieldCalendarView(this).render(it)
                "Audio" -> CustomFieldAudioView(this).render(it)
                "Image" -> CustomFieldImageView(this, true).render(it)
                "Document", "DocumentWithExpiry" -> CustomFieldDocumentView(this).render(it)
                "Checkbox" -> CustomFieldCheckBox(this).render(it)
                "Video" -> CustomFieldVideoView(this, videoViews.size).also { v -> videoViews.add(v) }.render(it)
                else -> null.also { _ -> it.required = "0" }
            }?.let { content.llCustomFields.addView(it) }
        }
    }

    private fun visibility(task: Task, label: String) = if (task.getAppOptionalField(label)?.isShow == true) View.VISIBLE else View.GONE

    /**
     * Refreshes the required markers after a section gained or lost an item.
     */
    fun itemAdded(type: String) {
        val task = currentTask ?: return
        if (type.isNotEmpty()) {
            reloadRelatedTask = true
            appManager.currentTask = task
        }
        content.layoutNotes.tvNotesRequired.visibility = required(task, "notes", task.hasNotes())
        content.layoutBarcode.tvBarCodesRequired.visibility = required(task, "barcode", task.hasBarcode())
        content.layoutImages.tvImagesRequired.visibility = required(task, "images", task.task_history?.any { it.type == "image_added" } == true)
        content.layoutSignature.tvSignatureRequired.visibility = required(task, "signature", task.task_history?.any { it.type?.startsWith("signature_image") == true } == true)
        tvVideoRequired?.visibility = required(task, "videos", addedVideoUrl.isNotEmpty())
    }

    private fun required(task: Task, label: String, filled: Boolean) =
            if (task.isInProgress && !filled && task.getAppOptionalField(label)?.isMandatory == true) View.VISIBLE else View.GONE

    /**
     * Accepting or starting a task that has not started can be turned down; a started one fails.
     */
    private fun getNegativeStatus(task: Task) = when (task.taskStatus) {
        TaskStatus.ASSIGNED -> if (task.nextPositiveStatus == TaskStatus.ACCEPTED) TaskStatus.DECLINED else TaskStatus.CANCELED
        TaskStatus.ACCEPTED -> TaskStatus.CANCELED
        else -> TaskStatus.FAILED
    }

    fun isBeforeStartEnable(task: Task?) = task?.fields?.custom_field?.any { it.isBeforeStart } == true

    override fun onClick(v: View) {
        val task = currentTask ?: return
        when (v.id) {
            R.id.rlPositiveAction -> onStatusAction(true)
            R.id.btnNegativeAction -> onStatusAction(false)
            R.id.llBack, R.id.imgGoBack -> onBackPressed()
            R.id.fabNavigation, R.id.rlNavigation -> task.latLng?.let { Utils.openNavigationApp(this, it) }
            R.id.fabCurrentLocation -> (supportFragmentManager.findFragmentById(R.id.google_map) as? SupportMapFragment)?.getMapAsync {
                it.animateCamera(CameraUpdateFactory.newLatLng(LocationUtils.getLastLatLng(this)))
            }
            R.id.rlCall -> if (Utils.isEmpty(task.phoneNumber)) {
                RestClient.getApiInterface(this).makeMaskCall(CommonParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(this))
                        .add("job_id", task.job_id).build().map).enqueue(CallMeResolver(this))
            } else Utils.openCallDialer(this, task.phoneNumber)
            R.id.rlMessage -> Utils.openMessagingApplication(this, task.phoneNumber)
            R.id.rlWhatsapp -> Utils.redirectUserToUrl(this, "https://wa.me/" + task.phoneNumber.filter { it.isDigit() })
            R.id.rlMainReschedule -> openReschedule(task)
            R.id.rlAddNote -> content.layoutNotes.ll.addView(AddNotesView(this).render(AddNoteItem("")))
            R.id.rlBarCode -> content.layoutBarcode.llBarcode.addView(AddBarcodeView(this).render(AddBarcodeItem("")))
            R.id.rlViewInvoice -> Transition.transitForResult(this, InvoiceWebView::class.java, Codes.Request.OPEN_INVOICE_ACTIVITY,
                    Bundle().apply { putParcelable(Extras::class.java.name, task.fields.extras) })
            R.id.rlViewEarnings -> openEarnings(task, false)
            R.id.ivMoreOptions -> showMoreOptions(task)
            R.id.rlAddImages -> imageUtils?.pickImage(Codes.Request.OPEN_CAMERA_ADD_IMAGE, Codes.Request.OPEN_GALLERY_ADD_IMAGE)
            R.id.rlAddSignature, R.id.rlSignatureImage -> if (rlSignatureProgress?.visibility != View.VISIBLE && !task.isCompleted && !isFromHistory) {
                binding.layoutSignaturePad.spSignaturePad.clear()
                binding.layoutSignaturePad.root.visibility = View.VISIBLE
            }
            R.id.tvReset -> binding.layoutSignaturePad.spSignaturePad.clear()
            R.id.tvCancel, R.id.tvBack -> binding.layoutSignaturePad.root.visibility = View.GONE
            R.id.rlUploadSignature -> uploadSignature(task)
            R.id.rlAddVideos -> if (isAppOptionalStatus.isEmpty()) AlertDialog.Builder(this).setItems(arrayOf(Restring.getString(this, R.string.camera),
                    Restring.getString(this, R.string.gallery))) { _, which ->
                if (which == 0) startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), Codes.Request.RESULT_VIDEO_RECORDING_ADDITONAL)
                else startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), Codes.Request.RESULT_VIDEO_GALLERY_ADDITONAL)
            }.show()
            R.id.llDeleteVideo -> if (isAppOptionalStatus.isEmpty()) {
                isAppOptionalStatus = "deleting"
                clProgress?.visibility = View.VISIBLE
                RestClient.getApiInterface(this).deleteTaskDetail(CommonParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(this))
                        .add("type", "video_deleted")
                        .add("job_id", task.job_id)
                        .add("id", addedVideoUrlId)
                        .add("lat", LocationUtils.getLATITUDE(this))
                        .add("lng", LocationUtils.getLONGITUDE(this)).build().map).enqueue(DeleteVideoResolver(this))
            }
        }
    }

    //region Photos, signature and video of the task

    /** A photo for the images section gets its caption first when the task asks for captions. */
    fun captionImage(path: String) {
        if (currentTask?.getAppOptionalField("caption")?.isShow != true) return uploadImage(path, "")
        openAddCaptionsActivity(arrayListOf(ImageListItem(path)), Codes.Request.OPEN_EDIT_IMAGE_ACTIVITY)
    }

    /** The file goes to storage, then its URL and caption to add_task_details (ImageAppOptionFieldResolver). */
    fun uploadImage(path: String, caption: String) {
        val task = currentTask ?: return
        val item = AddImageItem(path, caption)
        addImageItems.add(item)
        val history = item.toTaskHistory()
        task.task_history.add(history)
        val position = addImageItems.size - 1
        val historyPosition = task.task_history.size - 1
        addImagesAdapter?.notifyDataSetChanged()
        if (appManager.isCachingRequiredForTask(this)) return cacheImageAppOptionalField(position, historyPosition, path, caption)
        appManager.uploadFile(this, path, "task_images", object : AWSUploadListener {
            override fun onUploaded(url: String) {
                val params = MultipartParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(this@TaskDetailsActivity))
                        .add("type", "image_added")
                        .add("job_id", task.job_id)
                        .add("image", url)
                        .add("extra_fields", caption)
                        .add("lat", LocationUtils.getLATITUDE(this@TaskDetailsActivity))
                        .add("lng", LocationUtils.getLONGITUDE(this@TaskDetailsActivity)).build()
                RestClient.getApiInterface(this@TaskDetailsActivity).addTaskDetails(params.map)
                        .enqueue(ImageAppOptionFieldResolver(this@TaskDetailsActivity, position, historyPosition, path, caption))
            }

            override fun onError(error: String) {
                Utils.snackBar(this@TaskDetailsActivity, error)
                addImageItems.remove(item)
                task.task_history.remove(history)
                addImagesAdapter?.notifyDataSetChanged()
            }
        })
    }

    /** The pad's drawing goes to storage, then to add_task_details, or update_task_detail when one is there. */
    private fun uploadSignature(task: Task) {
        val pad = binding.layoutSignaturePad.spSignaturePad
        if (pad.isEmpty) return Utils.snackBar(this, Restring.getString(this, R.string.please_sign))
        val file = ImageUtils.convertBitmapToFile(pad.signatureBitmap, ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE)?.path + "/signature_" + System.currentTimeMillis() + ".png") ?: return
        binding.layoutSignaturePad.root.visibility = View.GONE
        rlSignatureProgress?.visibility = View.VISIBLE
        val old = task.task_history?.lastOrNull { it.type?.startsWith("signature_image") == true }
        val uniqueId = "signature"
        increaseHitCount(Restring.getString(this, R.string.please_wait_text), uniqueId, 0)
        signatureUrl = file.path
        if (appManager.isCachingRequiredForTask(this)) {
            decreaseHitCount(uniqueId)
            rlSignatureProgress?.visibility = View.GONE
            RealmOperations.insertImage(this, null, if (old == null) "signature_image_added" else "signature_image_updated", task.job_id, file.path, old?.id, "")
            return if (old == null) cacheSignatureOptionalField() else cacheUpdateSignatureOptionalField()
        }
        appManager.uploadFile(this, file.path, "acknowledgement_images", object : AWSUploadListener {
            override fun onUploaded(url: String) {
                signatureUrl = url
                val params = MultipartParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(this@TaskDetailsActivity))
                        .add("type", if (old == null) "signature_image_added" else "signature_image_updated")
                        .add("text", "")
                        .add("job_id", task.job_id)
                        .add("image", url)
                        .add("lat", LocationUtils.getLATITUDE(this@TaskDetailsActivity))
                        .add("lng", LocationUtils.getLONGITUDE(this@TaskDetailsActivity))
                val api = RestClient.getApiInterface(this@TaskDetailsActivity)
                if (old == null) api.addTaskDetails(params.build().map).enqueue(SignatureOptionalFieldResolver(this@TaskDetailsActivity, uniqueId))
                else api.updateTaskDetail(params.add("id", old.id).build().map).enqueue(UpdateSignatureOptionalFieldResolver(this@TaskDetailsActivity, uniqueId))
            }

            override fun onError(error: String) {
                decreaseHitCount(uniqueId)
                rlSignatureProgress?.visibility = View.GONE
                Utils.snackBar(this@TaskDetailsActivity, error)
            }
        })
    }

    /** The recorded or picked video, "compressed", goes to storage, then to add_task_details (VideoOptionFieldResolver). */
    private fun uploadVideo(uri: android.net.Uri) {
        val task = currentTask ?: return
        isAppOptionalStatus = "uploading"
        clProgress?.visibility = View.VISIBLE
        val path = SiliCompressor.with(this).compressVideo(uri, ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE)?.path)
        appManager.uploadFile(this, path, "task_videos", object : AWSUploadListener {
            override fun onUploaded(url: String) {
                clVideoShow?.visibility = View.VISIBLE
                CoroutineScope(Dispatchers.IO).launch { extractFrameFromVideo(url) }
                val params = MultipartParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(this@TaskDetailsActivity))
                        .add("type", "video_added")
                        .add("job_id", task.job_id)
                        .add("video", url)
                        .add("lat", LocationUtils.getLATITUDE(this@TaskDetailsActivity))
                        .add("lng", LocationUtils.getLONGITUDE(this@TaskDetailsActivity)).build()
                RestClient.getApiInterface(this@TaskDetailsActivity).addTaskDetails(params.map).enqueue(VideoOptionFieldResolver(this@TaskDetailsActivity, url))
            }

            override fun onError(error: String) {
                isAppOptionalStatus = ""
                clProgress?.visibility = View.GONE
                Utils.snackBar(this@TaskDetailsActivity, error)
            }
        })
    }

    //endregion

    //region Status change

    private fun onStatusAction(isPositive: Boolean) {
        val task = currentTask ?: return
        if (isStatusChangeInProgress || !appManager.isNetworkOrCacheEnableForTask(this)) {
            resetSliders()
            return
        }
        if (hitCounts.isNotEmpty()) {
            Utils.snackBar(this, hitCounts.values.last())
            resetSliders()
            return
        }
        if (isPositive) {
            startStatusChange(true, "")
            return
        }
        val header = getNegativeStatus(task).getActive(this) + ": " + Restring.getString(this, R.string.reason)
        val reasons = fleetInfo?.cancel_reasons
        if (reasons != null && reasons.isNotEmpty()) {
            DialogWithListAndRadioButton.with(this).show(header, ArrayList(reasons.map { CancelReason().apply { reason = it } }), object : OnItemCheckedListener {
                override fun onItemChecked(checkedItemPosition: Int, checkedItemText: String) = startStatusChange(false, checkedItemText)

                override fun onCancel() = resetSliders()
            })
        } else {
            TextInputDialog.Builder(this).hint(Restring.getString(this, R.string.add_a_reason_text))
                    .listener(object : TextInputDialog.Listener {
                        override fun performPositiveAction(purpose: Int, backpack: Bundle?) = startStatusChange(false, backpack?.getString(TextInputDialog.MESSAGE) ?: "")

                        override fun performNegativeAction(purpose: Int, backpack: Bundle?) = resetSliders()
                    }).build().show()
        }
    }

    /**
     * Pending offline work is synced first; otherwise the location points go up first. Either
     * way the change goes on through performChangeTaskStatus.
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
        intendedStatus = (if (isPositive) task.nextPositiveStatus else getNegativeStatus(task)).value
        if (intendedStatus == TaskStatus.SUCCESSFUL.value && !checkMandatoryFields(task)) {
            isStatusChangeInProgress = false
            showLoading(false)
            resetSliders()
            return
        }
        changeTaskStatus(isPositive, reason ?: "", errorInLocationUpdate)
    }

    /**
     * The customer's OTP and the return task come before the request; each resumes here when done.
     */
    fun changeTaskStatus(isPositive: Boolean, reason: String, errorInLocationUpdate: Boolean) {
        val task = currentTask ?: return
        this.reason = reason
        val fleet = fleetInfo
        if (fleet != null && (fleet.isCustomerOtpEnabled || fleet.verify_otp_before_job_status == 1)
                && task.otpVerified == 1 && intendedStatus == TaskStatus.SUCCESSFUL.value) {
            otpDialog = OtpDialog(isPositive, reason, errorInLocationUpdate)
            return
        }
        if (isShowServiceDialogAccept && intendedStatus == TaskStatus.ACCEPTED.value
                || isShowServiceDialogSuccessfull && intendedStatus == TaskStatus.SUCCESSFUL.value && task.taskType == Constants.TaskType.DELIVERY) {
            showServiceDialog(task, isPositive, reason, errorInLocationUpdate)
            return
        }
        if (appManager.isCachingRequiredForTask(this)) {
            updateTask(intendedStatus, isPositive)
            return
        }
        val latLng = LocationUtils.getLastLatLng(this)
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_status", intendedStatus)
                .add("job_id", task.job_id)
                .add("reason", reason)
                .add("lat", latLng.latitude)
                .add("lng", latLng.longitude)
                .add("version", "v2")
                .add("user_id", fleet?.user_id)
                .build()
        isStatusChangeInProgress = true
        showLoading(true)
        RestClient.getApiInterface(this).changeJobStatus(params.map).enqueue(ChangeTaskStatusResolver(this, isPositive))
    }

    /**
     * Applies the new status here. Offline, it is kept as a pending action for the later sync.
     */
    fun updateTask(status: Int, isPositive: Boolean) {
        val task = currentTask ?: return
        if (appManager.isCachingRequiredForTask(this)) {
            RealmOperations.insertPendingAction(this, task.job_id, status, reason)
            task.setJob_status(status.toString())
            RealmOperations.updateRealmDatabase(this, task)
        }
        RealmOperations.updateTaskIfExist(this, task)
        statusChanged = true
        isStatusChangeInProgress = false
        showLoading(false)
        when (TaskStatus.getTaskStatusByValue(status)) {
            TaskStatus.SUCCESSFUL, TaskStatus.FAILED -> openEarnings(task, true)
            TaskStatus.DECLINED, TaskStatus.CANCELED -> performBackAction(true)
            else -> render()
        }
    }

    fun afterTaskStatusChanged(status: Int, nextTask: Task) {
        nextTask.setJob_status(status.toString())
        RealmOperations.updateTaskIfExist(this, nextTask)
        checkNextOption(nextTask)
    }

    fun isTaskCachingRequired(status: Int, nextTask: Task) = appManager.isCachingRequiredForTask(this)

    fun checkNextOption(nextTask: Task) {
        if (nextTask.job_id == currentTask?.job_id) currentTask = nextTask
        render()
    }

    private fun checkMandatoryFields(task: Task): Boolean {
        val optional = ArrayList<String>()
        if (required(task, "notes", task.hasNotes()) == View.VISIBLE) optional.add(Restring.getString(this, R.string.notes))
        if (required(task, "barcode", task.hasBarcode()) == View.VISIBLE) optional.add(Restring.getString(this, R.string.barcode))
        if (content.layoutImages.tvImagesRequired.visibility == View.VISIBLE) optional.add(Restring.getString(this, R.string.add_images))
        if (content.layoutSignature.tvSignatureRequired.visibility == View.VISIBLE) optional.add(Restring.getString(this, R.string.signature))
        if (tvVideoRequired?.visibility == View.VISIBLE) optional.add(Restring.getString(this, R.string.video))
        val custom = task.fields?.custom_field?.filter { it.isInComplete }?.map { it.getLabelName(this) } ?: emptyList()
        if (optional.isEmpty() && custom.isEmpty()) return true
        val builder = TaskMandatoryFieldsDialog.Builder(this).message(Restring.getString(this, R.string.fields_mandatory_text))
        if (optional.isNotEmpty()) builder.add(Restring.getString(this, R.string.app_optional_fields), optional.toTypedArray()) {
            content.vScrollTaskDetails.smoothScrollTo(0, content.layoutBarcode.root.top)
        }
        if (custom.isNotEmpty()) builder.add(Restring.getString(this, R.string.custom_fields_text), custom.toTypedArray()) {
            content.vScrollTaskDetails.smoothScrollTo(0, content.llCustomFields.top)
        }
        builder.build().show()
        return false
    }

    /**
     * A return task from the customer's address back to the order's pickup point, created before
     * the delivery is completed.
     */
    private fun showServiceDialog(task: Task, isPositive: Boolean, reason: String, errorInLocationUpdate: Boolean) {
        val dialog = AlertDialog.Builder(this)
                .setTitle(Restring.getString(this, R.string.add_new_task))
                .setMessage(task.jobAddress)
                .setPositiveButton(Restring.getString(this, R.string.create_order), null)
                .setNegativeButton(Restring.getString(this, R.string.skip_text)) { _, _ ->
                    isShowServiceDialogAccept = false
                    isShowServiceDialogSuccessfull = false
                    changeTaskStatus(isPositive, reason, errorInLocationUpdate)
                }
                .setCancelable(false)
                .show()
        serviceDialog = dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val origin = task.asPickup()
            val time = DateUtils.getInstance().getTodaysDate("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val pickup = JSONObject().put("address", task.jobAddress).put("name", task.customerName).put("phone", task.phoneNumber).put("time", time)
                    .put("latitude", task.latLng?.latitude ?: "").put("longitude", task.latLng?.longitude ?: "").put("description", task.job_description)
            val delivery = JSONObject().put("address", origin.jobAddress).put("name", origin.customerName).put("phone", origin.phoneNumber).put("time", time)
                    .put("latitude", origin.latLng?.latitude ?: "").put("longitude", origin.latLng?.longitude ?: "")
            val params = CommonParams.Builder()
                    .add("pickups", JSONArray().put(pickup))
                    .add("deliveries", JSONArray().put(delivery))
                    .add("access_token", Dependencies.getAccessToken(this))
                    .add("fleet_id", fleetInfo?.fleet_id)
                    .add("layout_type", 0)
                    .build()
            RestClient.getApiInterface(this).createTask(params.map).enqueue(CreateTaskStatusResolver(this, isPositive, reason, errorInLocationUpdate))
        }
    }

    /**
     * The task's PDF, the barcodes of it and its linked tasks, and from history the status.
     */
    private fun showMoreOptions(task: Task) {
        val options = arrayListOf<Pair<String, () -> Unit>>(Restring.getString(this, R.string.export_task) to {
            RestClient.getApiInterface(this).exportJobPdf(CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this))
                    .add("job_id", task.job_id).build().map).enqueue(ExportJobResolver(this))
        })
        if (AccessControl.isExportBarCode(this)) options.add(Restring.getString(this, R.string.barcode) to {
            val ids = JSONArray((parentTasksList?.takeIf { it.isNotEmpty() } ?: listOf(task)).map { it.job_id })
            RestClient.getApiInterface(this).exportBarCode(CommonParams.Builder().add("access_token", Dependencies.getAccessToken(this))
                    .add("job_ids", ids).build().map).enqueue(ExportBarCodeJobResolver(this))
        })
        if (isFromHistory && AccessControl.isChangeJobStatus(this)) options.add(Restring.getString(this, R.string.status) to { showChangeStatusOptions(task) })
        if (AccessControl.isUpdateTask(this) && !task.isCompleted) options.add(Restring.getString(this, R.string.edit) to {
            startActivityForResult(Intent(this, EditTaskActivity::class.java).putExtra("job_id", task.job_id), Codes.Request.OPEN_EDIT_TASK_ACTIVITY)
        })
        AlertDialog.Builder(this).setItems(options.map { it.first }.toTypedArray()) { _, which -> options[which].second() }.show()
    }

    /**
     * From history, a privileged agent sets any other status.
     */
    private fun showChangeStatusOptions(task: Task) {
        val statuses = listOf(TaskStatus.UNASSIGNED, TaskStatus.ASSIGNED, TaskStatus.ACCEPTED, TaskStatus.STARTED, TaskStatus.ARRIVED,
                TaskStatus.SUCCESSFUL, TaskStatus.FAILED, TaskStatus.CANCELED).filter { it != task.taskStatus }
        AlertDialog.Builder(this)
                .setTitle(Restring.getString(this, R.string.status))
                .setItems(statuses.map { it.getPassive(this) }.toTypedArray()) { _, which ->
                    val params = CommonParams.Builder()
                            .add("access_token", Dependencies.getAccessToken(this))
                            .add("job_id", task.job_id)
                            .add("job_status", statuses[which].value)
                            .build()
                    RestClient.getApiInterface(this).agentChangeJobStatus(params.map).enqueue(UpdateJobStatusResolver(this, statuses[which].value))
                }.show()
    }

    fun navigateTaskByStatus(jobType: Int, jobId: Long, pickupAddress: String, deliveryAddress: String, isTaxi: String, message: String,
                             actionType: Int, isHistory: String, action: Int, backpack: Bundle?) {
        getTaskById(jobId.toString())
    }

    fun showLoading(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutActionButtons.progressBar.visibility = visibility
        binding.layoutActionButtons.tvLoadingText.visibility = visibility
        binding.layoutActionButtons.tvLoadingText.text = Restring.getString(this, R.string.changing)
        binding.layoutSlider.tvChangingStatus.visibility = visibility
        binding.layoutSlider.tvChangingStatus.text = Restring.getString(this, R.string.changing)
        binding.layoutActionButtons.rlPositiveAction.isEnabled = !show
        binding.layoutActionButtons.btnNegativeAction.isEnabled = !show
    }

    fun resetSliders() {
        binding.layoutSlider.slider.progress = 50
        if (!isStatusChangeInProgress) showLoading(false)
    }

    //endregion

    //region After the change

    private fun openEarnings(task: Task, justCompleted: Boolean) {
        val nextTask = parentTasksList?.firstOrNull { it.job_id != task.job_id && !it.isCompleted }
        val bundle = Bundle()
        bundle.putParcelable(JobEarningsReport::class.java.name, if (justCompleted) jobEarningsReport else null)
        bundle.putParcelable(FleetInfo::class.java.name, fleetInfo)
        bundle.putString("job_id", task.job_id)
        bundle.putBoolean("is_taxi_task", task.isTaxiTask)
        bundle.putBoolean("is_rating_and_comment_enable", fleetInfo?.isRatingAndCommentEnable == true)
        bundle.putBoolean("is_admin_task", true)
        bundle.putBoolean("change_rating", justCompleted)
        bundle.putInt("task_status", task.taskStatus.value)
        bundle.putBoolean("is_next_task_available", justCompleted && nextTask != null)
        Transition.transitForResult(this, TaskEarningDetailsActivity::class.java, Codes.Request.OPEN_EARNING_ACTIVITY, bundle)
    }

    private fun openReschedule(task: Task) {
        // The screen reads and writes every time in the app's date and time format: it gets copies with their times in it.
        val format = Dependencies.getDateAndTimeFormat(this)
        val tasks = ArrayList((parentTasksList?.takeIf { it.isNotEmpty() } ?: listOf(task)).map {
            Gson().fromJson(it.toString(), Task::class.java).apply {
                jobPickupDatetime = DateUtils.getInstance().parseDateAs(jobPickupDatetime, format, this@TaskDetailsActivity)
                setJobDeliveryDatetime(DateUtils.getInstance().parseDateAs(jobDeliverDatetime, format, this@TaskDetailsActivity))
            }
        })
        val fragment = RescheduleTaskFragment()
        fragment.arguments = Bundle().apply {
            putParcelableArrayList("task_list", tasks)
            putBoolean("is_show_reason_dialog_enabled", fleetInfo?.showRescheduleReason == true)
        }
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit()
    }

    override fun onTaskRescheduled() {
        supportFragmentManager.popBackStack()
        binding.layoutSlider.root.visibility = View.VISIBLE
        Utils.snackBar(this, Restring.getString(this, R.string.reschedule_task_success), 1)
        reloadRelatedTask = true
        statusChanged = true
        currentTask?.let { getTaskById(it.job_id) }
    }

    override fun hideSlider() {
        binding.layoutSlider.root.visibility = View.GONE
        binding.layoutActionButtons.root.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Codes.Request.OPEN_EARNING_ACTIVITY -> {
                val next = parentTasksList?.firstOrNull { it.job_id != currentTask?.job_id && !it.isCompleted }
                if (data?.extras?.getBoolean("is_next_task_available") == true && next != null) {
                    currentTask = next
                    render()
                    getTaskById(next.job_id)
                } else performBackAction(true)
            }
            Codes.Request.OPEN_SCANNER_ADD_BARCODE -> IntentIntegrator.parseActivityResult(resultCode, data)?.contents?.let {
                barcodeView?.findViewById<EditText>(R.id.etCustomFieldValue)?.setText(it)
            }
            Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE -> IntentIntegrator.parseActivityResult(resultCode, data)?.contents?.let {
                (customFieldViewPosition?.view as? CustomFieldTextView)?.addBarcode(it)
            }
            Codes.Request.VERIFY_BARCODE_REQUEST -> IntentIntegrator.parseActivityResult(resultCode, data)?.contents?.let {
                (customFieldViewPosition?.view as? CustomFieldVerifyBarcodeView)?.verifyBarCodeAndUpdate(it)
            }
        }
        if (resultCode != RESULT_OK) return
        val view = customFieldViewPosition?.view
        when (requestCode) {
            Codes.Request.OPEN_CHECKLIST_ACTIVITY, Codes.Request.OPEN_SUBTASK_ACTIVITY, Codes.Request.OPEN_CUSTOM_SIGNATURE_ACTIVITY ->
                data?.getParcelableExtra<CustomField>(CustomField::class.java.name)?.let { field ->
                    val fields = currentTask?.fields?.custom_field ?: return
                    val i = fields.indexOfFirst { it.label == field.label }
                    if (i < 0) return
                    field.listener = fields[i].listener
                    fields[i] = field
                    field.listener?.reflect(field)
                    (view as? CustomFieldCheckList)?.updateCustomField(field)
                }
            Codes.Request.OPEN_CAMERA_ADD_IMAGE_NEW -> (view as? CustomFieldImageView)?.compressAndSaveImageBitmap()
            Codes.Request.OPEN_EDIT_IMAGE_ACTIVITY_CUSTOM_FIELD -> (view as? CustomFieldImageView)?.uploadMultipleImages(data?.getParcelableArrayListExtra("image_list_items"))
            Codes.Request.OPEN_DOCUMENT_PICKER -> data?.data?.let { DocumentUtils.getFilePath(this, it) }?.let {
                (view as? CustomFieldDocumentView)?.uploadCustomFieldDocument(it, "")
            }
            Codes.Request.RESULT_VIDEO_RECORDING, Codes.Request.RESULT_VIDEO_GALLERY -> data?.data?.let { videoViews.getOrNull(videoPosition)?.uploadVideo(it) }
            Codes.Request.OPEN_CAMERA_ADD_IMAGE -> ImageUtils.getDirectory(Constants.FileType.IMAGE_FILE)?.let { dir ->
                captionImage(java.io.File(dir, "Image_" + System.currentTimeMillis() + ".jpg").also { java.io.File(dir, "temp.jpg").renameTo(it) }.path)
            }
            Codes.Request.OPEN_EDIT_IMAGE_ACTIVITY -> data?.getParcelableArrayListExtra<ImageListItem>("image_list_items")?.forEach { uploadImage(it.imageUrl, Utils.assign(it.caption)) }
            Codes.Request.RESULT_VIDEO_RECORDING_ADDITONAL, Codes.Request.RESULT_VIDEO_GALLERY_ADDITONAL -> data?.data?.let { uploadVideo(it) }
            Codes.Request.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE -> currentTask?.latLng?.let { Utils.openNavigationApp(this, it) }
            Codes.Request.OPEN_EDIT_TASK_ACTIVITY -> getTaskById(currentTask?.job_id ?: return)
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            render()
            return
        }
        performBackAction(statusChanged || taskDeleted || reloadRelatedTask)
    }

    fun performBackAction(isResultOk: Boolean, message: String? = null, reloadTasks: Boolean = isResultOk) {
        val bundle = Bundle()
        bundle.putBoolean("reload_tasks_list", reloadTasks || statusChanged || taskDeleted)
        bundle.putBoolean("reload_related_task", reloadRelatedTask)
        bundle.putString("message", message)
        currentTask?.let { bundle.putParcelableArrayList(Task::class.java.name, arrayListOf(it)) }
        setResult(if (isResultOk) RESULT_OK else RESULT_CANCELED, Intent().putExtras(bundle))
        Transition.exit(this)
    }

    /**
     * A chat message about this task shows on the message badge.
     */
    fun checkTransactionIDExist(json: JSONObject) {
        if (json.optString("transaction_id") == currentTask?.job_id) runOnUiThread {
            chatCount++
            render()
        }
    }

    //endregion

    //region Optional fields and custom fields

    override fun onTaskDeleted(message: String?) {
        Utils.snackBar(this, message ?: Restring.getString(this, R.string.this_job_has_been_deleted))
        taskDeleted = true
        performBackAction(true, message, true)
    }

    override fun getCurrentTask(): Task? = currentTask

    override fun increaseHitCount(message: String, uniqueId: String, fieldType: Int) {
        hitCounts[uniqueId] = message
    }

    override fun decreaseHitCount(uniqueId: String) {
        hitCounts.remove(uniqueId)
    }

    override fun setBarcodeRequestCode(barcodeRequestCode: Int) {
        this.barcodeRequestCode = barcodeRequestCode
    }

    override fun setBarcodeView(view: View) {
        barcodeView = view
    }

    override fun setCustomFieldPosition(customFieldViewPosition: CustomField) {
        this.customFieldViewPosition = customFieldViewPosition
    }

    override fun stopPlayer() {
        (customFieldViewPosition?.view as? CustomFieldAudioView)?.stopAudioPlayer(true)
    }

    override fun openAddCaptionsActivity(imageListItems: ArrayList<ImageListItem>, requestCode: Int) {
        startActivityForResult(Intent(this, EditImageActivity::class.java).putParcelableArrayListExtra("image_list_items", imageListItems), requestCode)
    }

    override fun deleteCustomFieldImage(position: Int) {
        (customFieldViewPosition?.view as? CustomFieldImageView)?.deleteImage(position)
    }

    override fun deleteCustomFieldDocument(position: Int) {
        (customFieldViewPosition?.view as? CustomFieldDocumentView)?.deleteDocument(position)
    }

    override fun scanBarcodePopup(message: String) {
        OptionsDialog.Builder(this).message(message).positiveButton(R.string.scan).negativeButton(R.string.manually)
                .listener(object : OptionsDialog.Listener {
                    override fun performPositiveAction(purpose: Int, backpack: Bundle?) = openScanner()

                    override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                        (customFieldViewPosition?.view as? CustomFieldTextView)?.addBarcodeManually()
                    }
                }).build().show()
    }

    fun openScanner() {
        IntentIntegrator(this).setCaptureActivity(CustomScannerActivity::class.java).setRequestCode(barcodeRequestCode).initiateScan()
    }

    fun removeNotes(view: View) = content.layoutNotes.ll.removeView(view)

    fun removeBarcode(view: View) = content.layoutBarcode.llBarcode.removeView(view)

    fun cacheImageAppOptionalField(position: Int, historyPosition: Int, path: String, caption: String) {
        val task = currentTask ?: return
        addImageItems[position].setId("offline" + System.currentTimeMillis())
        addImageItems[position].setEvent(Constants.ActionEvent.SUCCESSFULLY_UPLOADED)
        task.task_history[historyPosition] = addImageItems[position].toTaskHistory()
        RealmOperations.updateRealmDatabase(this, task)
        RealmOperations.insertImage(this, null, "image_added", task.job_id, path, null, caption)
        addImagesAdapter?.notifyDataSetChanged()
    }

    fun addSignature(insertedId: String?) {
        currentTask?.task_history?.add(TaskHistory().apply {
            type = "signature_image_added"
            description = signatureUrl
            id = insertedId
        })
        renderOptionalFields(currentTask ?: return)
    }

    fun updateSignature(insertedId: String?) {
        currentTask?.task_history?.lastOrNull { it.type?.startsWith("signature_image") == true }?.run {
            type = "signature_image_updated"
            description = signatureUrl
            id = insertedId
        }
        renderOptionalFields(currentTask ?: return)
    }

    fun cacheSignatureOptionalField() {
        addSignature("offline" + System.currentTimeMillis())
        RealmOperations.updateRealmDatabase(this, currentTask)
    }

    fun cacheUpdateSignatureOptionalField() {
        updateSignature("offline" + System.currentTimeMillis())
        RealmOperations.updateRealmDatabase(this, currentTask)
    }

    fun setPositonalCount(position: Int) {
        videoPosition = position
    }

    fun openVideoRecorderView() {
        startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), Codes.Request.RESULT_VIDEO_RECORDING)
    }

    fun openVideoPicker() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), Codes.Request.RESULT_VIDEO_GALLERY)
    }

    //endregion

    /**
     * The four digits of the customer's OTP; the fourth one sends them to verify_task_otp.
     */
    inner class OtpDialog(private val isPositive: Boolean, private val reason: String, private val errorInLocationUpdate: Boolean) {
        private val otp = DialogOtpBinding.inflate(layoutInflater)
        private val dialog = Dialog(this@TaskDetailsActivity, R.style.DialogTheme)
        private val digits = listOf(otp.etOTP1, otp.etOTP2, otp.etOTP3, otp.etOTP4)

        init {
            dialog.setContentView(otp.root)
            dialog.setCancelable(false)
            otp.tvOtpTitle.text = Restring.getString(this@TaskDetailsActivity, R.string.verify)
            otp.tvOtpLabel.text = Restring.getString(this@TaskDetailsActivity, R.string.verification_code_field_required)
            otp.otpDialogProgress.visibility = View.GONE
            otp.otpDialogTvError.visibility = View.GONE
            digits.forEachIndexed { i, digit ->
                digit.filters = arrayOf(InputFilter.LengthFilter(1))
                digit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        if (s?.length == 1) if (i < digits.size - 1) digits[i + 1].requestFocus() else verify()
                    }
                })
            }
            otp.btnCancel.setOnClickListener {
                hide()
                isStatusChangeInProgress = false
                resetSliders()
            }
            dialog.show()
        }

        private fun verify() {
            otp.otpDialogProgress.visibility = View.VISIBLE
            otp.otpDialogTvError.visibility = View.GONE
            val params = CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(this@TaskDetailsActivity))
                    .add("job_id", currentTask?.job_id)
                    .add("otp", digits.joinToString("") { it.text.toString() })
                    .build()
            RestClient.getApiInterface(this@TaskDetailsActivity).verifyTaskOtp(params.map)
                    .enqueue(CheckOtpResolver(this@TaskDetailsActivity, null, isPositive, reason, errorInLocationUpdate))
        }

        fun hide() = dialog.dismiss()

        fun clearOtp() {
            otp.otpDialogProgress.visibility = View.GONE
            otp.otpDialogTvError.visibility = View.VISIBLE
            otp.otpDialogTvError.text = Restring.getString(this@TaskDetailsActivity, R.string.wrong_otp)
            digits.forEach { it.setText("") }
            digits[0].requestFocus()
        }
    }
}

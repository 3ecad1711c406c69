package com.obvalin.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.customview.StripeCustomFieldDocument
import com.obvalin.dialog.OptionsDialog
import com.obvalin.dialog.ProgressDialog
import com.obvalin.listener.OnStripListener
import com.obvalin.model.FleetInfo
import com.obvalin.model.kycdetails.KycDetails
import com.obvalin.model.kycdetails.StripeCustomField
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.MultipartParams
import com.obvalin.retrofit2.RestClient
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.ImageUtils
import com.obvalin.utility.Transition
import com.obvalin.utility.Utils
import java.io.File

class StripeActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
    OnStripListener {
    private var imageUtils: ImageUtils? = null
    private var stripeCustomField: StripeCustomField? = null
    private var additionalStripeCustomField: StripeCustomField? = null
    private var isAdditionalDoc = false

    var kycDetails: KycDetails? = null
    var fleetInfo: FleetInfo? = null

    private fun compressAndSaveImageBitmap() {
        // imageUtils must be set before this runs. A null compression result shows a snackbar
        // instead of uploading.
        val imagePath = imageUtils!!.compressImage()
        when {
            imagePath == null -> // Could not compress image
                Utils.snackBar(
                    this,
                    Restring.getString(this, R.string.could_not_read_from_source_text),
                    findViewById(R.id.rlParent),
                    0
                )
            // isAdditionalDocSelected sets this flag and picks which field gets the compressed
            // image. That field must already be set, or the !! cast throws.
            isAdditionalDoc -> (additionalStripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(
                imagePath,
                "image/pjpeg"
            )
            else -> (stripeCustomField!!.view as StripeCustomFieldDocument).uploadCustomFieldDocument(
                imagePath,
                "image/pjpeg"
            )
        }
    }

    /**
     * An empty path leaves the stored paths unchanged and starts no upload. A null kycDetails also
     * makes this do nothing.
     */
    override fun updateDocument(path: String, isAdditionalDoc: Boolean) {
        kycDetails?.run {
            if (!Utils.isEmpty(path)) {
                if (!isAdditionalDoc) {
                    legalEntity.verification.document = path
                } else {
                    legalEntity.verification.additionalDocument = path
                }
                uploadDocument(isAdditionalDoc)
            }
        }
    }

    private fun uploadDocument(isAdditionalDoc: Boolean) {
        // With no kycDetails, no progress dialog is shown and no request is made.
        kycDetails?.run {
            ProgressDialog.show(this@StripeActivity)
            val builder = MultipartParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(this@StripeActivity))
            if (isAdditionalDoc) {
                builder.add("stripe_purpose", "additional_verification")
                builder.addFile(
                    "stripe_additional_doc",
                    File(legalEntity.verification.additionalDocument)
                )
            } else {
                builder.addFile(
                    "stripe_doc",
                    File(legalEntity.verification.document)
                )
                // Inside run, this is the KycDetails receiver, so the activity's property is named
                // explicitly. It falls back to an empty value when that property is null.
                val documentBack = if (this@StripeActivity.kycDetails != null)
                    this@StripeActivity.kycDetails!!.legalEntity.verification.documentBack
                else
                    ""
                builder.add("stripe_purpose", documentBack)
            }
            RestClient.getApiInterface(this@StripeActivity)
                .updateStripeDocsFleet(builder.build().map)
                .enqueue(UploadDocumentCallback(this@StripeActivity))
        }
    }

    private fun deleteAccount() {
        OptionsDialog.Builder(this)
            .message(Restring.getString(this, R.string.do_you_want_to_delete_you_account))
            .positiveButton(Restring.getString(this, R.string.ok_text))
            .negativeButton(Restring.getString(this, R.string.cancel_text))
            .listener(object : OptionsDialog.Listener {
                override fun performPositiveAction(purpose: Int, backpack: Bundle?) {
                    // With no payout object, or payout_method 0, the Stripe account itself is
                    // deleted. Any other payout method removes only the payout account.
                    if (fleetInfo?.payout_object == null || fleetInfo?.payout_object?.payout_method == 0) {
                        val builder = CommonParams.Builder()
                        builder.add("access_token", Dependencies.getAccessToken(this@StripeActivity))
                        // A null kycDetails still sends the request, with an empty account_id.
                        builder.add("account_id", if (kycDetails != null) kycDetails!!.accountId else "")
                        RestClient.getApiInterface(this@StripeActivity)
                            .deleteStripeAccount(builder.build().map)
                            .enqueue(DeleteAccountCallback(this@StripeActivity))
                    } else {
                        this@StripeActivity.deletePayoutAccount()
                    }
                }

                override fun performNegativeAction(purpose: Int, backpack: Bundle?) {
                }
            }).build().show()
    }

    private fun deletePayoutAccount() {
        val builder = CommonParams.Builder()
        builder.add("access_token", Dependencies.getAccessToken(this))
        builder.add("payout_method", fleetInfo?.payout_object?.payout_method)
        RestClient.getApiInterface(this)
            .deletePayoutAccount_(builder.build().map)
            .enqueue(PayoutAccountCallback(this))
    }

    /**
     * This records which slot, main or additional, the next compressed image is uploaded into.
     */
    override fun isAdditionalDocSelected(isAdditionalDoc: Boolean) {
        this.isAdditionalDoc = isAdditionalDoc
    }

    internal fun openWebView(url: String?, header: String?) {
        val bundle = Bundle()
        bundle.putString("url_webview", url)
        bundle.putString("header_webview", header)
        // The result from StripeWebviewActivity comes back with request code 539.
        Transition.transitForResult(
            this,
            StripeWebviewActivity::class.java,
            539,
            bundle
        )
    }

    companion object {
        /**
         * This returns null when the URL has no extension or its extension maps to no known MIME
         * type.
         */
        fun getMimeType(url: String?): String? {
            var type: String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            return type
        }
    }
}

/*
 * Gives typed, ready-made references to the views of the task-details layout so callers never look
 * them up by id themselves. Both inflate overloads build the view tree from
 * R.layout.content_task_details and hand its root to bind. bind finds each child by id in a fixed
 * order, wraps each included sub-layout in that sub-layout's own binding class, and passes
 * everything to the private constructor. If a looked-up view is absent, bind stops at the first
 * one and throws, naming that id. The root view is stored twice, once as the root and once as
 * contentTaskDetails.
 */
package com.obvalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvalin.R;

/**
 * Every field is final and set once by the private constructor, so an instance is fixed to one
 * inflated view tree. Holding it past the life of that tree keeps all its views reachable. The
 * views themselves stay mutable.
 */
public final class ContentTaskDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast root object here and to contentTaskDetails,
     * so the two fields always point to one RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a separate child. bind fills it from the cast rootView, so it is identical to getRoot()
     * and is never found through an id lookup.
     */
    @NonNull
    public final RelativeLayout contentTaskDetails;

    @NonNull
    public final ImageView imgDotPickup;

    @NonNull
    public final ImageView imgSlide;

    @NonNull
    public final ImageView ivReschedule;

    /**
     * This and the other layout fields are nested bindings, not views. Each is created by calling
     * the sub-layout binding's own bind on the included view, so reach the sub-layout's children
     * through its fields.
     */
    @NonNull
    public final AppOptionalFieldsBarcodeBinding layoutBarcode;

    @NonNull
    public final LayoutCustomFieldBarcodeAtDeliveryBinding layoutBarcodeAtDelivery;

    @NonNull
    public final AppOptionalFieldEarningBinding layoutEarning;

    @NonNull
    public final AppOptionalFieldsImagesBinding layoutImages;

    @NonNull
    public final AppOptionalFieldsInvoiceBinding layoutInvoice;

    @NonNull
    public final AppOptionalFieldsNotesBinding layoutNotes;

    @NonNull
    public final AppOptionalFieldsSignatureBinding layoutSignature;

    @NonNull
    public final AppOptionalFieldsVideosBinding layoutVideos;

    @NonNull
    public final LinearLayout llCommunications;

    @NonNull
    public final LinearLayout llCustomFields;

    @NonNull
    public final LinearLayout llTaskDetails;

    @NonNull
    public final RelativeLayout rlAddress;

    @NonNull
    public final RelativeLayout rlAddressMinimized;

    @NonNull
    public final RelativeLayout rlCall;

    @NonNull
    public final RelativeLayout rlDescription;

    @NonNull
    public final RelativeLayout rlJobLoad;

    @NonNull
    public final RelativeLayout rlMainReschedule;

    @NonNull
    public final RelativeLayout rlMessage;

    @NonNull
    public final RelativeLayout rlNavigation;

    @NonNull
    public final RelativeLayout rlOrderID;

    @NonNull
    public final RelativeLayout rlSlide;

    @NonNull
    public final RelativeLayout rlVideoCall;

    @NonNull
    public final RelativeLayout rlWhatsapp;

    @NonNull
    public final RecyclerView rvReferenceImages;

    /**
     * tvAddress and tvAddressMinimized are separate views found under different ids, so text set
     * on one does not appear on the other. The same holds for the status and time-and-type pairs
     * below.
     */
    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressMinimized;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHippoChatCount;

    /**
     * Bound from R.id.tv_job_load, not from an id spelled like the field. Renaming either the id
     * or the field means editing the matching lookup in bind.
     */
    @NonNull
    public final TextView tvJobLoad;

    @NonNull
    public final TextView tvName;

    /**
     * Bound from R.id.tv_order_id, while the row rlOrderID uses R.id.rlOrderID. The two naming
     * styles must be kept as they stand in bind.
     */
    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvReschedule;

    @NonNull
    public final TextView tvTaskStatus;

    @NonNull
    public final TextView tvTaskStatusMinimized;

    @NonNull
    public final TextView tvTimeAndType;

    @NonNull
    public final TextView tvTimeAndTypeMinimized;

    /**
     * The last view bind looks up. A view added to the layout later needs its own lookup before
     * the return in bind and a new argument here.
     */
    @NonNull
    public final NestedScrollView vScrollTaskDetails;

    /**
     * Only bind calls this. Many parameters share a type, such as the eighteen TextView and
     * RelativeLayout slots, so swapping two arguments at the call site still compiles but binds
     * the wrong views. Argument order must match this list exactly.
     */
    private ContentTaskDetailsBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout contentTaskDetails, @NonNull ImageView imgDotPickup,
                                      @NonNull ImageView imgSlide, @NonNull ImageView ivReschedule,
                                      @NonNull AppOptionalFieldsBarcodeBinding layoutBarcode,
                                      @NonNull LayoutCustomFieldBarcodeAtDeliveryBinding layoutBarcodeAtDelivery,
                                      @NonNull AppOptionalFieldEarningBinding layoutEarning,
                                      @NonNull AppOptionalFieldsImagesBinding layoutImages,
                                      @NonNull AppOptionalFieldsInvoiceBinding layoutInvoice,
                                      @NonNull AppOptionalFieldsNotesBinding layoutNotes,
                                      @NonNull AppOptionalFieldsSignatureBinding layoutSignature,
                                      @NonNull AppOptionalFieldsVideosBinding layoutVideos,
                                      @NonNull LinearLayout llCommunications, @NonNull LinearLayout llCustomFields,
                                      @NonNull LinearLayout llTaskDetails, @NonNull RelativeLayout rlAddress,
                                      @NonNull RelativeLayout rlAddressMinimized, @NonNull RelativeLayout rlCall,
                                      @NonNull RelativeLayout rlDescription, @NonNull RelativeLayout rlJobLoad,
                                      @NonNull RelativeLayout rlMainReschedule, @NonNull RelativeLayout rlMessage,
                                      @NonNull RelativeLayout rlNavigation, @NonNull RelativeLayout rlOrderID,
                                      @NonNull RelativeLayout rlSlide, @NonNull RelativeLayout rlVideoCall,
                                      @NonNull RelativeLayout rlWhatsapp, @NonNull RecyclerView rvReferenceImages,
                                      @NonNull TextView tvAddress, @NonNull TextView tvAddressMinimized,
                                      @NonNull TextView tvDescription, @NonNull TextView tvHippoChatCount,
                                      @NonNull TextView tvJobLoad, @NonNull TextView tvName,
                                      @NonNull TextView tvOrderId, @NonNull TextView tvReschedule,
                                      @NonNull TextView tvTaskStatus, @NonNull TextView tvTaskStatusMinimized,
                                      @NonNull TextView tvTimeAndType, @NonNull TextView tvTimeAndTypeMinimized,
                                      @NonNull NestedScrollView vScrollTaskDetails) {
        // Pure assignment with no checks. Non-null values rest on bind having rejected every null
        // lookup before calling.
        this.rootView = rootView;
        this.contentTaskDetails = contentTaskDetails;
        this.imgDotPickup = imgDotPickup;
        this.imgSlide = imgSlide;
        this.ivReschedule = ivReschedule;
        this.layoutBarcode = layoutBarcode;
        this.layoutBarcodeAtDelivery = layoutBarcodeAtDelivery;
        this.layoutEarning = layoutEarning;
        this.layoutImages = layoutImages;
        this.layoutInvoice = layoutInvoice;
        this.layoutNotes = layoutNotes;
        this.layoutSignature = layoutSignature;
        this.layoutVideos = layoutVideos;
        this.llCommunications = llCommunications;
        this.llCustomFields = llCustomFields;
        this.llTaskDetails = llTaskDetails;
        this.rlAddress = rlAddress;
        this.rlAddressMinimized = rlAddressMinimized;
        this.rlCall = rlCall;
        this.rlDescription = rlDescription;
        this.rlJobLoad = rlJobLoad;
        this.rlMainReschedule = rlMainReschedule;
        this.rlMessage = rlMessage;
        this.rlNavigation = rlNavigation;
        this.rlOrderID = rlOrderID;
        this.rlSlide = rlSlide;
        this.rlVideoCall = rlVideoCall;
        this.rlWhatsapp = rlWhatsapp;
        this.rvReferenceImages = rvReferenceImages;
        this.tvAddress = tvAddress;
        this.tvAddressMinimized = tvAddressMinimized;
        this.tvDescription = tvDescription;
        this.tvHippoChatCount = tvHippoChatCount;
        this.tvJobLoad = tvJobLoad;
        this.tvName = tvName;
        this.tvOrderId = tvOrderId;
        this.tvReschedule = tvReschedule;
        this.tvTaskStatus = tvTaskStatus;
        this.tvTaskStatusMinimized = tvTaskStatusMinimized;
        this.tvTimeAndType = tvTimeAndType;
        this.tvTimeAndTypeMinimized = tvTimeAndTypeMinimized;
        this.vScrollTaskDetails = vScrollTaskDetails;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get
     * layout-specific methods without a cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent and no attach. With no parent, the inflater
     * creates no LayoutParams from the layout's root attributes, so the caller must supply them
     * when adding the view.
     */
    @NonNull
    public static ContentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is dereferenced directly.
     * When it is false, parent may be null or may be used only to build LayoutParams.
     */
    @NonNull
    public static ContentTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for the inflater's attach flag, so the inflater returns the layout's
        // own root rather than the parent. A non-null parent is still used to create matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.content_task_details, parent, false);
        // Attaching by hand keeps root pointing at the inflated layout, which is what bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so if a required view is missing the root has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate. The root must be a RelativeLayout, or the cast
     * below throws ClassCastException before any id lookup runs.
     */
    @NonNull
    public static ContentTaskDetailsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and reaches
        // the throw. id then holds the id that failed. Example: if imgDotPickup and imgSlide are
        // both missing, the block exits at imgDotPickup, and the message names only that id.
        missingId:
        {
            // The root is bound by itself rather than searched for, so no id check guards it.
            RelativeLayout contentTaskDetails = (RelativeLayout) rootView;
            // id is set before each lookup so the value left after a break is always the id that
            // just failed.
            id = R.id.imgDotPickup;
            // ViewBindings.findChildViewById searches below rootView, so a view matching only the
            // root's own id is not returned.
            ImageView imgDotPickup = ViewBindings.findChildViewById(rootView, id);
            if (imgDotPickup == null) {
                break missingId;
            }

            id = R.id.imgSlide;
            ImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
            if (imgSlide == null) {
                break missingId;
            }

            id = R.id.ivReschedule;
            ImageView ivReschedule = ViewBindings.findChildViewById(rootView, id);
            if (ivReschedule == null) {
                break missingId;
            }

            // Only the presence of the include's root is checked here. Missing views inside the
            // included layout are reported by the sub-binding's bind, which runs next.
            id = R.id.layoutBarcode;
            View layoutBarcode = ViewBindings.findChildViewById(rootView, id);
            if (layoutBarcode == null) {
                break missingId;
            }
            // Can throw its own exception naming an id from the barcode sub-layout, before any of
            // the later lookups in this method run.
            AppOptionalFieldsBarcodeBinding binding_layoutBarcode = AppOptionalFieldsBarcodeBinding.bind(layoutBarcode);

            id = R.id.layoutBarcodeAtDelivery;
            View layoutBarcodeAtDelivery = ViewBindings.findChildViewById(rootView, id);
            if (layoutBarcodeAtDelivery == null) {
                break missingId;
            }
            // Same two-step pattern: presence check, then the sub-binding's bind. Each of the
            // seven included layouts is bound in turn.
            LayoutCustomFieldBarcodeAtDeliveryBinding binding_layoutBarcodeAtDelivery = LayoutCustomFieldBarcodeAtDeliveryBinding.bind(layoutBarcodeAtDelivery);

            id = R.id.layoutEarning;
            View layoutEarning = ViewBindings.findChildViewById(rootView, id);
            if (layoutEarning == null) {
                break missingId;
            }
            AppOptionalFieldEarningBinding binding_layoutEarning = AppOptionalFieldEarningBinding.bind(layoutEarning);

            id = R.id.layoutImages;
            View layoutImages = ViewBindings.findChildViewById(rootView, id);
            if (layoutImages == null) {
                break missingId;
            }
            AppOptionalFieldsImagesBinding binding_layoutImages = AppOptionalFieldsImagesBinding.bind(layoutImages);

            id = R.id.layoutInvoice;
            View layoutInvoice = ViewBindings.findChildViewById(rootView, id);
            if (layoutInvoice == null) {
                break missingId;
            }
            AppOptionalFieldsInvoiceBinding binding_layoutInvoice = AppOptionalFieldsInvoiceBinding.bind(layoutInvoice);

            id = R.id.layoutNotes;
            View layoutNotes = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotes == null) {
                break missingId;
            }
            AppOptionalFieldsNotesBinding binding_layoutNotes = AppOptionalFieldsNotesBinding.bind(layoutNotes);

            id = R.id.layoutSignature;
            View layoutSignature = ViewBindings.findChildViewById(rootView, id);
            if (layoutSignature == null) {
                break missingId;
            }
            AppOptionalFieldsSignatureBinding binding_layoutSignature = AppOptionalFieldsSignatureBinding.bind(layoutSignature);

            id = R.id.layoutVideos;
            View layoutVideos = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideos == null) {
                break missingId;
            }
            AppOptionalFieldsVideosBinding binding_layoutVideos = AppOptionalFieldsVideosBinding.bind(layoutVideos);

            // Plain views from here on are only null-checked. No listeners or adapters are set, so
            // that wiring falls to whoever holds the binding.
            id = R.id.llCommunications;
            LinearLayout llCommunications = ViewBindings.findChildViewById(rootView, id);
            if (llCommunications == null) {
                break missingId;
            }

            id = R.id.llCustomFields;
            LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
            if (llCustomFields == null) {
                break missingId;
            }

            id = R.id.llTaskDetails;
            LinearLayout llTaskDetails = ViewBindings.findChildViewById(rootView, id);
            if (llTaskDetails == null) {
                break missingId;
            }

            // Both the full and the minimized address rows are required. A layout variant that
            // omits either one fails binding.
            id = R.id.rlAddress;
            RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
            if (rlAddress == null) {
                break missingId;
            }

            id = R.id.rlAddressMinimized;
            RelativeLayout rlAddressMinimized = ViewBindings.findChildViewById(rootView, id);
            if (rlAddressMinimized == null) {
                break missingId;
            }

            id = R.id.rlCall;
            RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
            if (rlCall == null) {
                break missingId;
            }

            id = R.id.rlDescription;
            RelativeLayout rlDescription = ViewBindings.findChildViewById(rootView, id);
            if (rlDescription == null) {
                break missingId;
            }

            id = R.id.rlJobLoad;
            RelativeLayout rlJobLoad = ViewBindings.findChildViewById(rootView, id);
            if (rlJobLoad == null) {
                break missingId;
            }

            id = R.id.rlMainReschedule;
            RelativeLayout rlMainReschedule = ViewBindings.findChildViewById(rootView, id);
            if (rlMainReschedule == null) {
                break missingId;
            }

            id = R.id.rlMessage;
            RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
            if (rlMessage == null) {
                break missingId;
            }

            id = R.id.rlNavigation;
            RelativeLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
            if (rlNavigation == null) {
                break missingId;
            }

            id = R.id.rlOrderID;
            RelativeLayout rlOrderID = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderID == null) {
                break missingId;
            }

            id = R.id.rlSlide;
            RelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
            if (rlSlide == null) {
                break missingId;
            }

            id = R.id.rlVideoCall;
            RelativeLayout rlVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoCall == null) {
                break missingId;
            }

            id = R.id.rlWhatsapp;
            RelativeLayout rlWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (rlWhatsapp == null) {
                break missingId;
            }

            // The RecyclerView is returned without an adapter or layout manager, so callers must
            // set both before it shows items.
            id = R.id.rvReferenceImages;
            RecyclerView rvReferenceImages = ViewBindings.findChildViewById(rootView, id);
            if (rvReferenceImages == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAddressMinimized;
            TextView tvAddressMinimized = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressMinimized == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvHippoChatCount;
            TextView tvHippoChatCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHippoChatCount == null) {
                break missingId;
            }

            // Uses the snake_case id R.id.tv_job_load for the field tvJobLoad. A failure here
            // reports the name tv_job_load.
            id = R.id.tv_job_load;
            TextView tvJobLoad = ViewBindings.findChildViewById(rootView, id);
            if (tvJobLoad == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Uses R.id.tv_order_id, so an error message names tv_order_id rather than tvOrderId.
            id = R.id.tv_order_id;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tvReschedule;
            TextView tvReschedule = ViewBindings.findChildViewById(rootView, id);
            if (tvReschedule == null) {
                break missingId;
            }

            id = R.id.tvTaskStatus;
            TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskStatus == null) {
                break missingId;
            }

            id = R.id.tvTaskStatusMinimized;
            TextView tvTaskStatusMinimized = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskStatusMinimized == null) {
                break missingId;
            }

            id = R.id.tvTimeAndType;
            TextView tvTimeAndType = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndType == null) {
                break missingId;
            }

            id = R.id.tvTimeAndTypeMinimized;
            TextView tvTimeAndTypeMinimized = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeAndTypeMinimized == null) {
                break missingId;
            }

            id = R.id.vScrollTaskDetails;
            NestedScrollView vScrollTaskDetails = ViewBindings.findChildViewById(rootView, id);
            if (vScrollTaskDetails == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast again and passed as both
            // rootView and contentTaskDetails.
            return new ContentTaskDetailsBinding((RelativeLayout) rootView, contentTaskDetails,
                    imgDotPickup, imgSlide, ivReschedule, binding_layoutBarcode,
                    binding_layoutBarcodeAtDelivery, binding_layoutEarning, binding_layoutImages,
                    binding_layoutInvoice, binding_layoutNotes, binding_layoutSignature,
                    binding_layoutVideos, llCommunications, llCustomFields, llTaskDetails, rlAddress,
                    rlAddressMinimized, rlCall, rlDescription, rlJobLoad, rlMainReschedule,
                    rlMessage, rlNavigation, rlOrderID, rlSlide, rlVideoCall, rlWhatsapp,
                    rvReferenceImages, tvAddress, tvAddressMinimized, tvDescription, tvHippoChatCount,
                    tvJobLoad, tvName, tvOrderId, tvReschedule, tvTaskStatus, tvTaskStatusMinimized,
                    tvTimeAndType, tvTimeAndTypeMinimized, vScrollTaskDetails);
        }
        // Turns the int id into its full resource name of the form package:type/entry for a
        // readable message. This itself throws Resources.NotFoundException if the id cannot be
        // resolved against these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as a NullPointerException. Code that wants to survive a layout
        // without one of these views must catch that type around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

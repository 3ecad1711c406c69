/*
 * Lets the user caption each picked image and returns the images with their captions to the
 * caller. onCreate reads the image list and the caption-required flag from the intent, makes or
 * recovers one fragment per image, and hands those same fragments to a ViewPager2 through
 * ImageSlideAdapter. On send, onClick reads each fragment's caption field in page order. It stops
 * at the first empty one when captions are required; otherwise it returns the updated list under
 * the same extra key it was read from.
 */
package com.obvalin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obvalin.R
import com.obvalin.appdata.Restring
import com.obvalin.model.ImageListItem
import com.obvalin.plugin.ZoomOutPageTransformer
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.PicassoUtils
import com.obvalin.utility.Utils

/**
 * Shows the selected images in a pager with a caption field for each one;
 * the send button returns the captioned images.
 */
class EditImageActivity : BaseActivity(), View.OnClickListener {

    /**
     * This is read from the "required" extra. When true, an empty caption blocks sending.
     */
    private var isCaptionMandatory: Boolean = false
    /**
     * These layout ids are used both to find the views and to pick the branch in onClick.
     */
    private val iBack = R.id.llBack
    private val iSend = R.id.fabSend
    private var fabSend: FloatingActionButton? = null
    private lateinit var viewPager: ViewPager2
    private lateinit var imageListItems: ArrayList<ImageListItem>
    private val fragments = ArrayList<EditImageFragment>()

    /**{@inheritDoc}*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)
        viewPager = findViewById(R.id.pagerImages)
        val llBack = findViewById<LinearLayout>(iBack)
        // extras!! requires the launching intent to carry extras.
        isCaptionMandatory = intent.extras!!.getBoolean("required")
        imageListItems = intent.getParcelableArrayListExtra<ImageListItem>("image_list_items") ?: arrayListOf()
        // finish() does not end onCreate. With no images the loop adds nothing and the pager gets
        // zero pages.
        if (imageListItems.isEmpty()) finish()
        // One fragment per image is built up front and kept, so the send button can read every
        // caption, including pages that are off screen.
        // After a recreation the pager's restored pages are taken, under the tags it gave them.
        for ((i, item) in imageListItems.withIndex()) fragments.add(supportFragmentManager.findFragmentByTag("f$i") as EditImageFragment? ?: EditImageFragment(item))
        viewPager.setPageTransformer(ZoomOutPageTransformer())
        // This keeps up to four pages on each side of the current one created, so their caption
        // fields stay in place.
        viewPager.offscreenPageLimit = 4
        // The adapter gets the stored fragment for each position, so the pager and onClick share
        // the same instances.
        viewPager.adapter = ImageSlideAdapter(this, imageListItems.size) { fragments[it] }
        Utils.setOnClickListener(this, llBack, findViewById(iSend))
    }

    /**{@inheritDoc}*/
    override fun onClick(view: View) {
        when (view.id) {
            iBack -> finish()
            iSend -> {
                val resultIntent = Intent()
                val resultImageListItems = ArrayList<ImageListItem>()
                Utils.hideSoftKeyboard(this)
                for ((i, fragment) in fragments.withIndex()) {
                    val imageListItem = fragment.imageListItem
                    // Every character up to and including the space is trimmed, so a caption of
                    // only blanks counts as empty.
                    val captionText= fragment.etCaption?.text.toString().trim { it <= ' ' }
                    // The first image in page order with an empty caption is shown and focused
                    // with the keyboard open, and a snackbar asks for a caption. The return then
                    // leaves without setting a result, so nothing is sent until every caption
                    // passes.
                    if (isCaptionMandatory && Utils.isEmpty(captionText)) {
                        viewPager.setCurrentItem(i, true)
                        fragment.etCaption?.apply {
                            this.requestFocus()
                            Utils.showSoftKeyboard(this@EditImageActivity)
                        }
                        Utils.snackBar(
                            this@EditImageActivity,
                            Restring.getString(this, R.string.add_a_caption),
                            fragment.etCaption ?: this.currentFocus,
                            0
                        )
                        return
                    }
                    // The caption is set on the item taken from the fragment's arguments, and that
                    // item is what gets returned.
                    imageListItem.caption = Utils.assign(captionText)
                    resultImageListItems.add(imageListItem)
                }
                // The list is returned under the same key it was read from.
                resultIntent.putParcelableArrayListExtra("image_list_items", resultImageListItems)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * The fragment manager uses the no-argument constructor when it recreates this fragment.
     */
    class EditImageFragment() : Fragment() {
        // Kept in the arguments, so a fragment made again after a recreation still has its image.
        constructor(imageListItem: ImageListItem) : this() { arguments = Bundle().apply { putParcelable("image_list_item", imageListItem) } }
        /**
         * The item is read from the arguments on each access, so a recreated fragment still has
         * it. Missing arguments throw.
         */
        val imageListItem: ImageListItem get() = requireArguments().getParcelable("image_list_item")!!
        var caption = ""
        /**
         * This stays null until onCreateView runs, which is why onClick reads it through ?.
         */
        var etCaption: EditText? = null
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view = inflater.inflate(R.layout.edit_image_item, container, false)
            val ivImage : ImageView = view.findViewById(R.id.ivImage)
            etCaption = view.findViewById(R.id.etCaptions)
            etCaption!!.hint = Restring.getString(context, R.string.add_a_caption)
            // Utils.assign builds the displayed path from imageUrl and serverUrl.
            val imagePath = Utils.assign(imageListItem.imageUrl, imageListItem.serverUrl)
            PicassoUtils.loadImage(imagePath,ivImage , null)
            return view
        }
    }

    /**
     * The page count is fixed when the adapter is made. createFragment passes each position to
     * createFrag instead of building a new fragment.
     */
    class ImageSlideAdapter(fragmentActivity: FragmentActivity, private val listSize: Int, val createFrag: (position: Int)-> Fragment) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = listSize
        override fun createFragment(position: Int): Fragment  = createFrag(position)
    }
}

/*
 * Lets the user filter a list of template names passed in the intent under "templates_array".
 * templateList keeps the full set, while searchList is the list shown by TemplatesAdapter. Each
 * query change rebuilds searchList from templateList and notifies the adapter. The back control
 * finishes the activity and hides the soft keyboard.
 */
package com.obvalin.activities

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvalin.R
import com.obvalin.adapter.TemplatesAdapter
import com.obvalin.appdata.Restring
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.UiManager
import com.obvalin.utility.Utils
import java.util.Locale

class SearchTemplateActivity : BaseActivity(), SearchView.OnQueryTextListener,
    OnClickListener {
    private var templatesAdapter: TemplatesAdapter? = null
    /**
     * This same instance is handed to TemplatesAdapter and is only changed in place, never
     * replaced.
     */
    private val searchList = ArrayList<String>()
    /**
     * Unfiltered names, filled once in onCreate and not changed afterwards.
     */
    private val templateList = ArrayList<String>()
    private val iBack = R.id.llBack
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_template)
        val data = intent.extras
        // The bundle itself is force-unwrapped; if the key is absent the cast yields null and both
        // lists stay empty.
        val templates = data!!["templates_array"] as Array<String>?
        if (templates != null) for (template in templates) {
            searchList.add(template)
            templateList.add(template)
        }
        val searchView = findViewById<SearchView>(R.id.searchView)
        // The inner text field of the SearchView is recoloured only in dark mode, reached through
        // the AppCompat search_src_text id.
        if (UiManager.isDarkModeEnabled()) {
            val searchText = searchView.findViewById<EditText>(
                androidx.appcompat.R.id.search_src_text
            )
            searchText.setTextColor(resources.getColor(R.color.text_color))
            searchText.setHintTextColor(resources.getColor(R.color.text_color_30))
        }
        searchView.queryHint = Restring.getString(this, R.string.search_template)
        searchView.findViewById<View>(androidx.appcompat.R.id.search_plate).setBackgroundResource(R.color.transparent)
        val rvtemplate = findViewById<RecyclerView>(R.id.rvTemplate)
        rvtemplate.layoutManager = LinearLayoutManager(this)
        templatesAdapter = TemplatesAdapter(
            this,
            searchList
        )
        rvtemplate.adapter = templatesAdapter
        searchView.setOnQueryTextListener(this)

        Utils.setOnClickListener(this, findViewById(iBack))
    }

    /**
     * Matching is a case-insensitive substring test in the default locale. For example, the query
     * "inv" keeps "Invoice" and "Daily invoice" but drops "Receipt". An empty query matches every
     * name and restores the full list.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        searchList.clear()
        for (templateName in templateList) {
            if (templateName.lowercase(Locale.getDefault())
                    .contains(newText.lowercase(Locale.getDefault()))
            ) {
                searchList.add(templateName)
            }
        }
        // The whole list is redrawn on every keystroke.
        templatesAdapter!!.notifyDataSetChanged()
        // Returning false leaves the default SearchView handling in place.
        return false
    }

    /**
     * Any click routed here closes the screen, and only the back control is registered.
     */
    override fun onClick(view: View) {
        finish()
        Utils.hideSoftKeyboard(this, view)
    }

    /**
     * Submitting does nothing extra, because filtering already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }
}

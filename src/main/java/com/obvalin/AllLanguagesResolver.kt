/*
 * Turns a successful language-list response into the settings screen's language picker. The
 * response is converted to UniversalPojo, and its languages fill rvLanguageList through
 * LanguageAdapter. The language layout then opens with animation, and an analytics event is
 * logged.
 */
package com.obvalin

import androidx.recyclerview.widget.LinearLayoutManager
import com.obvalin.adapter.LanguageAdapter
import com.obvalin.model.UniversalPojo
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError

/**
 * This class would get excuted while the user selects the language
 * setting from the drawer.
 **/
class AllLanguagesResolver(private val activity: SettingsActivity) : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse?) {
        val universalPojo = commonResponse?.toResponseModel(UniversalPojo::class.java) as UniversalPojo

        // The list gets its layout manager and adapter before the layout opens, so the panel
        // appears already filled.
        activity.rvLanguageList!!.layoutManager = LinearLayoutManager(activity)
        activity.rvLanguageList!!.adapter = LanguageAdapter(activity, universalPojo.languages!!)

        activity.openLayoutWithAnimation(activity.layoutLanguageSetting)

        activity.appManager.logFirebaseEvent("hamburger_settings_language")
    }

    public override fun failure(error: APIError<*>?) {

    }
}

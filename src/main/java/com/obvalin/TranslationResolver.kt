package com.obvalin

import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.model.Translation
import com.obvalin.retrofit2.CommonResponse
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.model.APIError
import com.obvalin.utility.Utils

/**
 * This class would get excuted when we change the Language
 * so we get all the strings for a particular locale.
 **/
class TranslationResolver(private val activity: SettingsActivity, private val languageCode: String, private val languageName: String)
    : ResponseResolver<CommonResponse>(activity, true, true) {

    override fun success(commonResponse: CommonResponse?) {
        // A null response makes the non-null cast throw before any strings are stored.
        val getTranslationResponse = commonResponse?.toResponseModel(Translation::class.java) as Translation

        //TODO check if order of the below methods can be changed
        AppManager.getInstance().setLanguageStrings(activity, getTranslationResponse, languageCode)
        // The label uses the name passed in when the request was made, not a value from the
        // response.
        activity.tvChangeLanguage.text = languageName
        activity.closeLayoutWithAnimation(activity.layoutLanguageSetting)

        // Stored strings apply after a restart, so the screen itself is not redrawn here.
        Utils.snackBar(activity, Restring.getString(activity, R.string.language_affects_after_restart_text))
    }


    public override fun failure(error: APIError<*>?) {

    }
}

/*
 * On success, stores the fetched strings through Restring, saves lang as the current language and
 * passes it to FetchLanguageData.updateUserLanguage, in that order. A failed fetch changes
 * nothing.
 */
package com.sydedex.langs

import android.util.Log

import com.sydedex.database.CommonData
import com.sydedex.model.MultilangualResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.ResponseResolver

public class LanguageSaveResolver(private val lang: String) : ResponseResolver<MultilangualResponse>() {
    override fun success(response: MultilangualResponse?) {
        Log.d("Localization", "Saving strings: ${response?.data}")
        Restring.saveStrings(response?.data)
        CommonData.saveCurrentLang(lang)
        FetchLanguageData.updateUserLanguage(lang)
    }

    override fun failure(error: APIError?) {

    }

}

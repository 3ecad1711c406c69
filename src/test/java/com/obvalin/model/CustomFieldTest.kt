package com.obvalin.model

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.obvalin.retrofit2.CommonParamJson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The keys that place a custom field's value in update_custom_fields and in the offline sync. */
class CustomFieldTest {

    private fun field(json: String) = Gson().fromJson(json, CustomField::class.java)

    private fun params(field: CustomField, value: Any) = field.getParamsAccordingToLevel(CommonParamJson.Builder(), value).build().map

    @Test
    fun plainFieldSendsItsLabelAndValue() {
        val notes = field("""{"label":"Notes","data_type":"Text","app_side":1}""")
        assertEquals(mapOf("custom_field_label" to "Notes", "data" to "hello"), params(notes, "hello"))
    }

    @Test
    fun conditionalChildNamesTheTopFieldAndTheChosenOption() {
        val parent = field("""{"label":"Damaged","data_type":"Conditional-Dropdown","app_side":1,
            "dropdown":[{"id":"1","value":"Yes"},{"id":"2","value":"No"}],
            "child_items":[{"id":"1","value":"Yes","items":[{"label":"Photo note","data_type":"Text","app_side":1}]}]}""")
        parent.setConditionalLevel()
        assertEquals(mapOf("custom_field_label" to "Damaged", "data" to "Yes"), params(parent, "Yes"))

        val child = parent.childItemList[0].items[0]
        child.setConditionalValues(parent, parent.label, "Yes")
        assertEquals(mapOf("custom_field_label" to "Damaged", "child_label" to "Yes", "item_label" to "Photo note", "data" to "torn"),
            params(child, "torn"))
        val offline = JSONObject()
        child.getParamsAccordingToLevel(offline, "torn")
        assertEquals("Damaged/Yes/Photo note/torn", listOf("custom_field_label", "child_label", "item_label", "data").joinToString("/") { offline.getString(it) })
    }

    @Test
    fun checklistItemsGoAsAJsonArray() {
        val checklist = field("""{"label":"Checks","data_type":"Checklist","app_side":1,"required":"1",
            "data":"[{\"id\":\"1\",\"value\":\"Tyres\",\"check\":\"false\"}]"}""")
        assertFalse(checklist.isInComplete)
        val items = """[{"id":"1","value":"Tyres","check":"true"},{"id":"2","value":"Lights","check":"false"}]"""
        val data = params(checklist, items)["data"] as JsonArray
        assertEquals(2, data.size())
        assertEquals("true", data[0].asJsonObject["check"].asString)
        val offline = JSONObject()
        checklist.getParamsAccordingToLevel(offline, items)
        assertEquals("Lights", offline.getJSONArray("data").getJSONObject(1).getString("value"))
        assertTrue(field("""{"label":"Checks","data_type":"Checklist","app_side":1,"required":"1","data":"[]"}""").isInComplete)
    }
}

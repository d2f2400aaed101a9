/*
 * Handles an address field whose stored value is a JSON address object. The edit view supplies
 * both the input value and the validation. parseValue decodes the stored JSON into province, city,
 * area and detail parts and joins them into one readable string in display mode; in edit mode it
 * returns the raw stored value as text. getDisplayValue delegates to parseValue, so both follow
 * the isDisplayMode flag.
 */
package app.pass.choice

import app.pass.field.FieldBase
import ext.nullToEmpty
import ext.toStringOrDefault
import com.app.common.bean.ChooseItem
import com.app.common.bean.StringChooseItem
import com.app.pass.TableEngine
import com.app.pass.bean.CityAddressBean
import com.app.pass.bean.Component
import com.app.pass.view.display.StringDisplayView
import com.app.pass.view.edit.AddressEditView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class AddressFieldHandler(component: Component, tableEngine: TableEngine) :
    FieldBase<StringDisplayView, AddressEditView>(component, tableEngine) {

    override fun createDisplayView() = StringDisplayView(engine.context2)
    override fun createEditView() = AddressEditView(engine.context2)

    override val value: Any?
        get() = view?.getInputValue()

    override fun validate(): Boolean {
        // With no bound edit view the field counts as invalid rather than passing.
        val view = view ?: return false
        return view.validate()
    }

    override fun getDisplayValue(historyData: HashMap<String, Any?>): String? {
        return parseValue(historyData)
    }

    override fun parseValue(historyData: HashMap<String, Any?>): String? {
        val rawValue = historyData[component.columnInfo?.fieldCode]
        // A null raw value skips decoding; a decode failure gives null, and either way every part
        // below becomes empty.
        val addressBean = rawValue?.toString()?.let {
            try {
                GsonUtils.fromJson<CityAddressBean>(it, TypeToken.get(CityAddressBean::class.java).type)
            } catch (e: Exception) {
                // unparsable address data is shown as empty
                null
            }
        }
        val province = addressBean?.province.nullToEmpty()
        val city = addressBean?.city.nullToEmpty()
        val area = addressBean?.area.nullToEmpty()
        val pName = addressBean?.pName.nullToEmpty()
        val cName = addressBean?.cName.nullToEmpty()
        val aName = addressBean?.aName.nullToEmpty()
        val detailName = addressBean?.detail.nullToEmpty()
        // A level is kept only when both its code and its name are non-empty, so a province code
        // with an empty pName drops the province from the text.
        val choiceProvince: ChooseItem<String>? = if (province.isNotEmpty() && pName.isNotEmpty()) StringChooseItem(province, pName) else null
        val choiceCity: ChooseItem<String>? = if (city.isNotEmpty() && cName.isNotEmpty()) StringChooseItem(city, cName) else null
        val choiceArea: ChooseItem<String>? = if (area.isNotEmpty() && aName.isNotEmpty()) StringChooseItem(area, aName) else null
        return if (isDisplayMode) {
            // Parts are concatenated with no separator: the content of each kept level, then the
            // detail text.
            choiceProvince?.content.nullToEmpty() + choiceCity?.content.nullToEmpty() + choiceArea?.content.nullToEmpty() + detailName
        } else {
            // Edit mode hands back the stored raw value, not the decoded text.
            rawValue.toStringOrDefault()
        }
    }
}

/*
 * Lets the user pick a province, city and area for one search column and turns that choice into a
 * filter value. The three chosen items are the shared state: the picker's confirm callback and
 * applyValues fill them, getSelectedValues packs their ids and names into a CityAddressBean
 * serialized as one JSON string, and reset clears them. applyValues reads that same one-element
 * form back, so the two methods must stay in step. The row view is inflated lazily, and the picker
 * opens only when the engine's context is a FragmentActivity.
 */
package filteritem

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.common.bean.StringChooseItem
import com.app.pass.R
import com.app.pass.bean.CityAddressBean
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.dialog.CityPickerDialog
import com.app.pass.filter.FilterEngine
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import ext.nullToEmpty
import ext.onClick

class CityFilterItem(
    column: SearchColumnInfo,
    filterEngine: FilterEngine
) : FilterItem(column, filterEngine) {

    /**
     * Each level keeps the id and content that getSelectedValues reads; null means that level is
     * not chosen.
     */
    private var province: StringChooseItem? = null
    private var city: StringChooseItem? = null
    private var area: StringChooseItem? = null

    /**
     * Inflated without a parent on first use; titleView and contentView are found inside this same
     * instance, so touching either one inflates it.
     */
    val decorationView: View by lazy {
        LayoutInflater.from(filterEngine.context).inflate(
            R.layout.pass_filter_choose_decoration,
            null
        )
    }
    val titleView: TextView by lazy {
        decorationView.findViewById(R.id.title)
    }
    val contentView: TextView by lazy {
        decorationView.findViewById(R.id.content)
    }

    override fun createView(): View {
        titleView.text = column.name
        // The hint adds a fixed prefix to the column name and shows only while contentView has no
        // text.
        contentView.hint="请选择${column.name}"
        contentView.onClick {
            showPicker()
        }
        return decorationView
    }

    override fun getSelectedValues(): List<String>? {

        // Ids and names are copied as they stand, with null for any level not chosen.
        val bean = CityAddressBean()
        val provinceItem = province
        val cityItem = city
        val areaItem = area
        bean.province = provinceItem?.id
        bean.city = cityItem?.id
        bean.area = areaItem?.id

        bean.pName = provinceItem?.content
        bean.cName = cityItem?.content
        bean.aName = areaItem?.content

        // The whole choice becomes one JSON string, so the result has exactly one element;
        // applyValues reads only that first element.
        val json = bean.toJson()
        if (json.isNullOrEmpty()) {
            return null
        } else {
            return listOf(json)
        }
    }

    override fun applyValues(list: List<String>?) {
        // Null or empty input leaves the current choice untouched, and so does JSON that fails to
        // parse below.
        val first = list?.firstOrNull() ?: return
        val bean: CityAddressBean? = try {
            GsonUtils.fromJson<CityAddressBean>(first, TypeToken.get(CityAddressBean::class.java).type)
        } catch (e: Exception) {
            null
        }
        if (bean == null) return
        val provinceStr = nullToEmpty(bean.province)
        val cityStr = nullToEmpty(bean.city)
        val areaStr = nullToEmpty(bean.area)

        val pNameStr = nullToEmpty(bean.pName)
        val cNameStr = nullToEmpty(bean.cName)
        val aNameStr = nullToEmpty(bean.aName)


        // A level is rebuilt only when both its id and its name are non-empty; otherwise that
        // field keeps its earlier value.
        if(provinceStr.isNotEmpty()&&pNameStr.isNotEmpty()){
            province=StringChooseItem(provinceStr,pNameStr)
        }
        if(cityStr.isNotEmpty()&&cNameStr.isNotEmpty()){
            city=StringChooseItem(cityStr,cNameStr)
        }
        if(areaStr.isNotEmpty()&&aNameStr.isNotEmpty()){
            area=StringChooseItem(areaStr,aNameStr)
        }
        val provinceValue = nullToEmpty(province?.content)
        val cityValue = nullToEmpty(city?.content)
        val areaValue = nullToEmpty(area?.content)
        // The names are joined with no separator, so province, city and area appear as one run of
        // text.
        contentView.text = provinceValue+cityValue+areaValue
    }

    override fun reset() {
        province=null
        city=null
        area=null
        contentView.text =""
    }


    fun showPicker(){
        // The dialog needs a FragmentManager, so when the context is not a FragmentActivity the
        // picker does not open and nothing happens.
        val supportFragmentManager = (filterEngine.context as? FragmentActivity)?.supportFragmentManager
        if(supportFragmentManager==null)return


        // precisions, or 0 when the column has none, is passed to the dialog together with the
        // current three items.
        CityPickerDialog.newInstance(
            column.precisions?:0,
            province,
            city,
            area
        ).setOnConfirmListener { p, c, a ->
            province=p
            city=c
            area=a
            // Confirming replaces all three levels at once, nulls included, and rebuilds the text
            // the same way applyValues does.
            contentView.text =nullToEmpty(province?.content)+nullToEmpty(city?.content)+ nullToEmpty(area?.content)
        }.show2(supportFragmentManager)

    }


}

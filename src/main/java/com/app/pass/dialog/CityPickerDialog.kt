/*
 * A bottom-anchored, full-height picker for province, then city, then area, built from a nested
 * code map read from the asset file area_data.json. Each level has its own list and adapter. A
 * click marks one item, clears the deeper selections and fills the next list with the clicked
 * item's children, looked up by its id. newInstance passes the starting selections in the
 * arguments bundle, and onViewReady restores them and hides columns according to precisions. The
 * OK button checks that enough levels are chosen, hands them to the confirm listener and
 * dismisses.
 */
package com.app.pass.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.app.base.ui.BaseDialog
import com.app.common.bean.StringChooseItem
import com.app.pass.adapter.CustomerStageChooseAdapter
import com.app.pass.databinding.PassDialogCityPickerBinding
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.app.base.ext.getMap
import ext.onDebouncedClick
import app.asset.AssetReader
import app.asset.ToastUtils2

class CityPickerDialog : BaseDialog<PassDialogCityPickerBinding>() {

    private var selectedProvince: StringChooseItem? = null
    private var selectedCity: StringChooseItem? = null
    private var selectedArea: StringChooseItem? = null

    /**
     * With no arguments this is 0, which takes the strictest path on confirm and requires city and
     * area.
     */
    val precisions: Int by lazy {
        arguments?.getInt("precisions") ?: 0
    }

    private val provinceAdapter: CustomerStageChooseAdapter by lazy {
        CustomerStageChooseAdapter(true)
    }
    private val cityAdapter: CustomerStageChooseAdapter by lazy {
        CustomerStageChooseAdapter(null)
    }
    private val areaAdapter: CustomerStageChooseAdapter by lazy {
        CustomerStageChooseAdapter(false)
    }


    /**
     * Every province item is unselected before the clicked one is marked. The list is mutated in
     * place, so notifyDataSetChanged is what redraws the marks.
     */
    private fun onProvinceClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        adapter.items.forEach {
            if (it is StringChooseItem) {
                it.selected = false
            }
        }
        val province = adapter.getItem(position)
        if (province is StringChooseItem) {
            province.selected = true
            selectedProvince = province
            // A new province invalidates any city and area chosen under the old one.
            selectedCity = null
            selectedArea = null
            // Cached child lists are the same objects each time, so onEach clears selected flags
            // left from an earlier visit to this province.
            cityAdapter.submitList(getChildItems(province.id).onEach { it.selected = false })
            // The area column is emptied until a city is picked.
            areaAdapter.submitList(null)
        }
        adapter.notifyDataSetChanged()
    }


    private fun onCityClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        adapter.items.forEach {
            if (it is StringChooseItem) {
                it.selected = false
            }
        }
        // Same pattern as onProvinceClick, one level down; the province selection is kept.
        val city = adapter.getItem(position)
        if (city is StringChooseItem) {
            city.selected = true
            selectedCity = city
            selectedArea = null
            areaAdapter.submitList(getChildItems(city.id).onEach { it.selected = false })
        }
        adapter.notifyDataSetChanged()
    }

    private fun onAreaClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        adapter.items.forEach {
            if (it is StringChooseItem) {
                it.selected = false
            }
        }
        // The last level; no list below it needs refreshing.
        val area = adapter.getItem(position)
        if (area is StringChooseItem) {
            area.selected = true
            selectedArea = area
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Parsed once, on first use. If Gson throws, this is null and every getChildItems call yields
     * an empty list.
     */
    private val areaData: HashMap<*, *>? by lazy {
        val json = AssetReader.readAsset(requireContext(), "area_data.json")
        try {
            val gson = GsonUtils.fromJson<HashMap<*, *>>(json, TypeToken.get(HashMap::class.java).type)
            gson
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The province is always non-null when invoked; the city and area may be null, depending on
     * the precisions check in onViewBound.
     */
    private var confirmListener: ((StringChooseItem, StringChooseItem?, StringChooseItem?) -> Unit)? = null

    companion object {
        fun newInstance(
            precisions: Int,
            province: StringChooseItem?,
            city: StringChooseItem?,
            area: StringChooseItem?
        ): CityPickerDialog {
            return CityPickerDialog().apply {
                arguments = Bundle().apply {
                    putInt("precisions", precisions)
                    putSerializable("selectedProvince", province)
                    putSerializable("selectedCity", city)
                    putSerializable("selectedArea", area)
                }
            }
        }
    }

    override fun onViewReady(viewBinding: PassDialogCityPickerBinding): Unit = with(viewBinding) {
        // The restored fields are the passed-in objects, not list items. They are matched to list
        // entries by id only.
        this@CityPickerDialog.selectedProvince =
            arguments?.getSerializable("selectedProvince") as? StringChooseItem
        this@CityPickerDialog.selectedCity =
            arguments?.getSerializable("selectedCity") as? StringChooseItem
        this@CityPickerDialog.selectedArea =
            arguments?.getSerializable("selectedArea") as? StringChooseItem
        context?.let {
            rootLayout.setPadding(0, ImmersionBar.getStatusBarHeight(it), 0, 0)
        }
        // With 4, only provinces are shown; with 3, provinces and cities. Other values show all
        // three columns.
        when (precisions) {
            4 -> {
                areaRecyclerView.visibility = View.GONE
                cityRecyclerView.visibility = View.GONE
            }

            3 -> {
                areaRecyclerView.visibility = View.GONE
            }
        }
        provinceRecyclerView.adapter = provinceAdapter
        cityRecyclerView.adapter = cityAdapter
        areaRecyclerView.adapter = areaAdapter
        // Provinces are the children of key "86" in the map.
        val provinces = getChildItems("86")
        provinces.forEach { province ->
            province.selected = province.id == this@CityPickerDialog.selectedProvince?.id
        }
        provinceAdapter.submitList(provinces)
        // If no province id matches, the city list is not filled and stays as submitted so far.
        provinceAdapter.items.filterIsInstance<StringChooseItem>()
            .find { province -> province.selected }?.let { selectedProvince ->
                getChildItems(selectedProvince.id).let { cities ->
                    cities.forEach { city ->
                        city.selected = city.id == this@CityPickerDialog.selectedCity?.id
                    }
                    cityAdapter.submitList(cities)
                }
            }
        // This reads cityAdapter after it is filled above, so an area list appears only when both
        // the province and city ids matched.
        cityAdapter.items.filterIsInstance<StringChooseItem>()
            .find { city -> city.selected }?.let { selectedCity ->
                getChildItems(selectedCity.id).let { areas ->
                    areas.forEach { area ->
                        area.selected=area.id==this@CityPickerDialog.selectedArea?.id
                    }
                    areaAdapter.submitList(areas)
                }
            }
        provinceAdapter.setOnItemClickListener { adapter, view, position ->
            onProvinceClick(adapter, view, position)
        }
        cityAdapter.setOnItemClickListener { adapter, view, position ->
            onCityClick(adapter, view, position)
        }
        areaAdapter.setOnItemClickListener { adapter, view, position ->
            onAreaClick(adapter, view, position)
        }
    }

    /**
     * Keyed by parent code. Shared by all three levels, since province, city and area lists come
     * from the same map.
     */
    private val areaItemCache = mutableMapOf<String, List<StringChooseItem>>()

    private fun getChildItems(key: String): List<StringChooseItem> {
        // 查缓存
        areaItemCache[key]?.takeIf { it.isNotEmpty() }?.let { return it }

        // 构建数据
        val list = mutableListOf<StringChooseItem>()
        // Each entry's key must be a String or the cast throws. The value's toString becomes the
        // label.
        areaData?.also { map ->
            map.getMap(key)?.forEach { (code, item) ->
                list.add(
                    StringChooseItem(
                        code as String,
                        item.toString()
                    )
                )
            }
        }
        // 写缓存
        areaItemCache[key] = list
        return list
    }


    /**
     * This and getFixedHeight make the dialog fill the screen from the bottom. onViewReady pads
     * the root by the status bar height.
     */
    override val gravity: Int
        get() = Gravity.BOTTOM

    override fun getFixedHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun onViewBound(viewBinding: PassDialogCityPickerBinding): Unit = with(viewBinding) {
        cancelText.onDebouncedClick {
            dismissSafely()
        }
        okText.onDebouncedClick {
            // Worked cases: precisions 0 or 1 require a city and an area, 2 requires a city only,
            // and 3 or 4 accept a province alone. A missing level shows a toast and keeps the
            // dialog open.
            selectedProvince?.let { province ->
                if (precisions <= 2 && selectedCity == null) {
                    ToastUtils2.show("请选择城市")
                    return@onDebouncedClick
                }

                if (precisions <= 1 && selectedArea == null) {
                    ToastUtils2.show("请选择地区")
                    return@onDebouncedClick
                }
                confirmListener?.invoke(province, selectedCity, selectedArea)
                dismissSafely()
            } ?: ToastUtils2.show("请选择省份")

        }


    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    fun setOnConfirmListener(
        listener: ((StringChooseItem, StringChooseItem?, StringChooseItem?) -> Unit)?
    ): CityPickerDialog {
        confirmListener = listener
        return this
    }


}

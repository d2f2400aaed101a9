/*
 * Edits an address field made of a province, city and area chosen in a picker dialog, plus a
 * free-text detail line. bindComponent stores the component, loads its default value and wires up
 * the picker, and setData loads a later value the same way. The three chosen levels are kept as
 * fields. They are filled either from parsed JSON or from the dialog's confirm callback, and
 * getInputValue writes them back to JSON together with the detail text.
 */
package com.app.pass.view.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.CityAddressBean
import com.app.pass.bean.Component
import com.app.pass.databinding.PassDecorationAddressEditBinding
import com.app.pass.dialog.CityPickerDialog
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import app.ui.view.PassViewContract
import ext.dp
import ext.empty
import ext.onSingleClick
import ext.orDefault
import ext.setTextSafely
import app.asset.ToastUtils2

class AddressEditView @JvmOverloads constructor(context: Context,
                      attrs: AttributeSet? = null,
                      defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), PassViewContract {
    private var component: Component? = null
    /**
     * Read once on first use and then cached. bindComponent assigns component before touching it,
     * so the value comes from that component, falling back to 1 when no precision is given.
     */
    private val precisions by lazy {
        component?.columnInfo?.precisions ?: 1
    }
    /**
     * Each level holds an id and a display name; null means not chosen, and a null level stays
     * null in the JSON that getInputValue builds.
     */
    private var province: StringChooseItem? = null
    private var city: StringChooseItem? = null
    private var area: StringChooseItem? = null

    private var binding: PassDecorationAddressEditBinding? = null

    init {
        binding = PassDecorationAddressEditBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.WHITE)
        setPadding(16.dp, 0, 16.dp, 0)
    }

    @SuppressLint("SetTextI18n")
    override fun bindComponent(fieldCode: String?, isRequired: Boolean, remindText: String?, component: Component) {
        this.component = component
        val columnInfo = component.columnInfo
        val defaultValue = columnInfo?.defaultValue
        loadAddress(defaultValue)
        // The group is shown only for a precision of 1 or less; any larger precision hides it.
        binding?.addressGroup?.isVisible = precisions <= 1
        binding?.titleView?.bindFieldTitle(fieldCode.empty(), isRequired, remindText)
        binding?.addressText?.onSingleClick {
            (this@AddressEditView.context as? FragmentActivity)?.supportFragmentManager?.let {
                // The dialog opens on the current selection; nothing happens when the view's
                // context is not a FragmentActivity.
                CityPickerDialog
                    .newInstance(precisions, province, city, area)
                    .setOnConfirmListener { p, c, a ->
                        this.province = p
                        this.city = c
                        this.area = a
                        // A missing city or area adds an empty string, so choosing only a province
                        // shows just its name.
                        binding?.addressText?.text =
                        p.content.empty() + c?.content.empty() + a?.content.empty()
                    }
                    .show2(it)
            }
        }
    }

    override fun setData(data: Any?) {
        loadAddress(data as String?)
    }

    fun loadAddress(defaultValue: String?) {
        // A null value, or JSON that fails to parse, leaves the current selection and text
        // untouched.
        defaultValue ?: return
        val address = try {
            GsonUtils.fromJson<CityAddressBean>(defaultValue, TypeToken.get(CityAddressBean::class.java).type)
        } catch (e: Exception) {
            // unparsable values are ignored
            null
        } ?: return
        val p = address.province.empty()
        val c = address.city.empty()
        val a = address.area.empty()
        val pName = address.pName.empty()
        val cName = address.cName.empty()
        val aName = address.aName.empty()
        val detail = address.detail.empty()

        // A level is replaced only when both its id and name are non-empty; otherwise the item
        // held before is kept.
        if (p.isNotEmpty() && pName.isNotEmpty()) {
            province = StringChooseItem(p, pName)
        }
        if (c.isNotEmpty() && cName.isNotEmpty()) {
            city = StringChooseItem(c, cName)
        }
        if (a.isNotEmpty() && aName.isNotEmpty()) {
            area = StringChooseItem(a, aName)
        }
        binding?.addressText?.text = province?.content.empty() +
                city?.content.empty() + area?.content.empty()
        binding?.addressEdit?.setTextSafely(detail.empty())
    }

    fun validate(): Boolean {
        // The field counts as mandatory when the COLUMN:MUST operation has value true; a missing
        // entry means false.
        val mustBlock = component?.columnInfo?.columnOperateList?.find { it.code == "COLUMN:MUST" }?.value ?: false
        val detail = binding?.addressEdit?.text?.toString()
        // Typing into a visible detail box also makes a province required. Only the province is
        // checked here, never city or area.
        val mustAddress = binding?.addressEdit?.isVisible == true && !detail.isNullOrEmpty()
        if (mustAddress || mustBlock) {
            if (province == null) {
                ToastUtils2.show("请选择${component?.columnInfo?.name}")
                return false
            }
        }
        return true
    }

    /**
     * For example, a province chosen with no city or area gives JSON with only the province id and
     * name set, plus detail, which falls back through orDefault when the edit text is absent.
     */
    fun getInputValue(): String {
        return CityAddressBean().apply {
            this.province = this@AddressEditView.province?.id
            this.city = this@AddressEditView.city?.id
            this.area = this@AddressEditView.area?.id
            this.pName = this@AddressEditView.province?.content
            this.cName = this@AddressEditView.city?.content
            this.aName = this@AddressEditView.area?.content
            this.detail = this@AddressEditView.binding?.addressEdit?.text?.toString().orDefault()
        }.toJson()
    }
}

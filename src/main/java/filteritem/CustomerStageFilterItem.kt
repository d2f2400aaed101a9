/*
 * Single-choice filter over customer stages, built on AbstractChooseFilter. parseSaved turns a
 * saved JSON array into CustomerStageBean objects. showDialog offers those with a non-empty id in
 * a CustomerStageChooseDialog. The dialog's result goes to updateSelection, which replaces the
 * shared selected list and shows the content of its last item.
 */
package filteritem

import android.view.View
import androidx.fragment.app.FragmentManager
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.StringChooseItem
import com.app.pass.bean.SearchColumnInfo
import com.app.pass.dialog.CustomerStageChooseDialog
import com.app.pass.filter.FilterEngine
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import ext.nullToEmpty
import app.asset.ToastUtils2

class CustomerStageFilterItem(
    column: SearchColumnInfo,
    filterEngine: FilterEngine
) : AbstractChooseFilter<CustomerStageBean>(column, filterEngine) {

    override fun isMultiSelect(): Boolean = false

    /**
     * Null input returns null, while malformed JSON falls back to the empty list, so "nothing
     * saved" and "saved but unreadable" stay distinct.
     */
    override fun parseSaved(saved: String?): ArrayList<CustomerStageBean>? {
        if (saved == null) return null
        // an unparsable value yields an empty selection
        var selection = ArrayList<CustomerStageBean>()
        try {
            selection = GsonUtils.fromJson<ArrayList<CustomerStageBean>>(
                saved,
                TypeToken.getParameterized(ArrayList::class.java, CustomerStageBean::class.java).type
            )
        } catch (e: Exception) {
        }
        return selection
    }

    override fun showDialog(fragmentManager : FragmentManager, selected: ArrayList<CustomerStageBean>?) {
        val availableData = ArrayList<CustomerStageBean>();
        // Items without an id are dropped; if none remain, a toast is shown and no dialog opens.
        selected?.forEach { item ->
            if (!item.id.isNullOrEmpty()) {
                availableData.add(item);
            }
        }
        if (availableData.isEmpty()) {
            ToastUtils2.showToast("暂无可选项")
            return
        }

        var dialog = CustomerStageChooseDialog.newInstance(availableData);
        // The main item is stored first and the optional second item after it.
        dialog.setOnSelectedListener { main, item ->
            val items = mutableListOf(main);
            if (item != null) {
                items.add(item);
            }
            updateSelection(items);
        };

        dialog.show2(fragmentManager);

    }


    /**
     * The list is cleared before adding, so repeated choices never pile up, and a null list leaves
     * it empty. dataLayout is hidden on every update. With [main, sub], contentView shows sub's
     * content.
     */
    override fun updateSelection(list: List<StringChooseItem>?) {
        selected.clear()
        if (list != null) {
            this.selected.addAll(list)
        }
        dataLayout.visibility = View.GONE;
        val lastOrNull = selected.lastOrNull()
        contentView.text= nullToEmpty(lastOrNull?.content)
    }


}

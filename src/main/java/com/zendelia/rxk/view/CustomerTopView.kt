/*
 * Customer detail header that inflates its own layout and fills it from a loosely typed detail
 * map: name, star level, stage progress, owner and tags. bindCallbacks stores optional host
 * callbacks and uses their presence to enable controls, show the tag controls and set arrow
 * drawables. setCustomerDetail then reads the map and wires click listeners, which look up the
 * stored callbacks only when clicked. Call bindCallbacks first, because setCustomerDetail decides
 * tag-area visibility from the add-tag visibility that bindCallbacks sets.
 */
package com.zendelia.rxk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.bean.CustomerStageBean
import com.app.common.bean.StringChooseItem
import com.app.common.ui.LinearLayoutDecoration
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.R
import com.zendelia.rxk.adapter.CustomerTagAdapter
import com.zendelia.rxk.bean.CustomerTagBean
import com.zendelia.rxk.databinding.HeaderDetailCustomerBinding
import util.DensityUtils
import app.util.JsonMapUtils
import ext.orDefault
import ext.orEmptyString
import ext.setOnClick
import ext.setRightDrawable
import ext.setRightDrawableRes
import ext.toSafeInt

class CustomerTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: HeaderDetailCustomerBinding? = null
    /**
     * Receives the customer id, the real name, the stage list and the raw progress path string, in
     * that order.
     */
    private var stageCallback: ((String, String, ArrayList<CustomerStageBean>?, String) -> Unit)? = null
    private var followCallback: ((Any) -> Unit)? = null
    private var tagCallback: ((ArrayList<String>) -> Unit)? = null
    private var levelCallback: (() -> Unit)? = null
    private var attentionCallback: ((Boolean) -> Unit)? = null

    init {
        // Inflates the header layout with this view as the parent, so its children sit inside this
        // ConstraintLayout.
        binding = HeaderDetailCustomerBinding.inflate(LayoutInflater.from(context),this)
    }

    /**
     * Each call replaces all five callbacks, so any argument left out becomes null and its
     * controls are disabled or hidden.
     */
    fun bindCallbacks(
        attentionCallback: ((Boolean) -> Unit)? = null,
        levelCallback: (() -> Unit)? = null,
        tagCallback: ((ArrayList<String>) -> Unit)? = null,
        stageCallback: ((String, String, ArrayList<CustomerStageBean>?, String) -> Unit)? = null,
        followCallback: ((Any) -> Unit)? = null
    ) {
        this.attentionCallback = attentionCallback
        this.levelCallback = levelCallback
        this.tagCallback = tagCallback
        this.stageCallback = stageCallback
        this.followCallback = followCallback

        binding?.concernImage?.isEnabled = this.attentionCallback != null

        // The level text's enabled state follows the level callback, which also controls its
        // arrow drawable below.
        binding?.levelText?.isEnabled = this.levelCallback != null
        binding?.stageText?.isEnabled = (this.stageCallback != null)
        binding?.customerStageView?.isEnabled = (this.stageCallback != null)
        binding?.tagLayout?.isEnabled = (this.tagCallback != null)

        // The add-tag text and the owner name appear only when a tag callback exists, and
        // setCustomerDetail later reads this visibility to decide whether an empty tag area still
        // shows.
        binding?.addTagText?.isVisible = (this.tagCallback != null)
        binding?.ascriptionUserNameText?.isVisible = (this.tagCallback != null)

        if (this.levelCallback == null) {
            binding?.levelText?.setRightDrawable(null)
        } else {
            binding?.levelText?.setRightDrawableRes(R.mipmap.ic_right_blue)
        }
        if (this.stageCallback == null) {
            binding?.stageText?.setRightDrawable(null)
        } else {
            binding?.stageText?.setRightDrawableRes(R.mipmap.ic_right_blue)
        }
    }

    fun setCustomerDetail(
        mCustomerId:String,
        customerDetail:Map<*, *>,
        stageList: ArrayList<CustomerStageBean>?
    ) {
        val itemHeaderBinding = binding
        // The follow icon is selected only when attentionUser equals 1.
        itemHeaderBinding?.concernImage?.isSelected =
            JsonMapUtils.getInt(customerDetail, "attentionUser") == 1

        // The attention flag is re-read from the map at click time, and the callback gets the state
        // to switch to: true (follow) when the map holds no attention, false (unfollow) otherwise.
        itemHeaderBinding?.concernImage?.setOnClick {
            val isAttention = JsonMapUtils.getInt(customerDetail, "attentionUser") == 1
            attentionCallback?.invoke(!isAttention)
        }

        val realName = JsonMapUtils.getString(customerDetail, "realName")
        itemHeaderBinding?.nameText?.text = realName
        // The numeric cstLevel is mapped to a star-level label, and the text shows "-" when no
        // label is found.
        val cstLevel = ChooseOptions.instance
            .findStarLevel(JsonMapUtils.getInt(customerDetail, "cstLevel"))?.content
        itemHeaderBinding?.levelText?.text = cstLevel.orDefault("-")

        itemHeaderBinding?.levelText?.setOnClick {
            levelCallback?.invoke()
        }
        // Every contact-status click sends the same fixed item, "1" with an empty second value.
        itemHeaderBinding?.contactStatusText?.setOnClick {
            followCallback?.invoke(
                StringChooseItem("1", "")
            )
        }

        // The progress string is a comma-separated path: the first value selects a top-level stage
        // and an optional second value selects one of its children; for example "3,2" means the
        // stage whose stageValue is 3, then its child whose stageValue is 2.
        val currentPath = JsonMapUtils.getString(customerDetail, "cstCurrentProgress")

        val pathList =
            currentPath.split(",")

        val stageCount = stageList?.size ?: 0
        var currentIndex = 0
        var currentStage: CustomerStageBean? = null
        var childStage: CustomerStageBean? = null


        if (pathList.isNotEmpty()) {
            val pathValue = pathList[0].toSafeInt()
            // Only the first stage with a matching value is taken; the null check makes later
            // duplicates leave currentIndex unchanged.
            stageList?.forEachIndexed { index, stageBean ->
                if (currentStage == null && stageBean.stageValue == pathValue) {
                    currentIndex = index
                    currentStage = stageBean
                }
            }
            // A child stage is looked up only when the path has exactly two parts, so a path with
            // three or more parts shows no child name.
            if (pathList.size == 2 && currentStage != null) {
                val childStageValue = pathList[1].toSafeInt()
                childStage = currentStage?.childStage?.firstOrNull {
                    it.stageValue == childStageValue
                }
            }
        }

        // If the top-level value matches no stage, the last stage in the list supplies the
        // displayed name.
        if (currentStage == null) {
            currentStage = stageList?.lastOrNull()
        }
        val stageName = currentStage?.stageName.orEmptyString()
        val childStageName = childStage?.stageName.orEmptyString()
        // The text becomes "Parent/Child", just "Parent", or an empty string, and the empty string
        // then shows as "-".
        val stage = if (stageName.isNotEmpty()) {
            if (childStageName.isNotEmpty()) {
                "$stageName/$childStageName"
            } else {
                stageName
            }
        } else {
            ""
        }
        itemHeaderBinding?.stageText?.text = stage.orDefault("-")

        // Both stage controls pass the unparsed progress string, not the stage that was resolved
        // here.
        itemHeaderBinding?.stageText?.setOnClick {
            stageCallback?.invoke(
                mCustomerId, realName, stageList, currentPath
            )
        }

        itemHeaderBinding?.customerStageView?.setOnClick {
            stageCallback?.invoke(
                mCustomerId, realName, stageList, currentPath
            )
        }


        // The counter is 1-based, so index 2 of 5 stages shows "3/5"; with a null stage list it
        // shows "1/0".
        itemHeaderBinding?.stageNumberText?.text = "${currentIndex + 1}/${stageCount}"
        itemHeaderBinding?.customerStageView?.setStages(
            stageCount, currentIndex
        )
        // The owner name comes from the nested followInfoVo map and falls back to "-" when that
        // map or its name is missing.
        val inc = JsonMapUtils.getMap(customerDetail, "followInfoVo")
        val realNameFollow = inc?.let { JsonMapUtils.getString(it, "realName") }.orDefault("-")
        itemHeaderBinding?.ascriptionUserNameText?.text = "归属人：$realNameFollow"
        var tagList = mutableListOf<CustomerTagBean>()
        // tagVoList is read as a JSON string and parsed by Gson into CustomerTagBean items, using
        // a runtime-built ArrayList type.
        val tagListJson = JsonMapUtils.getString(customerDetail, "tagVoList")
        try {
            val type = TypeToken.getParameterized(ArrayList::class.java, CustomerTagBean::class.java).type
            tagList = GsonUtils.fromJson<ArrayList<CustomerTagBean>>(tagListJson, type)
        } catch (e: Exception) {
            // malformed tag JSON leaves the tag list empty
        }

        // The ids are collected now, so a later tag click reports the tags from this call.
        val tagIdList = tagList.mapTo(ArrayList()) { it.id }
        val isAddTag = itemHeaderBinding?.addTagText?.isVisible == true
        // The tag area is shown when there are tags or when tags can be added.
        itemHeaderBinding?.tagLayout?.isVisible = tagList.isNotEmpty() || isAddTag

        // Each call creates a new adapter; the 4dp spacing decoration is added only once.
        itemHeaderBinding?.apply {
            val adapter = CustomerTagAdapter().also { adapter ->
                tagRecyclerView.adapter = adapter
                tagRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Because this method can run more than once, the count check stops the 4dp
                // spacing from being added again.
                if (tagRecyclerView.itemDecorationCount == 0) {
                    tagRecyclerView.addItemDecoration(
                        LinearLayoutDecoration(
                            DensityUtils.dp(4)
                        )
                    )
                }
            }
            adapter.submitList(tagList)
            tagLayout.setOnClick {
                tagCallback?.invoke(tagIdList)
            }
        }
    }

}

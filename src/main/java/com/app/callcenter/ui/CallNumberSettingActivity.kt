/*
 * Shows a screen for picking the default dialing SIM slot, entering a number for each slot, and
 * turning automatic SIM switching on or off. After binding, it requests phone-state permissions,
 * fills simInfoList from SimCardHelper when they are granted, and calls dialDefaultSim on both the
 * grant and deny paths. Each config that simCallConfigLiveData publishes is shown in the views, a
 * copy is kept in savedConfig, and the instance becomes simConfig. The slot chooser, the number
 * dialogs and the switch then edit simConfig directly. Save checks simConfig and passes the
 * default slot's number to verifyPhoneNumber; a phoneEmptyLiveData signal stores the config and
 * closes the screen, while back asks for confirmation if anything changed.
 */
package com.app.callcenter.ui

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.CommonBaseActivity
import com.app.callcenter.CallViewModel
import com.app.callcenter.bean.SimCallConfig
import com.app.callcenter.bean.SimCardInfoBean
import com.app.callcenter.bean.SimInfo
import com.app.callcenter.databinding.ActivitySettingCallNumberBinding
import com.app.callcenter.dialog.PhoneNumberSetDialog
import com.app.common.R
import com.app.common.bean.ChooseItem
import com.app.common.bean.IntChooseItem
import com.app.common.dialog.CommonAlertDialog
import com.app.common.dialog.SimpleChooseDialog
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import ext.appendColoredText
import ext.dp2px
import ext.normalizePhone
import ext.onDebounceClick
import permission.requestPermissionsWithTip
import ext.setSpannableText
import settings.FeatureFlags
import app.upload.SimCardHelper
import upload.CallCenterStore
import app.asset.AppVersionUtils
import app.asset.ToastUtils2

class CallNumberSettingActivity : CommonBaseActivity<CallViewModel, ActivitySettingCallNumberBinding>() {

    override val viewModel: CallViewModel by viewModels()
    /**
     * SIMs reported by the device. The list is cleared on every permission request and stays empty
     * if permission is denied, so applyConfig then disables both number fields and auto switching
     * cannot be turned on.
     */
    private val simInfoList = arrayListOf<SimInfo>()
    /**
     * Replaced by the config instance that applyConfig receives, so every edit here changes that
     * same object.
     */
    private var simConfig = SimCallConfig()
    /**
     * Null until the first config arrives, or if the JSON copy fails; back then exits with no
     * prompt. The copy is taken before applyConfig clears numbers for slots that were not
     * recognised.
     */
    private var savedConfig: SimCallConfig? = null  // 载入配置时的副本，供返回时对比

    override val titleText get() = "拨号设置"

    override fun onViewBound(viewBinding: ActivitySettingCallNumberBinding) = viewBinding.initListener()

    override fun onViewReady(viewBinding: ActivitySettingCallNumberBinding) = viewBinding.updateWarningAndSwitch()

    fun ActivitySettingCallNumberBinding.initListener() {
        // Item ids are zero-based slot indices and labels are one-based, so slot 0 becomes
        // "卡1-<carrier>". The extra -1 item is the same "不设置" value that applyConfig shows when
        // defaultSimIndex is -1.
        layoutSim.onDebounceClick {
            val list = arrayListOf<IntChooseItem>()
            for (item in simInfoList) {
                val index = item.mSimSlotIndex
                val contents = "卡${index + 1}-${item.mCarrierName}"
                list.add(IntChooseItem(index, contents))
            }
            list.add(IntChooseItem(-1, "不设置"))
            showSimChooser(list)
        }
        // Tapping a number field does not open the dialog itself. It passes the one-based slot and
        // the normalised text to loadSimCardInfo, and the dialog opens when simSwitchLiveData
        // emits.
        simCard1View.onDebounceClick {
            val number = simCard1View.text.toString().normalizePhone()
            viewModel.loadSimCardInfo(1, number)
        }
        simCard2View.onDebounceClick {
            val number = simCard2View.text.toString().normalizePhone()
            viewModel.loadSimCardInfo(2, number)
        }
        autoSwitchCardCView.setCheckBoxClickListener {
            // isCheck is the state the switch would move to. Turning it off is never blocked;
            // turning it on must pass the check below.
            val isCheck = !autoSwitchCardCView.isChecked()
            if (isCheck) {
                // 开启自动切卡需要双卡，且两个卡槽都填了11位号码
                val number1 = simCard1View.text.toString().normalizePhone()
                val number2 = simCard2View.text.toString().normalizePhone()
                // The check reads the field text, not simConfig. For example, two SIMs with two
                // 11-digit numbers turns it on, but one SIM, or a 10-digit number, shows the
                // failure toast and returns before the switch or simConfig change.
                if (simInfoList.size == 2 && number1.length == 11 && number2.length == 11) {
                    ToastUtils2.show("自动切卡开启成功")
                } else {
                    ToastUtils2.show("开启失败，需使用双卡手机并输入两个卡槽的号码")
                    return@setCheckBoxClickListener
                }
            }
            autoSwitchCardCView.setCheckedStatus(isCheck)
            simConfig.autoSwitchSim = isCheck
        }
    }

    fun ActivitySettingCallNumberBinding.updateWarningAndSwitch() {
        val versionText = AppVersionUtils.getAppName(this@CallNumberSettingActivity)
        // The plain notice is followed by a #006AFF instruction that contains the app name from
        // AppVersionUtils.
        setSpannableText(
            warnText,
            buildString {
                append("* 为防止sim卡(电销卡除外)被运营商封禁，满足以下任一条件时系统将自动切换sim卡，所有sim均达到限制条件时，无法呼出；")
                appendColoredText(
                    "以下规则请在${versionText}PC端企业管理后台-参数设置-呼叫中心配置-设备管理-自动切卡设置处配置",
                    "#006AFF"
                )
            }
        )
        // This fills simInfoList before dialDefaultSim runs, so applyConfig can match slots and
        // build their labels.
        requestSimPermissions()
        // The call limits are loaded and the auto-switch section is shown only when SIM support is
        // flagged on.
        if (FeatureFlags.isSimSupported()) {
            viewModel.loadSimCallLimit()
            switchCardLayout.visibility = View.VISIBLE
        } else {
            switchCardLayout.visibility = View.GONE
        }
    }

    /**
     * slotIndex is one-based, and any value other than 1 is treated as slot 2. The dialog always
     * starts with the number held in simConfig, replacing any simNum already in the bean.
     */
    private fun showPhoneNumberDialog(slotIndex: Int, initBean: SimCardInfoBean?) {
        val simBean = initBean ?: SimCardInfoBean()
        simBean.simNum = if (slotIndex == 1) {
            simConfig.simCard1Number
        } else {
            simConfig.simCard2Number
        }
        // The callback writes both simConfig and the field text, which keeps the config and the
        // view in step.
        val dialog = PhoneNumberSetDialog.newInstance(slotIndex, simBean).setOnNumberCallback { number ->
            if (slotIndex == 1) {
                simConfig.simCard1Number = number
                binding.simCard1View.text = number
            } else {
                simConfig.simCard2Number = number
                binding.simCard2View.text = number
            }
        }
        dialog.show2(supportFragmentManager)
    }

    fun requestSimPermissions() {
        simInfoList.clear()
        val perms = arrayListOf(Manifest.permission.READ_PHONE_STATE)
        // READ_PHONE_NUMBERS exists only from API 26, so it is requested only there.
        if (Build.VERSION.SDK_INT >= 26) {
            perms.add(Manifest.permission.READ_PHONE_NUMBERS)
        }
        perms.toTypedArray().requestPermissionsWithTip(
            this,
            "手机信息访问提示",
            "为了实现设置默认拨号卡功能，需要访问您的手机信息权限，您如果拒绝开启，" +
                    "将无法正常使用上述功能。",
            {
                val list = SimCardHelper.getSimInfoList(this)
                simInfoList.addAll(list)
                viewModel.dialDefaultSim()
            }, {
                // On denial the slot list stays empty, and the config is applied with both number
                // fields disabled.
                viewModel.dialDefaultSim()
            }
        )
    }

    override fun observeViewModel(viewModel: CallViewModel) {
        viewModel.simCallConfigLiveData.observe(this@CallNumberSettingActivity) { config ->
            binding.autoSwitchCardCView.setCheckedStatus(config.autoSwitchSim)
            applyConfig(config)
        }
        viewModel.simCallLimitLiveData.observe(this@CallNumberSettingActivity) { bean ->
            if (bean != null) {
                binding.singleDayCallCountText.text = bean.singleSimCardCallOutCount.toString()
                binding.singleHourCallCountText.text = bean.numberOfCallsInSixtyMinutes.toString()
                binding.singleCustomerCallCountText.text = bean.sameCallsOfSingleSimCount.toString()
            }
        }
        viewModel.simSwitchLiveData.observe(this@CallNumberSettingActivity) { data ->
            showPhoneNumberDialog(data.first.toInt(), data.second)
        }
        viewModel.phoneEmptyLiveData.observe(this@CallNumberSettingActivity) {
            // This signal stores the current working config and closes the screen directly,
            // skipping the unsaved-changes prompt in onBackPressed.
            CallCenterStore.saveSimCallConfig(simConfig)
            finish()
        }
    }

    private fun applyConfig(config: SimCallConfig) {
        // The JSON round trip makes savedConfig a separate object, so later edits to config (now
        // simConfig) do not change the copy.
        val json = GsonUtils.toJson(config)
        savedConfig = try {
            GsonUtils.fromJson<SimCallConfig>(json, TypeToken.get(SimCallConfig::class.java).type)
        } catch (e: Exception) {
            null
        }
        simConfig = config
        if (config.defaultSimIndex != -1) {
            // If defaultSimIndex names a slot missing from simInfoList, layoutSim keeps whatever
            // text it already had.
            val itemById = simInfoList.find { it.mSimSlotIndex == config.defaultSimIndex }
            if (itemById != null) {
                binding.layoutSim.text = "卡${itemById.mSimSlotIndex + 1}-${itemById.mCarrierName}"
            }
        } else {
            binding.layoutSim.text = "不设置"
        }
        // The cases depend on how many SIMs were detected. Two SIMs show both numbers. One SIM in
        // slot 0 keeps card 1 and disables card 2; one SIM elsewhere does the reverse. Zero, or
        // any other count, disables both. Each disabled slot's number is cleared in config, so a
        // later save drops it.
        when (simInfoList.size) {
            2 -> {
                binding.simCard1View.text = config.simCard1Number
                binding.simCard2View.text = config.simCard2Number
            }

            1 -> {
                val item1 = simInfoList.find { it.mSimSlotIndex == 0 }
                if (item1 != null) {
                    binding.simCard1View.text = config.simCard1Number
                    binding.simCard2View.setHintText("未识别")
                    binding.simCard2View.setEnableStatus(false)
                    config.simCard2Number = ""
                } else {
                    binding.simCard1View.setHintText("未识别")
                    binding.simCard1View.setEnableStatus(false)
                    config.simCard1Number = ""
                    binding.simCard2View.text = config.simCard2Number
                }
            }

            else -> {
                binding.simCard1View.setHintText("未识别")
                binding.simCard1View.setEnableStatus(false)
                config.simCard1Number = ""
                binding.simCard2View.setHintText("未识别")
                binding.simCard2View.setEnableStatus(false)
                config.simCard2Number = ""
            }
        }
    }

    private fun showSimChooser(list: ArrayList<IntChooseItem>) {
        // The chooser opens with nothing preselected. The chosen id becomes defaultSimIndex, and
        // -1 means no default.
        val simpleChooseDialog = SimpleChooseDialog
            .newInstance(ArrayList<ChooseItem<*>>(list), null as IntChooseItem?)
            .setOnChooseCallback {
                simConfig.defaultSimIndex = it.id as Int
                binding.layoutSim.text = it.content
            }
        simpleChooseDialog.show2(supportFragmentManager)
    }

    private fun saveSettings() {
        // The first matching branch wins. Two blank numbers are caught first, so they never reach
        // the "same number" branch; two equal non-blank numbers do. With SIM support flagged off,
        // each missing-number branch yields "", which counts as no warning.
        val warningToast = when {
            simConfig.simCard1Number.isBlank()
                    && simConfig.simCard2Number.isBlank() -> {
                if (FeatureFlags.isSimSupported()) {
                    "请设置默认拨号号码"
                } else {
                    ""
                }
            }

            simConfig.simCard1Number == simConfig.simCard2Number -> "两张卡号码不能一样"
            simConfig.defaultSimIndex == 0 -> {
                if (simConfig.simCard1Number.isBlank()) {
                    if (FeatureFlags.isSimSupported()) {
                        "请设置卡1拨号号码"
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }

            simConfig.defaultSimIndex == 1 -> {
                if (simConfig.simCard2Number.isBlank()) {
                    if (FeatureFlags.isSimSupported()) {
                        "请设置卡2拨号号码"
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }

            else -> ""
        }
        // An empty message lets saving go on to verification, which also happens when SIM support
        // is off and numbers are missing.
        if (warningToast.isNotBlank()) {
            val commonAlertDialog = CommonAlertDialog()
                .setTitle("提示")
                .setContent(warningToast)
                .setOk("我知道了") {
                }
            commonAlertDialog.show2(supportFragmentManager)
        } else {
            // This is the default slot's number, or null when no default is set (-1) or that
            // slot's number is blank. For example, defaultSimIndex 1 with a filled card 2 sends
            // the card 2 number.
            val searchNumber = if (simConfig.defaultSimIndex == 0) {
                if (simConfig.simCard1Number.isNotBlank()) {
                    simConfig.simCard1Number
                } else {
                    null
                }
            } else if (simConfig.defaultSimIndex == 1) {
                if (simConfig.simCard2Number.isNotBlank()) {
                    simConfig.simCard2Number
                } else {
                    null
                }
            } else {
                null
            }
            viewModel.verifyPhoneNumber(searchNumber)
        }
    }


    override fun onBackPressed() {
        val config = savedConfig
        // The prompt appears only when a loaded copy exists and differs from simConfig. The OK
        // action calls the superclass directly, so it does not come back through this check.
        if (config != null && config != simConfig) {
            CommonAlertDialog().setTitle("确认返回")
                .setContent("返回后，配置将不被保存")
                .setOk {
                    super.onBackPressed()
                }.show2(supportFragmentManager)
            return
        }
        super.onBackPressed()
    }

    /**
     * The title-bar back button follows the same unsaved-changes check as the system back action.
     */
    override fun onBackClicked() = onBackPressed()

    override fun onTitleBarCreated(titleBarBinding: BaseTitleBarBinding) {
        super.onTitleBarCreated(titleBarBinding)
        //保存
        val parent = titleBarBinding.root
        TextView(this).apply {
            text = "保存"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // ConstraintLayout params pin the button to the parent's end, centre it vertically and
            // inset it by 16dp.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = dp2px(16)
            }
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.shape_radius_006aff_5)
            setPadding(
                dp2px(12),
                dp2px(4),
                dp2px(12), dp2px(4)
            )
            parent.addView(this)
            // Save runs through saveSettings only; the config is stored later, when
            // phoneEmptyLiveData fires.
            this.onDebounceClick {
                saveSettings()
            }
        }
    }
}

/*
 * A real-name certification form with an ID number, contact details, gender, age and seven photo
 * slots. With no "id" extra it starts editable from a locally cached draft, and each ID-number or
 * photo change writes that draft back through PassAppRepository. With an id it asks UserViewModel
 * for the stored record, then sets the status banner and editability from it. Submit checks the
 * fields in a fixed order, stops at the first failure with a toast, and passes the values to the
 * view model. When the resulting detail carries a URL, the draft is cleared, a web page opens and
 * the screen closes.
 */
package com.zendelia.rxk.ui.personal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import com.app.base.ui.CommonBaseActivity
import com.zendelia.rxk.R
import com.zendelia.rxk.WebActivity
import com.zendelia.rxk.bean.CertificationDetailBean
import com.zendelia.rxk.databinding.ActivityUserInfoBinding
import com.zendelia.rxk.net.UserViewModel
import util.StringUtils
import ext.onClickWithDelay
import ext.onTextChanged
import ext.setDrawable
import ext.setDrawableRes
import ext.setTextSafely
import app.pass.repository.PassAppRepository
import app.asset.ToastUtils2 as ToastUtils
import app.util.IdCardAgeParser
import user.UserManager
import util.Validator

class UserInfoActivity : CommonBaseActivity<UserViewModel, ActivityUserInfoBinding>() {

    /**
     * Read lazily from the extra that start puts in. A null or blank value selects the local-draft
     * path in loadData; any other value loads that record from the view model.
     */
    private val id: String? by lazy { intent.getStringExtra("id") }

    /**
     * Draft shared by the ID-text and image listeners. It is assigned only on the draft path in
     * loadData, so when an id is given it stays null and the listeners' ?. writes do nothing.
     */
    private var certification: CertificationDetailBean? = null

    /**
     * Passing null on submit drops the stored draft. Otherwise the current object is stored as is,
     * so every listener call persists the whole draft.
     */
    private fun saveCertification(isSubmit: Boolean = false) {
        if (isSubmit) {
            // 提交后清空本地暂存
            PassAppRepository.saveUserAuthPageData(null)
        } else {
            // 暂存当前填写的认证数据
            PassAppRepository.saveUserAuthPageData(certification)
        }
    }

    /**
     * The character at index 16 decides the gender: odd gives 1 and even gives 0, the same codes
     * submit uses for boyText and girlText. For example, a '7' at index 16 returns 1. A string
     * shorter than 17 characters or a non-digit there throws, and the catch turns that into null.
     */
    private fun parseGender(idCard: String): Int? {
        return try {
            // 身份证号第17位（索引16）是性别位：奇数男，偶数女
            val genderChar = idCard.substring(16, 17).toInt()
            if (genderChar % 2 == 0) 0 else 1
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Attaches the submit and cancel click handlers; loading and the field listeners are set up in
     * loadData.
     */
    override fun onViewReady(viewBinding: ActivityUserInfoBinding) = viewBinding.initViews()

    override fun onViewBound(viewBinding: ActivityUserInfoBinding) = viewBinding.loadData()

    fun ActivityUserInfoBinding.initViews() {
        cancelText.onClickWithDelay { finish() }
        // Validation runs top to bottom, and the first missing or malformed value shows its toast
        // and returns without calling the view model.
        submitText.onClickWithDelay {
            val realName = realNameEdit.text.toString()
            if (realName.isEmpty()) {
                ToastUtils.show("请输入真实姓名")
                return@onClickWithDelay
            }
            val phone = phoneEdit.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.show("请输入联系电话")
                return@onClickWithDelay
            }
            if (!Validator.isPhoneNumber(phone)) {
                ToastUtils.show("请输入正确的手机号")
                return@onClickWithDelay
            }
            val idCard = idCardEdit.text.toString()
            if (idCard.isEmpty()) {
                ToastUtils.show("请输入身份证号码")
                return@onClickWithDelay
            }
            if (!Validator.isIdCard(idCard)) {
                ToastUtils.show("请输入正确的身份证号码")
                return@onClickWithDelay
            }

            // 性别手动选择
            val sex = when {
                // Boy maps to 1, girl to 0, and neither to -1, which the next check rejects.
                boyText.isSelected -> 1
                girlText.isSelected -> 0
                else -> -1
            }
            if (sex < 0) {
                ToastUtils.show("请选择性别")
                return@onClickWithDelay
            }
            // The fallback is -1 so that it fails the age <= 0 check just like an entered zero.
            // The field is cleared whenever the ID number is not valid.
            val age = StringUtils.parseIntOr(ageEdit.text.toString(), -1)
            if (age <= 0) {
                ToastUtils.show("请输入年龄")
                return@onClickWithDelay
            }

            val logo = logoImage.imagePath
            if (logo.isNullOrBlank()) {
                ToastUtils.show("请上传成员与公司logo合照")
                return@onClickWithDelay
            }
            val contract = contractImage.imagePath
            if (contract.isNullOrBlank()) {
                ToastUtils.show("请上传劳动合同")
                return@onClickWithDelay
            }
            val frontIdCard = frontIdCardImage.imagePath
            if (frontIdCard.isNullOrBlank()) {
                ToastUtils.show("请上传身份证正面照")
                return@onClickWithDelay
            }
            val backIdCard = reverseIdCardImage.imagePath
            if (backIdCard.isNullOrBlank()) {
                ToastUtils.show("请上传身份证反面照")
                return@onClickWithDelay
            }
            // These three photos are optional and may be passed as null or blank.
            val handIdCard = handCardImage.imagePath
            val employeeCard = workCardImage.imagePath
            val businessCard = businessCardImage.imagePath

            // In the argument list the hand-held photo sits between the front and back ID photos,
            // and age comes before sex.
            viewModel.submitCertification(
                id,
                realName,
                phone,
                idCard,
                age,
                sex,
                logo,
                contract.toString(),
                frontIdCard,
                handIdCard,
                backIdCard,
                employeeCard,
                businessCard
            )
        }
    }

    /**
     * Only the bottom bar, the ID field and the seven image views are toggled. The name, phone and
     * age fields keep their current enabled state.
     */
    private fun setEditMode(editable: Boolean) {
        binding.bottomLayout.visibility = if (editable) View.VISIBLE else View.GONE
        binding.idCardEdit.isEnabled = editable
        binding.logoImage.setEditable(editable)
        binding.contractImage.setEditable(editable)
        binding.frontIdCardImage.setEditable(editable)
        binding.reverseIdCardImage.setEditable(editable)
        binding.handCardImage.setEditable(editable)
        binding.workCardImage.setEditable(editable)
        binding.businessCardImage.setEditable(editable)
    }

    /**
     * Without a logged-in user the screen shows a toast and closes before any listener is
     * attached.
     */
    fun ActivityUserInfoBinding.loadData() {
        val userInfo = UserManager.getUserInfo()
        if (userInfo == null) {
            ToastUtils.show("获取用户信息失败")
            finish()
            return
        }
        if (id.isNullOrBlank()) {
            certification = PassAppRepository.getUserAuthPageData() ?: CertificationDetailBean()
            setEditMode(true)
        } else {
            viewModel.loadCertificationDetail(id, 1)
        }

        // Name and phone are filled from the account on both paths, and they are not part of the
        // draft.
        realNameEdit.setText(userInfo.realName)
        phoneEdit.setText(userInfo.mobile)

        // Each change is stored in the draft before validation, so even partial input survives. A
        // valid number fills age and gender and shows their rows. An invalid one hides and clears
        // them, so submit then stops at the gender check.
        idCardEdit.onTextChanged { idCard ->
            certification?.idcard = idCard
            saveCertification(false)
            if (Validator.isIdCard(idCard)) {
                // 年龄由身份证自动计算
                val age = IdCardAgeParser.getAgeFromIdCard(idCard)
                if (age != null) {
                    ageEdit.setText(age.toString())
                    ageLayout.visibility = View.VISIBLE
                } else {
                    ageEdit.setText("")
                    ageLayout.visibility = View.GONE
                }

                // 根据身份证号判定性别
                when (parseGender(idCard)) {
                    0 -> {
                        sexLayout.visibility = View.VISIBLE
                        boyText.isSelected = false
                        girlText.isSelected = true
                    }
                    1 -> {
                        sexLayout.visibility = View.VISIBLE
                        boyText.isSelected = true
                        girlText.isSelected = false
                    }
                    else -> {
                        // With no readable gender digit the row is hidden and both options are
                        // cleared. The user cannot pick one, so submit stays blocked at the gender
                        // check.
                        sexLayout.visibility = View.GONE
                        boyText.isSelected = false
                        girlText.isSelected = false
                    }
                }
            } else {
                sexLayout.visibility = View.GONE
                ageLayout.visibility = View.GONE
                ageEdit.setText("")
                boyText.isSelected = false
                girlText.isSelected = false
            }
        }

        logoImage.setOnImageChangeListener { path ->
            certification?.logoPersonPath = path
            saveCertification(false)
        }
        contractImage.setOnImageChangeListener { path ->
            certification?.laborContract = path
            saveCertification(false)
        }
        frontIdCardImage.setOnImageChangeListener { path ->
            certification?.idcardFrontPath = path
            saveCertification(false)
        }
        reverseIdCardImage.setOnImageChangeListener { path ->
            certification?.idcardReversePath = path
            saveCertification(false)
        }
        handCardImage.setOnImageChangeListener { path ->
            certification?.idcardHandPath = path
            saveCertification(false)
        }
        // workCardImage maps to nameCardPath and businessCardImage to workCardPath. The restore
        // block and the record observer use the same pairing, so keep all three in step.
        workCardImage.setOnImageChangeListener { path ->
            certification?.nameCardPath = path
            saveCertification(false)
        }
        businessCardImage.setOnImageChangeListener { path ->
            certification?.workCardPath = path
            saveCertification(false)
        }

        // 填充缓存数据
        certification?.let { cache ->
            idCardEdit.setTextSafely(cache.idcard.orEmpty())
            // This block runs after the listeners are attached, and only on the draft path, since
            // certification is null otherwise.
            logoImage.setImage(cache.logoPersonPath)
            contractImage.setImage(cache.laborContract)
            frontIdCardImage.setImage(cache.idcardFrontPath)
            reverseIdCardImage.setImage(cache.idcardReversePath)
            handCardImage.setImage(cache.idcardHandPath)
            workCardImage.setImage(cache.nameCardPath)
            businessCardImage.setImage(cache.workCardPath)
        }
    }

    override val titleText: String
        get() = "实名信息"

    override val viewModel: UserViewModel by viewModels()

    override fun observeViewModel(viewModel: UserViewModel): Unit = with(viewModel) {
        // Result of submitCertification. A blank URL leaves the form open so the user can retry.
        certificationDetail.observe(this@UserInfoActivity) { detail ->
            val originalUrl = detail?.originalUrl
            if (originalUrl.isNullOrBlank()) {
                ToastUtils.show("获取认证链接失败")
                return@observe
            }
            saveCertification(true) // 清空本地临时数据
            WebActivity.start(this@UserInfoActivity, "", originalUrl)
            finish()
        }

        // The lambda parameter shadows the draft field, so a loaded record is shown but never
        // written into the draft.
        certificationInfo.observe(this@UserInfoActivity) { certification ->
            if (certification == null) {
                return@observe
            }
            val binding = this@UserInfoActivity.binding
            // The ID number is shown masked, not in its raw form.
            binding.idCardEdit.setText(StringUtils.maskIdCard(certification.idcard))
            binding.logoImage.setImage(certification.logoPersonPath)
            binding.contractImage.setImage(certification.laborContract)
            binding.frontIdCardImage.setImage(certification.idcardFrontPath)
            binding.reverseIdCardImage.setImage(certification.idcardReversePath)
            binding.handCardImage.setImage(certification.idcardHandPath)
            binding.workCardImage.setImage(certification.nameCardPath)
            binding.businessCardImage.setImage(certification.workCardPath)

            // The branches are tested in order, so authStatus takes precedence. For example,
            // authStatus 0 with auditStatus 300 shows the "continue" banner, not the failure one.
            // Any other combination hides the banner and shows the divider.
            when {
                certification.authStatus == 0 -> {
                    binding.warnText.visibility = View.VISIBLE
                    binding.warnText.text = "请继续认证"
                    binding.warnText.setDrawableRes(R.mipmap.ic_warn)
                    binding.warnText.setTextColor(Color.parseColor("#FF8A00"))
                    binding.warnText.setBackgroundColor(Color.parseColor("#FFFBE8"))
                    binding.dividerLine.visibility = View.GONE
                }
                certification.authStatus == 1 || certification.auditStatus == 100 -> {
                    binding.warnText.visibility = View.VISIBLE
                    binding.warnText.text = "实名认证资料提交成功，请等待审核结果..."
                    binding.warnText.setDrawable(null)
                    binding.warnText.setTextColor(Color.parseColor("#006AFF"))
                    binding.warnText.setBackgroundColor(Color.parseColor("#EBF1FF"))
                    binding.dividerLine.visibility = View.GONE
                }
                certification.authStatus == 3 || certification.auditStatus == 300 -> {
                    binding.warnText.visibility = View.VISIBLE
                    binding.warnText.text =
                        "实名认证失败，${certification.reviewDetails}，请重新上传资料"
                    binding.warnText.setDrawableRes(R.mipmap.ic_warn)
                    binding.warnText.setTextColor(Color.parseColor("#FF8A00"))
                    binding.warnText.setBackgroundColor(Color.parseColor("#FFFBE8"))
                    binding.dividerLine.visibility = View.GONE
                }
                else -> {
                    binding.warnText.visibility = View.GONE
                    binding.dividerLine.visibility = View.VISIBLE
                }
            }

            // 根据认证状态决定是否可编辑
            when (certification.authStatus) {
                0 -> {
                    setEditMode(true)
                }
                else -> {
                    when (certification.checkState) {
                        1 -> {
                            setEditMode(false)
                            val originalUrl = certification.originalUrl
                            if (originalUrl.isNullOrBlank()) {
                                return@observe
                            }
                            WebActivity.start(this@UserInfoActivity, "", originalUrl)
                        }
                        2 -> setEditMode(false)

                        else -> setEditMode(true)
                    }
                }
            }
        }

    }

    companion object {
        /**
         * A null id is put as a null extra and read back as null, which opens the draft path.
         */
        fun start(context: Context, id: String?) {
            val intent = Intent(context, UserInfoActivity::class.java).apply {
                putExtra("id", id)
            }
            context.startActivity(intent)
        }
    }
}

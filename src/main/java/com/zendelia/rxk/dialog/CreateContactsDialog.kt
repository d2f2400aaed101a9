/*
 * Collects a contact's name, phone, main-contact flag and one relationship in a bottom dialog,
 * which either creates a new contact or edits the ContactBean passed to create. The create factory
 * stores its inputs in the fragment arguments, and lazy fields read them back. onViewReady fills
 * in the form and the relationship grid. Submit validates the input and calls addContact on
 * CustomerViewModel. An emission of customerNameValue is treated as success: it shows a toast,
 * runs the callback set through setOnSuccess and dismisses the dialog.
 */
package com.zendelia.rxk.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.app.base.ui.CommonBaseDialog
import com.app.base.vm.BaseViewModel
import com.app.common.ui.CommonChooseAdapter
import com.app.common.ui.GridLayoutDecoration
import com.app.common.view.MediumBoldTextView
import com.zendelia.rxk.ChooseOptions
import com.zendelia.rxk.R
import com.zendelia.rxk.bean.ContactBean
import com.zendelia.rxk.databinding.DialogCreateContactsBinding
import com.zendelia.rxk.databinding.ItemContactsRelationshipBinding
import com.zendelia.rxk.net.CustomerViewModel
import util.DensityUtils
import ext.click
import ext.onTextChanged
import ext.setTextSafely
import app.asset.ToastUtils2
import util.Validator

class CreateContactsDialog : CommonBaseDialog<CustomerViewModel, DialogCreateContactsBinding>() {
    companion object {
        /**
         * Inputs go into the arguments Bundle so they survive fragment recreation. A null bean
         * means create mode, and hasMain only picks the default radio choice.
         */
        fun create(
            customerId: String, bean: ContactBean?, hasMain: Boolean = false
        ): CreateContactsDialog {
            return CreateContactsDialog().apply {
                Bundle().apply {
                    putString("customerId", customerId)
                    putSerializable("contactBean", bean)
                    putBoolean("hasMain", hasMain)
                }.let {
                    arguments = it
                }
            }
        }
    }

    /**
     * Outside taps are ignored, so the form closes only through cancel or after a successful save.
     */
    override val isCanceledOnTouchOutside: Boolean get() {
        return false
    }

    override val gravity: Int get() {
        return Gravity.BOTTOM
    }

    /**
     * If the argument is missing, the customer id falls back to an empty string, which is still
     * passed to addContact.
     */
    private val customerId by lazy { arguments?.getString("customerId") ?: "" }

    private val contactBean by lazy {
        arguments?.getSerializable("contactBean") as? ContactBean
    }

    private val hasMain by lazy {
        arguments?.getBoolean("hasMain") ?: false
    }

    override val viewModel by viewModels<CustomerViewModel>()

    override fun onViewBound(viewBinding: DialogCreateContactsBinding): Unit = with(viewBinding) {
        cancelText.click {
            dismissSafely()
        }
        // linkPhoneCheck runs on every text change that forms a valid number, so one number may be
        // checked several times while editing. Invalid partial input sends nothing.
        phoneEdit.onTextChanged {
            if (Validator.isPhoneNumber(it)) {
                viewModel.linkPhoneCheck(it)
            }
        }
        // Checks run in this order: name present, phone present, phone format, main-contact
        // choice, relationship. The first failure shows a toast and returns without calling the
        // view model.
        submitText.click {
            val name = nameEdit.text.toString()
            if (name.isEmpty()) {
                ToastUtils2.showToast("请输入联系人姓名")
                return@click
            }
            val phone = phoneEdit.text.toString()
            if (phone.isEmpty()) {
                ToastUtils2.showToast("请输入联系人电话")
                return@click
            }

            if (!Validator.isPhoneNumber(phone)) {
                ToastUtils2.showToast("请输入正确的联系人电话")
                return@click
            }

            // With no radio button checked, checkedRadioButtonId is -1, which maps to null and
            // rejects the submit.
            val keyDecisionMaker = when (mainContactsRadioGroup.checkedRadioButtonId) {
                R.id.yesRadioBtn -> {
                    true
                }

                R.id.noRadioBtn -> {
                    false
                }

                else -> {
                    null
                }
            }

            if (keyDecisionMaker == null) {
                ToastUtils2.showToast("请选择是否是主要联系人")
                return@click
            }

            // Only the first selected relationship in list order is sent.
            val linkRelation = relationships.firstOrNull { it.selected }?.id

            if (linkRelation == null) {
                ToastUtils2.showToast("请选择关系")
                return@click
            }

            // The id is null for a new contact and the existing id when editing.
            viewModel.addContact(
                contactBean?.id,
                customerId,
                name,
                phone,
                keyDecisionMaker,
                linkRelation
            )
        }
    }

    override fun onViewReady(viewBinding: DialogCreateContactsBinding): Unit = with(viewBinding) {
        // When the customer already has a main contact, default to "no"
        mainContactsRadioGroup.check((if (hasMain) noRadioBtn else yesRadioBtn).id)

        relationshipRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        relationshipRecyclerView.adapter = relationshipAdapter
        relationshipRecyclerView.addItemDecoration(
            GridLayoutDecoration(
                DensityUtils.dpToPx(
                    12
                ), DensityUtils.dpToPx(12)
            )
        )

        // Edit mode overrides the hasMain default. keyDecisionMaker 1 selects yes, and any other
        // value selects no. The relationship whose id equals linkRelation becomes the only
        // selected item.
        if (contactBean != null) {
            nameEdit.setTextSafely(contactBean!!.linkName)
            phoneEdit.setTextSafely(contactBean!!.linkPhone)
            mainContactsRadioGroup.check((if (contactBean!!.keyDecisionMaker == 1) yesRadioBtn else noRadioBtn).id)
            relationships.forEach {
                it.selected = it.id == contactBean!!.linkRelation
            }
        }

        titleText.text = if (contactBean == null) "创建联系人" else "编辑联系人"
        // The list is submitted after the selection flags are set, so the grid shows the filled-in
        // choice.
        relationshipAdapter.submitList(relationships)
    }

    /**
     * Items are toggled in place through their selected flag, so whatever list
     * ChooseOptions.instance.relations hands back is what gets edited here.
     */
    private val relationships by lazy {
        ChooseOptions.instance.relations
    }

    private val relationshipAdapter by lazy {
        object : CommonChooseAdapter<ItemContactsRelationshipBinding>() {
            override fun getTextView(binding: ItemContactsRelationshipBinding): MediumBoldTextView {
                return binding.relationshipView
            }
        }
    }

    /**
     * Observes the class's own viewModel, not the parameter, and treats every customerNameValue
     * emission as a completed save.
     */
    override fun observeViewModel(viewModel: BaseViewModel) {
        this.viewModel.customerNameValue.observe(this@CreateContactsDialog) {
            ToastUtils2.showToast("操作成功")
            onSuccess?.invoke()
            dismissSafely()
        }
    }

    private var onSuccess: (() -> Unit)? = null
    /**
     * Returns this so the call can be chained after create.
     */
    fun setOnSuccess(onSuccess: (() -> Unit)?): CreateContactsDialog {
        this.onSuccess = onSuccess
        return this
    }
}

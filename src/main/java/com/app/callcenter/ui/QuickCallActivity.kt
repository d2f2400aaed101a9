/*
 * Runs a quick-dial screen: a 3-column on-screen keypad builds a spaced phone number in a text
 * field, and the call key starts a lookup of customers linked to that number. The keypad is sized
 * and filled only after the first layout pass. submitDial validates the number, stores it in
 * phoneNumber and asks CallViewModel to load lines. The lineListLiveData observer then either
 * dials directly or opens a contact chooser, and both paths end in dialNumber, which hands off to
 * CallLauncher.
 */
package com.app.callcenter.ui

import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.app.base.ui.CommonBaseActivity
import com.app.callcenter.CallViewModel
import com.app.callcenter.adapter.QuickCallKeyboardAdapter
import com.app.callcenter.bean.CustomerWithPhoneBean
import com.app.callcenter.databinding.ActivityQuickCallBinding
import com.app.callcenter.dialog.MultipleContactsChooseDialog
import com.app.callcenter.ui.call.CallLauncher
import com.chad.library.adapter4.BaseQuickAdapter
import user.UserManager
import kotlin.math.min
import app.asset.ToastUtils2
import util.DensityUtils
import util.StringUtils
import util.Validator
import ext.throttleClick
import com.blankj.utilcode.util.VibrateUtils

class QuickCallActivity : CommonBaseActivity<CallViewModel, ActivityQuickCallBinding>(),
    BaseQuickAdapter.OnItemClickListener<String> {

    /**
     * Created lazily and attached in onViewBound, but it stays empty until populateKeys runs after
     * the first layout.
     */
    private val keyboardAdapter by lazy { QuickCallKeyboardAdapter() }
    private val callViewModel: CallViewModel by viewModels()
    /**
     * Digits-only number stored by submitDial once it passes validation; stays null until then,
     * and the observer and chooser read this value, not the text field.
     */
    private var phoneNumber: String? = null

    override val viewModel: CallViewModel get() {
        return callViewModel
    }

    override val titleText: String get() {
        return "快速拨号"
    }

    /**
     * The clear button empties the field and hides itself; the watcher uses 32sp text while the
     * field has content and 26sp when it is empty.
     */
    override fun onViewReady(binding: ActivityQuickCallBinding) {
        binding?.apply {
            deleteImage.throttleClick {
                phoneText.setText("")
                deleteImage.visibility = View.GONE
            }
            phoneText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.toString()?.isNotEmpty() == true) {
                        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f);
                    } else {
                        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    override fun onViewBound(binding: ActivityQuickCallBinding) {
        binding?.apply {
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Removes itself first so the sizing runs only on the first layout pass.
                override fun onGlobalLayout() {
                    try {
                        binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height: Int =
                            binding.recyclerView.bottom - binding.recyclerView.getTop()
                        val width: Int = binding.recyclerView.right - binding.recyclerView.left
                        // Keypad has 3 columns and 5 rows; cells stay square
                        val itemHeight = height / 5
                        // With a height of 1000px, a width of 1080px and 40dp at 120px, itemHeight
                        // is 200 and itemWidth is 320, so itemSize is 200 and the grid is narrowed
                        // to 600px.
                        val itemWidth = (width - DensityUtils.dp2px(40)) / 3
                        val itemSize = min(itemWidth, itemHeight)

                        val params = binding.recyclerView.layoutParams
                        if (params != null) {
                            params.width = itemSize * 3
                            binding.recyclerView.layoutParams = params
                        }
                    } catch (e: Exception) {
                    } finally {
                        // Runs in finally so the keys are filled even if measuring throws.
                        populateKeys()
                    }
                }
            })
            recyclerView.layoutManager = GridLayoutManager(this@QuickCallActivity, 3)
            recyclerView.adapter = keyboardAdapter
        }
    }

    override fun observeViewModel(viewModel: CallViewModel) {
        // Fires after loadLineList; the number saved in submitDial is the one dialed here.
        viewModel.lineListLiveData.observe(this) { customerList ->
            if (customerList.isEmpty()) {
                dialNumber(phoneNumber)
            } else {
                // Keeps only the customers whose follow-up user is the logged-in user.
                val customerListCurrentUser = ArrayList<CustomerWithPhoneBean>()
                customerList.forEach { customerBean ->
                    if (customerBean.followUserId == UserManager.getUserId()) {
                        customerListCurrentUser.add(customerBean)
                    }
                }
                // Dials directly only when exactly one customer exists and the current user
                // follows it. Otherwise the chooser lists the user's own customers, or all
                // customers when the user follows none.
                if (customerList.size == 1 && customerListCurrentUser.size == 1) {
                    dialNumber(phoneNumber, customerListCurrentUser.first())
                } else if (customerListCurrentUser.isNotEmpty()) {
                    showContactChooser(customerListCurrentUser, false)
                } else {
                    showContactChooser(customerList, true)
                }
            }
        }
    }

    /**
     * The callback returns the chosen number and customer, and dialNumber finishes the call.
     */
    private fun showContactChooser(customers: ArrayList<CustomerWithPhoneBean>, withCall: Boolean) {
        MultipleContactsChooseDialog.newInstance(
            StringUtils.nullToEmpty(this@QuickCallActivity.phoneNumber), customers, true, withCall
        ).setCallback { s, customerWithPhoneBean ->
            dialNumber(s, customerWithPhoneBean)
        }.show2(supportFragmentManager)
    }

    private fun populateKeys() {
        // 15 entries make 5 rows of 3. Empty strings are blank cells, and "delete" and "call" are
        // matched by their text in onClick.
        val list = arrayListOf(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "",
            "0",
            "delete",
            "",
            "call",
            ""
        )
        keyboardAdapter.submitList(list)
        keyboardAdapter.setOnItemClickListener(this@QuickCallActivity)
    }

    /**
     * Rebuilds the number from the field's current text on each tap, changes it by key type, then
     * writes it back.
     */
    override fun onClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
        val phoneNumberBuffer = StringBuffer(StringUtils.nullToEmpty(binding.phoneText.text.toString()))
        val item: String? = adapter.getItem(position) as String?
        if (item == "delete") {
            // A trailing group space is removed together with the digit before it, so "123 "
            // becomes "12" in a single press.
            if ((phoneNumberBuffer?.length ?: 0) > 0) {
                val lastChar = phoneNumberBuffer?.lastOrNull()
                if (lastChar != null && lastChar == ' ') {
                    phoneNumberBuffer?.deleteCharAt((phoneNumberBuffer?.length ?: 0) - 1)
                }
                if ((phoneNumberBuffer?.length ?: 0) > 0) {
                    phoneNumberBuffer?.deleteCharAt((phoneNumberBuffer.length ?: 0) - 1)
                }
                if ((phoneNumberBuffer?.length ?: 0) == 0) {
                    binding.deleteImage.visibility = View.GONE
                }
            }
            binding.phoneText.text = phoneNumberBuffer.toString()
        } else if (item == "") {
            binding.phoneText.text = phoneNumberBuffer.toString()
        } else if (item == "call") {
            submitDial()
            binding.phoneText.text = phoneNumberBuffer.toString()
        } else {
            // The cap of 13 characters allows 11 digits as "123 4567 8901": a space is added after
            // the 3rd digit (length 2) and after the 7th (length 7).
            if ((phoneNumberBuffer?.length ?: 0) < 13) {
                // Digits are grouped as 3-4-4, separated by spaces
                if ((phoneNumberBuffer?.length == 2) || ((phoneNumberBuffer?.length == 7))) {
                    phoneNumberBuffer?.append(item)
                    phoneNumberBuffer?.append(" ")
                } else {
                    phoneNumberBuffer?.append(item)
                }
                // Vibrates for 30ms on a digit key, only when the device reports it has a
                // vibrator.
                val vibrator = vibrator
                if (vibrator != null && vibrator.hasVibrator()) {
                    // A short pulse for each digit key.
                    vibrator?.let { VibrateUtils.vibrate(30) }
                }
                binding.deleteImage.visibility = View.VISIBLE
            }

            binding.phoneText.text = phoneNumberBuffer.toString()
        }
    }

    /**
     * The as? cast yields null when the service is not a Vibrator.
     */
    private val vibrator by lazy {
        getSystemService(VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * Removes spaces before validating, so "123 4567 8901" is checked as "12345678901". The dial
     * itself happens later, in the lineListLiveData observer.
     */
    private fun submitDial() {
        val phoneNumber = binding.phoneText.text.toString().replace(" ", "")
        if (Validator.isPhoneNumber(phoneNumber)) {
            this.phoneNumber = phoneNumber
            viewModel.loadLineList(phoneNumber)
        } else {
            ToastUtils2.show("请输入正确的号码拨号")
        }
    }

    /**
     * A customer with a non-blank customerId is called with its id; objectId is dropped when
     * bizType is 1, and the last flag is true when orderType is 1.
     */
    private fun dialNumber(
        phoneNumber: String?,
        customerWithPhoneBean: CustomerWithPhoneBean? = null
    ) {
        customerWithPhoneBean?.let { c ->
            if (!c.customerId.isNullOrBlank()) {
                val phone: String? = if (c.bizType == 1) null else c.objectId
                CallLauncher.startCall(
                    supportFragmentManager,
                    c.customerId,
                    phone,
                    phoneNumber,
                    c.orderType == 1
                )
                return
            }
        }
        // Reached when no customer is given or its customerId is blank; a blank number starts no
        // call.
        if (!phoneNumber.isNullOrBlank()) {
            CallLauncher.startCall(supportFragmentManager, "", phoneNumber = phoneNumber, clue = false)
        }
    }
}

/*
 * Lets the user browse folders on external storage and choose one as the call-recording folder.
 * Once storage permission is granted, the view model is asked for the saved path. When
 * uploadLiveData then emits true, currentDir is set to that folder or to the storage root, and
 * refresh() makes loadPage list its children and rebuild the breadcrumb header. Tapping a
 * directory row opens it, and tapping its statusText marks it as the only selected row. The
 * confirm button sends the selected folder's path, relative to the storage root, back to the view
 * model, and a later false emission shows a toast and closes the screen.
 */
package com.app.callcenter.ui

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.base.databinding.BaseTitleBarBinding
import com.app.base.ui.BaseListActivity
import com.app.callcenter.CallViewModel
import com.app.callcenter.R
import com.app.callcenter.adapter.CallAudioBrowserAdapter
import com.app.callcenter.adapter.FileNavigationAdapter
import com.app.callcenter.bean.FileBean
import com.app.common.ui.LinearLayoutDecoration
import util.DensityUtils
import permission.requestPermissionsWithTip
import ext.click
import app.callrecord.RecordManager
import com.app.base.databinding.BaseListBinding
import app.asset.ToastUtils2
import java.io.File
import java.io.FileFilter
import java.util.Comparator
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class CallAudioBrowserActivity : BaseListActivity<CallViewModel, FileBean>() {
    /**
     * The folder being shown, read by every loadPage. It stays null until the observer sets it,
     * and while it is null both the list and the breadcrumb come out empty.
     */
    private var currentDir: File? = null

    override val viewModel by viewModels<CallViewModel>()

    private var navigationAdapter: FileNavigationAdapter? = null

    override val isRefreshEnabled: Boolean get() {
        return false
    }

    override val adapter: CallAudioBrowserAdapter get() {
        return CallAudioBrowserAdapter()
    }

    override val isLoadMoreEnabled: Boolean get() {
        return false
    }

    override val isEmptyViewEnabled: Boolean get() {
        return false
    }

    override val titleText: String get() {
        return "选择路径"
    }

    override fun onItemChildClick(item: FileBean, view: View, position: Int) {
        super.onItemChildClick(item, view, position)
        // Selection applies only to directory rows, and clearing every item first keeps at most
        // one selected. Taps on file rows leave the selection as it was.
        when (view.id) {
            R.id.statusText -> {
                if (item.file.isDirectory) {
                    quickAdapter.items.forEach {
                        it.selected = false
                    }
                    item.selected = true
                    quickAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onItemClick(item: FileBean, view: View, position: Int) {
        // Only directories can be opened, so tapping a file row does nothing.
        if (item.file.isDirectory) {
            currentDir = item.file
            refresh()
        }
    }

    override fun onTitleBarCreated(titleBarBinding: BaseTitleBarBinding) {
        super.onTitleBarCreated(titleBarBinding)
        val parent =
            titleBarBinding.root
        TextView(this).apply {
            text = "确认"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            // These constraints pin the button to the end of the title bar and centre it
            // vertically, so they only take effect when the title bar root lays out
            // ConstraintLayout children.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                setMarginEnd(
                    DensityUtils.dp2px(16)
                )
            }
            setTextColor(Color.WHITE)
            setBackgroundResource(com.app.common.R.drawable.shape_radius_006aff_5)
            setPadding(
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(4),
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(4)
            )
            parent.addView(this)
            click {
                val file = quickAdapter.items.firstOrNull {
                    it.selected
                }?.file
                // Path relative to the external storage root
                val path = if (file?.absolutePath?.length ?: 0 > Environment.getExternalStorageDirectory().absolutePath.length) {
                    file?.absolutePath?.substring(Environment.getExternalStorageDirectory().absolutePath.length + 1)
                } else {
                    ""
                }
                if (path.isNullOrBlank()) {
                    ToastUtils2.showError("请选择路径")
                    return@click
                }
                // Sends the relative path to the view model. The screen only closes when
                // uploadLiveData later emits false.
                viewModel.getOrSetCallRecordPath(path)
            }
        }
    }

    override fun observeViewModel(viewModel: CallViewModel) {
        // true means the saved path was fetched and the browser should open. false means the
        // chosen path was saved.
        viewModel.uploadLiveData.observe(this@CallAudioBrowserActivity) { isGet ->
            if (isGet) {
                val recordPath = RecordManager.getRecordPath()
                val extRoot = Environment.getExternalStorageDirectory().toString()
                // With recordPath "Recordings" this is <storage root>/Recordings.
                val defDir = File("$extRoot/$recordPath")
                // Opens the recordings folder (relative to the storage root) only when the path is
                // non-blank and that folder exists. Otherwise it falls back to the
                // root.
                val current = if (recordPath.isBlank() || !defDir.exists())
                    File(extRoot)
                else
                    defDir
                currentDir = current
                refresh()
            } else {
                ToastUtils2.showSuccess("保存成功")
                finish()
            }
        }
    }

    override fun onViewReady(viewBinding: BaseListBinding) {
        val permissions = mutableListOf<String>()
        // From API 30 on, browsing arbitrary folders needs all-files access. Older versions
        // request read access to external storage instead.
        if (Build.VERSION.SDK_INT >= 30) {
            permissions.add(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The first lambda asks the view model for the saved path, which reaches the observer
        // above. The second shows an empty list, so nothing can be browsed or selected.
        permissions.toTypedArray().requestPermissionsWithTip(
            this@CallAudioBrowserActivity,
            "文件访问提示",
            "为了实现查找录音文件位置功能，需要访问您的文件权限，您如果拒绝开启，将无法正常使用上述功能。",
            { viewModel.getOrSetCallRecordPath() },
            {
                showListResult(emptyList())
            }
        )
    }

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup): View? {
        val view = inflater
            .inflate(R.layout.header_call_audio_browser, parent, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.contentContainerLayout)
        recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        navigationAdapter = FileNavigationAdapter()
        recyclerView.adapter = navigationAdapter
        // Tapping a breadcrumb entry jumps straight to that folder.
        navigationAdapter?.setOnItemClickListener { _, _, position ->
            currentDir = navigationAdapter?.getItem(position)
            refresh()
        }
        return view
    }

    // Collects the directories from the external storage root down to path
    private fun buildNavigationPath(path: File?, files: ArrayList<File>) {
        // A null or missing folder stops the walk, so the breadcrumb then holds only the levels
        // found so far.
        if (path == null) return
        if (!path.exists()) return
        // Each level goes to the front, so /root/A/B yields [root, A, B]. The walk stops at the
        // storage root. A folder outside the root keeps climbing until parentFile is null.
        files.add(0, path)
        if (path.absolutePath == Environment.getExternalStorageDirectory()
                .absolutePath
        ) return
        buildNavigationPath(path.parentFile, files)
    }

    // Directories first, then by name ignoring case
    private val fileComparator: Comparator<File> by lazy {
        // Directories sort before files, and entries of the same kind sort by their lowercased
        // names. A null first name gives -1. For example, [b.txt, Music, a.mp3] becomes [Music,
        // a.mp3, b.txt].
        object : Comparator<File> {
            override fun compare(first: File?, second: File?): Int {
                fun helper(): Int {
                    if (first?.isDirectory == true && second?.isFile == true) {
                        return -1
                    } else if (first?.isFile == true && second?.isDirectory == true) {
                        return 1
                    } else {
                        try {
                            return first?.name?.lowercase(Locale.ROOT)
                                ?.compareTo(second?.name?.lowercase(Locale.ROOT) ?: "") ?: -1
                        } catch (_: Exception) {

                        }
                    }
                    return -1
                }
                return helper()
            }
        }
    }

    override fun getItemDecorations(): List<LinearLayoutDecoration>? {
        return listOf(LinearLayoutDecoration(0, 1, true, true))
    }

    /**
     * Hidden entries are left out. On Android these are the names that start with a dot.
     */
    private val fileFilter = object : FileFilter {
        override fun accept(file: File?): Boolean {
            return file?.isHidden == false
        }
    }

    /**
     * The page number is not used. Each refresh lists the whole of currentDir again. When
     * listFiles returns null, for example for an unreadable folder, the list comes out empty.
     */
    override fun loadPage(page: Int) {
        val files = currentDir?.listFiles(fileFilter)?.toList()?.sortedWith(fileComparator)
        val nav = ArrayList<File>()
        buildNavigationPath(currentDir, nav)
        // The breadcrumb is rebuilt before the rows, so it always follows currentDir.
        navigationAdapter?.submitList(nav)
        val result = ArrayList<FileBean>()
        files?.forEach {
            result += FileBean(it)
        }
        showListResult(result)
    }
}

/*
 * Builds a list of users to assign, starting from any users passed in the "datas" extra and
 * handing the result back when confirmed. A phone number, typed or picked from contacts, goes to
 * the view model's lookup, and each user it finds is appended unless the list already holds that
 * phone. The list is shared with the adapter, so each edit is followed by a full refresh.
 * Confirming finishes with the comma-joined user ids and the list itself.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.click
import com.zensatra.base.ext.finish
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.vertical
import com.zensatra.base.state.VmState
import kotlinx.android.synthetic.main.assign_user_activity.*
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.assignUserAdapter
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.tUser
import uni.UNIAF9CAB0.utils.PermissionInterceptor
import uni.UNIAF9CAB0.viewModel.userViewModel

class AssignUserActivity : myBaseActivity() {

    private lateinit var viewModel: userViewModel
    /**
     * Same instance the adapter displays, so it is changed in place and never reassigned.
     */
    val mlist= mutableListOf<tUser>()
    private var ids= mutableListOf<String>()
    private val mAdapter by lazy { assignUserAdapter(mlist) }


    /**
     * Replaces the list with the extras' "datas" users; with no extras or no such key the list
     * stays empty.
     */
    override fun getBundleExtras(extras: Bundle?) {
        mlist.clear()
        extras?.getParcelableArrayList<tUser>("datas")?.let { mlist.addAll(it) }
    }

    override fun getLayoutID(): Int {
        return R.layout.assign_user_activity
    }

    override fun initData() {

    }

    override fun initListener() {
        go_scan.click {
            val scStr: String = scan_edit.text.toString()
            // A whitespace-only entry is rejected before any lookup is made.
            if (scStr.trim()==""){
                showToast("搜索字段不能为空")
                return@click
            }
            viewModel.selectByphone(scan_edit.text.toString().trim())
        }

        ok_on.click {
                // With no users left it still finishes, returning an empty id string and an empty
                // list.
                if (mlist.size<=0){
                    ids.clear()
                    finish(
                        ("ids" to ""),
                        ("datas" to arrayListOf<tUser>())
                    )
                    return@click
                }
                ids.clear()
                mlist.forEach { item->
                    ids.add(item.user_id.toString())
                }
                var ids_str = ""
                // Joins ids with commas, skipping the separator after the last index: ids 3, 7, 9
                // give "3,7,9".
                ids.forEachIndexed { index, s ->
                    ids_str = ids_str + (s + if (index==ids.size-1) "" else ",")

                }
                finish(
                    ("ids" to ids_str),
                    ("datas" to mlist)
                )
        }

        mAdapter.addChildClickViewIds(com.zbhlw.zyxsg.R.id.m_close)
        // Tapping a row's close view removes that user from the shared list by position.
        mAdapter.setOnItemChildClickListener{ adapter, view, position ->
            mlist.removeAt(position)
            mAdapter.notifyDataSetChanged()
        }

        //从通讯录获取
        img_contact.click {
            // The explanation dialog appears only while contacts permission is missing; otherwise
            // the picker opens at once.
            if (!XXPermissions.isGranted(this, listOf(Permission.READ_CONTACTS))) {
                MessageDialog.build()
                    .setTitle("是否获取联系人？")
                    .setMessage("获取联系人需要联系人权限，是否打开？")
                    .setOkButton("确认") { dialog, _ ->
                        dialog.dismiss()
                        XXPermissions.with(this)
                            .permission(Permission.READ_CONTACTS)
                            .interceptor(PermissionInterceptor())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: List<String>, all: Boolean) {
                                    pickContact()
                                }
                                override fun onDenied(permissions: List<String>, never: Boolean) {

                                }
                            })
                        false
                    }
                    .setCancelButton("取消")
                    .show()
            } else {
                pickContact()
            }
        }
    }

    // Opens the contact picker and puts the chosen number, without separators and country code, into the search field
    private fun pickContact() {
        ActivityMessenger.startActivityForResult<GetContactActivity>(this) {
            if (it != null) {
                // Strips dashes, spaces and the "+86" prefix, so "+86 138-1234-5678" becomes
                // "13812345678".
                val tel=it.getStringExtra("phone").toString().replace("-","").replace(" ","").replace("+86","")
                findViewById<EditText>(R.id.scan_edit).setText(tel)
            }
        }
    }

    override fun initMonitor() {

        viewModel.selectByphoneData.observe(this){
            when (it) {
                is VmState.Success -> {
                    val data = it.data
                    // Clears the search field after each successful lookup.
                    scan_edit.setText("")
                    var ident=false
                    // On an empty list the user is added here; the loop below then matches it
                    // against itself, so it is not added twice.
                    if (mlist.size==0 && data!=null){
                        mlist.add(data)
                    }
                    mlist.forEachIndexed { index, item->
                        if (item.user_phone==data?.user_phone){
                            ident=true
                        }
                    }
                    if (data!=null&&!ident){
                        mlist.add(data)
                    }
                    mAdapter.notifyDataSetChanged()
                }
                is VmState.Error -> {
                    // An empty error message shows no toast.
                    if (it.error.errorMsg != "") {
                        showToast(it.error.errorMsg)
                    }
                }
                else -> {}
            }
        }

    }

    override fun initView() {
        setWhiteTitle("搜索用户")

        rv_list.vertical(2).adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    override fun initViewModel() {
        // Has to run before initListener and initMonitor touch viewModel, or the lateinit access
        // throws.
        viewModel = ViewModelProvider(this).get(userViewModel::class.java)
    }

}

package uni.UNIAF9CAB0.qz

import android.widget.EditText
import android.widget.TextView
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.editSkillActivity

/** 求职者：我的 → 技能简介，选行业标签、写自我介绍后保存；再进来看到已存的 */
class QzSkillTest : QzScreenTest() {

    @Test
    fun fillSkillsFromTheMineTab() {
        signIn("1", "13900003031")
        // Reopening gives a main screen that belongs to the job seeker who just signed in.
        val main = reopenMain("1")
        click(main, R.id.tv_tab_wo)
        clickItem(main, "技能简介")
        val skill = startNext() as editSkillActivity
        // The industry is filled in asynchronously, so wait for it before clicking save.
        waitFor("行业") { skill.findViewById<TextView>(R.id.lm_txt).text == "物流仓储" }
        // 没选标签不能保存
        click(skill, R.id.ok_on)
        waitToast("请选择标签")

        click(skill, R.id.tv_select_more)
        // Picking a tag in this dialog opens a second dialog on top for the years.
        val tips = ShadowDialog.getLatestDialog()
        clickItem(tips.window!!.decorView, "叉车")
        val years = ShadowDialog.getLatestDialog()
        val yearList = years.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_flow)
        yearList.getChildAt(0).performClick()
        // Confirm the inner years dialog first, then the outer tag dialog.
        years.findViewById<android.view.View>(R.id.ll_commit).performClick()
        tips.findViewById<android.view.View>(R.id.ll_commit).performClick()
        idle()
        // 没写自我介绍不能保存
        click(skill, R.id.ok_on)
        waitToast("请输入自我介绍")
        skill.findViewById<EditText>(R.id.edit_txt).setText("三年仓库叉车经验")
        click(skill, R.id.ok_on)
        waitToast("保存成功")
        val kept = Store.find("skill") { it["selfIntroduction"] == "三年仓库叉车经验" }!!
        // The store keeps the chosen tag's id as a string.
        assertEquals("11", kept["labelId"])

        // The main screen is still open underneath; a new edit screen should load what was saved.
        clickItem(main, "技能简介")
        val again = startNext() as editSkillActivity
        waitFor("已存的技能") { again.findViewById<EditText>(R.id.edit_txt).text.toString() == "三年仓库叉车经验" }
    }
}

/*
 * Lets the user choose a project on SwitchIncomeTypeActivity and copies the chosen
 * AccountProjectListModel's category name, boss name and id into the bookkeeping screen. The
 * request rides on a GhostFragment that is set up with the intent and a callback, attached without
 * a container, and detached by that callback once a result arrives.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SwitchIncomeTypeActivity
import uni.UNIAF9CAB0.model.AccountProjectListModel

internal class BookkeepingActivityInitListenerClosure11(private val activity: bookkeepingActivity):
    (View) -> Unit {
    override fun invoke(it: View) {

        with(activity) {
            val intent = Intent(this, SwitchIncomeTypeActivity::class.java).putExtras()
            val fragment = GhostFragment()
            fragment.init(
                ++ActivityMessenger.sRequestCode,
                intent
            ) { result: Intent? ->
                if (result != null) {
                    val model = result.getParcelableExtra<AccountProjectListModel>("model")
                    findViewById<TextView>(R.id.xm_txt).text = model?.categoryName
                    findViewById<TextView>(R.id.lm_txt).text = model?.bossName
                    categoryId = model?.id.toString()
                }

                // Removal runs even when result is null, so a null result also detaches the
                // fragment.
                supportFragmentManager.beginTransaction().remove(fragment)
                    .commitAllowingStateLoss()
            }
            supportFragmentManager.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

}

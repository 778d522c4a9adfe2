/*
 * Handles taps on child views inside coupon list rows for CouponZpActivity. A tap on the share
 * view records the row's id in owner.couponId and then acts by activityType, but only when
 * isUserMayNeck is "1". Types 1 and 2 open the owner's share dialog, types 3 and 4 launch
 * nikeNameCertificationActivity, and types 5 and 6 launch companyCertificationActivity. Each of
 * those launches goes through a GhostFragment that carries a fresh request code and a callback
 * object. The more and rule views instead flip the row's isOpen flag and reload the owner's list
 * into its adapter, while any other activityType or view id does nothing.
 */
package uni.UNIAF9CAB0.activity

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.GetCouponListModel

/**
 * owner supplies couponId, the share dialog, the fragment manager, mList and the adapter, so the
 * listener keeps no state of its own.
 */
internal class CouponZpActivityInitListenerInlinedApplyLambda1(
    val owner: CouponZpActivity
) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,
                                  view: View,
                                  position: Int) {
        // The cast assumes every adapter row is a GetCouponListModel.Page; a row of any other type
        // throws here.
        val item = adapter.getItem(position) as GetCouponListModel.Page

        when (view.id) {
            R.id.ll_share -> {
                // The intent extras below read owner.couponId, so it must be set first; it stays
                // set even when isUserMayNeck is not "1" and nothing else happens.
                owner.couponId = item.id

                when(item.activityType){
                    1 ->{
                        // The flag is compared as a string, so only exactly "1" passes; "0" or
                        // null leaves the tap with no visible effect.
                        if(item.isUserMayNeck =="1"){

                            owner.CouponShareDialog()
                        }
                    }

                    // Runs the same code as type 1.
                    2 ->{
                        if(item.isUserMayNeck =="1"){

                            owner.CouponShareDialog()
                        }
                    }


                    3 ->{
                        if(item.isUserMayNeck =="1"){
                            // Start for result through a GhostFragment added to the activity
                            val intent = Intent(owner, nikeNameCertificationActivity::class.java).putExtras(
                                "couponId" to owner.couponId
                            )
                            val fragment = GhostFragment()
                            // The shared counter is bumped before init, so this launch uses the
                            // next value, e.g. 5 becomes 6, and that is the code init receives.
                            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                            // Types 3 and 4 use the 1x1 callback while types 5 and 6 use the 1x2
                            // one; both get owner, the fragment, the intent and this listener.
                            fragment.init(ActivityMessenger.sRequestCode, intent,
                                CouponZpActivityInitListenerInlinedApplyLambda1x1(owner, fragment, intent, this))
                            // The fragment is added with no container and tagged with its class's
                            // simple name; commitAllowingStateLoss commits even after the activity
                            // saved its state, at the cost of losing the transaction if that state
                            // is restored.
                            owner.supportFragmentManager.beginTransaction()
                                .add(fragment, GhostFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        }
                    }

                    4 ->{
                        if(item.isUserMayNeck =="1"){
                            // Types 3 and 4 run identical code, and couponId is the only extra
                            // they send.
                            val intent = Intent(owner, nikeNameCertificationActivity::class.java).putExtras(
                                "couponId" to owner.couponId
                            )
                            val fragment = GhostFragment()
                            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                            fragment.init(ActivityMessenger.sRequestCode, intent,
                                CouponZpActivityInitListenerInlinedApplyLambda1x1(owner, fragment, intent, this))
                            owner.supportFragmentManager.beginTransaction()
                                .add(fragment, GhostFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        }
                    }


                    5 ->{
                        if(item.isUserMayNeck =="1"){
                            // The company path also sends "status", which the template turns into
                            // the string "-1.0", not a number.
                            val intent = Intent(owner, companyCertificationActivity::class.java).putExtras(
                                "couponId" to owner.couponId,
                                "status" to "${-1.0}",
                            )
                            val fragment = GhostFragment()
                            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                            fragment.init(ActivityMessenger.sRequestCode, intent,
                                CouponZpActivityInitListenerInlinedApplyLambda1x2(owner, fragment, intent, this))
                            owner.supportFragmentManager.beginTransaction()
                                .add(fragment, GhostFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        }
                    }
                    6 ->{
                        if(item.isUserMayNeck =="1"){
                            val intent = Intent(owner, companyCertificationActivity::class.java).putExtras(
                                "couponId" to owner.couponId,
                                "status" to "${-1.0}",
                            )
                            val fragment = GhostFragment()
                            ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                            fragment.init(ActivityMessenger.sRequestCode, intent,
                                CouponZpActivityInitListenerInlinedApplyLambda1x2(owner, fragment, intent, this))
                            owner.supportFragmentManager.beginTransaction()
                                .add(fragment, GhostFragment::class.java.simpleName)
                                .commitAllowingStateLoss()
                        }
                    }
                }



            }

            // The more and rule views run the same toggle.
            com.zbhlw.zyxsg.R.id.rr_more -> {
                item.isOpen = !item.isOpen
                // The whole owner.mList is handed back to the adapter after the flag flips, so the
                // open or closed state is redrawn from the full list.
                owner.adapter.setList(owner.mList)
            }
            com.zbhlw.zyxsg.R.id.tv_rule -> {
                item.isOpen = !item.isOpen
                owner.adapter.setList(owner.mList)
            }
        }
    }
}

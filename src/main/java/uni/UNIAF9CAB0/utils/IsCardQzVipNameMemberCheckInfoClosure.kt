/*
 * Asks the server for the card-coin state of one recruit item and shopping type, then uses the
 * reply to pick a callback, page or dialog. The closure runs as a suspend block on a
 * CoroutineScope. When the request ends it closes the loading dialog owned by
 * IsCardQzVipNameMember, and it calls IsCardQzVipNameMember.onResult when nothing more is needed.
 * The reply is tested in this order: isCard, then isMember, then isExchange, then userAutonym,
 * isOpenMember or isFull. Each real-name branch opens the certification page through a
 * GhostFragment, with a request code taken from the shared ActivityMessenger counter.
 */
package uni.UNIAF9CAB0.utils

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras

import kotlinx.coroutines.CoroutineScope

import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog
import uni.UNIAF9CAB0.view.qzMember.PayMemberSeeQzDialog
import uni.UNIAF9CAB0.view.qzMember.PayUseAllDialog
import uni.UNIAF9CAB0.view.qzMember.PayUseMemberQzDialog

/**
 * recruitId is sent as linkId and type as shoppingType. type also picks branches below, and
 * context hosts every dialog and starts every page.
 */
internal class IsCardQzVipNameMemberCheckInfoClosure(
    val recruitId: String,
    val type: String,
    val context: AppCompatActivity,
) : suspend (CoroutineScope) -> Unit {

    //检查信息
    override suspend fun invoke(scope: CoroutineScope) {

        // Posts a JSON body with the two fields and parses the reply with the ResponseClosure1x1
        // parser; tryAwait gives null instead of throwing when the request or parsing fails.
        val model = RxHttp.postJson("tCardcoinRecord/queryCardCoin")
            .add("linkId", recruitId)
            .add("shoppingType", type)
            .toParser(IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedToResponseClosure1x1())
            .tryAwait()
        // Runs before the null check, so the loading dialog closes even when the request failed.
        IsCardQzVipNameMember.dismissLoadingDialog()
        // A null model ends the call here, with no dialog and no onResult call.
        model?.apply {
            // This local hides the model field of the same name; only the exact string "1" counts
            // as true, and it is read only in the non-member, non-exchange branch.
            val isOpenMember = "1" == isOpenMember
            // With isCard "2", every outcome is onResult, the real-name dialog or hyDialog. Any
            // other value, null included, goes to the pay dialogs further down.
            if ("2" == isCard) {
                // isMember is compared as a number, while isCard and userAutonym are compared as
                // strings.
                if (1 == isMember) {
                    // A userAutonym of "2" passes the check straight to the caller's callback.
                    if ("2" == userAutonym) {
                        IsCardQzVipNameMember.onResult?.invoke()
                    } else {
                        // Types "4" and "5" skip the real-name step even when userAutonym is not
                        // "2".
                        if (type == "4" || type == "5") {
                            IsCardQzVipNameMember.onResult?.invoke()
                        } else {
                            // Only after the user confirms does onSuccess raise the shared request
                            // code by one and attach the fragment. commitAllowingStateLoss lets
                            // the commit go through after the activity has saved its state, at the
                            // cost of that fragment not being restored.
                            goRealNameDialog(context,
                                onSuccess = {
                                    // Opens the certification page through a GhostFragment to receive its result
                                    val activity: FragmentActivity = context
                                    val intent = Intent(
                                        activity,
                                        nikeNameCertificationActivity::class.java
                                    ).putExtras()
                                    val fragment = GhostFragment()
                                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                    fragment.init(
                                        ActivityMessenger.sRequestCode,
                                        intent,
                                        IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x1x1(
                                            activity,
                                            fragment,
                                            intent
                                        )
                                    )
                                    activity.supportFragmentManager.beginTransaction()
                                        .add(fragment, GhostFragment::class.java.simpleName)
                                        .commitAllowingStateLoss()
                                }
                            ).showDialog()
                        }
                    }
                } else {
                    // A non-member with isExchange 1 follows the same real-name chain as a member.
                    if (1 == isExchange) {
                        if ("2" == userAutonym) {
                            IsCardQzVipNameMember.onResult?.invoke()
                        } else {
                            if (type == "4" || type == "5") {
                                IsCardQzVipNameMember.onResult?.invoke()
                            } else {
                                // Same chain as the member branch, with its own result handler.
                                goRealNameDialog(context,
                                    onSuccess = {
                                        val activity: FragmentActivity = context
                                        val intent = Intent(
                                            activity,
                                            nikeNameCertificationActivity::class.java
                                        ).putExtras()
                                        val fragment = GhostFragment()
                                        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                        fragment.init(
                                            ActivityMessenger.sRequestCode,
                                            intent,
                                            IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x2x1(
                                                activity,
                                                fragment,
                                                intent
                                            )
                                        )
                                        activity.supportFragmentManager.beginTransaction()
                                            .add(fragment, GhostFragment::class.java.simpleName)
                                            .commitAllowingStateLoss()
                                    }
                                ).showDialog()
                            }
                        }
                    } else {
                        // Only type "4" passes here; unlike the branches above, type "5" does not.
                        if (type == "4") {
                            IsCardQzVipNameMember.onResult?.invoke()
                        } else {
                            // With isOpenMember true, hyDialog's onBack opens the membership price
                            // page, and onResult is not called on this path.
                            if (isOpenMember) {
                                hyDialog(
                                    context, onBack = {
                                        context.startActivity(
                                            Intent(
                                                context,
                                                openUserPriceActivity::class.java
                                            ).putExtras()
                                        )
                                    }
                                ).show()
                            } else {
                                // When membership is not open, the caller proceeds directly.
                                IsCardQzVipNameMember.onResult?.invoke()
                            }
                        }
                    }
                }
            } else {
                // Example: isCard "1", isMember 0, isExchange 0 and isFull 0 fall through every
                // check to PayUseAllDialog at the bottom.
                if (1 == isMember) {
                    if ("2" == userAutonym) {
                        // A verified member sees a dialog with payCardCoin and cardCoin; onSee is
                        // passed as an object reference, so the same instance serves every call.
                        PayMemberSeeQzDialog(context,
                            type,
                            payCardCoin,
                            cardCoin,
                            onSee = IsCardQzVipNameMemberCheckInfoClosure1x1x10
                        ).show()
                    } else {
                        // Types "4" and "5" get the same dialog without verification, through a
                        // separate onSee object.
                        if (type == "4" || type == "5") {
                            PayMemberSeeQzDialog(context,
                                type,
                                payCardCoin,
                                cardCoin,
                                onSee = IsCardQzVipNameMemberCheckInfoClosure1x1x11
                            ).show()
                        } else {
                            // Other types must pass real-name certification first, and this branch
                            // shows no pay dialog.
                            goRealNameDialog(context,
                                onSuccess = {
                                    val activity: FragmentActivity = context
                                    val intent = Intent(
                                        activity,
                                        nikeNameCertificationActivity::class.java
                                    ).putExtras()
                                    val fragment = GhostFragment()
                                    ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                    fragment.init(
                                        ActivityMessenger.sRequestCode,
                                        intent,
                                        IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x4x1(
                                            activity,
                                            fragment,
                                            intent
                                        )
                                    )
                                    activity.supportFragmentManager.beginTransaction()
                                        .add(fragment, GhostFragment::class.java.simpleName)
                                        .commitAllowingStateLoss()
                                }
                            ).showDialog()
                        }
                    }
                } else {
                    // Exchange without membership mirrors the isCard "2" exchange branch and does
                    // not charge here.
                    if (1 == isExchange) {
                        if ("2" == userAutonym) {
                            IsCardQzVipNameMember.onResult?.invoke()
                        } else {
                            if (type == "4" || type == "5") {
                                IsCardQzVipNameMember.onResult?.invoke()
                            } else {
                                // Same GhostFragment chain, with a result handler of its own for
                                // this branch.
                                goRealNameDialog(context,
                                    onSuccess = {
                                        val activity: FragmentActivity = context
                                        val intent = Intent(
                                            activity,
                                            nikeNameCertificationActivity::class.java
                                        ).putExtras()
                                        val fragment = GhostFragment()
                                        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
                                        fragment.init(
                                            ActivityMessenger.sRequestCode,
                                            intent,
                                            IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x5x1(
                                                activity,
                                                fragment,
                                                intent
                                            )
                                        )
                                        activity.supportFragmentManager.beginTransaction()
                                            .add(fragment, GhostFragment::class.java.simpleName)
                                            .commitAllowingStateLoss()
                                    }
                                ).showDialog()
                            }
                        }
                    } else {
                        // isFull 1 leads to the member-discount dialog. Its onSee handler gets the
                        // model, context, type and recruitId, so it can act on this same item.
                        if (1 == isFull) {
                            PayUseMemberQzDialog(context,
                                type,
                                payCardCoin,
                                cardCoin,
                                memberDiscountStr,
                                openMember = {
                                    //充值
                                    context.startActivity(
                                        Intent(
                                            context,
                                            openUserPriceActivity::class.java
                                        ).putExtras()
                                    )
                                },
                                onSee = IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x7(
                                    this@apply,
                                    context, type, recruitId
                                )
                            ).show()
                        } else {
                            // Otherwise the full pay dialog shows price, payRule and both discount
                            // strings. It offers the card-coin centre, the membership page, or
                            // cash payment through a handler that gets the model and this closure.
                            PayUseAllDialog(context,
                                type,
                                price,
                                payRule,
                                cardDiscountStr,
                                memberDiscountStr,
                                openCardCoin = {
                                    //使用计费卡
                                    context.startActivity(
                                        Intent(
                                            context,
                                            CardCoinCenterActivity::class.java
                                        ).putExtras()
                                    )
                                },
                                openMember = {
                                    //充值
                                    context.startActivity(
                                        Intent(
                                            context,
                                            openUserPriceActivity::class.java
                                        ).putExtras()
                                    )
                                },
                                openMoneyPay = IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedLetLambda1x10(
                                    this@apply,
                                    this@IsCardQzVipNameMemberCheckInfoClosure
                                )
                            ).show()
                        }
                    }
                }
            }
        }
    }
}

package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel

/**
 * 修改支付密码（设置页进入，短信验证码）：同设置支付密码页，提交走 updatepayPassWord
 */
class eidtNewPayPassActivity : eidtPayPassActivity() {

    override fun getLayoutID(): Int = R.layout.eidt_new_pay_pass_activity

    override val doneText = "修改成功"
    override val timerTag = "newPayPass"

    override fun submit(model: requestUserModel) = viewModel.updatepayPassWord(model)
}

package uni.UNIAF9CAB0.account

import org.junit.Assert.assertFalse
import org.junit.Test
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.utils.SPUtils

/** 登录页：注册后用密码登录，令牌存下 */
class LoginScreenTest : ScreenTest() {
    @Test
    fun registerAndLogInThroughTheLoginScreen() {
        signIn("1", "13900000001")
        assertFalse(SPUtils.getInstance().getString("token").isNullOrEmpty())
    }
}

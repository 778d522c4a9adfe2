package uni.UNIAF9CAB0.viewModel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import backend.BackendStandIn
import cody.bus.ElegantBus
import cody.bus.ObserverWrapper
import com.zensatra.base.state.VmState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.model.loginUserModel
import uni.UNIAF9CAB0.model.repositoryBaen.requestUserModel

/** 账号：经 userViewModel（页面的调用方式）对后端替身注册、密码登录、验证码登录 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("zyxsg.server", BackendStandIn.start())
        }
    }

    /** 等 LiveData 离开 Loading（请求在 IO 线程，结果回主线程） */
    private fun <T> MutableLiveData<VmState<T>>.settle(): VmState<T>? {
        // Polls for at most 10 s. On timeout it returns the current value, which may still be
        // Loading or null, so the caller's cast or assert fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Drains the main looper on each pass so results posted back from the IO thread reach
            // the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            val v = value
            if (v != null && v !is VmState.Loading) return v
            Thread.sleep(10)
        }
        return value
    }

    private fun sendCode(vm: userViewModel, phone: String): String {
        // Cleared first so a Success left over from an earlier send cannot satisfy settle() at
        // once.
        vm.codeData.value = null
        vm.senCode(requestUserModel(userPhone = phone, type = 1))
        assertTrue(vm.codeData.settle() is VmState.Success)
        return BackendStandIn.lastSmsCode(phone)!!
    }

    private fun register(vm: userViewModel, phone: String, password: String) {
        val code = sendCode(vm, phone)
        // The same password goes into both userPassword and oldpassword.
        vm.registerUser(requestUserModel(userPhone = phone, userPassword = password, oldpassword = password, verifyCode = code), 0)
        assertTrue(vm.registerData.settle() is VmState.Success)
    }

    @Test
    fun registerThenLoginWithPasswordAndWithSmsCode() {
        app.userType = "1"
        val vm = userViewModel()
        val phone = "13800138001"
        register(vm, phone, "abc123")

        vm.loginUser(requestUserModel(userPhone = phone, userPassword = "abc123"))
        val login = vm.loginData.settle() as VmState.Success<loginUserModel>
        assertFalse(login.data.token.isNullOrEmpty())
        assertEquals(phone, login.data.user_phone)

        val code = sendCode(vm, phone)
        vm.codeLogin(requestUserModel(userPhone = phone, verifyCode = code))
        val codeLogin = vm.codeLoginData.settle() as VmState.Success<loginUserModel>
        assertFalse(codeLogin.data.token.isNullOrEmpty())
    }

    @Test
    fun wrongPasswordAndEmptyPhoneReachTheErrorPath() {
        app.userType = "2"
        val vm = userViewModel()
        register(vm, "13800138002", "abc123")

        vm.loginUser(requestUserModel(userPhone = "13800138002", userPassword = "wrong1"))
        // 密码登录用 tryAwait：解析器提示后台消息，结果为空
        assertNull((vm.loginData.settle() as VmState.Success).data)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())

        // Reset to null so that null afterwards shows the empty phone never started a request.
        vm.loginData.value = null
        vm.loginUser(requestUserModel(userPhone = "", userPassword = "abc123"))
        // Only idles, with no settle(): nothing is expected to arrive.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.loginData.value)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun code201PostsLoginOnTheBus() {
        val owner = object : LifecycleOwner {
            // The owner is RESUMED so the observer counts as active and receives posts.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val posted = mutableListOf<Any?>()
        ElegantBus.getDefault("login").observe(owner, object : ObserverWrapper<Any>() {
            override fun onChanged(value: Any?) {
                posted.add(value)
            }
        })
        // With this token, getUserModel must end in Error and post exactly one message on the
        // "login" bus.
        app.token = "expired-token"
        val vm = userViewModel()
        vm.getUserModel()
        assertTrue(vm.userModelData.settle() is VmState.Error)
        assertEquals(listOf<Any?>("登录失效，请重新登录"), posted)
    }
}

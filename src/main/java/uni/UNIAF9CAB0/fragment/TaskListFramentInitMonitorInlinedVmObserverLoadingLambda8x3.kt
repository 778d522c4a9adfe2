/*
 * Callback that opens the image gallery with PictureSelector for one image, with cropping,
 * compression and Glide loading. The chosen image comes back to the outer fragment.
 */
package uni.UNIAF9CAB0.fragment

import android.content.Context
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zensatra.base.utils.GlideEngine

/**
 * Opens the gallery to pick a single cropped and compressed image.
 */
internal class TaskListFramentInitMonitorInlinedVmObserverLoadingLambda8x3(private val context: Context, val observer: TaskListFramentInitMonitorInlinedVmObserverLoadingClosure8<*>) :
    Function0<Unit> {
    override fun invoke() {
        // The fragment is passed as the caller, so the result arrives there under request code 11.
        // Its result handling has to check that same code.
        PictureSelector.create(observer.taskListFrament)
            .openGallery(PictureMimeType.ofImage())
            .isEnableCrop(true)
            .isCompress(true)
            .hideBottomControls(false)
            .selectionMode(PictureConfig.SINGLE)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(11)
    }

}

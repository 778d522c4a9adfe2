package uni.UNIAF9CAB0.player

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.base.myBaseActivity
import uni.UNIAF9CAB0.model.BannerDataModel

/**
 * 视频播放（首页视频轮播图）
 */
class PlayerActivity : myBaseActivity() {

    private var playModel: BannerDataModel? = null

    override fun getLayoutID(): Int = R.layout.player_activity

    override fun getBundleExtras(extras: Bundle?) {
        playModel = extras?.getParcelable("playModel")
    }

    override fun initView() {
        setWhiteTitle("视频")
        val videoView = findViewById<VideoView>(R.id.video_view)
        videoView.setMediaController(MediaController(this))
        playModel?.figureVideoUrl?.firstOrNull()?.let {
            videoView.setVideoURI(Uri.parse(it))
            videoView.start()
        }
    }

    override fun onPause() {
        findViewById<VideoView>(R.id.video_view).pause()
        super.onPause()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initViewModel() {
    }

    override fun initMonitor() {
    }
}

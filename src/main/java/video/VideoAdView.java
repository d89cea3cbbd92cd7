/*
 * Plays a looping feed video ad on a TextureView, with a cover image, a fading mask and a volume
 * toggle. Construction inflates the layout, binds the views and creates a MediaPlayer that gets
 * its Surface from the TextureView. bindAd then supplies the video source, and requestPlay,
 * startPlay, stopPlay and reset drive playback. Two fields gate every step: state moves from
 * SURFACE_PREPARING through SURFACE_PREPARED and MEDIA_PREPARING to MEDIA_PREPARED, and
 * playbackState moves between DEFAULT, PLAYING and PAUSE. The volume mode is read from the
 * VolumeController on play, stop, reset and prepare, and each change is reported to the video
 * listener.
 */
package video;

import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ActivityUtils;
import app.feed.NativeFeedAdImpl;
import app.tracking.ExposureTracker;

import volume.VolumeController;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapFeedAd;

/**
 * 用于显示视频广告
 */
public class VideoAdView extends FrameLayout {

    /**
     * 重试准备媒体的消息
     */
    public static final int MESSAGE_RETRY = 1;

    /**
     * 重试间隔（毫秒）
     */
    public static final int RETRY_DELAY = 80;

    public TextureView textureView; // 视频的载体
    public ImageView coverView; // 封面图
    public ImageView volumeButton; // 音量控制按钮
    public VolumeController volumeController;

    public FrameLayout maskLayout; // 播放视频时的透明蒙层

    public ExposureTracker exposureHandler; // 此视频的曝光处理器

    public Surface surface; // 用于渲染视频画面的 Surface
    public volatile PlayerState state = PlayerState.IDLE; // 播放器状态
    public volatile PlaybackState playbackState = PlaybackState.DEFAULT; // 播放状态

    public MediaPlayer mediaPlayer = null; // 用于播放视频的 MediaPlayer

    public NativeFeedAdImpl adData = null; // 此 VideoAdView 绑定的广告数据

    /**
     * Set by requestPlay and startPlay, cleared by stopPlay and reset; onPrepared starts playback
     * only while it is true.
     */
    public volatile boolean playRequested = false; // 开始播放的请求

    public volatile int volumeMode = 0; // 音量是否播放，音量模式，0表示静音，1表示非静音

    /**
     * Set by the first requestPlay and cleared by reset; while it is false, requestPlay only
     * records the request.
     */
    public volatile boolean preChecked = false; // 是否已经过首次播放请求的预检

    public boolean inUserController = false; // 是否处于用户控制状态

    /**
     * Decides whether startPlay shows the volume button; setVolumeVisible also applies it at once
     * while the player is playing.
     */
    public volatile boolean volumeVisible = true;

    /**
     * Blocks requestPlay and startPlay only; bindAd still prepares media.
     */
    public volatile boolean forbiddenPlay = false; // 不允许播放

    /**
     * Runs on the main thread, and a MESSAGE_RETRY carries a countdown in obj. If the surface is
     * ready when the message arrives, media preparation starts. Otherwise the count drops by one
     * and the message is resent after RETRY_DELAY while the count stays above zero. Starting from
     * bindAd's 3: 3 becomes 2 and is resent, 2 becomes 1 and is resent, 1 becomes 0 and stops, so
     * the surface is checked at most three times over about 240 ms.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_RETRY) {
                if (state.equals(PlayerState.SURFACE_PREPARED)) {
                    prepareMedia();
                } else {
                    int thisMessageCounter = (int) msg.obj - 1;
                    if (thisMessageCounter > 0) {
                        Message retryMessage = Message.obtain();
                        retryMessage.what = MESSAGE_RETRY;
                        retryMessage.obj = thisMessageCounter;
                        handler.sendMessageDelayed(retryMessage, RETRY_DELAY);
                    }
                }
            }
        }
    };

    public TapFeedAd.VideoAdListener videoAdListener = null; // 视频广告的回调

    public VideoAdView(Context context) {
        this(context, null);
    }

    public VideoAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局填充
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.P0, this);
        // With a non-null root, inflate returns that root, so this id is set on this view itself.
        inflatedView.setId(R.id.U4); // 设置id
        try {
            bindViews(inflatedView);
        } catch (Throwable t) {

        }
    }

    /**
     * The mode is re-read from the controller first, so the icon matches choices made elsewhere.
     * With media ready, playback starts at once. With only the surface ready, pending retries are
     * dropped and preparation begins. In either preparing state nothing runs here, and
     * playRequested alone lets onPrepared start playback.
     */
    public void startPlay() {
        if (forbiddenPlay) {
            return;
        }
        try {
            playRequested = true;
            volumeMode = volumeController.getVolumeMode();
            updateVolumeIcon();
            if (state.equals(PlayerState.MEDIA_PREPARED)) {
                startPlayback();
                applyVolume();
            } else if (state.equals(PlayerState.SURFACE_PREPARED)) {
                handler.removeMessages(MESSAGE_RETRY);
                prepareMedia();
            }
            if (volumeVisible) {
                volumeButton.setVisibility(VISIBLE);
            }
        } catch (Throwable t) {

        }
    }

    public void stopPlay() {
        try {
            volumeMode = volumeController.getVolumeMode();
            updateVolumeIcon();
            applyVolume();
            pausePlayback();
            applyMute();
            // Cleared after the pause so that a preparation still in flight does not start
            // playback in onPrepared.
            playRequested = false;
            volumeButton.setVisibility(GONE);
        } catch (Throwable t) {

        }
    }

    /**
     * 重置播放器
     */
    public void reset() {
        // Unlike stopPlay, this checks volumeButton for null, runs from onDetachedFromWindow and
        // the error listener, and clears preChecked. The player is paused, not released, and state
        // is left unchanged.
        try {
            volumeMode = volumeController.getVolumeMode();
            if (volumeButton != null) {
                updateVolumeIcon();
            }
            applyVolume();
            pausePlayback();
            applyMute();
            playRequested = false;
            if (volumeButton != null) {
                volumeButton.setVisibility(GONE);
            }
            preChecked = false;
        } catch (Throwable t) {

        }
    }

    public final void updateVolumeIcon() {
        // Mode 1 shows the sound-on icon; any other value is treated as muted.
        volumeButton.setImageResource(volumeMode == 1 ? R.drawable.r1 : R.drawable.q1);
    }

    public final void applyVolume() {
        // Sound on plays at a fixed 0.09 on both channels, not at full volume; mode 0 sets both
        // channels to 0.
        if (volumeMode == 1) {
            applyLowVolume();
        } else {
            applyMute();
        }
    }

    public void muteVolume() {
        // Does nothing when the controller already reports muted. The icon and player volume are
        // refreshed here only while playing; otherwise the next startPlay reads the new mode from
        // the controller.
        if (volumeController.getVolumeMode() != 1) {
            return;
        }
        // 静音
        volumeController.setVolumeOn(false);
        // 同步音量模式
        volumeMode = volumeController.getVolumeMode();
        // 回调静音
        if (videoAdListener != null && adData != null) {
            videoAdListener.onVideoVolumeClose(adData);
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                updateVolumeIcon();
                applyVolume();
            }
        } catch (Exception ignored) {
        }
    }

    public final void bindViews(View view) {
        textureView = view.findViewById(R.id.m1);
        coverView = view.findViewById(R.id.R0);
        maskLayout = view.findViewById(R.id.K5);
        // The mask starts fully transparent; startPlayback fades it in and pausePlayback fades it
        // out.
        maskLayout.setAlpha(0.f);
        volumeButton = view.findViewById(R.id.n1);
        // Toggles between 0 and 1 from the view's own mode, reports the new mode, then writes it
        // to the controller so that later reads in startPlay, stopPlay and prepareMedia keep the
        // choice.
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换静音
                if (volumeMode == 0) {
                    volumeMode = 1;
                } else {
                    volumeMode = 0;
                }
                // 回调静音
                if (videoAdListener != null && adData != null) {
                    if (volumeMode == 1) {
                        videoAdListener.onVideoVolumeOpen(adData);
                    } else {
                        videoAdListener.onVideoVolumeClose(adData);
                    }
                }
                volumeController.setVolumeOn(volumeMode == 1);
                applyVolume();
                updateVolumeIcon();
            }
        });
        initSurface();
    }

    /**
     * 绑定需要播放的广告数据
     *
     * @param newAd 要绑定的广告数据
     */
    public void bindAd(final NativeFeedAdImpl newAd) {
        // 设置封面
        if (coverView != null) {
            // Posted to the cover view's queue; the load is skipped when no Activity is found from
            // the context or it is already destroyed. Only the first image URL is used.
            coverView.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityUtils.findActivity(getContext());
                    if (activity == null) {
                        return;
                    }
                    if (activity.isDestroyed()) {
                        return;
                    }
                    if (newAd.getImageInfoList().isEmpty()) {
                        return;
                    }
                    Glide.with(activity)
                            .load(newAd.getImageInfoList().get(0).imageUrl)
                            .into(coverView);
                }
            });
        }

        // When both ads have videos and their first video URLs match, the method returns before
        // adData is replaced. Listener callbacks therefore keep receiving the earlier ad object,
        // while the cover still updates.
        if (adData != null && newAd != null && adData.getAdInfo().materialInfo.videoInfoList.size() != 0 && newAd.getAdInfo().materialInfo.videoInfoList.size() != 0 && adData.getAdInfo().materialInfo.videoInfoList.get(0).videoUrl.equals(newAd.getAdInfo().materialInfo.videoInfoList.get(0).videoUrl)) {
            // 视频地址未变，不需要做其它操作
            return;
        }
        this.adData = newAd;
        // While the texture is still pending, preparation is handed to the retry handler with a
        // count of 3. In other states prepareMedia runs, after a player whose media is preparing
        // or prepared is set back to the surface-ready state.
        if (state == PlayerState.SURFACE_PREPARING) {
            // 播放器正在准备中，稍后重试
            Message retryMessage = Message.obtain();
            retryMessage.what = MESSAGE_RETRY;
            retryMessage.obj = 3;
            handler.sendMessageDelayed(retryMessage, RETRY_DELAY);
        } else {
            if (state == PlayerState.MEDIA_PREPARING || state == PlayerState.MEDIA_PREPARED) {
                state = PlayerState.SURFACE_PREPARED;
                playbackState = PlaybackState.DEFAULT;
            }
            prepareMedia();
        }
    }

    /**
     * 是否被禁用了播放，是的话不可以通过 requestPlay 开始播放
     *
     * @return 是否禁用了播放
     */
    public boolean getForbiddenPlay() {
        return forbiddenPlay;
    }

    /**
     * 返回是否处于用户控制状态
     *
     * @return 是否处于用户控制状态
     */
    public boolean getInUserController() {
        return inUserController;
    }

    /**
     * 返回是否已经过首次播放请求的预检
     *
     * @return 是否已经过预检
     */
    public boolean getPreChecked() {
        return preChecked;
    }

    /**
     * 关联的音量控制
     *
     * @param volumeController 与当前VideoView绑定的用户控制音量的控制器
     */
    public void setVolumeController(VolumeController volumeController) {
        this.volumeController = volumeController;
    }

    public final void applyMute() {
        // Acts only in mode 0, so it never lowers volume the user has turned on.
        if (mediaPlayer != null && volumeMode == 0) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public final void initSurface() {
        // Keeps a second MediaPlayer from being created while the first still waits for its
        // texture.
        if (state.equals(PlayerState.SURFACE_PREPARING)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        state = PlayerState.SURFACE_PREPARING;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // 当 TextureView 可用时调用
                // 释放旧的 Surface（如果存在）
                if (VideoAdView.this.surface != null) {
                    // The previous Surface is released before a new one wraps the new texture and
                    // is handed to the player.
                    VideoAdView.this.surface.release();
                }
                // 保存新的 Surface 引用
                VideoAdView.this.surface = new Surface(surface);
                // Without a player, the new Surface is only stored and state is not advanced.
                if (VideoAdView.this.mediaPlayer != null) {
                    // 将新的 Surface 设置到 MediaPlayer 中
                    VideoAdView.this.mediaPlayer.setSurface(VideoAdView.this.surface);
                    // 更新状态为表面已准备好
                    state = PlayerState.SURFACE_PREPARED;
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });

    }

    public void unmuteVolume() {
        // Mirror of muteVolume: does nothing when the controller already reports mode 1.
        if (volumeController.getVolumeMode() == 1) {
            return;
        }
        // 开启声音
        volumeController.setVolumeOn(true);
        // 同步音量模式
        volumeMode = volumeController.getVolumeMode();
        // 回调开启音量
        if (videoAdListener != null && adData != null) {
            videoAdListener.onVideoVolumeOpen(adData);
        }
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                updateVolumeIcon();
                applyVolume();
            }
        } catch (Exception ignored) {
        }
    }

    public final void applyLowVolume() {
        if (mediaPlayer != null && volumeMode == 1) {
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window pauses and mutes playback and clears the play request and pre-check;
        // the player and Surface are freed only by release.
        reset();
    }

    public final void pausePlayback() {
        // Only a prepared, playing player is paused, and only then is the pause callback sent. The
        // mask jumps to opaque and fades back to transparent over 380 ms.
        if (state.equals(PlayerState.MEDIA_PREPARED) && playbackState.equals(PlaybackState.PLAYING)) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                maskLayout.setAlpha(1.f);
                maskLayout.animate().alpha(0.f).setDuration(380).setListener(null);
                mediaPlayer.pause();
                playbackState = PlaybackState.PAUSE;
                if (videoAdListener != null && adData != null) {
                    videoAdListener.onVideoPause(adData);
                }
            }
        }
    }

    public void setExposureHandler(ExposureTracker exposureHandler) {
        this.exposureHandler = exposureHandler;
    }

    public void setFobiddenPlay(boolean f) {
        this.forbiddenPlay = f;
    }

    public void setInUserController(boolean b) {
        this.inUserController = b;
    }

    public void setVideoAdListener(TapFeedAd.VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    /**
     * 设置音量按钮的可见性
     *
     * @param visible 音量按钮是否可见
     */
    public void setVolumeVisible(boolean visible) {
        this.volumeVisible = visible;
        // 如果已经加载并在播放中，修改时实时应用
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                volumeButton.setVisibility(visible ? VISIBLE : GONE);
            }
        } catch (Exception ignored) {
        }
    }

    public void requestPlay() {
        if (forbiddenPlay) {
            return;
        }
        playRequested = true;
        // The first request after construction or reset only records the pre-check. Media that
        // finishes preparing later still starts in onPrepared, because playRequested is set. Media
        // that is already prepared waits for a second requestPlay, which calls startPlay.
        if (!preChecked) {
            preChecked = true;
        } else {
            startPlay();
        }
    }

    public void release() {
        // Frees the player and then its Surface; the Surface is freed only if a player existed,
        // and state and playbackState are left unchanged.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (surface != null) {
                surface.release();
            }
            surface = null;
        }
    }

    public final void prepareMedia() {
        // Keeps setDataSource from running again while a preparation is in flight or done.
        if (state.equals(PlayerState.MEDIA_PREPARING) || state.equals(PlayerState.MEDIA_PREPARED)) {
            return;
        }
        final PlayerState previousState = state;
        try {
            state = PlayerState.MEDIA_PREPARING;
            // reset returns the player to its idle state, so setDataSource is valid even on a
            // player used before.
            mediaPlayer.reset(); // 复用的MediaPlayer，先调用一遍reset()
            // 获取Activity
            Activity activity = ActivityUtils.findActivity(getContext());
            // 获取音量播放模式
            volumeMode = volumeController.getVolumeMode();
            // 回调音量播放模式
            if (videoAdListener != null && adData != null) {
                if (volumeMode == 1) {
                    videoAdListener.onVideoVolumeOpen(adData);
                } else {
                    videoAdListener.onVideoVolumeClose(adData);
                }
            }
            // Uses the first video of the bound ad, with the Activity found from the context
            // passed as the data source's Context.
            mediaPlayer.setDataSource(activity, Uri.parse(adData.getAdInfo().materialInfo.videoInfoList.get(0).videoUrl));
            // 开启异步准备
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts here only if a request came in before preparation finished;
                    // otherwise the next startPlay starts it.
                    state = PlayerState.MEDIA_PREPARED;
                    if (playRequested) {
                        startPlayback();
                        applyVolume();
                    }
                    if (videoAdListener != null && adData != null) {
                        videoAdListener.onVideoPrepared(adData);
                    }
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (mp != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Any player error runs reset, which pauses, mutes and clears the play request
                    // and pre-check; returning false leaves the error marked as not handled.
                    reset();
                    state = PlayerState.SURFACE_PREPARED;
                    playbackState = PlaybackState.DEFAULT;
                    return false;
                }
            });
        } catch (Throwable t) {
            state = previousState;
        }
    }

    public final void startPlayback() {
        // Only prepared media in DEFAULT or PAUSE is started, so repeated calls while PLAYING do
        // nothing. On each start the mask fades in over 380 ms, the listener gets onVideoStart and
        // the exposure tracker checks the display time.
        if (!state.equals(PlayerState.MEDIA_PREPARED) || !(playbackState.equals(PlaybackState.DEFAULT) || playbackState.equals(PlaybackState.PAUSE))) {
            return;
        }
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            maskLayout.setAlpha(0.f);
            maskLayout.animate().alpha(1.f).setDuration(380).setListener(null);
            mediaPlayer.start();
            playbackState = PlaybackState.PLAYING;
            if (videoAdListener != null && adData != null) {
                videoAdListener.onVideoStart(adData);
            }
            if (exposureHandler != null) {
                exposureHandler.checkDisplayTime();
            }
        }
    }

    /**
     * Preparation stage of the surface and the media; bindAd, the retry handler, prepareMedia and
     * startPlayback read it to decide which steps may run.
     */
    public enum PlayerState {
        IDLE,
        SURFACE_PREPARING,
        SURFACE_PREPARED,
        RESET,
        MEDIA_PREPARING,
        MEDIA_PREPARED,
    }

    /**
     * DEFAULT until the first start, then PLAYING or PAUSE, as set by startPlayback and
     * pausePlayback.
     */
    public enum PlaybackState {
        DEFAULT,
        PLAYING,
        PAUSE,
    }
}

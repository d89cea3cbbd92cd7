package app.tracking;

/**
 * 曝光监控接口，定义了曝光监控的基本操作。
 */
public interface ExposureMonitor {

    /**
     * 设置广告信息。
     *
     * @param adInfo 广告信息对象
     */
    void setAdInfo(AdInfo adInfo);

    /**
     * 检查播放时间。
     * 按广告信息中设定的时长安排曝光检查。
     */
    void checkPlayTime();

    /**
     * 检查显示时间。
     * 按广告信息中设定的时长安排曝光检查。
     */
    void checkDisplayTime();
}

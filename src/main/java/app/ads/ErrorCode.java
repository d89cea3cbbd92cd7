/*
 * Fixed ad error codes, each pairing an int code with a description string.
 */
package app.ads;

public enum ErrorCode {
    COMMON_INIT_ERROR(5001, "激励广告无视频素材，或视频已过期"),
    COMMON_NO_AD_ERROR(5002, "广告素材不存在");

    /***
     * code
      */
    public final int code;

    /**
     * 信息描述
     */
    public final String description;

    ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // For COMMON_NO_AD_ERROR this gives ErrorCode:{code='5002', desc='…'} with its description
        // in place of the dots.
        return "ErrorCode:{" +
                "code='" + code + '\'' +
                ", desc='" + description + '\'' +
                '}';
    }
}

package app.squad;

/**
 * 类名：EmptyBase
 */
public class EmptyBase {
    /** 方法名：reset */
    public void reset() {}
}

/* Stand-in for LeanCloud realtime's AVIMException (not served): a failed IM request. */
package cn.leancloud.im.v2;

public class AVIMException extends Exception {
    public AVIMException(Throwable cause) {
        super(cause);
    }

    static AVIMException of(Exception e) {
        return e == null ? null : new AVIMException(e);
    }
}

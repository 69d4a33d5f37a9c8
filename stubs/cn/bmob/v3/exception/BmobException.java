/* Stand-in for the Bmob SDK's error (the SDK is not served): a failed cloud call hands one to its listener. */
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}

/* Stand-in for the Bmob SDK's base of all callbacks (the SDK is not served). */
package cn.bmob.v3.listener;

public abstract class BmobCallback {
}

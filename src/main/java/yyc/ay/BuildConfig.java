package yyc.ay;

/**
 * 自动生成的帮助类，用于获取是否处于debug模式
 */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}

/*
 * Reads and writes one long in the setting preferences through ApplicationUtils; the getter gives
 * 0 until a time is stored, and the setter commits at once.
 */
package com.alretra.lol.xh;

import com.alretra.lol.xh.utils.ApplicationUtils;

/**
 * Settings kept in the setting preferences.
 */
public class AppConfig {

	private static final String RECOM_NOTICE_ICON_TIME = "RECOM_NOTICE_ICON_TIME";

	/**
	 * 上次点击推荐应用的时间
	 */
	public static long getRecomNoticeIconTime() {
		return ApplicationUtils.getSettingPreferences().getLong(RECOM_NOTICE_ICON_TIME, 0);
	}

	public static void setRecomNoticeIconTime(long time) {
		ApplicationUtils.getSettingPreferences().edit().putLong(RECOM_NOTICE_ICON_TIME, time).commit();
	}
}

package de.talnolor.data.request.download;

import de.talnolor.data.DateTime;

/**
 * What is known of data downloaded for offline use: when it was last brought up to date.
 */
public class DownloadInfo {

	private final DateTime updateTime;

	public DownloadInfo(DateTime updateTime) {
		this.updateTime = updateTime;
	}

	public DateTime getUpdateTime() {
		return updateTime;
	}
}

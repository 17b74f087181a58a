package com.brivovo.business.bean;

/**
 * Byte counts are longs starting at 0; progress is an int starting at 0.
 */
public final class DownloadTask {
	
	private String tag = null;
	public long totalBytes = 0;
	public long downloadedBytes = 0;
	public int progress = 0;
	public String filePath = null;
	public String url = null;	
}

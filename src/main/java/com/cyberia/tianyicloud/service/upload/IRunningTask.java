/*
 * Contract for an upload task that can be started, paused, or paused with a reset.
 */
package com.cyberia.tianyicloud.service.upload;

public interface IRunningTask {

	/**
	 * 开始
	 */
	void start();

	/**
	 * 暂停
	 */
	boolean pause();

	/**
	 * 暂停
	 */
	boolean pauseOfReset();

	/**
	 * 获取上传文件名
	 */
	String getUploadName();

}

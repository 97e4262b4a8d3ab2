package com.zenlavel.jscan.entity;

/**
 * The reply to a push id sent to api/sendnotid.
 */
public class NotificationResponse {

	private boolean success;

	public boolean isSuccess() {
		return success;
	}
}

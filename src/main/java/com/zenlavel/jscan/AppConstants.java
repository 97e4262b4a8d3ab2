package com.zenlavel.jscan;

public class AppConstants {

	/**
	 * Callers append paths such as "api/articlelist/" directly, so this must end with "/".
	 */
	public static String REQUEST_URL = "http://api.example/medscanner/";

	/**
	 * The backend's sign-up address (MenuActivity) and the analytics sync server (DataService,
	 * DataPushService).
	 */
	public static String SIGNUP_URL = "https://backend.example:4000/api/arogya-login";
	public static String SYNC_URL = "https://sync-server.example:4000";
}

package com.zenlavel.jscan;

public class AppConstants {

	/**
	 * Callers append paths such as "api/articlelist/" directly, so this must end with "/".
	 */
	public static String REQUEST_URL = "http://api.example/medscanner/";
}

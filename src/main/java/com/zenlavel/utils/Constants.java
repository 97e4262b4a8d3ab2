/*
 * Shared keys and messages; ERROR_REQUIRED is not final, so unlike the others it can be reassigned
 * at run time.
 */
package com.zenlavel.utils;

public class Constants {
        public static String ERROR_REQUIRED = " Required";
        public final static String EMAIL_ID="email";
        public final static String PUSH_SENDER_ID="YOUR_PUSH_SENDER_ID";

        public final static String IS_LOGGED_IN="logged_in";
        public final static String HAS_ARTICLE_TOPIC="has_article_topic";

}

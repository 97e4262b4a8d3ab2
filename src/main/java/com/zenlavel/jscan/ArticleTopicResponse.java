/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlavel.jscan;

public class ArticleTopicResponse {
}

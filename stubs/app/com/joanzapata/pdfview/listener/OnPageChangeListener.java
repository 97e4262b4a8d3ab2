/*
 * Stand-in for the android-pdfview library's page listener (not served by any registry here).
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}

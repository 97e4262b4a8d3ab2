/*
 * Stand-in for the PDF rendering view of the android-pdfview library (not served by any registry
 * here). It renders nothing: a plain view that a layout can hold.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

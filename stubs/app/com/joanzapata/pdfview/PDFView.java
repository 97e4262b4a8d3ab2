/*
 * Stand-in for the PDF rendering view of the android-pdfview library (not served by any registry
 * here). It renders nothing: a plain view that a layout can hold. Loading opens the PDF asset,
 * counts its pages, and reports the page it shows (the default page, kept within the document)
 * to the page listener, with pages numbered from 1.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page[^s]");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            int pageCount = 0;
            try {
                InputStream in = getContext().getAssets().open(assetName);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    content.write(buffer, 0, read);
                }
                in.close();
                Matcher page = PAGE.matcher(content.toString("ISO-8859-1"));
                while (page.find()) {
                    pageCount++;
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot open " + assetName, e);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(Math.max(1, Math.min(defaultPage, pageCount)), pageCount);
            }
        }
    }
}

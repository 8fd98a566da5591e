// Stand-in for the PDF viewer library (a renderer, not served by any registry here): it reads the
// asset and its page count with PDFBox and keeps the current page, but renders no page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

/**
 * A PDF document view. It reports the current page to its OnPageChangeListener: the first page on
 * load, then each page that jumpTo moves to. Night mode shows a dark background, day mode a light one.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private int pageCount;
    private OnPageChangeListener onPageChangeListener;
    private DefaultScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNightMode(false);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page, boolean withAnimation) {
        int currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (scrollHandle != null) {
            scrollHandle.setPageNum(currentPage + 1);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public void setNightMode(boolean nightMode) {
        setBackgroundColor(nightMode ? 0xFF212121 : 0xFFF5F5F5);
    }

    public class Configurator {
        private final String assetName;
        private DefaultScrollHandle scrollHandle;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                Log.e(TAG, "Cannot load " + assetName, e);
                return;
            }
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.scrollHandle = scrollHandle;
            if (scrollHandle != null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_END);
                addView(scrollHandle, params);
            }
            jumpTo(0, false);
        }
    }
}

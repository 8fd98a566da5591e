// Stand-in for the PDF viewer library (a renderer, not served by any registry here).
package com.github.barteksc.pdfviewer.listener;

/**
 * Hears the viewer's current page: a zero-based index and the document's page count.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

// Stand-in for the PDF viewer library (a renderer, not served by any registry here).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.TextView;

/**
 * A label on the viewer's edge that shows the current page number.
 */
public class DefaultScrollHandle extends TextView {
    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(0xFFE0E0E0);
        setTextColor(0xFF000000);
        setPadding(16, 8, 16, 8);
    }

    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}

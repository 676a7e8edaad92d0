// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer), not served by the registry (native pdfium upstream): nothing is drawn;
// page changes are reported.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}

/*
 * Shows a local PDF file named by the PDF_NAME intent extra, starting at the first page, and
 * toasts the position each time the page changes; the back control closes the screen.
 */
package com.taldarex.wuye.V2.ehs;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.widget.CommonToast;

public class PDFActivity extends TaldarexBaseActivity{
    PDFView pdfView;

    public static final String PDF_NAME = "pdf_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        String pdfname=getIntent().getStringExtra(PDF_NAME);
        // With an empty or missing path nothing is loaded and the view stays blank.
        if(!TextUtils.isEmpty(pdfname)){
            Uri uri=Uri.parse("file://"+pdfname);
            if (uri!=null){
                pdfView.fromUri(uri).defaultPage(0).onPageChange(new pchange()).load();
            }
        }
    }

    /**
     * Bound to the back control; any view passed closes the screen.
     */
    public void onClick(View v){
        finish();
    }

    private class pchange implements OnPageChangeListener {

        @Override
        public void onPageChanged(int page, int pageCount) {
            // Shows the one-based page position as "page/pageCount".
            CommonToast.getInstance(((page+1)+"/"+pageCount)).show();
        }
    }
}

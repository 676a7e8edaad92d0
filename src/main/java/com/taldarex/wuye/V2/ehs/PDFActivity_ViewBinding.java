/*
 * Binds PDFActivity's PDF view field to its layout and forwards back-button taps to the activity's
 * onClick. Unbind clears the field and the listener, and may run only once.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.taldarex.wuye.R;

public class PDFActivity_ViewBinding implements Unbinder {
  private PDFActivity target;

  private View backView;

  /**
   * Uses the decor view as the root, so binding must follow setContentView.
   */
  public PDFActivity_ViewBinding(PDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDFActivity_ViewBinding(final PDFActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PDFActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Wires CertificateBuyActivity's views. The constructor looks up each view by id inside the source
 * view, stores it in the activity's fields and attaches a click listener to the submit button that
 * calls onViewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CertificateBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CertificateBuyActivity target;

  private View submitView;

  public CertificateBuyActivity_ViewBinding(CertificateBuyActivity target) {
    // With no explicit source, views are looked up under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateBuyActivity_ViewBinding(final CertificateBuyActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvCertificatePrice = Utils.findRequiredViewAsType(source, R.id.tv_certificate_price, "field 'tvCertificatePrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.llPhone = null;
    target.etAddressDetail = null;
    target.tvCertificatePrice = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}

/*
 * Connects DataActivity's view fields and its click handler to the views of its layout, and undoes
 * that on unbind. The constructor looks up each required view under the source root and casts it
 * into the matching activity field. It routes clicks on the three filter labels and on left_icon
 * to onViewClicked through debouncing listeners. The four clickable views are kept in private
 * fields so that unbind can detach their listeners after nulling the activity's fields.
 */
package com.solvovio.client.module.mine.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class DataActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DataActivity target;

    /**
     * Clickable views are kept here because unbind must clear their listeners; left_icon has no
     * activity field, so this is its only reference.
     */
    private View viewEndTime;
    private View viewStartTime;
    private View viewLeftIcon;
    private View viewType;

    public DataActivity_ViewBinding(DataActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public DataActivity_ViewBinding(final DataActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        viewStartTime = view;
        // The debouncing listener ignores a click that arrives right after another, then forwards
        // to onViewClicked, which picks its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
        viewType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views take no clicks, so lookup and cast happen in one call and no reference is
        // kept.
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tvOrderTotal, "field 'tvOrderTotal'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        // Only the click is bound here; the description names the method alone because this view
        // fills no field.
        view = Utils.findRequiredView(source, R.id.left_icon, "method 'onViewClicked'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and then nulled first, so a second unbind finds null and throws
        // instead of touching the views again.
        DataActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvStartTime = null;
            target.tvEndTime = null;
            target.tvType = null;
            target.tvOrderTotal = null;
            target.tvSales = null;
            target.tvIncome = null;
            target.recyclerView = null;
            // Removing the listeners drops the views' references to the anonymous listeners, which
            // hold the activity.
            this.viewStartTime.setOnClickListener(null);
            this.viewStartTime = null;
            this.viewEndTime.setOnClickListener(null);
            this.viewEndTime = null;
            this.viewType.setOnClickListener(null);
            this.viewType = null;
            this.viewLeftIcon.setOnClickListener(null);
            this.viewLeftIcon = null;
            // The base binding's own views are released after this class's views.
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

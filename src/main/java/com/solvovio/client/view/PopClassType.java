/*
 * A full-screen, two-level category picker shown as a popup. The left list holds level-one
 * DictBean entries. The right list shows the checked entry's children, each as a row with a grid
 * of check boxes for its own children. Categories come from the constructor list or, when that is
 * null or empty, from a ClassAPIService request; both paths go through initData, which checks the
 * first entry. Check box clicks add or remove beans in selectedList up to mMaxCount, unless a
 * caller listener replaces that handling. getSelectedTexts and getSelectedIds read the result.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PopClassType extends PopupWindow {

    private Activity mContext;
    private int mMaxCount;//最多能选多少个
    View view;
    @BindView(R.id.rv_level_1)
    RecyclerView rv_level_1;
    @BindView(R.id.rv_level_2)
    RecyclerView rv_level_2;

    /**
     * Backing list for rv_level_1; initData appends to it.
     */
    List<DictBean> typeListLevel1 = new ArrayList<>();
    /**
     * Children of the checked level-one entry; the level-one adapter rebuilds it whenever it binds
     * a checked row.
     */
    List<DictBean> typeListLevel2 = new ArrayList<>();
    /**
     * When non-null, this replaces the built-in check box handler, so this class then never adds
     * to selectedList.
     */
    View.OnClickListener clickListener;
    LinearLayoutManager layoutManager_level_1;
    /**
     * Checked leaf beans in click order; getSelectedList returns this same list, not a copy.
     */
    List<DictBean> selectedList = new ArrayList<>();

    public PopClassType(Activity context, View.OnClickListener listener, int maxCount) {
        this(context, null, listener, maxCount);
    }

    public PopClassType(Activity context, List<DictBean> typeList, View.OnClickListener listener, int maxCount) {
        mContext = context;
        mMaxCount = maxCount;
        // The content view is inflated with no parent, and the popup size is then set in code.
        view = LayoutInflater.from(context).inflate(R.layout.pop_class_type, null, false);
        setContentView(view);
        // Fills rv_level_1 and rv_level_2 through PopClassType_ViewBinding; it must run before the
        // adapters are attached below.
        ButterKnife.bind(this, view);
        if (listener != null) {
            clickListener = listener;
        }

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow on older Android versions dismisses on outside touch only when a background
        // is set, so an empty drawable is supplied.
        setBackgroundDrawable(new BitmapDrawable());

        layoutManager_level_1 = new LinearLayoutManager(context);
        rv_level_1.setLayoutManager(layoutManager_level_1);
        // Both adapters read the shared lists directly, so later data only needs a notify, not a
        // new adapter.
        rv_level_1.setAdapter(new Level1Adapter());
        rv_level_2.setLayoutManager(new LinearLayoutManager(context));
        rv_level_2.setAdapter(new Level2Adapter());

        if (typeList != null && !typeList.isEmpty()) {
            initData(typeList);
        } else {
            getData();
        }
    }

    /**
     * The first bean is flagged on the caller's list, which holds the same objects just appended,
     * so typeListLevel1 sees the flag too.
     */
    private void initData(List<DictBean> list) {
        typeListLevel1.addAll(list);
        if (!list.isEmpty()) {//默认选中第一个
            list.get(0).isChecked = true;
        }
        // Only the left list is refreshed here; the right list fills when the checked level-one
        // row is bound.
        rv_level_1.getAdapter().notifyDataSetChanged();
    }


    private void getData() {
        //获取分类列表
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getClassTypes(null))
                .subscribe(list -> initData(list));
    }

    /**
     * btnId is looked up inside the popup content; if no such view exists, the call does nothing.
     */
    public void setMenu(String name, int btnId, View.OnClickListener listener) {
        TextView tv_menu = (TextView) view.findViewById(btnId);
        if (tv_menu != null) {
            tv_menu.setVisibility(View.VISIBLE);
            tv_menu.setText(name);
            tv_menu.setOnClickListener(listener);
        }
    }

    /**
     * With an anchor, the popup drops below it; without one, it sits at the bottom of the activity
     * window and dims it.
     */
    public void show(View parentView) {
        if (parentView != null) {
            showAsDropDown(parentView);
        } else {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popOutShadow();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // On API 24 and above, the height becomes the space from the anchor's bottom edge to the
        // screen bottom. For example, a screen 1920 px high with an anchor ending at 300 gives
        // 1620. This replaces the MATCH_PARENT height for later shows as well.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }

    /**
     * 阴影半透明
     */
    private void popOutShadow() {
        // The window is dimmed to 0.7 alpha and reset to 1.0 on dismiss; this replaces any dismiss
        // listener set earlier.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        this.setOnDismissListener(() -> {
            final WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1.0f;
            mContext.getWindow().setAttributes(lp1);
        });
    }

    public List<DictBean> getSelectedList() {
        return selectedList;
    }

    /**
     * Names are joined by commas in selection order, e.g. "Math,Art"; the result is an empty
     * string when nothing is selected.
     */
    public String getSelectedTexts() {
        String texts = "";
        if (selectedList != null && !selectedList.isEmpty()) {
            for (DictBean bean : selectedList) {
                if (texts.length() > 0) {
                    texts += ",";
                }
                texts += bean.name;
            }
        }
        return texts;
    }

    /**
     * Returns null rather than an empty array when nothing is selected.
     */
    public String[] getSelectedIds() {
        String[] ids = null;
        if (selectedList != null && !selectedList.isEmpty()) {
            ids = new String[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                ids[i] = selectedList.get(i).id;
            }
        }
        return ids;
    }

    /**
     * Each row click unchecks every level-one bean, checks the tapped one and rebinds all rows.
     */
    class Level1Adapter extends RecyclerView.Adapter<Level1Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_type_level1, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            DictBean bean = typeListLevel1.get(position);
            holder.tv_name.setText(bean.name);

            // The listener is set on every bind because it captures the bean at this position, and
            // holders are recycled.
            holder.itemView.setOnClickListener(view -> {
                for (DictBean dict : typeListLevel1) {
                    dict.isChecked = false;
                }
                bean.isChecked = true;
                rv_level_1.getAdapter().notifyDataSetChanged();
            });

            // Binding the checked row rebuilds typeListLevel2 from its children and refreshes the
            // right list, so the right pane follows whichever checked row was last bound.
            if (bean.isChecked) {
                typeListLevel2.clear();
                if (bean.children != null) {
                    typeListLevel2.addAll(bean.children);
                }
                rv_level_2.getAdapter().notifyDataSetChanged();
                holder.itemView.setBackgroundResource(R.color.white);
                holder.v_line.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setBackgroundResource(android.R.color.transparent);
                // INVISIBLE rather than GONE keeps the line's space, so rows keep the same layout
                // whether selected or not.
                holder.v_line.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return typeListLevel1.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.v_line)
            View v_line;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    class Level2Adapter extends RecyclerView.Adapter<Level2Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_type_level2, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            DictBean bean = typeListLevel2.get(position);
            holder.tv_name.setText(bean.name);
            // Holders are recycled, so old check boxes are removed first; otherwise boxes from
            // earlier binds would pile up.
            holder.gv_types.removeAllViews();

            if (bean.children != null) {
                for (DictBean type : bean.children) {
                    final CheckBox checkBox = new CheckBox(mContext);
                    checkBox.setText(type.name);
                    // The tag holds the child bean, which lets an external clickListener find out
                    // which item was tapped.
                    checkBox.setTag(type);
                    // Removing the button drawable leaves the selector background as the only sign
                    // of the checked state.
                    checkBox.setButtonDrawable(null);
                    checkBox.setBackgroundResource(R.drawable.selector_type);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setTextAppearance(mContext, R.style.textSmall);

                    // Width 0 with a column weight of 1f makes GridLayout split the row width
                    // evenly among the columns.
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = 0;
                    // Horizontal margins are 9 dp on each side, and the top and bottom margins are
                    // 7 dp.
                    int padding = DensityUtils.dp2px(mContext, 9.0F);
                    params.setMargins(padding, DensityUtils.dp2px(mContext, 7.0F), padding, DensityUtils.dp2px(mContext, 7.0F));
                    checkBox.setLayoutParams(params);

                    if (clickListener != null) {
                        checkBox.setOnClickListener(clickListener);
                    } else {
                        checkBox.setOnClickListener(v -> {
                            // At the limit, the click is undone: the box and the flag are reset
                            // and a toast shows the maximum. For example, with mMaxCount 3 and
                            // three beans selected, a fourth check is refused. With mMaxCount 0,
                            // every check is refused.
                            type.isChecked = checkBox.isChecked();
                            if (checkBox.isChecked()) {
                                if (selectedList.size() == mMaxCount) {
                                    Toast.makeText(mContext, mContext.getString(R.string.check_15) + mMaxCount + mContext.getString(R.string.check_16), Toast.LENGTH_SHORT).show();
                                    checkBox.setChecked(false);
                                    type.isChecked = false;
                                } else {
                                    selectedList.add(type);
                                }
                            } else {
                                // List.remove uses equals, so this removes the bean that was added
                                // for this box.
                                selectedList.remove(type);
                            }
                        });
                    }
                    // setChecked does not fire the OnClickListener, so restoring the state from
                    // the flag leaves selectedList unchanged.
                    checkBox.setChecked(type.isChecked);
                    holder.gv_types.addView(checkBox);
                }
            }
        }

        @Override
        public int getItemCount() {
            return typeListLevel2.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.gv_types)
            GridLayout gv_types;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


}

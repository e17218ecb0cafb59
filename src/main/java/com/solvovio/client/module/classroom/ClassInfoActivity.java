/*
 * Shows the sub-items of one class order preview item as a list. A caller builds the launch intent
 * with createIntent, passing a title and a ClassOrderPreviewBean.Item serialized as JSON. onCreate
 * reads both extras back, removes colons from the title and parses the JSON with Gson. It then
 * hands the item's sub_items to SubItemAdapter, which fills each row with a title and a value.
 */
package com.solvovio.client.module.classroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ClassOrderPreviewBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.DensityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ClassInfoActivity extends BaseActivity {
    @BindView(R.id.rv_class_info)
    RecyclerView rv_class_info;

    /**
     * The title extra must not be null, because onCreate calls replace on it directly.
     */
    public static Intent createIntent(Activity activity,String title, String json) {
        return new Intent(activity, ClassInfoActivity.class).putExtra("title",title).putExtra("json", json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info);
        String json = getIntent().getStringExtra("json");
        // Removes both the ASCII colon and the full-width colon, so a label such as "Fees:"
        // becomes the title "Fees".
        setTitle(getIntent().getStringExtra("title").replace(":", "").replace("：", ""));
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full target type at runtime, so Gson builds
        // the nested Item class directly.
        ClassOrderPreviewBean.Item item = gson.fromJson(json, new TypeToken<ClassOrderPreviewBean.Item>() {
        }.getType());
        rv_class_info.setLayoutManager(new LinearLayoutManager(mContext));
        rv_class_info.setAdapter(new SubItemAdapter(R.layout.item_class_info, item.sub_items));
        // The same 13 dp value, converted to pixels for the current screen density, is passed as
        // both numeric arguments of the divider decoration.
        rv_class_info.addItemDecoration(new SheetItemDecoration(mContext,DensityUtils.dp2px(mContext,13.0F),DensityUtils.dp2px(mContext,13.0F)));
    }

    class SubItemAdapter extends BaseQuickAdapter<ClassOrderPreviewBean.SubItem,BaseViewHolder> {

        public SubItemAdapter(int layoutResId, List<ClassOrderPreviewBean.SubItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassOrderPreviewBean.SubItem item) {
            // The sub-item's title goes into tv_class_name and its value into tv_class_price.
            helper.setText(R.id.tv_class_name,item.title)
                    .setText(R.id.tv_class_price,item.value);
        }
    }
}

/*
 * Lets a teacher add a new address or edit an existing one. When the launching intent carries a
 * serializable "address" extra, the screen is prefilled, its province and city ids are copied into
 * addressPost, and the done button updates that address by id; without it, the done button sends
 * an add request instead. Tapping the province/city label fetches the province list and builds a
 * two-level picker whose selection writes the chosen ids into addressPost and the label text. A
 * successful save sets RESULT_OK and finishes, so the caller can reload its list.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.LinkageOptionsPickerView;
import com.solvovio.client.R;
import com.solvovio.client.bean.AddressBean;
import com.solvovio.client.bean.AddressBean2;
import com.solvovio.client.bean.PostClassBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 老师添加 和 修改地址
 */
public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.et_address) EditText et_address;      //详细地址
    @BindView(R.id.tv_address) TextView tv_address;      //省市

    /**
     * Created lazily on the first showAddressPicker call and reused for every later opening.
     */
    LinkageOptionsPickerView pickerView;
    ArrayList<AddressBean2> provinces = new ArrayList<>(); //省
    /**
     * Wheel positions passed to setSelectOptions each time the picker is shown; the city index
     * applies within the selected province.
     */
    int selectedProvinceIndex, selectedCityIndex;
    AddressBean.Address address;    //修改设置的地址信息
    private boolean isEditing;      //true 为编辑地址   false 为添加地址


    /**
     * Only province and city are used here; they hold the ids sent with the request and come
     * either from the edited address or from the latest picker selection.
     */
    PostClassBean addressPost = new PostClassBean();


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);

        //传值者不为空 则为修改地址
        address = (AddressBean.Address) getIntent().getSerializableExtra("address");
        // Edit mode: the label shows province and city names joined with no separator, and the ids
        // are copied so that saving without reopening the picker resends the current location.
        if(address!=null){
            tv_address.setText(address.getProvince_name()+address.getCity_name());
            et_address.setText(address.getAddress_detail());
            addressPost.province=address.getProvince_id();
            addressPost.city=address.getCity_id();
            // getAddress_detail() must be non-null here; using its length puts the caret after the
            // last character.
            et_address.setSelection( address.getAddress_detail().length());//设置光标位置

            isEditing=true;
        }

        setTitle(getString(R.string.teacher_38));
        clearRightButton();
        setRightTitle(getString(R.string.done));
        btnRight.setOnClickListener(view -> {
            // A non-empty label counts as proof that a province and city were chosen; in edit mode
            // it is prefilled, so this check passes without opening the picker.
            if(TextUtils.isEmpty(tv_address.getText().toString())){
                Toast.makeText(this, getString(R.string.teacher_39), Toast.LENGTH_SHORT).show();
                return;
            }
            // Whitespace-only detail is rejected, and the same trimmed text is the value sent to
            // the server.
            if(TextUtils.isEmpty(et_address.getText().toString().trim())){
                Toast.makeText(this, getString(R.string.teacher_40), Toast.LENGTH_SHORT).show();
                return;
            }

            if(isEditing){ //修改
                // Updates the row identified by the original address id with the current
                // addressPost ids and the trimmed detail.
                new ApiRequest<>(ApiClient.create(TeacherAPIService.class).upDataAddress(address.getId(),addressPost.province,addressPost.city,et_address.getText().toString().trim()))
                        .subscribe( s -> {
                            showTips(getString(R.string.teacher_41), R.drawable.duigou);
                            // An empty result intent is enough; the caller only needs the signal
                            // to refresh.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        });
            }else {    //添加
                new ApiRequest<>(ApiClient.create(TeacherAPIService.class).addAddress(addressPost.province,addressPost.city,et_address.getText().toString().trim()))
                        .subscribe( s -> {
                            showTips(getString(R.string.teacher_42), R.drawable.duigou);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        });
            }

        });
    }

    /**
     * Called through the debounced click listener attached in AddAddressActivity_ViewBinding.
     */
    @OnClick(R.id.tv_address)
    public void address(){
        // The list is fetched until the picker is built; later taps reopen it with the lists it
        // already holds.
        if (pickerView != null) {
            showAddressPicker();
            return;
        }
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getAddress())
                .subscribe( arrayList -> {
                    // Clearing first keeps the list from holding two copies if it was filled
                    // before.
                    provinces.clear();
                    provinces.addAll(arrayList);
                    showAddressPicker();
                });

    }

    /*
    * 地址选择器
    * */
    private void showAddressPicker() {
        // Built once; cities is index-aligned with provinces, so cities.get(i) is the child list
        // of province i.
        if (pickerView == null) {
            pickerView = new LinkageOptionsPickerView<>(activity);
            ArrayList<ArrayList<AddressBean2>> cities = new ArrayList<>();
            for (AddressBean2 province : provinces) {
                cities.add(province.getChild());
            }

            //省市联动效果
            pickerView.setPicker(provinces, cities, true);
            pickerView.setTitle(getString(R.string.address));
            pickerView.setCyclic(false);
            pickerView.setOnOptionsSelectListener((options1, option2, options3, options4) -> {
                //选中的省、市位置
                addressPost.province = provinces.get(options1).getId();
                addressPost.city = provinces.get(options1).getChild().get(option2).getId();

                // Unlike the prefilled label in onCreate, a picked label separates province and
                // city names with a space.
                tv_address.setText(provinces.get(options1).getName() + " " + provinces.get(options1).getChild().get(option2).getName());
            });
            try {
                // Reads the picker's private TextView fields "b" and "c" by reflection to restyle
                // them: b gets the confirm text, and both get colour t6 and 18sp. If either field
                // is absent or inaccessible, the exception is printed and the picker keeps its
                // default look.
                Field f1 = LinkageOptionsPickerView.class.getDeclaredField("b");
                Field f2 = LinkageOptionsPickerView.class.getDeclaredField("c");
                f1.setAccessible(true);
                f2.setAccessible(true);
                TextView tv1 = (TextView) f1.get(pickerView);
                TextView tv2 = (TextView) f2.get(pickerView);
                tv1.setText(getString(R.string.confirm));
                tv1.setTextColor(getResources().getColor(R.color.t6));
                tv2.setTextColor(getResources().getColor(R.color.t6));
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The wheel positions are reapplied on every opening, not only when the picker is first
        // built.
        pickerView.setSelectOptions(selectedProvinceIndex, selectedCityIndex, 0, 0);
        pickerView.show();
    }

}

/*
 * Shows the teacher's bank cards followed by one extra row for adding a card. The list reloads on
 * every onResume, so it is refreshed after returning from BindBankActivity or any other screen.
 * Card rows show the bank name, card number and a circular logo, and offer unbind behind a
 * confirmation dialog; the add row opens BindBankActivity. Server error codes arrive as the
 * throwable message: "200404" on load means an empty list, and "300021" on unbind shows a toast,
 * while other errors go to ApiRequest.errorHandler.
 */
package com.solvovio.client.module.mine.teacher;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.bean.BankBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity {

    @BindView(R.id.swipe_target) RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

    BankAdapter adapter;
    /**
     * Holds only real cards; the add row is not stored here but added by getItemCount.
     */
    List<BankBean> bankCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        setTitle("银行卡");
        clearRightButton();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SheetItemDecoration(this));
        adapter = new BankAdapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate covers both the first display and every return to
        // this screen.
        loadBankCards();
    }

    private void loadBankCards() {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getMyBankList())
                .subscribe( list -> {
                    bankCards.clear();
                    bankCards.addAll(list);

                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    //返回 200404 时清空列表
                    if (throwable.getMessage().equals("200404")) {
                        bankCards.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        ApiRequest.errorHandler.call(throwable);
                    }
                });
    }

    class BankAdapter extends RecyclerView.Adapter {

        /**
         * ViewHolder checks the literal 2, which must stay equal to viewTypeCard.
         */
        final int viewTypeAdd = 1;
        final int viewTypeCard = 2;

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder;
            // Any type other than viewTypeAdd gets the card layout.
            switch (viewType) {
                case viewTypeAdd:
                    viewHolder = new ViewHolder(LayoutInflater.from(BankActivity.this).inflate(R.layout.list_bank_add, parent, false), viewType);
                    break;
                default:
                    viewHolder = new ViewHolder(LayoutInflater.from(BankActivity.this).inflate(R.layout.list_bank, parent, false), viewType);
                    break;
            }
            return viewHolder;
        }

        public void bindHolder( ViewHolder holder, int position) {
            // Only card rows need binding; the add row's click is set once in its holder.
            switch (getItemViewType(position)) {
                case viewTypeCard:
                    // For example, bank name "Bank" and card number "6789" give "Bank(6789)".
                    holder.tv_bank.setText(bankCards.get(position).getBank_name()+"("+bankCards.get(position).getCard_num()+")");
                    // The logo is scaled to fill the ImageView, cropped to centre, then cut to a
                    // circle.
                    Picasso.with(BankActivity.this).load(bankCards.get(position).getBank_logo()).fit().centerCrop().transform(new CircleTransform()).into(holder.iv_bank);
                    holder.tv_unbind.setOnClickListener( view -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog, null,false);
                        View btnCancel = dialogView.findViewById(R.id.btn_cancel);
                        View btnLogout = dialogView.findViewById(R.id.btn_call);
                        TextView tv_info = (TextView) dialogView.findViewById(R.id.tv_info);
                        dialogView.findViewById(R.id.tv_title).setVisibility(View.GONE);
                        tv_info.setText("你确定要解绑该银行卡吗？");
                        // The dialog is shown before its content view and window settings are
                        // applied; the background is replaced and the width set from dimen x524.
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.setContentView(dialogView);
                        Window window = dialog.getWindow();
                        window.setBackgroundDrawable(new BitmapDrawable());
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = getResources().getDimensionPixelOffset(R.dimen.x524);
                        dialog.getWindow().setAttributes(attributes);

                        btnCancel.setOnClickListener( v -> dialog.dismiss());
                        // The dialog is dismissed before the request, and the loading indicator
                        // stays up until a success or an error callback.
                        btnLogout.setOnClickListener( v -> {
                            dialog.dismiss();

                            showLoading();
                            //做解绑银行卡操作
                            new ApiRequest<>(ApiClient.create(TeacherAPIService.class).unbindBank(bankCards.get(position).getId()))
                                    .subscribe( s -> {
                                        loadBankCards();
                                        hideLoading();
                                    }, throwable -> {
                                        dialog.dismiss();
                                        hideLoading();
                                        // This code means the card has a withdrawal in progress,
                                        // so the unbind is refused with a toast.
                                        if (throwable.getMessage().equals("300021")) {
                                            Toast.makeText(activity, "此银行卡正在提现中,禁止解绑", Toast.LENGTH_SHORT).show();
                                        } else {
                                            ApiRequest.errorHandler.call(throwable);
                                        }
                                    });
                        });
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One more than the card count, for the trailing add row.
            return bankCards.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The add row is always last: with 2 cards, positions 0 and 1 are cards and position 2
            // is add; with no cards, position 0 is add.
            if (bankCards.size() == 0 || position == bankCards.size()) {
                return viewTypeAdd;
            } else {
                return viewTypeCard;
            }
        }
    }

    /**
     * Card fields are filled by ButterKnife only for type 2; in the add row they stay null, and
     * instead a click opens BindBankActivity. The request code is not read here, since onResume
     * reloads the list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //type 2
        @BindView(R.id.iv_bank) ImageView iv_bank;
        @BindView(R.id.tv_bank) TextView   tv_bank;
        @BindView(R.id.tv_unbind) TextView   tv_unbind;


        public ViewHolder( View itemView, int viewType) {
            super(itemView);
            if (viewType == 2) {
                ButterKnife.bind(this, itemView);
            } else {
                itemView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BankActivity.this, BindBankActivity.class);
                        startActivityForResult(intent,0);
                    }
                });
            }
        }
    }

}

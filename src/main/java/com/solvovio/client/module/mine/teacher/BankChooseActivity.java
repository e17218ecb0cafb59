/*
 * Lists the user's bank cards from the server and puts a check mark on the card whose id equals
 * the "selectId" extra. Tapping a card sends its id to the server as the new default; only when
 * that call succeeds does the screen return RESULT_OK with the id in the "id" extra and close. The
 * banks list is filled by the request in onCreate and read directly by the adapter.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.R;
import com.solvovio.client.bean.BankBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the card to withdraw to (extra "selectId" marks the current one): the picked card becomes
 * the default one, and the screen answers with its id in "id".
 */
public class BankChooseActivity extends BaseActivity {
    /**
     * Read directly by the adapter, so any change here needs notifyDataSetChanged to show.
     */
    final List<BankBean> banks = new ArrayList<>();
    /**
     * Set to 0 when the extra is absent, and then a card is checked only if its id is 0.
     */
    int selectId;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_choose);
        setTitle("选择银行卡");
        clearRightButton();
        selectId = getIntent().getIntExtra("selectId", 0);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the data arrives, so the list starts empty.
        recyclerView.setAdapter(new BankAdapter());
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getMyBankList()).subscribe(list -> {
            // The server list replaces any earlier contents.
            banks.clear();
            banks.addAll(list);
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * If the default-bank call fails, no result is set and the screen stays open.
     */
    void choose(BankBean bank) {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).defaultBank(bank.getId())).subscribe(r -> {
            setResult(RESULT_OK, new Intent().putExtra("id", bank.getId()));
            finish();
        });
    }

    class BankAdapter extends RecyclerView.Adapter<BankHolder> {
        @NonNull
        @Override
        public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_choose, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BankHolder holder, int position) {
            BankBean bank = banks.get(position);
            // The row text is the bank name with the card number in parentheses, as "Bank(1234)",
            // using the card number exactly as the server returns it.
            holder.tv_bank.setText(bank.getBank_name() + "(" + bank.getCard_num() + ")");
            ImageLoader.load(BankChooseActivity.this, bank.getBank_logo()).into(holder.iv_bank);
            // INVISIBLE rather than GONE keeps the check mark's space, so every row lays out the
            // same way.
            holder.iv_check.setVisibility(bank.getId() == selectId ? View.VISIBLE : View.INVISIBLE);
            // The listener is set again on each bind because holders are reused for other
            // positions; each one captures the bank of its current position.
            holder.itemView.setOnClickListener(v -> choose(bank));
        }

        @Override
        public int getItemCount() {
            return banks.size();
        }
    }

    /**
     * Finds the three row views once per holder, so binding does no lookups.
     */
    static class BankHolder extends RecyclerView.ViewHolder {
        TextView tv_bank;
        ImageView iv_bank;
        ImageView iv_check;

        BankHolder(View itemView) {
            super(itemView);
            tv_bank = itemView.findViewById(R.id.tv_bank);
            iv_bank = itemView.findViewById(R.id.iv_bank);
            iv_check = itemView.findViewById(R.id.iv_check);
        }
    }
}

/*
 * Holds a live room's barrage messages in arrival order and shows each one as a text row.
 * addBarrage appends a message and, while the barrage is shown and a list is attached, scrolls to
 * the new last row. setShowBarrage hides the list without clearing the data. Each row is read as
 * either a join notice or a name with a message, and the name gets "(我)" when it matches the
 * viewer set by setUser. The list is never trimmed; only init empties it.
 */
package com.solvovio.client.module.living;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.R;
import com.solvovio.client.bean.LivingBean;
import com.solvovio.client.bean.LivingUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrage (comments and joins) of a live room, scrolled to the newest; it can be hidden.
 */
public class BarrageAdapter extends RecyclerView.Adapter<BarrageAdapter.Holder> {
    /** The message type of a join (LivingActivity.TYPE_JOIN). */
    static final String TYPE_JOIN = "201";
    private final Context context;
    private final List<LivingBean> barrages = new ArrayList<>();
    /**
     * May stay null; then no row is marked as the viewer's own.
     */
    private LivingUserBean user;
    /**
     * Set separately from any adapter attachment; without it, data still changes, but nothing
     * scrolls or hides.
     */
    private RecyclerView recyclerView;
    private boolean showBarrage = true;

    public BarrageAdapter(Context context) {
        this.context = context;
    }

    /** The signed-in viewer; their own rows are marked. */
    public void setUser(LivingUserBean user) {
        this.user = user;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Starts with an empty barrage. */
    public void init() {
        barrages.clear();
        notifyDataSetChanged();
    }

    public void setShowBarrage(boolean show) {
        showBarrage = show;
        // INVISIBLE keeps the list's space in the layout; messages keep arriving but do not scroll
        // into view while hidden.
        if (recyclerView != null) recyclerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void addBarrage(LivingBean bean) {
        barrages.add(bean);
        notifyItemInserted(barrages.size() - 1);
        // Example: with 10 rows, a new message goes in at index 10 and the list scrolls to 10.
        if (recyclerView != null && showBarrage) recyclerView.scrollToPosition(barrages.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_living_barrage, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LivingBean bean = barrages.get(position);
        // A message without a user gets an empty name.
        String name = bean.getLivingUserBean() == null ? "" : bean.getLivingUserBean().getUsername();
        // Only usernames are compared, so any user whose name equals the viewer's is marked too.
        if (user != null && name != null && name.equals(user.getUsername())) name = name + "(我)";
        // Type 201 shows a join notice; any other type shows name and message, with the message
        // empty when the barrage part is missing.
        if (TYPE_JOIN.equals(bean.getType())) {
            holder.tv_content.setText(name + " 进入了直播间");
        } else {
            String message = bean.getLivingBarrageBean() == null ? "" : bean.getLivingBarrageBean().getMessage();
            holder.tv_content.setText(name + "：" + message);
        }
    }

    @Override
    public int getItemCount() {
        return barrages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_content;

        Holder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}

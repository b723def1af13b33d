/*
 * Binds a list of WrongBookVo.ListBean items into cards that each carry a checkbox, for a
 * refreshable RecyclerView built on BaseRecyclerAdapter. A bind puts a green question-type label
 * from tkstyle before the unescaped title, shows the brand's last two characters, and checks the
 * box when the item's select is 1. User taps on the box write 1 or 0 back into that item, so the
 * selection lives in the shared list rather than in the recycled views. Tapping the rest of the
 * card opens WrongQuestionInfoActivity with the item's id. In a staggered grid, the card height
 * alternates by position.
 */
package com.velnedex.live.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnedex.live.Activity.WrongQuestionInfoActivity;
import com.velnedex.live.MainApplication;
import com.velnedex.live.R;
import com.velnedex.live.Vo.WrongBookVo;
import com.example.mylibrary.paper.utils.DensityUtils;

import java.util.List;

public class WrongQuestionAdapter extends BaseRecyclerAdapter<WrongQuestionAdapter.SimpleAdapterViewHolder> {
    /**
     * Held by reference, not copied. Selection flags are written into its items, and setData
     * replaces it.
     */
    private List<WrongBookVo.ListBean> list;
    private Context context;
    private WrongBookVo.ListBean person;
    /**
     * 150 dp and 100 dp are converted to pixels once and used only in a staggered grid.
     */
    private int largeCardHeight;
    private int smallCardHeight;

    public WrongQuestionAdapter(List<WrongBookVo.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
        largeCardHeight = DensityUtils.dp2px(context, 150f);
        smallCardHeight = DensityUtils.dp2px(context, 100f);
    }

    @Override
    public WrongQuestionAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because RecyclerView attaches the view. isItem true makes the
        // holder find its child views, including the checkbox.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wrong_question_list_item, parent, false);
        return new WrongQuestionAdapter.SimpleAdapterViewHolder(itemView, true);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Rebinds a recycled holder from the item at position: title label, subject text, checkbox
     * state and listener, card click and height.
     */
    @Override
    public void onBindViewHolder(final WrongQuestionAdapter.SimpleAdapterViewHolder rcHolder, final int position, boolean isItem) {
        // Only &gt; and &lt; are unescaped, and a null title throws.
        String title = list.get(position).getTitle().replace("&gt;", ">").replace("&lt;", "<");
        // Only tkstyle 1 to 6 set the title, and a title containing "http" is still shown as text
        // here, with no image view in this layout.
        if (list.get(position).getTkstyle() == 1) {
            SpannableString spanStr = new SpannableString("(选择题)" + "  " + title);
            // Characters 0 to 5 are the five-character bracketed label, so only it turns green.
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rcHolder.title.setText(spanStr);
        } else if (list.get(position).getTkstyle() == 2) {
            SpannableString spanStr = new SpannableString("(填空题)" + "  " + title);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rcHolder.title.setText(spanStr);
        }else if (list.get(position).getTkstyle() == 3){
            SpannableString spanStr = new SpannableString("(判断题)" + "  " + title);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rcHolder.title.setText(spanStr);
        }else if (list.get(position).getTkstyle() == 4){
            SpannableString spanStr = new SpannableString("(多选题)" + "  " + title);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rcHolder.title.setText(spanStr);
        }else if (list.get(position).getTkstyle() == 5){
            SpannableString spanStr = new SpannableString("(问答题)" + "  " + title);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rcHolder.title.setText(spanStr);
        }else if (list.get(position).getTkstyle() == 6){
            SpannableString spanStr = new SpannableString("(计算题)" + "  " + title);
            spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rcHolder.title.setText(spanStr);
        }
        // Shows the brand's last two characters, or a one-character brand whole.
        if (!TextUtils.isEmpty(list.get(position).getBrand()))
        rcHolder.text_kemu.setText(list.get(position).getBrand().substring(Math.max(0, list.get(position).getBrand().length() - 2), list.get(position).getBrand().length()));
        // Any select value other than 1, such as 0 or 2, leaves the box unchecked. This setChecked
        // runs while the listener from the holder's previous bind is still attached, because the
        // new one is set just below. That old listener holds the previous position, and the
        // isPressed guard is what keeps it from writing into another item.
        if (list.get(position).getSelect() == 1){
            rcHolder.checkbox.setChecked(true);
        }else {
            rcHolder.checkbox.setChecked(false);
        }
        rcHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only react to user taps, not to programmatic changes during binding
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        // The state is stored in the item, so a later bind of this position
                        // restores it through the select check above.
                        list.get(position).setSelect(1);
                    } else {
                        list.get(position).setSelect(0);
                    }
                }
            }
        });
        // Each bind replaces the click listener. Only the id extra is sent, with no type extra.
        rcHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getId());
                intent.setClass(MainApplication.getInstance(), WrongQuestionInfoActivity.class);
                context.startActivity(intent);
            }
        });
        // Applies only in a staggered grid: odd positions get 150 dp and even positions 100 dp, so
        // position 5 gets the large height.
        if (rcHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int cardHeight = position % 2 != 0 ? largeCardHeight : smallCardHeight;
            rcHolder.rootView.getLayoutParams().height = cardHeight;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts the backing list directly, including items added or removed without the adapter.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Swaps in another list reference and redraws every row. The new list's items carry their own
     * select values, so no checkbox state comes across from the old list.
     */
    public void setData(List<WrongBookVo.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void insert(WrongBookVo.ListBean data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Null at or past the end; a negative position throws from list.get.
     */
    public WrongBookVo.ListBean getItem(int position) {
        if (position < list.size())
            return list.get(position);
        return null;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView class_name;
        public TextView text_kemu;
        public TextView title;
        public TextView time;
        public CheckBox checkbox;
        private LinearLayout linear_item;

        /**
         * Child views, the checkbox among them, are found only when isItem is true.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            rootView = view;
            if (isItem) {
                checkbox = (CheckBox) view.findViewById(R.id.checkbox);
                text_kemu = (TextView) view.findViewById(R.id.text_kemu);
                title = (TextView) view.findViewById(R.id.title);
                time = (TextView) view.findViewById(R.id.time);
                linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
            }
        }
    }
}

/*
 * Turns a list of WrongBookVo.ListBean items into cards for a refreshable RecyclerView built on
 * BaseRecyclerAdapter. Each bind picks a green question-type label from the item's tkstyle. When
 * the title contains "http", the label is shown alone and FileUtil fills an ImageView from that
 * title; otherwise the label is followed by the unescaped title text. The last two characters of
 * the brand go into a small subject field. A tap on the card starts one of two detail activities,
 * chosen by the type given to the constructor. The list is held by reference, so setData, insert,
 * remove and clear all act on the same list the cards are drawn from.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.velnedex.live.Activity.FavoritesQuestionInfoActivity;
import com.velnedex.live.Activity.WrongQuestionInfoActivity;
import com.velnedex.live.MainApplication;
import com.velnedex.live.R;
import com.velnedex.live.Vo.WrongBookVo;
import com.example.mylibrary.paper.utils.DensityUtils;
import com.velnedex.live.util.FileUtil;

import java.util.List;

public class WrongBookAdapter extends BaseRecyclerAdapter<WrongBookAdapter.SimpleAdapterViewHolder> {
    /**
     * The caller's list itself, not a copy. Bind, count, getItem and the click handlers all read
     * it, and setData swaps it for another. A null list makes getAdapterItemCount throw.
     */
    private List<WrongBookVo.ListBean> list;
    private Context context;
    private WrongBookVo.ListBean person;
    /**
     * Pixel heights are converted once from 150 dp and 100 dp through DensityUtils, so binding
     * never repeats the conversion. They are used only when the item sits in a staggered grid.
     */
    private int largeCardHeight;
    private int smallCardHeight;
    /**
     * Chooses the tap target. A value of 1 opens WrongQuestionInfoActivity with a type extra of 1;
     * every other value opens FavoritesQuestionInfoActivity with the item's favorites value.
     */
    private int type;

    public WrongBookAdapter(List<WrongBookVo.ListBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
        largeCardHeight = DensityUtils.dp2px(context, 150f);
        smallCardHeight = DensityUtils.dp2px(context, 100f);
    }

    @Override
    public WrongBookAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // adds the item view itself. viewType is ignored since every position reports type 0, and
        // isItem is passed as true so the holder looks up its child views.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wrong_book_list_item, parent, false);
        return new WrongBookAdapter.SimpleAdapterViewHolder(itemView, true);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // One view type for all rows, so any holder can be reused for any position.
        return 0;
    }

    /**
     * Reads the item at position again for every field rather than caching it. It sets the title,
     * image, subject text and click handler on the recycled holder, and the card height when in a
     * staggered grid.
     */
    @Override
    public void onBindViewHolder(final WrongBookAdapter.SimpleAdapterViewHolder rcHolder, final int position, boolean isItem) {
        // Only the &gt; and &lt; entities are turned back into angle brackets. A null title throws
        // here, before anything is bound.
        String title = list.get(position).getTitle().replace("&gt;", ">").replace("&lt;", "<");
        // A title containing a link is an image of the question
        if (title.indexOf("http") == -1){
            // Only tkstyle 1 to 6 get a label. Any other value sets no title and leaves the
            // image's visibility as the holder last had it.
            if (list.get(position).getTkstyle() == 1){
                SpannableString spanStr = new SpannableString("(选择题)" + "  " + title);
                // The span covers characters 0 to 5, exactly the five characters of the bracketed
                // label. So only the label turns green, and the two spaces and the title keep the
                // default color.
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                // Hiding the image matters because holders are recycled: one that last showed an
                // image-title item would otherwise keep that picture.
                rcHolder.image.setVisibility(View.GONE);
            }else if (list.get(position).getTkstyle() == 2){
                SpannableString spanStr = new SpannableString("(填空题)" + "  " + title);
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.GONE);
            }else if (list.get(position).getTkstyle() == 3){
                SpannableString spanStr = new SpannableString("(判断题)" + "  " + title);
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.GONE);
            }else if (list.get(position).getTkstyle() == 4){
                SpannableString spanStr = new SpannableString("(多选题)" + "  " + title);
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.GONE);
            }else if (list.get(position).getTkstyle() == 5){
                SpannableString spanStr = new SpannableString("(问答题)" + "  " + title);
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.GONE);
            }else if (list.get(position).getTkstyle() == 6){
                SpannableString spanStr = new SpannableString("(计算题)" + "  " + title);
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.GONE);
            }
            // Shows the last two characters of the brand, so "ABCDEF" gives "EF". A one-character
            // brand is shown whole.
            if (!TextUtils.isEmpty(list.get(position).getBrand()))
            rcHolder.text_kemu.setText(list.get(position).getBrand().substring(Math.max(0, list.get(position).getBrand().length() - 2), list.get(position).getBrand().length()));
        }else {
            // For an image title, the label is followed only by two spaces. The raw title, without
            // the entity replacement, is what displayImageView receives.
            if (list.get(position).getTkstyle() == 1) {
                SpannableString spanStr = new SpannableString("(选择题)" + "  ");
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                // Made visible before loading, since a text item may have hidden it in a recycled
                // holder.
                rcHolder.image.setVisibility(View.VISIBLE);
                FileUtil.displayImageView(context, rcHolder.image, list.get(position).getTitle(), 0);
            } else if (list.get(position).getTkstyle() == 2) {
                SpannableString spanStr = new SpannableString("(填空题)" + "  ");
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.VISIBLE);
                FileUtil.displayImageView(context, rcHolder.image, list.get(position).getTitle(), 0);

            } else if (list.get(position).getTkstyle() == 3) {
                SpannableString spanStr = new SpannableString("(判断题)" + "  ");
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.VISIBLE);
                FileUtil.displayImageView(context, rcHolder.image, list.get(position).getTitle(), 0);
            } else if (list.get(position).getTkstyle() == 4) {
                SpannableString spanStr = new SpannableString("(多选题)" + "  ");
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.VISIBLE);
                FileUtil.displayImageView(context, rcHolder.image, list.get(position).getTitle(), 0);
            } else if (list.get(position).getTkstyle() == 5) {
                SpannableString spanStr = new SpannableString("(问答题)" + "  ");
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.VISIBLE);
                FileUtil.displayImageView(context, rcHolder.image, list.get(position).getTitle(), 0);
            } else if (list.get(position).getTkstyle() == 6) {
                SpannableString spanStr = new SpannableString("(计算题)" + "  ");
                spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_50cc94)), 0, 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                rcHolder.title.setText(spanStr);
                rcHolder.image.setVisibility(View.VISIBLE);
                FileUtil.displayImageView(context, rcHolder.image, list.get(position).getTitle(), 0);
            }
            // A null or empty brand skips setText, so text_kemu keeps its previous text.
            if (!TextUtils.isEmpty(list.get(position).getBrand()))
            rcHolder.text_kemu.setText(list.get(position).getBrand().substring(Math.max(0, list.get(position).getBrand().length() - 2), list.get(position).getBrand().length()));
        }
        // A fresh listener replaces the holder's previous one on each bind. It captures the
        // position given to this bind and looks the item up again when tapped.
        rcHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1 ){
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("type", 1);
                    // The target class is resolved against the application instance, while the
                    // launch itself goes through the adapter's own context.
                    intent.setClass(MainApplication.getInstance(), WrongQuestionInfoActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("favorites", list.get(position).getFavorites());
                    intent.setClass(MainApplication.getInstance(), FavoritesQuestionInfoActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // Heights alternate only under a StaggeredGridLayoutManager; other layouts keep the
        // inflated height. Odd positions get the large height and even ones the small, so
        // positions 0, 1, 2, 3 get 100, 150, 100, 150 dp.
        if (rcHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int cardHeight = position % 2 != 0 ? largeCardHeight : smallCardHeight;
            rcHolder.rootView.getLayoutParams().height = cardHeight;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts the backing list directly, so a change made to it from outside shows only once
        // RecyclerView is notified.
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Builds a holder with isItem false, so none of its child view fields are looked up and
        // all stay null; only rootView is set.
        return new SimpleAdapterViewHolder(view, false);
    }

    /**
     * Replaces the reference rather than copying into the old list, then redraws every row. Later
     * insert, remove and clear act on this new list.
     */
    public void setData(List<WrongBookVo.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void insert(WrongBookVo.ListBean data, int position) {
        // Delegates to the base class's overload with the adapter's own list, so the change
        // applies to the list this adapter draws from.
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Returns null for any position at or past the end. A negative position still reaches list.get
     * and throws.
     */
    public WrongBookVo.ListBean getItem(int position) {
        if (position < list.size())
            return list.get(position);
        return null;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView text_kemu;
        public TextView title;
        public TextView time;
        /**
         * Though private, these fields are read by the adapter, since the holder is an inner class
         * of it.
         */
        private LinearLayout linear_item;
        private ImageView image;

        /**
         * Child views are looked up only when isItem is true; otherwise only rootView is set.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            rootView = view;
            if (isItem) {
                text_kemu = (TextView) view.findViewById(R.id.text_kemu);
                title = (TextView) view.findViewById(R.id.title);
                time = (TextView) view.findViewById(R.id.time);
                linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
                image = (ImageView) view.findViewById(R.id.image);
            }
        }
    }
}

package com.velnedex.live.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.velnedex.live.R;
import com.velnedex.live.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题的图片列表：不足 maxImgCount 张时末尾是添加格，点它回调位置 -1
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    private Context mContext;
    private boolean isAdded;
    private int maxImgCount;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded)
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    @Override
    public ImagePickerAdapter.SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImagePickerAdapter.SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImagePickerAdapter.SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);

            ImageItem item = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.selector_image_add_py);
                clickPosition = -1;
            } else {
                if (item.path.indexOf("http") == -1) {
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                } else {
                    FileUtil.displayImageView(mContext, iv_img, item.path.replace("\\", ""), 0);
                }
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, this.clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

    }

}

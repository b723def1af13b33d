/*
 * Binds a red-packet dialog's views with ButterKnife and fills them from a RedPacketEntity: the
 * avatar through FileUtil, plus the name and the remark. Taps on the close and open images go to
 * one listener. That listener is read at click time, so it may be set after construction, and taps
 * before it is set are dropped.
 */
package com.velnedex.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnedex.live.R;
import com.velnedex.live.Vo.RedPacketEntity;
import com.velnedex.live.util.FileUtil;

/**
 * 红包弹窗：头像、名字、留言，拆开与关闭
 */
public class RedPacketViewHolder {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;

    private final Context mContext;
    private OnRedPacketDialogClickListener mListener;

    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        // ButterKnife fills the @BindView fields from this view and wires onClick. The view must
        // contain all five ids, or binding fails.
        ButterKnife.bind(this, view);
    }

    public void setData(RedPacketEntity entity) {
        FileUtil.displayImageView(mContext, mIvAvatar, entity.avatar, 0);
        mTvName.setText(entity.name);
        mTvMsg.setText(entity.remark);
    }

    @OnClick({R.id.iv_close, R.id.iv_open})
    void onClick(View view) {
        // With no listener set, both close and open taps do nothing.
        if (mListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                mListener.onCloseClick();
                break;
            case R.id.iv_open:
                mListener.onOpenClick();
                break;
        }
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnRedPacketDialogClickListener {
        void onCloseClick();

        void onOpenClick();
    }
}

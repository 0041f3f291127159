/*
 * Shows selected media as a grid of thumbnails with delete buttons, plus an add tile at the end
 * while there are fewer than selectMax items. getItemCount and getItemViewType both work from the
 * list size, and the slot at index list.size() is the add tile. Taps on the add tile go to the
 * constructor's listener; thumbnail taps and deletes go to mItemClickListener. Deleting removes
 * entries from the backing list in place.
 */
package com.meltatia.user.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.core.base.log.MyLog;
import com.meltatia.user.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * setList keeps the caller's list by reference, so deletions made here also remove entries
     * from that list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;

    protected OnItemClickListener mItemClickListener;

    private int selectMax = 9;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }


    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give four rows, the last one being the add tile; nine
        // items give nine rows and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    private Context context;

    @Override
    public int getItemViewType(int position) {
        // Both types inflate the same layout. Keeping them as separate types stops RecyclerView
        // from reusing an add-tile holder, with its click handler and hidden delete icon, for a
        // thumbnail.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.adapter_gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }


    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, iv_del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            iv_del = view.findViewById(R.id.iv_del);
            tv_duration = view.findViewById(R.id.tv_duration);
        }
    }

    private boolean isShowAddItem(int position) {
        // Both branches give list.size(), so only the position just past the last item matches.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //未达到最大数量时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.ic_addimg);
            viewHolder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setOnClickListener(view -> {
                // The position is read at tap time, not captured at bind, because earlier
                // deletions shift rows without rebinding them.
                int index = viewHolder.getAdapterPosition();
                // getAdapterPosition()可能返回-1，直接使用会造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds from the removed index to the end so later rows update, then reports
                    // the index to mItemClickListener. A delete tap therefore needs
                    // setOnItemClickListener to have been called first.
                    notifyItemRangeChanged(index, list.size());
                    mItemClickListener.onDelClick(index);
                }
            });
            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Media that was only cut shows the cut file. Any compressed media shows the
            // compressed file, whether or not it was also cut. Everything else shows the original
            // path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            if (media.isCompressed()) {
                // Logs the compressed file's size in whole kilobytes, so 153600 bytes logs as
                // 150k.
                MyLog.e("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                MyLog.e("压缩地址::", media.getCompressPath());
            }

            MyLog.e("原图地址::", media.getPath());


            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                MyLog.e("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label shows only when isPictureType returns 2; audio below forces it
            // visible either way.
            viewHolder.tv_duration.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);

            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                // The label's icon is the audio drawable for audio and the video drawable for
                // every other type.
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable, 0);
            }
            viewHolder.tv_duration.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                // Audio has no frame to load, so a fixed placeholder is drawn. Other media load
                // through Glide with center cropping, a colour placeholder while loading, and disk
                // caching under DiskCacheStrategy.ALL.
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_label)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Attached only if a listener was set before this bind. Rows bound earlier get no
                // click handler until they are rebound.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, view);
                    }
                });
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDelClick(int adapterPosition);
    }

    /**
     * 设置item点击事件
     *
     * @param mItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        // Applies to thumbnail clicks on rows bound after this call. The same listener also
        // receives delete callbacks.
        this.mItemClickListener = mItemClickListener;
    }


}

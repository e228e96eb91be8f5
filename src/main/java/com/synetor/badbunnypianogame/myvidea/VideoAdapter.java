/*
 * Binds a list of VideoInfo objects to rows inflated from video_item, each showing a title and a
 * Glide-loaded thumbnail. The adapter keeps the owner's list itself rather than a copy. It
 * reflects the owner's changes once the owner calls notifyDataSetChanged.
 */
package com.synetor.badbunnypianogame.myvidea;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetor.badbunnypianogame.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final List<Object> items;
    private final Context context;

    public VideoAdapter(Context context, List<Object> items) {
        this.context = context;
        // Keeps the caller's list itself, so later additions by the owner appear here.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // There is a single view type, so every holder comes from onCreateViewHolder; items must
        // hold only VideoInfo, or the cast below throws.
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        VideoInfo currentItem = (VideoInfo) items.get(position);

        videoViewHolder.titleView.setText(currentItem.getTitle());
        // Loads the thumbnail image into the item
        Glide.with(context).load(currentItem.getThumbnailUrl()).centerCrop().into(videoViewHolder.thumbnailView);

    }


    @Override
    public int getItemCount() {
        // Counts the shared list, so the row count follows the owner's changes after notification.
        return items.size();
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {


        TextView titleView;
        ImageView thumbnailView;

        /**
         * Looks up both views once per row, so binding does no view search.
         */
        VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_vid);
            thumbnailView = itemView.findViewById(R.id.img_vid);

        }
    }
}

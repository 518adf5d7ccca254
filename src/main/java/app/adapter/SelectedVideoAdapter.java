/*
 * Lists videos as thumbnail rows with a duration label, reports each tapped position to a listener
 * and then redraws every row. The list can be swapped with setVideos, which by itself does not
 * redraw; the adapter must be notified afterwards for the rows to change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;
import app.util.TimeUtil;

import com.bumptech.glide.Glide;

import com.midenix.ms.entity.Video;
import com.midenix.ms.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectedVideoAdapter extends RecyclerView.Adapter<SelectedVideoAdapter.ViewHolder> {

    public List<Video> videos = new ArrayList<>();

    public Context context;
    public OnItemClickListener listener;

    public SelectedVideoAdapter(Context context, List<Video> videos) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear at the next
        // rebind.
        this.videos = videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.thawak, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Each bind reads from whatever list videos currently points to, including one set through
        // setVideos.
        final Video video = videos.get(position);
        Glide.with(context).load(video.getPath()).placeholder(R.drawable.xxyzic).into(holder.thumbnail);
        long duration = video.getDuration();
        // duration / 1000 is integer division: 1999 turns into 1.
        holder.durationView.setText(TimeUtil.formatDuration(duration / 1000));

        // position is the one captured at bind time; the listener runs before the full redraw.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RoundImageView thumbnail;
        public TextView durationView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.wbmgh0);
            thumbnail = itemView.findViewById(R.id.ksmug5);
            ImageView checkView = itemView.findViewById(R.id.fufrfe);
            TextView nameView = itemView.findViewById(R.id.jtnyyq);
            durationView = itemView.findViewById(R.id.uotjyw);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

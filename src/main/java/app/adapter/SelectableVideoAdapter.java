/*
 * Shows video thumbnails with durations and lets taps build an ordered selection of at most five
 * videos. A tap marks the video chosen, appends its adapter position and the video to two parallel
 * lists, redraws every row and reports the selection list to the listener. Each chosen row labels
 * itself with its place in that list. removeSelected undoes a mark, given its index in the
 * position list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;
import app.util.TimeUtil;

import com.bumptech.glide.Glide;

import com.midenix.ms.entity.Video;
import com.midenix.ms.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectableVideoAdapter extends RecyclerView.Adapter<SelectableVideoAdapter.ViewHolder> {

    public List<Video> videos = new ArrayList<>();

    /**
     * Click order of the chosen videos; a video's index here plus one is the number drawn on its
     * checked row.
     */
    public List<Video> selectedVideos = new ArrayList<>();

    /**
     * Adapter positions of the chosen rows in click order; its size is what caps the selection at
     * five.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public Context context;

    public SelectableVideoAdapter.OnSelectListener listener;

    public SelectableVideoAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.zgouam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectableVideoAdapter.ViewHolder holder, final int position) {
        final Video video = videos.get(position);

        Glide.with(context).load(video.getPath()).placeholder(R.drawable.xxyzic).into(holder.thumbnail);
        long duration = video.getDuration();
        // Integer division drops the remainder before formatting, so 65500 becomes 65.
        holder.durationView.setText(TimeUtil.formatDuration(duration / 1000));

        if (video.isChoose()) {
            holder.checkView.setImageResource(R.drawable.ozqvgr);
            // Each checked row shows its own place in the click order.
            holder.countView.setText((selectedVideos.indexOf(video) + 1) + "");
        } else {
            holder.checkView.setImageResource(R.drawable.vrqygs);
            holder.countView.setText("");
        }

        holder.container.setOnClickListener(v -> {
            // The cap is checked first, so once five positions are held every tap, even on an
            // already chosen row, only shows the toast.
            if (selectedPositions.size() < 5) {
                // A second tap on a chosen row changes no state but still redraws and notifies the
                // listener.
                if (!video.isChoose()) {
                    video.setChoose(true);
                    selectedPositions.add(position);
                    selectedVideos.add(video);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelect(position, selectedVideos);
                }
            } else {
                Toast.makeText(context, "一次最多导入5个视频哦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RoundImageView thumbnail;
        public ImageView checkView;
        public TextView countView;
        public TextView durationView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.wbmgh0);
            thumbnail = itemView.findViewById(R.id.ksmug5);
            checkView = itemView.findViewById(R.id.fufrfe);
            countView = itemView.findViewById(R.id.jtnyyq);
            durationView = itemView.findViewById(R.id.uotjyw);
        }
    }

    public void removeSelected(int position) {
        // position indexes selectedPositions, not the video list: with stored positions [4, 1],
        // removeSelected(1) unchecks the video at adapter position 1.
        videos.get(selectedPositions.get(position)).setChoose(false);
        // An int argument picks List.remove(int), so this drops the entry by index, not by Integer
        // value.
        selectedPositions.remove(position);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(SelectableVideoAdapter.OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int position, List<Video> selectedVideos);
    }
}

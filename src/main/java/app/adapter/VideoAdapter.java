/*
 * Binds Video entries to list rows showing thumbnail, title, add date, size and duration, with an
 * info ad slot and delete, more, cast and stop buttons. Button taps go to an optional
 * VideoListener as bound positions, except a thumbnail tap, which opens VideoShowActivity with the
 * video's path and name. Casting state lives in each Video's projecting flag: the cast and stop
 * buttons change the flags, rebind every row so each shows the matching button, and only then call
 * the listener. Both buttons require AdConfig's cast controller and device info to be set.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.entity.Video;
import com.midenix.ms.ui.activity.VideoShowActivity;
import com.midenix.ms.view.RoundImageView;

import app.util.AdConfig;
import app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Context context;
    /**
     * The constructor replaces this default with the caller's list, used directly rather than
     * copied.
     */
    public List<Video> videos = new ArrayList<>();

    public VideoListener videoListener;

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public VideoAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list rather than a particular video.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Video data = videos.get(position);
        long time = data.getAddTime();
        long duration = data.getDuration();
        VideoViewHolder.getTitleView(holder).setText(data.getName());
        VideoViewHolder.getTitleView(holder).setSelected(true);
        // The stored add time is multiplied by 1000 before TimeUtil formats it; a stored 1,000
        // becomes 1,000,000.
        VideoViewHolder.getDateView(holder).setText(TimeUtil.formatDateSlash(time * 1000));
        VideoViewHolder.getSizeView(holder).setText(Formatter.formatFileSize(context, data.getSize()));
        // Long division drops the remainder: a duration of 90,500 gives 90 before formatting.
        VideoViewHolder.getDurationView(holder).setText(TimeUtil.formatDuration(duration / 1000));
        // every fifth row carries an info ad
        if (position % 5 == 0) {
            // The context must be an Activity or this cast throws ClassCastException; rows 0, 5,
            // 10 and so on get the ad.
            ADHelper.getInstance().showInfoAD((Activity) context, VideoViewHolder.getAdContainer(holder), 12);
        } else {
            // A recycled holder may still hold ad views from an earlier ad row, so rows without an
            // ad are emptied.
            VideoViewHolder.getAdContainer(holder).removeAllViews();
        }
        // isProjecting stays on the Video until its stop button is tapped or another row casts,
        // so every rebind shows the stop button again.
        if (data.isProjecting()) {
            VideoViewHolder.getCastButton(holder).setVisibility(View.GONE);
            VideoViewHolder.getStopButton(holder).setVisibility(View.VISIBLE);
        } else {
            VideoViewHolder.getCastButton(holder).setVisibility(View.VISIBLE);
            VideoViewHolder.getStopButton(holder).setVisibility(View.GONE);
        }
        // The thumbnail comes from the video path; it skips Glide's memory cache, keeps both
        // source and transformed results on disk, and shows the placeholder until loading ends.
        Glide.with(context).load(data.getPath()).placeholder(R.drawable.xxyzic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(VideoViewHolder.getThumbnail(holder));
        // Listener lambdas capture the bind-time position; a row not rebound since the list
        // changed still reports its old index.
        VideoViewHolder.getDeleteButton(holder).setOnClickListener(v -> {
            if (videoListener != null) {
                videoListener.onDeleteClick(position);
            }
        });
        VideoViewHolder.getMoreButton(holder).setOnClickListener(v -> {
            if (videoListener != null) {
                videoListener.onMoreClick(position);
            }
        });
        VideoViewHolder.getCastButton(holder).setOnClickListener(v -> {
            // Casting needs both AdConfig.castController and AdConfig.deviceInfo. If either is
            // null, a "no device connected" toast appears and nothing else changes.
            if (AdConfig.castController == null || AdConfig.deviceInfo == null) {
                Toast.makeText(context, "无设备连接！", Toast.LENGTH_SHORT).show();
            } else {
                // The flag is set before the full rebind so that this row switches to the stop
                // button; one video casts at a time, so every other row's flag is cleared. The
                // listener runs afterwards.
                for (Video video : videos) {
                    // Identity comparison marks only this exact Video object; any other entry,
                    // even an equal one, is cleared.
                    video.setIsProjecting(video == data);
                }
                notifyDataSetChanged();
                if (videoListener != null) {
                    videoListener.onStartProjection(position);
                }
            }
        });
        VideoViewHolder.getStopButton(holder).setOnClickListener(v -> {
            // The stop button checks the same AdConfig state as casting, so with no device the
            // flag stays set and the stop button stays visible.
            if (AdConfig.castController == null || AdConfig.deviceInfo == null) {
                Toast.makeText(context, "无设备连接！", Toast.LENGTH_SHORT).show();
            } else {
                // Only this row's flag is cleared, and the rebind brings its cast button back
                // before onStopProjection runs.
                data.setIsProjecting(false);
                notifyDataSetChanged();
                if (videoListener != null) {
                    videoListener.onStopProjection(position);
                }
            }
        });
        VideoViewHolder.getThumbnail(holder).setOnClickListener(v -> {
            // Opening the player needs neither a listener nor a cast device.
            VideoShowActivity.launch(context, data.getPath(), data.getName());
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.ogpcap, parent, false);
        return new VideoViewHolder(root);
    }


    /**
     * Looks up each row view once when the holder is created; the static getters return the fields
     * unchanged.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView thumbnail;
        public ImageView deleteButton;
        public ImageView moreButton;
        public ImageView castButton;
        public TextView titleView;
        public TextView durationView;
        public TextView sizeView;
        public TextView dateView;
        public FrameLayout adContainer;
        public ImageView stopButton;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ycyijl);
            deleteButton = itemView.findViewById(R.id.irhbfm);
            moreButton = itemView.findViewById(R.id.vvmfga);
            castButton = itemView.findViewById(R.id.ivzvg8);
            titleView = itemView.findViewById(R.id.mzrqz9);
            durationView = itemView.findViewById(R.id.uotjyw);
            sizeView = itemView.findViewById(R.id.pjusz_);
            dateView = itemView.findViewById(R.id.gvoyz8);
            adContainer = itemView.findViewById(R.id.yswrep);
            stopButton = itemView.findViewById(R.id.invvfc);
        }

        public static RoundImageView getThumbnail(VideoViewHolder holder) {
            return holder.thumbnail;
        }

        public static ImageView getDeleteButton(VideoViewHolder holder) {
            return holder.deleteButton;
        }

        public static ImageView getMoreButton(VideoViewHolder holder) {
            return holder.moreButton;
        }

        public static ImageView getCastButton(VideoViewHolder holder) {
            return holder.castButton;
        }

        public static ImageView getStopButton(VideoViewHolder holder) {
            return holder.stopButton;
        }

        public static TextView getTitleView(VideoViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getDurationView(VideoViewHolder holder) {
            return holder.durationView;
        }

        public static TextView getSizeView(VideoViewHolder holder) {
            return holder.sizeView;
        }

        public static TextView getDateView(VideoViewHolder holder) {
            return holder.dateView;
        }

        public static FrameLayout getAdContainer(VideoViewHolder holder) {
            return holder.adContainer;
        }
    }

    /**
     * Each callback gets the bound position; the start and stop callbacks run after the projecting
     * flags are set and all rows are rebound.
     */
    public interface VideoListener {
        void onDeleteClick(int position);

        void onMoreClick(int position);

        void onStartProjection(int position);

        void onStopProjection(int position);
    }
}

/*
 * Binds Video entries to rows with thumbnail, title, date, size, duration, an info ad slot and
 * delete, more, cast, stop and choose buttons. The selectable flag given at construction decides
 * whether the choose button is shown. Each Video's choose and projecting flags set the icons on
 * every bind. A choose tap updates the static FolderDetailsActivity.selectedVideos list and the
 * flag together and rebinds only that row; cast and stop taps change projecting flags, rebind
 * every row, then call the VideoActionListener. A thumbnail tap opens VideoShowActivity directly.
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

import com.by.zhangying.adhelper.ADHelper;
import com.midenix.ms.entity.Video;
import com.midenix.ms.ui.activity.FolderDetailsActivity;
import com.midenix.ms.ui.activity.VideoShowActivity;
import com.midenix.ms.view.RoundImageView;

import app.util.AdConfig;
import app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectAdapter extends RecyclerView.Adapter<VideoSelectAdapter.VideoSelectViewHolder> {

    public Context context;
    public List<Video> videos = new ArrayList<>();

    public VideoActionListener listener;
    /**
     * Fixed at construction, since no setter changes it, and applied to the choose button on every
     * bind.
     */
    public boolean selectable;

    public void setListener(VideoActionListener listener) {
        this.listener = listener;
    }

    public VideoSelectAdapter(Context context, List<Video> videos, boolean selectable) {
        this.context = context;
        this.videos = videos;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSelectViewHolder holder, int position) {
        Video data = videos.get(position);
        String name = data.getName();
        long time = data.getAddTime();
        long duration = data.getDuration();
        // the last three characters of the name are not shown
        VideoSelectViewHolder.getTitleView(holder).setText(name.substring(0, (name.length() - 3)));
        VideoSelectViewHolder.getTitleView(holder).setSelected(true);
        VideoSelectViewHolder.getDateView(holder).setText(TimeUtil.formatDateSlash(time));
        VideoSelectViewHolder.getSizeView(holder).setText(Formatter.formatFileSize(context, data.getSize()));
        // Long division drops the fraction: a duration of 2,999 gives 2.
        VideoSelectViewHolder.getDurationView(holder).setText(TimeUtil.formatDuration(duration / 1000));
        // every fifth row carries an info ad
        if (position % 5 == 0) {
            // The context must be an Activity or this cast throws ClassCastException; rows 0, 5,
            // 10 and so on get the ad.
            ADHelper.getInstance().showInfoAD((Activity) context, VideoSelectViewHolder.getAdContainer(holder), 12);
        } else {
            // A recycled holder may still hold ad views from an earlier ad row, so rows without an
            // ad are emptied.
            VideoSelectViewHolder.getAdContainer(holder).removeAllViews();
        }
        // A hidden choose button keeps its listener, but a GONE view takes no taps, so choosing
        // only happens when selectable is true.
        if (selectable) {
            VideoSelectViewHolder.getChooseButton(holder).setVisibility(View.VISIBLE);
        } else {
            VideoSelectViewHolder.getChooseButton(holder).setVisibility(View.GONE);
        }
        // isProjecting stays on the Video until its stop button is tapped or another row casts,
        // so every rebind shows the stop button again.
        if (data.isProjecting()) {
            VideoSelectViewHolder.getCastButton(holder).setVisibility(View.GONE);
            VideoSelectViewHolder.getStopButton(holder).setVisibility(View.VISIBLE);
        } else {
            VideoSelectViewHolder.getCastButton(holder).setVisibility(View.VISIBLE);
            VideoSelectViewHolder.getStopButton(holder).setVisibility(View.GONE);
        }
        // isChoose, like isProjecting, persists on the Video across rebinds, so the icon stays
        // correct after scrolling.
        if (data.isChoose()) {
            VideoSelectViewHolder.getChooseButton(holder).setImageResource(R.drawable.ozqvgr);
        } else {
            VideoSelectViewHolder.getChooseButton(holder).setImageResource(R.drawable.ktesgt);
        }
        VideoSelectViewHolder.getChooseButton(holder).setOnClickListener(v -> {
            if (data.isChoose()) {
                // The shared list moves in step with the flag: removal while the flag is set,
                // addition only from the unchosen state; remove matches by equals.
                FolderDetailsActivity.selectedVideos.remove(data);
                data.setChoose(false);
            } else {
                data.setChoose(true);
                FolderDetailsActivity.selectedVideos.add(data);
            }
            // Only this row is rebound, because choosing changes no other row's flag.
            notifyItemChanged(position);
        });
        // Unlike the thumbnails in the other video list, this load uses Glide's default memory and
        // disk caching.
        Glide.with(context).load(data.getPath()).placeholder(R.drawable.xxyzic).into(VideoSelectViewHolder.getThumbnail(holder));
        // Listener lambdas capture the bind-time position, so callbacks get the index the row had
        // at its last bind.
        VideoSelectViewHolder.getDeleteButton(holder).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(position);
            }
        });
        VideoSelectViewHolder.getMoreButton(holder).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(position);
            }
        });
        // Casting needs both AdConfig.castController and AdConfig.deviceInfo. If either is null,
        // a "no device connected" toast appears and nothing else changes.
        VideoSelectViewHolder.getCastButton(holder).setOnClickListener(v -> {
            if (AdConfig.castController == null || AdConfig.deviceInfo == null) {
                Toast.makeText(context, "无设备连接！", Toast.LENGTH_SHORT).show();
            } else {
                // One video casts at a time, so only this row keeps the stop button.
                for (Video video : videos) {
                    // Identity comparison marks only this exact Video object and clears every
                    // other entry.
                    video.setIsProjecting(video == data);
                }
                // The full rebind runs before onStartProjection, so this row already shows its
                // stop button when the listener is called.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onStartProjection(position);
                }
            }
        });
        VideoSelectViewHolder.getStopButton(holder).setOnClickListener(v -> {
            // The same AdConfig check as casting; with no device the flag stays set and the stop
            // button remains.
            if (AdConfig.castController == null || AdConfig.deviceInfo == null) {
                Toast.makeText(context, "无设备连接！", Toast.LENGTH_SHORT).show();
            } else {
                // Only this row's flag is cleared, then all rows are rebound before
                // onStopProjection runs.
                data.setIsProjecting(false);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onStopProjection(position);
                }
            }
        });
        VideoSelectViewHolder.getThumbnail(holder).setOnClickListener(v -> {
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
    public VideoSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.zzuaar, parent, false);
        return new VideoSelectViewHolder(root);
    }

    /**
     * Looks up each row view once when the holder is created; the static getters return the fields
     * unchanged.
     */
    public class VideoSelectViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView thumbnail;
        public ImageView deleteButton;
        public ImageView moreButton;
        public ImageView castButton;
        public TextView titleView;
        public TextView durationView;
        public TextView dateView;
        public TextView sizeView;
        public ImageView chooseButton;
        public FrameLayout adContainer;
        public ImageView stopButton;

        public VideoSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ycyijl);
            deleteButton = itemView.findViewById(R.id.irhbfm);
            moreButton = itemView.findViewById(R.id.vvmfga);
            castButton = itemView.findViewById(R.id.ivzvg8);
            titleView = itemView.findViewById(R.id.mzrqz9);
            durationView = itemView.findViewById(R.id.uotjyw);
            dateView = itemView.findViewById(R.id.gvoyz8);
            sizeView = itemView.findViewById(R.id.pjusz_);
            chooseButton = itemView.findViewById(R.id.fufrfe);
            adContainer = itemView.findViewById(R.id.yswrep);
            stopButton = itemView.findViewById(R.id.invvfc);
        }

        public static RoundImageView getThumbnail(VideoSelectViewHolder holder) {
            return holder.thumbnail;
        }

        public static ImageView getDeleteButton(VideoSelectViewHolder holder) {
            return holder.deleteButton;
        }

        public static ImageView getMoreButton(VideoSelectViewHolder holder) {
            return holder.moreButton;
        }

        public static ImageView getCastButton(VideoSelectViewHolder holder) {
            return holder.castButton;
        }

        public static TextView getTitleView(VideoSelectViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getSizeView(VideoSelectViewHolder holder) {
            return holder.sizeView;
        }

        public static TextView getDurationView(VideoSelectViewHolder holder) {
            return holder.durationView;
        }

        public static TextView getDateView(VideoSelectViewHolder holder) {
            return holder.dateView;
        }

        public static FrameLayout getAdContainer(VideoSelectViewHolder holder) {
            return holder.adContainer;
        }

        public static ImageView getChooseButton(VideoSelectViewHolder holder) {
            return holder.chooseButton;
        }

        public static ImageView getStopButton(VideoSelectViewHolder holder) {
            return holder.stopButton;
        }
    }

    /**
     * Each callback gets the bound position; start and stop callbacks run after the flags are
     * changed and every row is rebound.
     */
    public interface VideoActionListener {
        void onDeleteClick(int position);

        void onMoreClick(int position);

        void onStartProjection(int position);

        void onStopProjection(int position);
    }
}

package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import com.bumptech.glide.Glide;

import com.midenix.ms.entity.Picture;
import com.midenix.ms.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picture thumbnails with a check mark on the one picture a tap chose.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {

    public List<Picture> pictures = new ArrayList<>();

    public Context context;

    public OnItemClickListener listener;

    public PictureAdapter(Context context, List<Picture> pictures) {
        this.context = context;
        // The caller's list is held by reference, and the choose flags are written straight onto
        // its Picture objects.
        this.pictures = pictures;
    }

    @Override
    public PictureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ukbjal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PictureAdapter.ViewHolder holder, final int position) {
        final Picture picture = pictures.get(position);
        // Unlike the video grids, no placeholder is set, so the view keeps its image until the
        // load finishes.
        Glide.with(context).load(picture.getPath()).into(holder.thumbnail);

        if (picture.isChoose()) {
            holder.checkView.setImageResource(R.drawable.ozqvgr);
        } else {
            holder.checkView.setImageResource(R.drawable.vrqygs);
        }

        // One picture is chosen at a time: the tapped one is set and every other flag cleared
        // first, the listener runs second, and the full redraw comes last. The listener sees the
        // new state, but the icons still show the old one.
        holder.container.setOnClickListener(v -> {
            for (Picture p : pictures) {
                p.setChoose(p == picture);
            }
            if (listener != null) {
                listener.onItemClick(position);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RoundImageView thumbnail;
        public ImageView checkView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.wbmgh0);
            thumbnail = itemView.findViewById(R.id.ksmug5);
            checkView = itemView.findViewById(R.id.fufrfe);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Binds a list of Folder entries to a RecyclerView with two row layouts: a folder row with cover,
 * name and action buttons, and an add row chosen when a folder's type is 1. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and
 * wires its clicks. Every click is passed as the bound position to one of five optional
 * FolderClickListener fields, each set through its own setter and skipped while null. The folder
 * list is held by reference, so callers that change it must notify the adapter themselves.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ttttttt.R;

import com.bumptech.glide.Glide;

import com.midenix.ms.entity.Folder;
import com.midenix.ms.view.RoundImageView;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Shared with the caller, not copied; every position passed to a listener indexes into this
     * list.
     */
    public List<Folder> folders;
    public FolderClickListener itemClickListener;
    public FolderClickListener renameClickListener;
    public FolderClickListener coverClickListener;
    public FolderClickListener addClickListener;
    public FolderClickListener deleteClickListener;

    public FolderAdapter(Context context, List<Folder> folders) {
        this.context = context;
        this.folders = folders;
    }


    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // a folder of type 1 is shown as the "add" entry (view type 2)
        if (folders.get(position).getType() == 1) {
            return 2;
        }
        // Every other type value, including 0, gets the folder row layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Folder folder = folders.get(position);
        if (holder instanceof FolderViewHolder) {
            // TextUtils.isEmpty is true for both null and "", so neither value reaches Glide and
            // the bundled drawable is shown instead.
            if (TextUtils.isEmpty(folder.getCoverPicturePath())) {
                FolderViewHolder.getCover((FolderViewHolder) holder).setImageResource(R.drawable.eplygy);
            } else {
                // Glide loads into the cover view, and a new request on a reused holder's view
                // replaces the earlier one, so a recycled row does not show a stale cover.
                Glide.with(context).load(folder.getCoverPicturePath()).into(FolderViewHolder.getCover((FolderViewHolder) holder));
            }
            FolderViewHolder.getNameView((FolderViewHolder) holder).setText(folder.getName());
            // Selected state is what lets a marquee TextView scroll; whether the name scrolls
            // depends on the layout's ellipsize settings.
            FolderViewHolder.getNameView((FolderViewHolder) holder).setSelected(true);
            // The lambda captures the position at bind time, so the listener gets the index the
            // row had when it was last bound.
            FolderViewHolder.getCover((FolderViewHolder) holder).setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            });
            // Hide and show act only on this holder's container view. No folder state changes, so
            // each bind starts with the container hidden, as the layout has it.
            FolderViewHolder.getContainer((FolderViewHolder) holder).setVisibility(View.GONE);
            FolderViewHolder.getHideButton((FolderViewHolder) holder).setOnClickListener(v -> FolderViewHolder.getContainer((FolderViewHolder) holder).setVisibility(View.GONE));
            FolderViewHolder.getShowButton((FolderViewHolder) holder).setOnClickListener(v -> FolderViewHolder.getContainer((FolderViewHolder) holder).setVisibility(View.VISIBLE));
            FolderViewHolder.getCoverButton((FolderViewHolder) holder).setOnClickListener(v -> {
                if (coverClickListener != null) {
                    coverClickListener.onClick(position);
                }
            });
            FolderViewHolder.getDeleteButton((FolderViewHolder) holder).setOnClickListener(v -> {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(position);
                }
            });
            FolderViewHolder.getRenameButton((FolderViewHolder) holder).setOnClickListener(v -> {
                if (renameClickListener != null) {
                    renameClickListener.onClick(position);
                }
            });
        }
        // The two instanceof checks never both pass, because each holder class is created for only
        // one view type.
        if (holder instanceof AddViewHolder) {
            AddViewHolder.getAddButton((AddViewHolder) holder).setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so one of these cases always matches for this
        // adapter's rows.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.scqaao, parent, false);
                return new FolderViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.jqvmaj, parent, false);
                return new AddViewHolder(view);
            }
        }
        return null;
    }

    /**
     * Looks up the folder row's views once when the holder is created, so each bind reuses them;
     * the static getters return these fields unchanged.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public RoundImageView cover;
        public ImageView showButton;
        public ImageView renameButton;
        public ImageView deleteButton;
        public ImageView coverButton;
        public ImageView hideButton;
        public TextView nameView;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rqlxk6);
            cover = itemView.findViewById(R.id.chlpfl);
            showButton = itemView.findViewById(R.id.dnwxg2);
            renameButton = itemView.findViewById(R.id.vvmfga);
            deleteButton = itemView.findViewById(R.id.uodzfn);
            coverButton = itemView.findViewById(R.id.zyoagd);
            hideButton = itemView.findViewById(R.id.nvzrff);
            nameView = itemView.findViewById(R.id.fbiyz1);
        }

        public static TextView getNameView(FolderViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getHideButton(FolderViewHolder holder) {
            return holder.hideButton;
        }

        public static ImageView getShowButton(FolderViewHolder holder) {
            return holder.showButton;
        }

        public static ImageView getCoverButton(FolderViewHolder holder) {
            return holder.coverButton;
        }

        public static ImageView getDeleteButton(FolderViewHolder holder) {
            return holder.deleteButton;
        }

        public static ImageView getRenameButton(FolderViewHolder holder) {
            return holder.renameButton;
        }

        public static RoundImageView getCover(FolderViewHolder holder) {
            return holder.cover;
        }

        public static RelativeLayout getContainer(FolderViewHolder holder) {
            return holder.container;
        }
    }

    /**
     * Holds the add row's single button, whose click goes to the add listener.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView addButton;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.pcbmf_);
        }

        public static ImageView getAddButton(AddViewHolder holder) {
            return holder.addButton;
        }
    }

    public void setOnItemClickListener(FolderClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnRenameClickListener(FolderClickListener renameClickListener) {
        this.renameClickListener = renameClickListener;
    }

    public void setOnCoverClickListener(FolderClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
    }

    public void setOnDeleteClickListener(FolderClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setOnAddClickListener(FolderClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * One callback type serves all five click hooks; it carries only the position, so the caller
     * looks the folder up in its own list.
     */
    public interface FolderClickListener {
        void onClick(int position);
    }
}

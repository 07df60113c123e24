/*
 * Shows image paths as Glide thumbnails and lets each one be deleted in place. The list is the
 * owning screen's own list, so a deletion here also changes the caller's data. Every getItemCount
 * call publishes the count through the static tips and shows or hides the screen's add button.
 */
package com.example.paidandemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.paidandemo.R;

import java.util.List;

/**
 * The picked images (server URLs or local paths), each with a delete button. The add button
 * hides while 3 are shown.
 */
public class ConstructionTeamDataAdapter extends RecyclerView.Adapter<ConstructionTeamDataAdapter.ViewHolder> {
    /** How many images are shown; the screens pick at most 3 minus this. */
    public static int tips;
    private final Context context;
    private final List<String> paths;
    /**
     * Owned by the screen; this adapter only changes its visibility.
     */
    private final ImageView addButton;

    public ConstructionTeamDataAdapter(Context context, List<String> paths, ImageView addButton) {
        this.context = context;
        this.paths = paths;
        this.addButton = addButton;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_team_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // Uses the holder's current position rather than the bound one, because earlier
            // deletions shift the items after they were bound.
            paths.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        tips = paths.size();
        // For example, 3 paths hide the add button. Deleting one leaves 2, so the button shows
        // again and 1 more image can be picked.
        addButton.setVisibility(tips >= 3 ? View.GONE : View.VISIBLE);
        return tips;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            delete = view.findViewById(R.id.iv_delete);
        }
    }
}

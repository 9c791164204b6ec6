/*
 * Turns a list of RecyclerViewModelClass entries into card rows and reports taps back to the
 * hosting screen. onCreateViewHolder inflates one card and gives its holder the OnCardListener;
 * onBindViewHolder copies an entry's tag, logo and text ids into that holder through setData; the
 * holder's click handler forwards the clicked row view to the listener. The list is kept by
 * reference, so the row count follows the caller's list.
 */
package com.garnonex.utilitybills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder>{

    /**
     * Replaced by the constructor's argument, which is stored without copying.
     */
    private ArrayList<RecyclerViewModelClass> recyclerList = new ArrayList<>();
    private Context context;
    private OnCardListener onCardListener;

    public RecyclerAdapter(Context context, ArrayList<RecyclerViewModelClass> recyclerList, OnCardListener onCardListener) {
        this.context = context;
        this.recyclerList = recyclerList;
        this.onCardListener = onCardListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only
        // for layout params.
        View view = inflater.inflate(R.layout.catg_items_recyclerview_layout, parent, false);
        return new RecyclerViewHolder(view, onCardListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        String tag = recyclerList.get(position).getViewTag();
        int imageResource = recyclerList.get(position).getImageResource();
        int title = recyclerList.get(position).getTitle();
        int subTitle = recyclerList.get(position).getSubTitle();

        // The title and subtitle go as string resource ids and are resolved by
        // TextView.setText(int).
        holder.setData(context, tag,imageResource ,title, subTitle);
    }

    @Override
    public int getItemCount() {
        return recyclerList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RelativeLayout recyclerMainItemView;

        private ImageView imageView;
        private TextView title;
        private TextView subTitle;

        private OnCardListener onCardListener;

        public RecyclerViewHolder(@NonNull View itemView, OnCardListener onCardListener) {
            super(itemView);

            recyclerMainItemView = itemView.findViewById(R.id.recycler_main_item_view);
            imageView = itemView.findViewById(R.id.recycler_image_view);
            title = itemView.findViewById(R.id.recycler_title_view);
            subTitle = itemView.findViewById(R.id.recycler_subtitle_view);

            this.onCardListener = onCardListener;
            // The listener is on the whole row, so a tap anywhere on the card reports itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onCardListener.onCardClick(v);
        }

        public void setData(Context context, String tag,int imageResource, int titleResource, int subTitleResource){
            // The tag is stored on recycler_main_item_view; the screens' onCardClick reads getTag
            // from the view passed to it.
            recyclerMainItemView.setTag(tag);

            // Uses the adapter's context; with an application context Glide ties the load to the
            // app's lifecycle, not the screen's.
            Glide.with(context).load(imageResource).into(imageView);
            title.setText(titleResource);
            subTitle.setText(subTitleResource);
        }
    }

    public interface OnCardListener{
        void onCardClick(View view);
    }
}

/*
 * Shows one fixed row that tells the user to try again, with the empty-state image hidden and a
 * retry button below. A tap on the button goes to the listener set through
 * setmOnItemClickListener, with the row's binding position, which is 0 for the single bound row.
 * The adapter holds no data of its own.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;

public class DataRetrieveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the setter runs, and taps made before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_metalist, parent, false);
        return new DataRetrieveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataRetrieveAdapter.ViewHolder) {
            DataRetrieveAdapter.ViewHolder viewHolder = (DataRetrieveAdapter.ViewHolder) holder;
            // Hidden on every bind, so only the message and the retry button show.
            viewHolder.emptyListImageView.setVisibility(View.GONE);
            viewHolder.emptyListTextView.setText("please try again");
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the caller's state.
        return 1;
    }


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.emptyListTextView = itemView.findViewById(R.id.emptyMetaTextView);
            this.emptyListImageView = itemView.findViewById(R.id.emptyMetaImageView);
            this.retryButton = itemView.findViewById(R.id.metaRetryButton);

            // Only the retry button is clickable. The holder handles the click itself so it can
            // reach the adapter's listener.
            this.retryButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemClicked(view,getBindingAdapterPosition());
            }
        }
    }
}

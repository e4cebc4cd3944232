/*
 * Feeds a RecyclerView with one data-bound row per outlet. getItemCount and getItemViewType agree
 * on the empty case: they report one item of type EMPTY_VIEW, so onCreateViewHolder builds an
 * EmptyViewHolder and onBindViewHolder fills it from the ApiMessage. Clicks on a row and on the
 * placeholder's retry button both go to the one OnItemClickListener, together with the adapter
 * position.
 */
package com.alnotro.yottomanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.databinding.RowAllOutletBinding;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.AllOutletData;
import com.alnotro.yottomanager.model.ApiMessage;

import java.util.ArrayList;

/*
 *
 * binds the list of all stores/units, or an empty/error view when the list is empty
 *
 * */
public class AllUnitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AllOutletData> mAllOutletList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Differs from the default type 0 that super.getItemViewType returns, so placeholder and
     * outlet rows are never confused when views are recycled.
     */
    private final int EMPTY_VIEW = 1;
    private ApiMessage errorMSG;

    /**
     * The list and message are kept as given. The message is read each time the placeholder is
     * bound.
     */
    public AllUnitListAdapter(ArrayList<AllOutletData> mAllOutletList, ApiMessage errorMSG) {
        this.mAllOutletList = mAllOutletList;
        this.errorMSG = errorMSG;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_all_outlet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // A non-null simple message is shown with the error icon. Otherwise the fixed empty
            // text and the empty-store icon are used.
            if (errorMSG.getSimple_message() != null) {
                emptyViewHolder.emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else {
                emptyViewHolder.emptyListTextView.setText("outlets are not available");
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_store);
            }
        }

        if (holder instanceof ViewHolder) {
            ViewHolder view = (ViewHolder) holder;
            // Position maps straight to the list index, because this adapter has no header or
            // footer.
            AllOutletData data = mAllOutletList.get(position);
            // bind returns the binding attached to the row's root view. setData then pushes the
            // outlet into the layout's expressions.
            RowAllOutletBinding binding = DataBindingUtil.bind(view.itemView);
            binding.setData(data);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 outlets give 3 items. 0 outlets give 1 item, the placeholder.
        return mAllOutletList.size() > 0 ? mAllOutletList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty only position 0 exists, and it is the placeholder.
        if (mAllOutletList.size() == 0) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /*
     * load all outlet view holder here
     *
     * */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        /**
         * The whole row is clickable.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getBindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                // being removed or relaid out, and the listener receives it unchanged.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }

        }
    }

    /**
     * Placeholder row, where only the retry button listens for clicks.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The retry button is passed as v, so a listener can tell it apart from a row
                // click by the view. The position is 0 because the placeholder is the only item.
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

}

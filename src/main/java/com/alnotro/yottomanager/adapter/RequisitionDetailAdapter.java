/*
 * Shows the items of one requisition, each row giving the product name, quantity, unit and a
 * picture, with a single placeholder row when the list is empty. Image paths come from the items.
 * Relative paths are joined to a base address kept in shared preferences under the key "url", then
 * loaded with Picasso, whose callback hides the row's spinner. There is no footer and no click
 * handling, so the placeholder's retry button is hidden.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.model.RequisitionItem;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;

public class RequisitionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int EMPTY_VIEW = 10;
    /**
     * Obtained once in the constructor and read on each bind that needs a base address for a
     * relative image path.
     */
    private final SharedPreferenceController mPreference;
    private Context mContext;
    private List<RequisitionItem> requisitionDataList = new ArrayList<RequisitionItem>();

    public RequisitionDetailAdapter(List<RequisitionItem> stockList, Context context) {
        this.requisitionDataList = stockList;
        this.mContext = context;
        mPreference = SharedPreferenceController.getInstance(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_requisition_detail, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder mHolder = (EmptyViewHolder) holder;
            mHolder.emptyListTextView.setText("requisition details are not Available");
            mHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            // Nothing handles the retry button in this adapter, so it is hidden.
            mHolder.retryButton.setVisibility(View.GONE);
        }
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;

            // Each item must carry a non-null product, since its name, unit and image are read
            // without checks.
            final RequisitionItem mData = requisitionDataList.get(position);

            // Each shown value is prefixed with one space. The quantity is turned into text with
            // String.valueOf.
            mHolder.requisitionProductNameTextView.setText(String.format(" %s", mData.getProduct().getProductName()));
            mHolder.requisitionProductQuantityTextView.setText(String.format(" %s", String.valueOf(mData.getProductQuantity())));
            mHolder.requisitionProductUnitTextView.setText(String.format(" %s", mData.getProduct().getProductUnit()));

            // A null or empty image path skips loading and goes to the placeholder branch below.
            if (mData.getProduct().getProductImage() != null && !mData.getProduct().getProductImage().isEmpty()) {

                // Relative image paths are resolved against the stored base URL
                String imageUrl = mData.getProduct().getProductImage().startsWith("http") ?
                        mData.getProduct().getProductImage() :
                        String.format("%s%s", mPreference.getString("url"),
                                mData.getProduct().getProductImage().startsWith("/") ? mData.getProduct().getProductImage().substring(1) :
                                        mData.getProduct().getProductImage());


                // Example: with base "B/" and path "/img.png", the leading slash is dropped and
                // the result is "B/img.png". A path starting with "http" is used unchanged, and at
                // most one leading slash is removed.
                Log.i("TAG", "onBindViewHolder: "+imageUrl);
                // A failed load shows the file icon. The target size is taken from the image
                // view's maximum width and height.
                Picasso
                        .with(mContext)
                        .load(imageUrl)
                        .error(R.drawable.ic_image_file_filled)
                        .resize(mHolder.networkImageView.getMaxWidth(), mHolder.networkImageView.getMaxHeight())
                        .into(mHolder.networkImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The spinner is hidden once the load ends, on success or error.
                                if (mHolder.progressBar != null) {
                                    mHolder.progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError() {
                                if (mHolder.progressBar != null) {
                                    mHolder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
            } else {
                // Cancelling matters for recycled rows: a load still pending from an earlier item
                // could finish later and replace the placeholder.
                Picasso.with(mContext).cancelRequest(mHolder.networkImageView);
                mHolder.networkImageView.setImageResource(R.drawable.ic_image_file_filled);
                // The spinner is checked for null because findViewById returns null when the row
                // layout has no view with that id.
                if (mHolder.progressBar != null) {
                    mHolder.progressBar.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // With no footer, n items give n positions, and an empty list gives the single placeholder
        // position.
        return requisitionDataList.size() > 0 ? requisitionDataList.size() : 1; //EMPTY_VIEW
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty, every position maps to the placeholder. Otherwise each row uses
        // the default type.
        if (requisitionDataList.size() == 0)
            return EMPTY_VIEW;

        return super.getItemViewType(position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView requisitionProductNameTextView;
        private TextView requisitionProductQuantityTextView;
        private TextView requisitionProductUnitTextView;
        private ImageView networkImageView;
        private ProgressWheel progressBar;

        public ViewHolder(View view) {
            super(view);
            requisitionProductNameTextView = view.findViewById(R.id.requisitionProductNameTextView);
            requisitionProductQuantityTextView = view.findViewById(R.id.requisitionProductQuantityTextView);
            requisitionProductUnitTextView = view.findViewById(R.id.requisitionProductUnitTextView);
            networkImageView = view.findViewById(R.id.requisitionProductImageView);
            progressBar = view.findViewById(R.id.imageLoader);
        }

    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View view) {
            super(view);
            emptyListTextView = view.findViewById(R.id.emptyListTextView);
            emptyListImageView = view.findViewById(R.id.emptyListImageView);
            retryButton = view.findViewById(R.id.retryButton);
        }
    }
}

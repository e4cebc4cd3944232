/*
 * Adapts a list of vendor products into RecyclerView rows for building a purchase order. There are
 * three row kinds: an empty placeholder when the list has no items, one editable row per product,
 * and a trailing footer that shows a spinner or an error. Each product row lets the user enter a
 * required quantity, a unit price and a total, and a shared TextWatcher keeps total = quantity ×
 * unit price in step. Ticking the row's checkbox copies the entered values into the product's
 * create-PO data and locks the row. The fragment fills each row's detail table or list, and clicks
 * go on to the optional OnItemClickListener with the row position.
 */
package com.alnotro.yottomanager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.fragment.PurchaseOrderVendorProductListFragment;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.VendorProduct;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;
import com.alnotro.yottomanager.util.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.Locale;

public class POVendorProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final String TAG = getClass().getSimpleName();
    /**
     * View type for the placeholder shown when the list is empty; product rows use the default
     * type 0 from the superclass.
     */
    private final int EMPTY_VIEW = 1;
    /**
     * View type for the single footer row placed after the last product.
     */
    private final int VIEW_TYPE_LOADING = 2;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The constructor replaces this with the caller's own list reference, so rows are read
     * straight from the caller's list on every bind.
     */
    private ArrayList<VendorProduct> vendorProductDataList = new ArrayList<>();
    private Context mContext;
    /**
     * Decides whether the footer spinner is visible; it starts true so the first footer bind shows
     * progress.
     */
    private boolean loading = true;
    /**
     * Assigned only in the constructor; when it carries a simple message, the empty view and the
     * footer show that message instead of their normal content.
     */
    private ApiMessage errorMSG;
    private String businessType;
    private SharedPreferenceController mPreference;
    private PurchaseOrderVendorProductListFragment fragment;
    /**
     * One flag shared by every holder: it is set just before a programmatic setText so that the
     * TextWatcher callback this causes returns at once and clears the flag, which stops the fields
     * from endlessly rewriting each other.
     */
    private boolean autochange = false;

    /**
     * Also fetches the preference controller, whose stored "url" value is the base for relative
     * product image paths.
     */
    public POVendorProductListAdapter(ArrayList<VendorProduct> vendorProductDataList, Context mContext, ApiMessage errorMSG, String businessType, PurchaseOrderVendorProductListFragment fragment)
    {
        this.vendorProductDataList = vendorProductDataList;
        this.mContext = mContext;
        this.errorMSG = errorMSG;
        this.businessType = businessType;
        this.fragment = fragment;
        mPreference = SharedPreferenceController.getInstance(mContext);
    }

    /**
     * Any view type other than the empty or loading constants inflates a product row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == EMPTY_VIEW)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING)
        {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            return new LoadingViewHolder(v1);
        } else
        {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vendor_productlist_item, parent, false);
            return new ViewHolder(v2);
        }
    }

    /**
     * The three instanceof checks are independent, but each holder matches exactly one of them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof EmptyViewHolder)
        {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // An error message takes priority over the "not available" text and swaps in the error
            // icon.
            if (errorMSG != null && errorMSG.getSimple_message() != null)
            {
                ((EmptyViewHolder) holder).emptyListTextView.setText(errorMSG.getSimple_message());
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_error);
            } else
            {
                Log.i(TAG, "onBindViewHolder business type: " + businessType);
                // Underscores in the business type become spaces, e.g. "RAW_MATERIAL" gives "RAW
                // MATERIAL Products are not available".
                if (businessType != null)
                {
                    ((EmptyViewHolder) holder).emptyListTextView.setText(businessType.replaceAll("_", " ") + " Products are not available");
                } else
                {
                    ((EmptyViewHolder) holder).emptyListTextView.setText("Products are not available");
                }
                emptyViewHolder.emptyListImageView.setImageResource(R.drawable.ic_empty_stock);
            }
        }

        if (holder instanceof LoadingViewHolder)
        {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            Log.i(TAG, "onBindViewHolder loading status: " + loading);
            // With an error the footer hides the spinner and shows the error card; otherwise the
            // card is hidden and the spinner follows the loading flag.
            if (errorMSG != null && errorMSG.getSimple_message() != null)
            {
                loadingViewHolder.progressBar.setVisibility(View.GONE);
                loadingViewHolder.paginationFooterCardView.setVisibility(View.VISIBLE);
                loadingViewHolder.errorTextView.setText(errorMSG.getSimple_message());
            } else
            {
                loadingViewHolder.paginationFooterCardView.setVisibility(View.GONE);
                loadingViewHolder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        }

        if (holder instanceof ViewHolder)
        {
            ViewHolder vh = (ViewHolder) holder;
            // Positions index the list directly: the footer sits at position size(), and the empty
            // view is used only when the list is empty.
            VendorProduct vendorProduct = vendorProductDataList.get(position);

            vh.vendorProductNameTextView.setText(String.format(" %s", vendorProduct.getVendorProductName()));
            vh.vendorProductStockQuantityTextView.setText(String.format(" %s", vendorProduct.getVendorProductCurrentStock()));
            vh.vendorProductStockUnitTextView.setText(String.format(" %s", vendorProduct.getVendorProductBasicUnit()));

            // A confirmed quantity is restored with a leading space. Because the holder's
            // TextWatcher is already attached, this setText and the price setText below also run
            // onTextChanged, which can rewrite the total and price fields during binding.
            if (vendorProduct.getCustomCreatePOData().getConfirmedrequiredStock() != null && !vendorProduct.getCustomCreatePOData().getConfirmedrequiredStock().isEmpty())
            {
                vh.vendorProductRequiredAmountEditText.setText(String.format(" %s", vendorProduct.getCustomCreatePOData().getConfirmedrequiredStock()));
            } else
            {
                vh.vendorProductRequiredAmountEditText.setText("");
                vh.vendorProductRequiredAmountEditText.setHint("Required QTY");
            }
            vh.vendorProductRequiredAmountUnitTextView.setText(String.format(" %s", vendorProduct.getVendorProductBasicUnit()));

            vh.vendorProductPriceUnitTextView.setText(String.format(" %s", vendorProduct.getVendorProductCurrency()));

            // The price field prefers the user's stored unit price and falls back to the catalog
            // price. A catalog price of exactly "0" is shown blank so the field looks empty
            // instead of showing 0, while "12.50" is shown as is.
            if (vendorProduct.getCustomCreatePOData().getRequiredStockUnitPrice() != null && !vendorProduct.getCustomCreatePOData().getRequiredStockUnitPrice().isEmpty())
            {
                vh.vendorProductLendingPriceEditText.setText(vendorProduct.getCustomCreatePOData().getRequiredStockUnitPrice());
            } else
            {
                if (vendorProduct.getVendorProductPrice() != null && !vendorProduct.getVendorProductPrice().isEmpty())
                {
                    if (vendorProduct.getVendorProductPrice().equals("0"))
                    {
                        vh.vendorProductLendingPriceEditText.setText("");
                    } else
                    {
                        vh.vendorProductLendingPriceEditText.setText(vendorProduct.getVendorProductPrice());
                    }
                } else
                {
                    vh.vendorProductLendingPriceEditText.setText("");
                }
            }

            // The detail button appears only for products that vary by size or color.
            if (vendorProduct.isSizeStatus() || vendorProduct.isColorStatus())
            {
                vh.poDetailButton.setVisibility(View.VISIBLE);
            } else
            {
                vh.poDetailButton.setVisibility(View.GONE);
            }

            vh.vendorProductUnitView.setText(" / " + vendorProduct.getVendorProductBasicUnit());

            vh.createPOTotalPriceUnitTextView.setText(String.format(" %s", vendorProduct.getVendorProductCurrency()));

            //detail view
            if (vh.mRecycler.getTag(R.id.tag_editablefield) == null)
            {
                //Set recyclerview
                vh.mRecycler.setHasFixedSize(true);
                vh.mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            }

            // An open detail view shows the table when several meta values are selected and the
            // list when one is. If both flags are true the list wins because it is applied second;
            // if neither is true the previous visibility stays.
            if (vendorProduct.getCustomCreatePOData().isDetailViewOpen())
            {
                vh.detailViewLayout.setVisibility(View.VISIBLE);

                if (vendorProduct.getCustomCreatePOData().isMultipleMetaSelected())
                {
                    vh.mTableview.setVisibility(View.VISIBLE);
                    vh.mRecycler.setVisibility(View.GONE);
                }

                if (vendorProduct.getCustomCreatePOData().isSingleMetaSelected())
                {
                    vh.mTableview.setVisibility(View.GONE);
                    vh.mRecycler.setVisibility(View.VISIBLE);
                }
            } else
            {
                vh.detailViewLayout.setVisibility(View.GONE);
            }

            //required data
            vh.vendorProductSelectionCheckBox.setChecked(vendorProduct.getCustomCreatePOData().isSelected());
            // These tags carry the bound product to the checkbox click handler and link the detail
            // button and the detail views to this row's widgets, which the fragment code can then
            // read.
            vh.vendorProductSelectionCheckBox.setTag(vendorProduct);
            vh.vendorProductRequiredAmountEditText.setTag(vendorProduct);
            vh.vendorProductLendingPriceEditText.setTag(vendorProduct);
            vh.poDetailButton.setTag(R.id.tag_table, vh.mTableview);
            vh.poDetailButton.setTag(R.id.tag_recycler, vh.mRecycler);
            vh.poDetailButton.setTag(R.id.tag_detailview, vh.detailViewLayout);
            vh.mTableview.setTag(R.id.tag_editablefield, vh.vendorProductRequiredAmountEditText);
            vh.mRecycler.setTag(R.id.tag_editablefield, vh.vendorProductRequiredAmountEditText);

            //create the table view
            if (vendorProduct.getMetaAttribute() != null)
            {
                // The fragment fills the table and the recycler only for products that have meta
                // attributes.
                fragment.populateDetailView(vendorProduct, vh.mTableview, vh.mRecycler);
            }

            //set image
            if (vendorProduct.getVendorProductImageUrl() != null && !vendorProduct.getVendorProductImageUrl().isEmpty())
            {
                String imageUrl;
                // An absolute URL is used unchanged. A relative path is appended to the stored
                // base URL with one leading slash dropped, e.g. "/img/a.png" becomes base +
                // "img/a.png".
                if (vendorProduct.getVendorProductImageUrl().startsWith("http"))
                {
                    imageUrl = vendorProduct.getVendorProductImageUrl();
                } else
                {
                    imageUrl = String.format("%s%s", mPreference.getString("url"), vendorProduct.getVendorProductImageUrl().startsWith("/") ? vendorProduct.getVendorProductImageUrl().substring(1) : vendorProduct.getVendorProductImageUrl());
                }
                // The image is resized to the ImageView's max width and height, and the error
                // drawable is shown if the load fails.
                Picasso.with(mContext)
                        .load(imageUrl)
                        .error(R.drawable.ic_image_file_filled)
                        .resize(vh.vendorProductNetworkImageView.getMaxWidth(), vh.vendorProductNetworkImageView.getMaxHeight())
                        .into(vh.vendorProductNetworkImageView, new Callback()
                        {
                            @Override
                            public void onSuccess()
                            {
                                // The spinner is hidden once the load ends. On error Picasso
                                // shows the error drawable.
                                if (vh.progressBar != null)
                                {
                                    vh.progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError()
                            {
                                if (vh.progressBar != null)
                                {
                                    vh.progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
            } else
            {
                // Cancelling any pending load stops an earlier request for a recycled holder from
                // later filling this row with another product's image.
                Picasso.with(mContext).cancelRequest(vh.vendorProductNetworkImageView);
                vh.vendorProductNetworkImageView.setImageResource(R.drawable.ic_image_file_filled);
                if (vh.progressBar != null)
                {
                    vh.progressBar.setVisibility(View.GONE);
                }
            }

            // Call the method to disable/enable all controls
            if (vendorProduct.getCustomCreatePOData().isSelected())
            {
                // A selected (confirmed) row has every child control disabled, both in the main
                // layout and in the detail layout, so its values can't be edited until it is
                // unticked.
                disableEnableControls(false, vh.vendorProductHolderLayout);
                disableEnableControls(false, vh.detailViewLayout);
            } else
            {
                disableEnableControls(true, vh.vendorProductHolderLayout);
                disableEnableControls(true, vh.detailViewLayout);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // One extra position for the footer, e.g. 5 products give 6 positions: 0 to 4 are products
        // and 5 is the footer. An empty list gives 1 position for the placeholder.
        return (vendorProductDataList.size() > 0) ? vendorProductDataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The empty check comes first, so position 0 of an empty list is the placeholder, not the
        // footer.
        if (vendorProductDataList.size() == 0)
        {
            return EMPTY_VIEW;
        } else if (isPositionFooter(position))
        {
            return VIEW_TYPE_LOADING;
        }
        return super.getItemViewType(position);
    }

    private boolean isPositionFooter(int position)
    {
        return position == vendorProductDataList.size();
    }

    /**
     * Only stores the flag; the footer changes on its next bind or when its retry button is
     * clicked.
     */
    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener)
    {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * A single instance handles clicks for the checkbox and the detail button and watches all
     * three EditTexts, telling the fields apart by comparing the changed text with each field's
     * Editable.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher
    {
        private LinearLayout vendorProductHolderLayout;
        private CheckBox vendorProductSelectionCheckBox;
        private ProgressWheel progressBar;
        private ImageView vendorProductNetworkImageView;
        private TextView vendorProductNameTextView, vendorProductStockQuantityTextView, vendorProductStockUnitTextView,
                vendorProductRequiredAmountUnitTextView, vendorProductPriceUnitTextView, vendorProductUnitView,
                createPOTotalPriceUnitTextView;
        private EditText vendorProductRequiredAmountEditText, vendorProductLendingPriceEditText, createPOTotalPriceEditText;
        private LinearLayout detailViewLayout;
        private Button poDetailButton;
        private TableView mTableview;
        private RecyclerView mRecycler;

        public ViewHolder(View itemView)
        {
            super(itemView);
            vendorProductHolderLayout = itemView.findViewById(R.id.vendorProductHolderLayout);
            vendorProductSelectionCheckBox = itemView.findViewById(R.id.vendorProductSelectionCheckBox);
            progressBar = itemView.findViewById(R.id.imageLoader);
            vendorProductNetworkImageView = itemView.findViewById(R.id.vendorProductNetworkImageView);
            vendorProductNameTextView = itemView.findViewById(R.id.vendorProductNameTextView);
            vendorProductStockQuantityTextView = itemView.findViewById(R.id.vendorProductStockQuantityTextView);
            vendorProductStockUnitTextView = itemView.findViewById(R.id.vendorProductStockUnitTextView);
            vendorProductRequiredAmountEditText = itemView.findViewById(R.id.vendorProductRequiredAmountEditText);
            vendorProductRequiredAmountUnitTextView = itemView.findViewById(R.id.vendorProductRequiredAmountUnitTextView);
            vendorProductLendingPriceEditText = itemView.findViewById(R.id.poPriceEditText);
            vendorProductPriceUnitTextView = itemView.findViewById(R.id.vendorProductPriceUnitTextView);
            vendorProductUnitView = itemView.findViewById(R.id.vendorProductUnitView);
            createPOTotalPriceUnitTextView = itemView.findViewById(R.id.createPOTotalPriceUnitTextView);
            createPOTotalPriceEditText = itemView.findViewById(R.id.createPOTotalPriceEditText);
            poDetailButton = itemView.findViewById(R.id.poDetailButton);
            mTableview = itemView.findViewById(R.id.vendorProductTableView);
            mRecycler = itemView.findViewById(R.id.metaInfoRecyclerView);
            detailViewLayout = itemView.findViewById(R.id.createPODetailViewLayout);
            // Both click sources go through onClick below, which switches on the view id.
            vendorProductSelectionCheckBox.setOnClickListener(this);
            vendorProductRequiredAmountEditText.addTextChangedListener(this);
            vendorProductLendingPriceEditText.addTextChangedListener(this);
            createPOTotalPriceEditText.addTextChangedListener(this);
            poDetailButton.setOnClickListener(this);
            // Price and total are limited by DecimalDigitsInputFilter(2); the quantity field has
            // no filter.
            vendorProductLendingPriceEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            createPOTotalPriceEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.vendorProductSelectionCheckBox:
                    CheckBox cb = (CheckBox) v;
                    // The product comes from the tag set in onBindViewHolder, so it is the item
                    // currently bound to this holder.
                    final VendorProduct vendorProduct = (VendorProduct) v.getTag();
                    //when have both input
                    if (vendorProductRequiredAmountEditText.getText().toString().trim().length() > 0 && vendorProductLendingPriceEditText.getText().toString().trim().length() > 0)
                    {
                        // A tick is accepted only when both quantity and price hold text; the
                        // selected state then simply follows the checkbox.
                        vendorProduct.getCustomCreatePOData().setSelected(cb.isChecked());
                        if (cb.isChecked())
                        {
                            //disable controls in holder layout
                            disableEnableControls(false, vendorProductHolderLayout);
                            disableEnableControls(false, detailViewLayout);

                            //set the required stock amount
                            if (vendorProductRequiredAmountEditText.getText().toString().trim().length() > 0)
                            {
                                vendorProduct.getCustomCreatePOData().setConfirmedrequiredStock(vendorProductRequiredAmountEditText.getText().toString().trim());
                            } else
                            {
                                vendorProduct.getCustomCreatePOData().setConfirmedrequiredStock("");
                            }

                            //set the unit price
                            if (vendorProductLendingPriceEditText.getText().toString().trim().length() > 0)
                            {
                                vendorProduct.getCustomCreatePOData().setRequiredStockUnitPrice(vendorProductLendingPriceEditText.getText().toString().trim());
                            } else
                            {
                                vendorProduct.getCustomCreatePOData().setRequiredStockUnitPrice("");
                            }
                            // Writing the trimmed values back fires the TextWatcher, which
                            // recomputes the total from them.
                            vendorProductRequiredAmountEditText.setText(vendorProduct.getCustomCreatePOData().getConfirmedrequiredStock());
                            vendorProductLendingPriceEditText.setText(vendorProduct.getCustomCreatePOData().getRequiredStockUnitPrice());
                        } else
                        {
                            // Unticking clears the confirmed quantity and resets the stored unit
                            // price to the catalog price before the row is unlocked.
                            vendorProduct.getCustomCreatePOData().setConfirmedrequiredStock("");
                            vendorProduct.getCustomCreatePOData().setRequiredStockUnitPrice(vendorProduct.getVendorProductPrice());
                            //enable controls holder layout
                            disableEnableControls(true, vendorProductHolderLayout);
                            disableEnableControls(true, detailViewLayout);
                        }
                    } else if (vendorProductRequiredAmountEditText.getText().toString().trim().length() > 0 && vendorProductLendingPriceEditText.getText().toString().trim().length() == 0)
                    {
                        // Only a quantity was entered: the price is marked missing, the product
                        // stays unselected and the checkbox is forced back off.
                        vendorProduct.getCustomCreatePOData().setHasRequiredStock(true);
                        vendorProduct.getCustomCreatePOData().setHasLandingPrice(false);
                        vendorProduct.getCustomCreatePOData().setSelected(false);
                        cb.setChecked(vendorProduct.getCustomCreatePOData().isSelected());
                    } else if (vendorProductRequiredAmountEditText.getText().toString().trim().length() == 0 && vendorProductLendingPriceEditText.getText().toString().trim().length() > 0)
                    {
                        // Only a price was entered: the quantity is marked missing and the tick is
                        // undone in the same way.
                        vendorProduct.getCustomCreatePOData().setHasRequiredStock(false);
                        vendorProduct.getCustomCreatePOData().setHasLandingPrice(true);
                        vendorProduct.getCustomCreatePOData().setSelected(false);
                        cb.setChecked(vendorProduct.getCustomCreatePOData().isSelected());
                    } else
                    {
                        // Both fields are empty, so the tick is simply undone.
                        vendorProduct.getCustomCreatePOData().setSelected(false);
                        cb.setChecked(vendorProduct.getCustomCreatePOData().isSelected());
                    }
                    break;
                case R.id.poDetailButton:
                    //check if view is visible
                    if (detailViewLayout.getVisibility() == View.VISIBLE)
                    {
                        // Collapsing or expanding follows the layout's current visibility, and the
                        // end drawable is swapped to match the new state.
                        AnimationUtil.collapse(detailViewLayout);
                        poDetailButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_menu), null, ContextCompat.getDrawable(mContext, R.drawable.ic_openlist), null);
                    } else
                    {
                        AnimationUtil.expand(detailViewLayout);
                        poDetailButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_menu), null, ContextCompat.getDrawable(mContext, R.drawable.ic_closelist), null);
                    }
                    break;
            }

            // After the local handling, both the checkbox and the detail button report to the
            // listener with the holder's bound position.
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
            try
            {
                // skip the change caused by our own setText
                if (autochange)
                {
                    // The flag is cleared on the first skipped callback, which is the one caused
                    // by the programmatic setText that set it.
                    autochange = false;
                    return;
                }

                if (charSequence.length() != 0)
                {
                    // A quantity change first computes total = quantity × price, then recomputes
                    // price = total / quantity from the total text just written.
                    if (charSequence == vendorProductRequiredAmountEditText.getEditableText())
                    {
                        String total;
                        String one = charSequence.toString();
                        String two = null;

                        if (vendorProductLendingPriceEditText != null)
                        {
                            two = vendorProductLendingPriceEditText.getText().toString();
                        }

                        if (!one.isEmpty() && two != null && !two.isEmpty())
                        {
                            // Commas are removed because totals and prices are written with
                            // grouping separators, e.g. quantity "3" and price "1,250.00" give
                            // 3750, shown as "3,750.00".
                            Double qty = Double.parseDouble(one.replaceAll(",", ""));
                            Double unitP = Double.parseDouble(two.replaceAll(",", ""));
                            Double tp = qty * unitP;

                            autochange = true;
                            // Locale.US fixes '.' as the decimal point and ',' as the grouping
                            // mark, which the comma stripping above relies on.
                            total = String.format(Locale.US, "%1$,.2f", tp);
                            if (createPOTotalPriceEditText != null)
                            {
                                createPOTotalPriceEditText.setText(total);
                            }

                        }

                        // The total setText above already used up the flag in the total field's
                        // callback, so the flag is set again before the price is rewritten; e.g.
                        // quantity 3 and price 10 give total "30.00" and price "10.00".
                        if (createPOTotalPriceEditText != null)
                        {
                            two = createPOTotalPriceEditText.getText().toString();
                        } else
                        {
                            two = null;
                        }
                        if (!one.isEmpty() && two != null && !two.isEmpty())
                        {
                            String unitPriceText;

                            Double totalAmount = Double.parseDouble(two.replaceAll(",", ""));
                            Double quantity = Double.parseDouble(one.replaceAll(",", ""));
                            // A zero quantity stops here to avoid dividing by zero, leaving the
                            // price field unchanged.
                            if (quantity == 0)
                            {
                                return;
                            }
                            Double unitPrice = totalAmount / quantity;

                            autochange = true;
                            unitPriceText = String.format(Locale.US, "%1$,.2f", unitPrice);
                            if (createPOTotalPriceEditText != null)
                            {
                                vendorProductLendingPriceEditText.setText(unitPriceText);
                            }

                        }
                    }
                    // A price change recomputes only the total, from the current quantity.
                    if (charSequence == vendorProductLendingPriceEditText.getEditableText())
                    {
                        String total = null;

                        Log.i(TAG, "onTextChanged vendorProductLendingPriceEditText value: " + vendorProductLendingPriceEditText.getText());

                        Log.i(TAG, "onTextChanged landing price text length: " + charSequence.length());
                        // Only a leading zero before another digit is rejected, so "0.5" can be
                        // typed. Clearing the field runs this watcher again with empty text, which
                        // then clears the total.
                        if ((charSequence.toString().trim().matches("0\\d.*")))
                        {
                            vendorProductLendingPriceEditText.setText("");
                            Toast.makeText(mContext, "not allowed", Toast.LENGTH_SHORT).show();
                        } else
                        {
                            String one = charSequence.toString();
                            String two = null;

                            if (vendorProductRequiredAmountEditText != null)
                            {
                                two = vendorProductRequiredAmountEditText.getText().toString();
                            }

                            // Quantity 4 and price "2.5" give 10.0, written to the total as
                            // "10.00".
                            if (two != null && !two.isEmpty() && !one.isEmpty())
                            {
                                Double qty = Double.parseDouble(two.replaceAll(",", ""));
                                Double unitP = Double.parseDouble(one.replaceAll(",", ""));
                                Double tp = qty * unitP;

                                autochange = true;
                                total = String.format(Locale.US, "%1$,.2f", tp);
                                if (createPOTotalPriceEditText != null)
                                {
                                    createPOTotalPriceEditText.setText(total);
                                }

                            }
                        }
                    }

                    // A total change works backwards to the unit price, e.g. total "100" with
                    // quantity "4" gives "25.00".
                    if (charSequence == createPOTotalPriceEditText.getEditableText())
                    {
                        //createPOTotalPriceEditText
                        String unitPriceText = null;
                        // The same leading-zero rule as the price field: "05" is cleared with a
                        // toast, "0.5" is allowed.
                        if ((charSequence.toString().trim().matches("0\\d.*")))
                        {
                            createPOTotalPriceEditText.setText("");
                            Toast.makeText(mContext, "not allowed", Toast.LENGTH_SHORT).show();
                        } else
                        {
                            String one = charSequence.toString();
                            Log.i(TAG, "onTextChanged createPOTotalPriceEditText total price: " + one);
                            String two = null;

                            if (vendorProductRequiredAmountEditText != null)
                            {
                                two = vendorProductRequiredAmountEditText.getText().toString();
                            }

                            if (two != null && !two.isEmpty() && !one.isEmpty())
                            {
                                Double totalAmount = Double.parseDouble(one.replaceAll(",", ""));
                                Double quantity = Double.parseDouble(two.replaceAll(",", ""));
                                // A zero quantity returns early so no division by zero occurs and
                                // the price is left as it was.
                                if (quantity == 0)
                                {
                                    return;
                                }
                                Double unitPrice = totalAmount / quantity;

                                autochange = true;
                                unitPriceText = String.format(Locale.US, "%1$,.2f", unitPrice);
                                if (vendorProductLendingPriceEditText != null)
                                {
                                    vendorProductLendingPriceEditText.setText(unitPriceText);
                                }

                            }
                        }
                    }
                } else
                {
                    // When a field is cleared: clearing the quantity or the price blanks the
                    // total, and clearing the total blanks the price, each time with the flag set
                    // so the cleared field's own callback is skipped.
                    if (charSequence == vendorProductRequiredAmountEditText.getEditableText())
                    {
                        autochange = true;
                        if (createPOTotalPriceEditText != null)
                        {
                            createPOTotalPriceEditText.setText("");
                        }
                    }

                    if (charSequence == vendorProductLendingPriceEditText.getEditableText())
                    {
                        autochange = true;
                        if (createPOTotalPriceEditText != null)
                        {
                            createPOTotalPriceEditText.setText("");
                        }

                    }

                    if (charSequence == createPOTotalPriceEditText.getEditableText())
                    {
                        autochange = true;
                        if (vendorProductLendingPriceEditText != null)
                        {
                            vendorProductLendingPriceEditText.setText("");
                        }
                    }
                }

            } catch (Exception e)
            {
                // Text that can't be parsed, such as a lone "." or "-", ends up here and is only
                // logged; the other fields keep their previous values.
                Log.e(TAG, "onTextChanged: ", e);
            }
        }

        @Override
        public void afterTextChanged(Editable editable)
        {

        }
    }

    /**
     * Footer row: its retry button hides the error card, shows the spinner if loading is set, and
     * then passes the click on to the listener.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ProgressWheel progressBar;
        private Button retryButton;
        private TextView errorTextView;
        private CardView paginationFooterCardView;

        LoadingViewHolder(View view)
        {
            super(view);
            progressBar = view.findViewById(R.id.progressLoader);
            paginationFooterCardView = view.findViewById(R.id.paginationFooterCardView);
            errorTextView = view.findViewById(R.id.paginationErrorTextView);
            retryButton = view.findViewById(R.id.paginationDataRetryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            paginationFooterCardView.setVisibility(View.GONE);
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Placeholder row, whose retry button only forwards the click to the listener, when one is
     * set.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private TextView emptyListTextView;
        private ImageView emptyListImageView;
        private Button retryButton;

        public EmptyViewHolder(View itemView)
        {
            super(itemView);
            emptyListTextView = itemView.findViewById(R.id.emptyListTextView);
            emptyListImageView = itemView.findViewById(R.id.emptyListImageView);
            retryButton = itemView.findViewById(R.id.retryButton);
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if (mOnItemClickListener != null)
            {
                mOnItemClickListener.onItemClicked(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * Walks the whole subtree recursively and sets the enabled state on every descendant view, but
     * not on the group passed in.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg)
    {
        for (int i = 0; i < vg.getChildCount(); i++)
        {
            View child = vg.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup)
            {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }
}

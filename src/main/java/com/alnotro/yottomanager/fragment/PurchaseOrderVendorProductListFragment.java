/*
 * Lists one vendor's products page by page so the user can pick items, quantities and prices for a
 * new purchase order, then passes the picks to PurchaseOrderCreateDetailFragment.
 * fetchVendorProduct builds the vendor URL from preferences, the page counter, the category id and
 * the search text. Its response handler merges each page into vendorProductList, which the list
 * adapter reads, and keeps an accumulated copy in tempVendorProductList. Search, spinner, refresh,
 * reset and scroll handlers set currentPage and the isInitialDataLoading and isRefresh flags
 * before fetching; isDataFetching marks a fetch in flight, and several paths check it or cancel
 * the tagged request first. Checkbox clicks record choices in two TreeMaps keyed by vendor product
 * id. A product's detail panel loads its color and size attributes into a table or a
 * single-attribute list, and the quantities entered there are summed into the product's required
 * stock.
 */
package com.alnotro.yottomanager.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.CategoryAdapter;
import com.alnotro.yottomanager.adapter.DataRetrieveAdapter;
import com.alnotro.yottomanager.adapter.POProductSingleAttributeAdapter;
import com.alnotro.yottomanager.adapter.POVendorProductAttributeAdapter;
import com.alnotro.yottomanager.adapter.POVendorProductListAdapter;
import com.alnotro.yottomanager.adapter.RecyclerProgressBarAdapter;
import com.alnotro.yottomanager.adapter.SubCategoryAdapter;
import com.alnotro.yottomanager.apirequest.ProductMetaWebServiceHandler;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyRequestController;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.ProductMetaListener;
import com.alnotro.yottomanager.model.ApiMessage;
import com.alnotro.yottomanager.model.ColumnHeaderModel;
import com.alnotro.yottomanager.model.CustomCategoryModel;
import com.alnotro.yottomanager.model.CustomCreatePOModel;
import com.alnotro.yottomanager.model.MetaAttribute;
import com.alnotro.yottomanager.model.POMetaAttribute;
import com.alnotro.yottomanager.model.PurchaseOrderAttributes;
import com.alnotro.yottomanager.model.RowHeaderModel;
import com.alnotro.yottomanager.model.SingleProductMeta;
import com.alnotro.yottomanager.model.SubCategory;
import com.alnotro.yottomanager.model.VendorListData;
import com.alnotro.yottomanager.model.VendorProduct;
import com.alnotro.yottomanager.model.VendorProductCellModel;
import com.alnotro.yottomanager.model.VendorProductListModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registers itself in initView as the click, query-text and spinner listener, and acts as the
 * ProductMetaListener that updateQuantityEditableField calls with a summed quantity.
 */
public class PurchaseOrderVendorProductListFragment extends Fragment implements View.OnClickListener,
        SearchView.OnQueryTextListener, AdapterView.OnItemSelectedListener,ProductMetaListener {

    private final  String TAG=this.getClass().getSimpleName();
    private View mView;
    private DashboardActivity mActivity;
    private AppController mAppController;
    /**
     * Product rows to send to the create-detail screen, keyed by vendor product id. As a TreeMap,
     * its values() later come out in ascending id order, and selecting a product again replaces
     * its entry.
     */
    private TreeMap<Integer,PurchaseOrderAttributes> confirmPOTreeMap=new TreeMap<>();
    private SharedPreferenceController mPreference;
    /**
     * The list the POVendorProductListAdapter is built on; it is cleared and refilled in place and
     * never reassigned, so each new adapter and later notifications keep working on this same
     * object.
     */
    private ArrayList<VendorProduct> vendorProductList=new ArrayList<>();
    /**
     * Accumulated products of every page loaded for the current category and search. Appended
     * pages are merged onto it, and resetProductSelection rebuilds vendorProductList from it.
     */
    private ArrayList<VendorProduct> tempVendorProductList=new ArrayList<>();
    /**
     * Spinner items: a leading entry from mActivity.addcategory() followed by the categories from
     * the arguments. tempCategoryList keeps a copy that the reset button restores.
     */
    private ArrayList<CustomCategoryModel> categoryList=new ArrayList<>();
    private ArrayList<CustomCategoryModel> tempCategoryList=new ArrayList<>();
    private ArrayList<SubCategory> subCategoryList=new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    private Spinner categorySpinner;
    private EditText mEditText;
    private Spinner subcategorySpinner;
    /**
     * True until the first response is handled; while it is true, each fetch hides the filter bar
     * and the fab.
     */
    private boolean initialViewPopalted=true;
    /**
     * categoryId is sent as category_id, and 0 sends no filter. previousCategoryId holds the id of
     * the last handled response; if it differs from categoryId, the next appended page replaces
     * the list instead of extending it.
     */
    private int categoryId,previousCategoryId;
    /**
     * The adapter receives this same object in initView. Response handlers set its simple message:
     * null when a successful load is empty, or a text when a load fails.
     */
    private ApiMessage errorMessageModel=new ApiMessage();
    private  SearchView searchView;
    private String businessType;
    private POVendorProductListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private VendorListData vendorData;
    private LinearLayoutManager linearLayoutManager;
    /**
     * While true, the next successful response replaces the list instead of appending to it; it
     * turns false only after a response leaves the list non-empty.
     */
    private boolean isInitialDataLoading=true;

    /**
     * True while more pages remain on the server. Each successful response recomputes it from the
     * page number and the total count, and the scroll listener checks it before asking for the
     * next page.
     */
    private boolean isLoading=true;
    /**
     * Set by refresh, search and search-close. It makes the next fetch show the progress adapter
     * and makes the next appended response drop earlier pages; every response and error path
     * clears it.
     */
    private boolean isRefresh=false;
    /**
     * True from the start of fetchVendorProduct until a response or error handler clears it, or a
     * handler clears it after cancelling the tagged request.
     */
    private boolean isDataFetching;
    /**
     * Page number for the next request, starting at 1. It advances after a page that leaves more
     * to load, and goes back to 1 after the last page or on any reset.
     */
    private int currentPage=1;
    private FloatingActionButton fab;
    /**
     * Both spinners share this flag: the first selection event after it is set only clears it and
     * does not fetch. It starts true and is set again when the create-detail screen opens.
     */
    private boolean isSpinnerInitial=true;
    /**
     * Works like isSpinnerInitial for search text: the first text change after the flag is set
     * only clears it.
     */
    private boolean isQueryInitial=true;
    /**
     * Rows of the single-attribute list for the product whose panel was built last; the click
     * handlers replace it with the list tagged on the clicked view.
     */
    private ArrayList<SingleProductMeta> metalist;
    private int storeId,vendorId;
    private List<RowHeaderModel> mRowHeaderList;
    private List<List<VendorProductCellModel>> mCellList;
    private List<ColumnHeaderModel> mColumnHeaderList;
    /**
     * Tag put on every product request so that cancelNetworkRequests can drop one still in flight.
     */
    private final String TAG_VENDOR_PRODUCT_REQUEST="vendor_product_request";
    private LinearLayout productFilterLayout;
    /**
     * Page size sent as "per"; multiplied by currentPage to decide whether more pages remain.
     */
    private final int PAGE_DATA_COUNT=25;
    /**
     * Total product count reported by the last successful response; the scroll listener compares
     * the last visible position with it.
     */
    private int totalStockCount;
    private POProductSingleAttributeAdapter mAttributeAdapter;
    private POVendorProductAttributeAdapter mTableAdapter;
    /**
     * Set to this fragment by updateQuantityEditableField and used only there to call
     * onProductMetaUpdate.
     */
    private ProductMetaListener mListener;
    /**
     * Selected VendorProduct objects by id, added and removed together with confirmPOTreeMap.
     * findData uses this map so that re-fetched pages show the same instances the user edited.
     */
    private TreeMap<Integer,VendorProduct> selectedVendorProductTreeMap=new TreeMap<>();
    /**
     * Set when the create-detail screen opens. onCreateView then reuses the list already held and
     * does not fetch.
     */
    private boolean isViewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        setHasOptionsMenu(true);
          // The host must be DashboardActivity: the cast fails otherwise, and its addcategory,
          // addsubcategory and addProductType helpers are used throughout.
          mActivity=(DashboardActivity)getActivity();
          mAppController=(AppController) mActivity.getApplication();
          mPreference=SharedPreferenceController.getInstance(getActivity());
        Bundle bundle = getArguments();
        if (bundle!=null && bundle.containsKey("store_id")){
            storeId =bundle.getInt("store_id");
        }

        if (bundle!=null && bundle.containsKey("vendorDataKey")){
            vendorData =bundle.getParcelable("vendorDataKey");
        }

        // The addcategory item goes first, so spinner position 0 is that item and the argument
        // categories follow in their given order.
        if (bundle!=null && bundle.containsKey("categoryList")){
            ArrayList<CustomCategoryModel> childCategoryList = bundle.getParcelableArrayList("categoryList");
            categoryList.add(mActivity.addcategory());
            categoryList.addAll(childCategoryList);
            tempCategoryList.addAll(categoryList);}

        if (bundle!=null && bundle.containsKey("BUSINESSTYPE_KEY")){
            businessType =bundle.getString("BUSINESSTYPE_KEY");
        }

        Log.i(TAG, "onCreate vendor product page category list value: "+ categoryList);


         // vendorDataKey is required: getVendorId is called without a null check, so a missing
         // argument throws here, and initView also reads vendorData.
         vendorId=vendorData.getVendorId();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_venderproduct_list,container,false);
        initView();

                // A fetch runs unless isViewCreated is set. It is set when the create-detail
                // screen is opened, so returning from the back stack reuses the list already held
                // in memory. A restored state starts with an empty list, so it fetches again.
                if (!(isViewCreated)) {
                    fetchVendorProduct(null);
                } else {

                    // POCREATED is a stored preference flag. When it is set, resetProductSelection
                    // wipes the earlier selections and the flag is cleared, so later returns keep
                    // their selections.
                    if ((mPreference.getBoolean("POCREATED"))) {
                        resetProductSelection();
                        // initView has just built a new adapter on the existing list, so it gets
                        // the current isLoading before it is attached.
                        mAdapter.setLoading(isLoading);
                        mRecyclerView.setAdapter(mAdapter);
                        mPreference.addOrUpdateBoolean("POCREATED", false);
                    } else {
                        mAdapter.setLoading(isLoading);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                }

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation the list is still empty, so the filter bar and fab stay hidden until a
        // response shows them. On return from the back stack they show at once.
        if (vendorProductList.isEmpty()) {
            productFilterLayout.setVisibility(View.GONE);
            fab.hide();
        } else {
            productFilterLayout.setVisibility(View.VISIBLE);
            fab.show();
        }

        if (mAdapter!=null) {

            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, final int position) {
                    switch (view.getId()){

                        // A checkbox click records or drops one product. Each of the first two
                        // guards fires only when the box is unchecked: the first when the product
                        // has no confirmed quantity and no required-stock flag, the second when it
                        // has no unit price and no landing-price flag. Either guard removes the
                        // product from both maps, and shows its toast only if the product was not
                        // in confirmPOTreeMap.
                        case R.id.vendorProductSelectionCheckBox:
                            CheckBox productSelected=(CheckBox)view;
                            VendorProduct items=vendorProductList.get(position);
                            if ((items.getCustomCreatePOData().getConfirmedrequiredStock()==null ||
                                    items.getCustomCreatePOData().getConfirmedrequiredStock().equals(""))
                                    && !items.getCustomCreatePOData().isHasRequiredStock() && !productSelected.isChecked()){
                                Log.i(TAG, "onItemClicked entering items.getCustomCreatePOData().isHasRequiredStock: ");
                                if (!confirmPOTreeMap.containsKey(items.getVendorProductId()))
                                    Toast.makeText(mActivity, "please provide required quantity", Toast.LENGTH_SHORT).show();
                                confirmPOTreeMap.remove(items.getVendorProductId());
                                selectedVendorProductTreeMap.remove(items.getVendorProductId());
                                Log.i(TAG, "onItemClicked confirmPOTreemap: "+confirmPOTreeMap.toString());
                                break;
                            }
                            if ((items.getCustomCreatePOData().getRequiredStockUnitPrice()==null ||
                                    items.getCustomCreatePOData().getRequiredStockUnitPrice().equals(""))
                                    && !items.getCustomCreatePOData().isHasLandingPrice() && !productSelected.isChecked()){
                                Log.i(TAG, "onItemClicked entering items.getCustomCreatePOData().getRequiredStockUnitPrice(): ");
                                if (!confirmPOTreeMap.containsKey(items.getVendorProductId()))
                                    Toast.makeText(mActivity, "please provide purchase price", Toast.LENGTH_SHORT).show();
                                confirmPOTreeMap.remove(items.getVendorProductId());
                                selectedVendorProductTreeMap.remove(items.getVendorProductId());
                                Log.i(TAG, "onItemClicked confirmPOTreemap: "+confirmPOTreeMap.toString());
                                break;
                            }


                            Log.i(TAG, "onItemClicked selected item info: "+items);
                            Log.i(TAG, "onItemClicked confirm stock item receive: "+items.getCustomCreatePOData().getConfirmedrequiredStock());
                            // A click that passes both guards builds a new PurchaseOrderAttributes
                            // from the product's current quantity, price and attribute entries.
                            PurchaseOrderAttributes createPOProduct=new PurchaseOrderAttributes();
                            createPOProduct.setProduct_id(items.getVendorProductId());
                            createPOProduct.setProduct_amount(items.getCustomCreatePOData().getConfirmedrequiredStock());

                            // With no unit price set, the vendor price defaults to "1".
                            if(items.getCustomCreatePOData().getRequiredStockUnitPrice()!=null)
                                createPOProduct.setVendor_price(String.valueOf(items.getCustomCreatePOData().getRequiredStockUnitPrice()));
                            else
                                createPOProduct.setVendor_price("1");

                            ArrayList<POMetaAttribute> attributesArrayList=new ArrayList<>();
                            // Each entry of the product's attribute map (a table cell or a
                            // single-attribute row with a quantity) becomes one POMetaAttribute
                            // tied to the product id.
                            for (Map.Entry<String, VendorProductCellModel> entry : items.getCustomCreatePOData().getMetaAttribute().entrySet()) {
                                VendorProductCellModel attributeData = entry.getValue();
                                POMetaAttribute poMetaAttribute=new POMetaAttribute();
                                POMetaAttribute metaAttribute= poMetaAttribute.getmetaInfo(attributeData, items.getVendorProductId());
                                attributesArrayList.add(metaAttribute);
                            }
                            createPOProduct.setPurchase_order_metum_descrptions_attributes(attributesArrayList);

                                // Remove then put replaces any earlier entry for this id with the
                                // new attributes and the current product object. Both maps are
                                // updated together, so they keep the same keys.
                                if (confirmPOTreeMap.containsKey(items.getVendorProductId())) {
                                    confirmPOTreeMap.remove(items.getVendorProductId());
                                    confirmPOTreeMap.put(items.getVendorProductId(),createPOProduct);
                                    selectedVendorProductTreeMap.remove(items.getVendorProductId());
                                    selectedVendorProductTreeMap.put(items.getVendorProductId(),items);
                                }
                                else {
                                confirmPOTreeMap.put(items.getVendorProductId(),createPOProduct);
                                selectedVendorProductTreeMap.put(items.getVendorProductId(), items);
                            }
                            Log.i(TAG, "onItemClicked confirmPOTreemap: "+confirmPOTreeMap.toString());
                            break;

                        // The detail button acts only for products with a color or size status. It
                        // carries tags pointing to its row's table, list and container, so that
                        // row's panel is toggled without looking it up.
                        case R.id.poDetailButton:
                            VendorProduct selectedItem=vendorProductList.get(position);
                            if (selectedItem.isColorStatus() || selectedItem.isSizeStatus()) {
                                Button detailButton = (Button) view;
                                TableView mTableView = (TableView) detailButton.getTag(R.id.tag_table);
                                RecyclerView mRecyclerView = (RecyclerView) detailButton.getTag(R.id.tag_recycler);
                                LinearLayout mDetailView = (LinearLayout) detailButton.getTag(R.id.tag_detailview);

                                if (selectedItem.getCustomCreatePOData().isDetailViewOpen()) {
                                    selectedItem.getCustomCreatePOData().setDetailViewOpen(false);
                                    mDetailView.setVisibility(View.GONE);
                                } else {
                                    selectedItem.getCustomCreatePOData().setDetailViewOpen(true);
                                    mDetailView.setVisibility(View.VISIBLE);

                                    // populateDetailView sets the multiple and single flags, so on
                                    // the first open both views stay hidden until it runs.
                                    if (selectedItem.getCustomCreatePOData().isMultipleMetaSelected())
                                        mTableView.setVisibility(View.VISIBLE);
                                    else
                                        mTableView.setVisibility(View.GONE);

                                    if (selectedItem.getCustomCreatePOData().isSingleMetaSelected())
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                    else
                                        mRecyclerView.setVisibility(View.GONE);

                                }
                                // Attributes are requested only while the product has no attribute
                                // data and is not marked as loaded. This check runs after the
                                // toggle whether the panel was opened or closed.
                                if (selectedItem.getMetaAttribute() == null && !selectedItem.isMetaAttributeloaded())
                                    getData(mTableView, selectedItem, mRecyclerView);

                            }
                            break;
                        // The retry button fetches again with the current search text and leaves
                        // currentPage and the flags unchanged.
                        case R.id.retryButton:
                            String searchedQuery=searchView.getQuery().toString();
                            fetchVendorProduct(searchedQuery);
                            break;

                    }
                }
            });

        }

    if (mRecyclerView!=null) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The next page is requested when more remain, the last fully visible row is the
                // adapter's last item, and no fetch is running. The search text is sent again so
                // the new page matches the same filter.
                if (isLoading && linearLayoutManager.findLastCompletelyVisibleItemPosition()< totalStockCount)
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition()==(mAdapter.getItemCount()-1) &&
                            !isDataFetching) {
                        Log.i(TAG, "onScrolled adapter itemcount: "+(mAdapter.getItemCount()-1));
                        Log.i(TAG, "onScrolled total data count:  "+totalStockCount);
                        String searchedQuery=searchView.getQuery().toString();
                    fetchVendorProduct(searchedQuery);}
            }
        });
    }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Refresh works only while this fragment is in the main container and throws otherwise.
        // Other menu items fall through to the superclass.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.dashboardMainContainer);
        switch (itemId) {
            case R.id.action_Refresh:
                if (fragment instanceof PurchaseOrderVendorProductListFragment){
                    // Going back to page 1 with isRefresh set makes the response replace the list,
                    // whichever response path handles it.
                    currentPage=1;
                    isRefresh=true;
                String searchedQuery=searchView.getQuery().toString();
                fetchVendorProduct(searchedQuery);}
               else
                throw new RuntimeException("Fragment method not reachable.");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every onCreateView. It finds this fragment's widgets and several shared activity
     * views, builds a new list adapter, and switches the activity header to the vendor's details.
     */
    private void initView() {
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        CoordinatorLayout extendedView=mActivity.findViewById(R.id.appBarExtendedView);
        LinearLayout inventoryHeaderLayout=mActivity.findViewById(R.id.inventoryHeaderLayout);
        LinearLayout poHeaderLayout=mActivity.findViewById(R.id.poCreateHeaderLayout);
        productFilterLayout=mView.findViewById(R.id.poProductFilterContentHolderLayout);
        TabLayout tabLayout=mActivity.findViewById(R.id.tabLayout);
        fab = mActivity.findViewById(R.id.fab);
         // The adapter is built on the same vendorProductList and errorMessageModel objects that
         // the response handlers later change.
         mAdapter=new POVendorProductListAdapter(vendorProductList, mActivity, errorMessageModel,businessType,this);
        TextView vendorNameTextView =mActivity.findViewById(R.id.headerVendorNameTextView);
        TextView vendorAddressTextView=mActivity.findViewById(R.id.headerVendorAddressTextView);
        TextView vendorPhoneNoTextView=mActivity.findViewById(R.id.headerVendorPhoneNOTextView);
         categorySpinner=mView.findViewById(R.id.POProductCategoryListSpinner);
         subcategorySpinner=mView.findViewById(R.id.POProductSubcategorySpinner);
        categoryAdapter = new CategoryAdapter(mActivity, categoryList);
          searchView=mView.findViewById(R.id.POProductSearchView);
         linearLayoutManager = new LinearLayoutManager(getActivity());
        Button resetButton=mView.findViewById(R.id.POProductListResetButton);

        // The SearchView's inner text field and close button are found by their framework ids, so
        // the text color can be set and the close button sent to onClick.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        ImageView searchCloseButton=searchView.findViewById(R.id.search_close_btn);

        searchEditText.setTextColor(ContextCompat.getColor(mActivity,R.color.textColor));

        searchView.setOnQueryTextListener(this);
        searchView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(this);
        subcategorySpinner.setOnItemSelectedListener(this);

        vendorNameTextView.setText(String.format(" %s", vendorData.getVendorName()));
        vendorAddressTextView.setText(String.format(" %s", vendorData.getVendorAddress()));
        vendorPhoneNoTextView.setText(String.format(" %s", vendorData.getVendorContactNo()));

        // Shows the PO header, hides the inventory header and the tabs, and turns the shared fab
        // into a check button handled by onClick.
        poHeaderLayout.setVisibility(View.VISIBLE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        extendedView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        fab.setImageResource(R.drawable.ic_check);
        fab.setOnClickListener(this);
        searchCloseButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.POProductSearchView:
                searchView.onActionViewExpanded();
                break;

            // Reset wipes the loaded products and both selection maps and restores the full
            // category list, but does not start a fetch itself.
            case R.id.POProductListResetButton:
                if(searchView!=null){
                    searchView.clearFocus();
                    searchView.onActionViewCollapsed();}
                vendorProductList.clear();
                tempVendorProductList.clear();
                confirmPOTreeMap.clear();
                selectedVendorProductTreeMap.clear();
                isRefresh=false;
                currentPage=1;
                categoryId=0;
                isInitialDataLoading=true;
                categoryList.clear();
                categoryList.addAll(tempCategoryList);
                // The adapter is set again so the spinner shows the restored category list.
                categorySpinner.setAdapter(categoryAdapter);

                break;

            // Clearing the text field and the query goes back to an unfiltered first page; the
            // fetch is skipped while another one is running.
            case R.id.search_close_btn:
                EditText acEditableText = searchView.findViewById(R.id.search_src_text);
                acEditableText.setText("");
                searchView.setQuery("",false);
                currentPage=1;
                isInitialDataLoading=true;
                isRefresh=true;
                if (!isDataFetching)
                fetchVendorProduct(null);
                break;
            case  R.id.fab:
                // The fab opens the create-detail screen only when at least one product is in
                // confirmPOTreeMap. Both maps hold the same ids in ascending order, so the two
                // lists line up by position.
                if(!confirmPOTreeMap.isEmpty()){
                    ArrayList<PurchaseOrderAttributes> poCreateVendorProductData = new ArrayList<>(confirmPOTreeMap.values());
                    ArrayList<VendorProduct> selectedVendorProductData = new ArrayList<>(selectedVendorProductTreeMap.values());
                    Bundle bundle=new Bundle();
                    bundle.putInt("VENDORIDKEY",vendorId);
                    bundle.putInt("store_id", storeId);
                    bundle.putParcelableArrayList("CREATEPODATALIST",poCreateVendorProductData);
                    bundle.putParcelableArrayList("SELECTEDCREATEPODATA",selectedVendorProductData);
                    Fragment fragment=new PurchaseOrderCreateDetailFragment();
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction=mActivity.getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    transaction.replace(R.id.dashboardMainContainer,fragment);
                    transaction.addToBackStack("INVENTORY_FRAGMENT");
                    transaction.commit();
                    // These flags make the return from the back stack reuse the list and ignore
                    // the first spinner event and the first query event afterwards.
                    isViewCreated=true;
                    isSpinnerInitial=true;
                    isQueryInitial=true;
                }
                else
                    Toast.makeText(mActivity, "please select product and required data for create purchase order ", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; searching happens on each text
        // change instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each non-empty change restarts at page 1 as a fresh load and cancels the tagged request
        // before fetching with the new text, so a response for older text is not delivered.
        if (query!=null&&!query.isEmpty()){
            if(isQueryInitial)
                isQueryInitial=false;
            else {
                currentPage=1;
                isInitialDataLoading=true;
                isRefresh=true;
                mAppController.cancelNetworkRequests((TAG_VENDOR_PRODUCT_REQUEST));
                fetchVendorProduct(query);
            }
        }
        else {
            Log.i(TAG, "onQueryTextChange search query: " + query);
            if(isQueryInitial)
                isQueryInitial=false;
            else {
                Log.i(TAG, "fetching stock when querytext empty: ");
                currentPage=1;
                isInitialDataLoading=true;
                isRefresh=true;
                // An empty query cancels a running request first, as a non-empty one does, and
                // then fetches.
                if (isDataFetching) {
                    mAppController.cancelNetworkRequests(TAG_VENDOR_PRODUCT_REQUEST);
                    isDataFetching = false;
                }
                if (!isDataFetching)
                    fetchVendorProduct(null);
            }

        }
        return true;

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        int parentId=parent.getId();
        Log.i(TAG, "onItemSelected category spinner: "+vendorProductList.size());
        switch (parentId){

            case R.id.POProductCategoryListSpinner:
                // categoryId takes the chosen item's id, including for the leading addcategory
                // item at position 0.
                CustomCategoryModel selectedObject = categoryList.get(position);
                categoryId = selectedObject.getCategoryId();
                Log.i(TAG, "onItemSelected category id: "+categoryId);
                if (isSpinnerInitial)
                    isSpinnerInitial=false;
                else {
                    isInitialDataLoading = true;
                        // A request still running is cancelled first, so its response cannot
                        // be shown under the new category.
                        if (isDataFetching) {
                            mAppController.cancelNetworkRequests(TAG_VENDOR_PRODUCT_REQUEST);
                            isDataFetching = false;
                        }
                        if (!isDataFetching) {
                            Log.i(TAG, "onItemSelected in category selection fetching stock: ");
                            currentPage=1;
                    // The fetch keeps the current search text if there is any; with an empty box
                    // the search view is collapsed first and the fetch is unfiltered.
                    if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                       String searchedQuery=searchView.getQuery().toString();
                       fetchVendorProduct(searchedQuery);}
                    else {
                        searchView.onActionViewCollapsed();
                        fetchVendorProduct(null);
                    }
                }
            }

                // The subcategory spinner is shown only for a category after position 0 that has
                // subcategories. It gets a leading addsubcategory item, so its position 0 maps
                // back to the parent category.
                if (position == 0)
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                else {
                     if (selectedObject.getSubCategory().size() > 0) {
                    mAdapter.notifyDataSetChanged();
                    subCategoryList.clear();
                    subCategoryList.add(mActivity.addsubcategory());
                    subCategoryList.addAll(selectedObject.getSubCategory());
                    subcategorySpinner.setVisibility(View.VISIBLE);
                    SubCategoryAdapter subcategoryAdapter = new SubCategoryAdapter(mActivity, subCategoryList);
                    subcategorySpinner.setAdapter(subcategoryAdapter);
                }
                else {
                    subcategorySpinner.setVisibility(View.INVISIBLE);
                }
                }
                break;
            case R.id.POProductSubcategorySpinner:
                SubCategory selectedSubCategory = subCategoryList.get(position);
                // "All subcategory" (id 0) goes back to the chosen category.
                categoryId = position != 0 ? selectedSubCategory.getSubCategoryId() : categoryList.get(categorySpinner.getSelectedItemPosition()).getCategoryId();
                searchView.clearFocus();
                if (isSpinnerInitial)
                    isSpinnerInitial=false;
                else {
                    isInitialDataLoading = true;
                    Log.i(TAG, "!!!!!!!!!!!!!!!!!!!!!!!onItemSelected in SUBCAT selection fetching data: ");
                        // Unlike the category case, a running request is not cancelled here; the
                        // fetch is skipped while one is in flight.
                        if (!isDataFetching) {
                            currentPage=1;
                            if (searchView.getQuery() != null && !searchView.getQuery().toString().isEmpty()) {
                                String searchedQuery=searchView.getQuery().toString();
                                fetchVendorProduct(searchedQuery);
                            }
                            else {
                            searchView.onActionViewCollapsed();
                            fetchVendorProduct(null);
                        }
                    }
                }
                break;
        }

    }

    private void getData(final TableView mTableView, final VendorProduct productModel, final RecyclerView recyclerView) {
        // Uses attribute data already on the product. Otherwise it passes the product, both views
        // and this fragment to ProductMetaWebServiceHandler.
        if(productModel.getMetaAttribute()!=null)
            populateDetailView(productModel, mTableView, recyclerView);
        else {
            ProductMetaWebServiceHandler apiRequestHandler=new ProductMetaWebServiceHandler(this,productModel,recyclerView,mTableView);
            apiRequestHandler.loadProductMetaInfo();
        }
    }

    /**
     * Builds a product's detail panel from its color and size lists. Both lists non-empty gives a
     * size-by-color table, and exactly one non-empty gives a list of single-attribute rows. No
     * attribute data gives a retry item that calls getData again. Nothing is built if either list
     * is null or both are empty.
     */
    public void populateDetailView(final VendorProduct productModel, final TableView mTableView, final RecyclerView recyclerView) {

        if (productModel.getMetaAttribute()!=null) {
        if (productModel.getMetaAttribute().getColorDataList() != null
                && productModel.getMetaAttribute().getSizeDataList() != null) {

            if (!productModel.getMetaAttribute().getSizeDataList().isEmpty() && !productModel.getMetaAttribute().getColorDataList().isEmpty()) {
                // The flag stays on the product so the detail button can restore the table's
                // visibility later.
                productModel.getCustomCreatePOData().setMultipleMetaSelected(true);
                if (mTableView != null) {
                    // The single-attribute list is emptied and hidden so only the table shows in
                    // this row.
                    recyclerView.setAdapter(null);
                    mTableView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    mTableAdapter = new POVendorProductAttributeAdapter(mActivity, productModel, productModel.getCustomCreatePOData().isSelected());
                    mTableView.setAdapter(mTableAdapter);
                    mTableView.setTableViewListener(new ITableViewListener() {
                        @Override
                        public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
                            // Each cell holder carries its EditText under tag_editablefield. A tap
                            // focuses it and opens the numeric decimal keyboard only if the field
                            // is enabled.
                            final EditText mEditText = (EditText) cellView.itemView.getTag(R.id.tag_editablefield);
                            if (mEditText.isEnabled()) {
                                mEditText.requestFocus();
                                InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (im != null) {
                                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    im.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                           // The tapped column and row index the color and size lists: column 1,
                           // row 0 maps to the second color and the first size. The cell model is
                           // stored on the EditText so the watcher can read it back.
                           if(productModel.getMetaAttribute()!=null) {
                               VendorProductCellModel attribute = new VendorProductCellModel();
                               attribute.setColumnHeaderId(productModel.getMetaAttribute().getColorDataList().get(column).getAttributeId());
                               attribute.setColumnHeaderName(productModel.getMetaAttribute().getColorDataList().get(column).getAttributeName());
                               attribute.setRowHeaderId(productModel.getMetaAttribute().getSizeDataList().get(row).getAttributeId());
                               attribute.setRowHeaderName(productModel.getMetaAttribute().getSizeDataList().get(row).getAttributeName());
                               attribute.setUnit(productModel.getVendorProductBasicUnit());
                               mEditText.setTag(R.id.tag_product_data, attribute);

                               mEditText.addTextChangedListener(new TextWatcher() {
                                   @Override
                                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                   }

                                   @Override
                                   public void onTextChanged(CharSequence s, int start, int before, int count) {
                                   }

                                   @Override
                                   public void afterTextChanged(Editable s) {
                                       // Empty text, or a lone ".", counts as a quantity of zero.
                                       Double requiredQuantity = 0d;
                                       String qty = s.toString().equals(".") ? "" : s.toString();

                                       if (!qty.isEmpty())
                                           requiredQuantity = Double.parseDouble(qty);

                                       VendorProductCellModel attribute = (VendorProductCellModel) mEditText.getTag(R.id.tag_product_data);
                                       // The product is read from the EditText's tag_product tag,
                                       // not taken from this method's parameter.
                                       VendorProduct productModel = (VendorProduct) mEditText.getTag(R.id.tag_product);
                                       attribute.setRequiredQty(requiredQuantity);

                                       // Keys join the trimmed names: size "M " and color "Red"
                                       // give "M_Red". loadCellModelList matches the same form to
                                       // refill cells, and "2.5" entered here stores 2.5 under
                                       // that key.
                                       String key = attribute.getRowHeaderName().trim() + "_" + attribute.getColumnHeaderName().trim();

                                       if (!qty.isEmpty())
                                           productModel.getCustomCreatePOData().getMetaAttribute().put(key, attribute);
                                       else
                                           productModel.getCustomCreatePOData().getMetaAttribute().remove(key);

                                       // After each edit the total over all entries is recomputed
                                       // and written back to the product's quantity field.
                                       updateQuantityEditableField(mTableView, productModel);
                                   }
                               });
                           }
                        }

                        @Override
                        public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

                        }

                        @Override
                        public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

                        }

                        @Override
                        public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

                        }

                        @Override
                        public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

                        }

                        @Override
                        public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

                        }

                        @Override
                        public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

                        }

                        @Override
                        public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

                        }

                        @Override
                        public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

                        }
                    });

                    // Colors become column headers and sizes become row headers, matching the
                    // indexes used in onCellClicked.
                    mColumnHeaderList = createColumnHeaderModelList(productModel.getMetaAttribute().getColorDataList());

                    mCellList = loadCellModelList(productModel);

                    // createRowHeaderList falls back to numbering rows by the size of mCellList,
                    // so the cell list is built before it.
                    mRowHeaderList = createRowHeaderList(productModel.getMetaAttribute().getSizeDataList());

                    // Load the initial data.
                    mTableAdapter.setAllItems(mColumnHeaderList, mRowHeaderList, mCellList);
                }
            }else if (!productModel.getMetaAttribute().getSizeDataList().isEmpty()|| !productModel.getMetaAttribute().getColorDataList().isEmpty()) {
                // With only one list filled, one attribute type is used: size when sizes exist,
                // otherwise color.
                productModel.getCustomCreatePOData().setSingleMetaSelected(true);
                mTableView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                String type = "";

                // Rows saved on the product when the panel was opened earlier are reused, so their
                // entered quantities come back.
                if (productModel.getCustomCreatePOData().getSingleMetaList()!=null&& !productModel.getCustomCreatePOData().getSingleMetaList().isEmpty()) {
                    metalist=new ArrayList<>();
                    metalist.addAll(productModel.getCustomCreatePOData().getSingleMetaList());
                }
                else {
                    // A product with no saved rows starts with one row whose attribute list begins
                    // with the addProductType placeholder, followed by every value of that type.
                    ArrayList<MetaAttribute> attributeList = new ArrayList<>();

                    if (!productModel.getMetaAttribute().getSizeDataList().isEmpty()) {
                        type = "size";
                        attributeList.add(mActivity.addProductType(type));
                        attributeList.addAll(productModel.getMetaAttribute().getSizeDataList());
                    }else if (!productModel.getMetaAttribute().getColorDataList().isEmpty()) {
                        type = "color";
                        attributeList.add(mActivity.addProductType(type));
                        attributeList.addAll(productModel.getMetaAttribute().getColorDataList());
                    }

                    SingleProductMeta singleProductMeta = new SingleProductMeta();
                    singleProductMeta.setType(type);
                    singleProductMeta.setAttributeList(attributeList);
                    metalist=new ArrayList<>();
                    metalist.add(singleProductMeta);
                }
                mAttributeAdapter = new POProductSingleAttributeAdapter(mActivity, metalist, productModel.getCustomCreatePOData().isSelected());
                recyclerView.setAdapter(mAttributeAdapter);

                mAttributeAdapter.setmOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClicked(View view, int position) {

                        switch (view.getId()) {
                            // A spinner change stores the chosen index on the row at that
                            // position, and the tagged list becomes metalist.
                            case R.id.metaDataSpinner:
                                Spinner selectedSpinner = (Spinner) view;
                                ArrayList<SingleProductMeta> selectedList = (ArrayList<SingleProductMeta>) view.getTag(R.id.tag_product_data);
                                SingleProductMeta selectedMeta = selectedList.get(position);
                                selectedMeta.setSelectedPosition(selectedSpinner.getSelectedItemPosition());
                                metalist = selectedList;
                                break;

                            // A quantity change records the spinner's current attribute with its
                            // quantity and saves metalist on the product. Color fills the column
                            // fields and size fills the row fields, as in the table. An empty
                            // quantity removes that attribute's entry and removes this row from
                            // the saved list.
                            case R.id.metaReqQuantityEditText:
                                Spinner selectedSpinnerItem = (Spinner) view.getTag(R.id.tag_spinner);
                                SingleProductMeta selectedMetaItem = (SingleProductMeta) view.getTag(R.id.tag_product_data);
                                if (selectedMetaItem.getReqQuantity() != null && !selectedMetaItem.getReqQuantity().isEmpty()) {
                                    MetaAttribute selectedAttributData = (MetaAttribute) selectedSpinnerItem.getSelectedItem();
                                    VendorProductCellModel attribute = new VendorProductCellModel();
                                    if (selectedMetaItem.getType().equalsIgnoreCase("color")) {
                                        attribute.setColumnHeaderId(selectedAttributData.getAttributeId());
                                        attribute.setColumnHeaderName(selectedAttributData.getAttributeName());
                                    } else if (selectedMetaItem.getType().equalsIgnoreCase("size")) {
                                        attribute.setRowHeaderId(selectedAttributData.getAttributeId());
                                        attribute.setRowHeaderName(selectedAttributData.getAttributeName());
                                    }
                                    attribute.setUnit(productModel.getVendorProductBasicUnit());
                                    attribute.setRequiredQty(Double.parseDouble(selectedMetaItem.getReqQuantity()));
                                    productModel.getCustomCreatePOData().getMetaAttribute().put(selectedAttributData.getAttributeName(), attribute);
                                    productModel.getCustomCreatePOData().setSingleMetaList(metalist);
                                } else {
                                    MetaAttribute selectedAttributData = (MetaAttribute) selectedSpinnerItem.getSelectedItem();
                                    // entries are keyed by attribute name
                                    if (productModel.getCustomCreatePOData().getMetaAttribute().containsKey(selectedAttributData.getAttributeName()))
                                        productModel.getCustomCreatePOData().getMetaAttribute().remove(selectedAttributData.getAttributeName());

                                    productModel.getCustomCreatePOData().getSingleMetaList().remove(selectedMetaItem);

                                }
                                // In both cases the product total is summed again and shown
                                // through onProductMetaUpdate.
                                updateQuantityEditableField(recyclerView, productModel);
                                break;

                            case R.id.productMetaAddButton:
                                ArrayList<SingleProductMeta> selectedItemList = (ArrayList<SingleProductMeta>) view.getTag(R.id.tag_product_data);
                                metalist = selectedItemList;
                                SingleProductMeta singleProductMetaItem = selectedItemList.get(position);
                                // The attribute list holds the placeholder plus each value. With 3
                                // sizes its size is 4, so adding is refused once the adapter shows
                                // 3 rows.
                                if (mAttributeAdapter.getItemCount() >= (singleProductMetaItem.getAttributeList().size() - 1)) {
                                    Toast.makeText(mActivity, "maximum type of " + singleProductMetaItem.getType() + " reached", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                                ArrayList<MetaAttribute> attributeList = singleProductMetaItem.getAttributeList();

                                // A new row shares the clicked row's attribute list object and
                                // type.
                                SingleProductMeta singleProductMeta = new SingleProductMeta();
                                singleProductMeta.setAttributeList(attributeList);
                                singleProductMeta.setType(metalist.get(position).getType());
                                metalist.add(singleProductMeta);
                                mAttributeAdapter.notifyItemInserted(position + 1);
                                mAttributeAdapter.notifyDataSetChanged();
                                break;

                            case R.id.productMetaDeleteButton:
                                ArrayList<SingleProductMeta> selectedMetalist = (ArrayList<SingleProductMeta>) view.getTag(R.id.tag_product_data);
                                metalist = selectedMetalist;
                                SingleProductMeta singleProductMetaAttribute = selectedMetalist.get(position);
                                // The last remaining row can't be deleted. Otherwise the row is
                                // removed, the total is recomputed, and the row is dropped from
                                // the product's saved list.
                                if (metalist.size() > 1) {
                                    metalist.remove(position);
                                    mAttributeAdapter.notifyItemRemoved(position);
                                    mAttributeAdapter.notifyDataSetChanged();
                                    updateQuantityEditableField(recyclerView, productModel);
                                    productModel.getCustomCreatePOData().getSingleMetaList().remove(singleProductMetaAttribute);
                                }
                                break;

                        }
                    }
                });
            }
        }}
        else {
            // Without attribute data the list shows a retry item, whose button runs getData again
            // for the same product and views.
            DataRetrieveAdapter retrieveAdapter=new DataRetrieveAdapter();
            recyclerView.setAdapter(retrieveAdapter);

            retrieveAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    if (view.getId()==R.id.metaRetryButton)
                        getData(mTableView,productModel, recyclerView);
                }
            });
        }
    }

    /**
     * Adds up the required quantity of every entry in the product's attribute map (2 and 3.5 give
     * 5.5) and stores the sum as both the numeric and the text quantity. It then passes the sum
     * with the given view to onProductMetaUpdate, which updates the field under that view's
     * tag_editablefield.
     */
    private void updateQuantityEditableField(View view, VendorProduct productModel) {
        Double requiredQuantity=0d;
        for (Map.Entry<String, VendorProductCellModel> entry : productModel.getCustomCreatePOData().getMetaAttribute().entrySet()) {
            VendorProductCellModel attributeData = entry.getValue();
            requiredQuantity += attributeData.getRequiredQty();
        }
        productModel.getCustomCreatePOData().setRequiredQuantity(requiredQuantity);
        productModel.getCustomCreatePOData().setConfirmedrequiredStock(String.valueOf(requiredQuantity));
        mListener=this;
        mListener.onProductMetaUpdate(view,requiredQuantity);
    }

    private List<ColumnHeaderModel> createColumnHeaderModelList(ArrayList<MetaAttribute> colorList) {
        List<ColumnHeaderModel> list = new ArrayList<>();
        Log.i(TAG, "createColumnHeaderModelList: "+colorList);
        for (MetaAttribute content :colorList) {
            list.add(new ColumnHeaderModel(content.getAttributeName()));
        }

        return list;
    }

    /**
     * Builds one row per size with one cell per color, so 3 sizes and 4 colors give 3 lists of 4
     * cells. A cell takes the quantity of any saved entry whose key equals its size_color key,
     * ignoring case, so a reopened table shows earlier entries.
     */
    private List<List<VendorProductCellModel>> loadCellModelList(VendorProduct productModel) {
        List<List<VendorProductCellModel>> cellList = new ArrayList<>();

        List<VendorProductCellModel> list;
        for (MetaAttribute sizeAttribute :productModel.getMetaAttribute().getSizeDataList()) {
             list=new ArrayList<>();
            for (MetaAttribute colorAttribute :productModel.getMetaAttribute().getColorDataList()) {
                VendorProductCellModel attribute = new VendorProductCellModel();
                attribute.setColumnHeaderId(colorAttribute.getAttributeId());
                attribute.setRowHeaderId(sizeAttribute.getAttributeId());
                attribute.setColumnHeaderName(colorAttribute.getAttributeName());
                attribute.setRowHeaderName(sizeAttribute.getAttributeName());
                attribute.setUnit(productModel.getVendorProductBasicUnit());
                if (productModel.getCustomCreatePOData()!=null && !productModel.getCustomCreatePOData().getMetaAttribute().isEmpty()) {
                    for (Map.Entry<String, VendorProductCellModel> entry : productModel.getCustomCreatePOData().getMetaAttribute().entrySet()) {
                        VendorProductCellModel attributeData = entry.getValue();
                        String key = (sizeAttribute.getAttributeName().trim()+ "_"+colorAttribute.getAttributeName().trim());
                        if(key.equalsIgnoreCase(entry.getKey())){
                            attribute.setRequiredQty(attributeData.getRequiredQty());
                        }
                    }
                }
                list.add(attribute);

            }
            cellList.add(list);

        }

        return cellList;
    }

    private List<RowHeaderModel> createRowHeaderList(ArrayList<MetaAttribute> sizeList) {
        List<RowHeaderModel> list = new ArrayList<>();
        // With no sizes, rows are numbered from 1 up to the size of mCellList; otherwise each size
        // name becomes a header.
        if (sizeList==null || sizeList.isEmpty()) {
            for (int i = 0; i < mCellList.size();i++ ) {
                list.add(new RowHeaderModel(String.valueOf(i+1)));
            }
        }
        else {
        for (MetaAttribute content :sizeList) {
            list.add(new RowHeaderModel(content.getAttributeName()));
        }}

        return list;
    }

    //after vendor po created reset the product selection list for reorder
    private void resetProductSelection() {
    // Every loaded product gets a new, empty CustomCreatePOModel, which drops its quantities,
    // prices, attribute entries and panel state. Both maps are emptied, and the order of
    // tempVendorProductList is kept.
    vendorProductList.clear();
    confirmPOTreeMap.clear();
    selectedVendorProductTreeMap.clear();
        for (VendorProduct vendorProduct:tempVendorProductList) {
            vendorProduct.setCustomCreatePOData(new CustomCreatePOModel());
            vendorProductList.add(vendorProduct);
        }
    }

    private void fetchVendorProduct( final String searchedQuery) {

        // The URL is the stored base url plus the vendor id, followed by device, store, business
        // type and the stored user id as email. For page 2 of category 5 with text "ab", it adds
        // category_id=5, page=2, per=25 and filter_string=ab.
        String deviceId = mPreference.getString("device_id");
        String baseUrl=mPreference.getString("url");
        String url = baseUrl + "api/v2/vendors/" + vendorId ;

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("device_id", deviceId);
        builder.appendQueryParameter("store_id", String.valueOf(storeId));
        builder.appendQueryParameter("business_type", businessType);
        builder.appendQueryParameter("email", mPreference.getString("USERID"));

        if (categoryId != 0)
            builder.appendQueryParameter("category_id", String.valueOf(categoryId));

        builder.appendQueryParameter("page", String.valueOf(currentPage));
        builder.appendQueryParameter("per", String.valueOf(PAGE_DATA_COUNT));

        if (searchedQuery!=null && !searchedQuery.isEmpty())
            builder.appendQueryParameter("filter_string",searchedQuery );

        String requestedURL = builder.build().toString();
        Log.i(TAG, "requested url: " + requestedURL);
         // The flag is set before the request is queued, so the scroll and spinner handlers see a
         // fetch in progress.
         isDataFetching = true;
        if (initialViewPopalted){
            productFilterLayout.setVisibility(View.GONE);
            fab.hide();
            }

        // The progress adapter replaces the list when the list is empty, on a refresh or initial
        // load, or when no more pages remain. While the next page of a paged list loads, the list
        // stays in place.
        if (mRecyclerView!=null && (vendorProductList.size()==0 || isRefresh || !isLoading ||isInitialDataLoading))
            mRecyclerView.setAdapter(new RecyclerProgressBarAdapter());

        VolleyRequestController<VendorProductListModel> volleyRequestController = new VolleyRequestController<VendorProductListModel>(
                requestedURL,
                VendorProductListModel.class, new Response.Listener<VendorProductListModel>() {
            @Override
            public void onResponse(VendorProductListModel response) {

                Log.i(TAG, "onResponse existing purchase order: "+response);
                try {

                    if (response.getStatus().equals("ok")) {

                        totalStockCount = response.getMessages().getCount();
                        VendorProduct selectedVendorProduct;
                        ArrayList<VendorProduct> vendorProductPaginatedList=new ArrayList<>();
                        // Products that are already selected are replaced by their stored
                        // instances from selectedVendorProductTreeMap, so their entered data
                        // survives a re-fetch.
                        for (VendorProduct vendorProduct:response.getData().getVendorProducts()) {
                            selectedVendorProduct=findData(vendorProduct.getVendorProductId());
                            if (selectedVendorProduct!=null)
                                vendorProductPaginatedList.add(selectedVendorProduct);
                            else
                                vendorProductPaginatedList.add(vendorProduct);
                        }

                        // With 60 products and 25 per page, pages 1 and 2 leave isLoading true (25
                        // and 50 are below 60). After page 3, 75 is not below 60, so paging stops.
                        isLoading = (currentPage * PAGE_DATA_COUNT) < response.getMessages().getCount();
                        if(mAdapter!=null)
                            mAdapter.setLoading(isLoading);
                        Log.i(TAG, "onResponse isloading: "+isLoading);

                        // Append path, used after a non-empty initial load. A category change
                        // since the last response, or a refresh, empties the accumulated list
                        // first, so the page replaces the list instead of extending it.
                        if (!isInitialDataLoading){
                            Log.i(TAG, "onResponse inside !isInitialDataLoading: ");
                                vendorProductList.clear();
                            if (categoryId!=previousCategoryId||isRefresh || isInitialDataLoading)
                            {
                                Log.i(TAG, "onResponse categoryId != previousCategoryId: ");
                                tempVendorProductList.clear();
                            }
                            ArrayList<VendorProduct> newList=new ArrayList<>();
                            // Only products whose own category or parent category equals
                            // categoryId are appended (every one with "All category", id 0). The
                            // rest of the page is dropped from the list.
                            for (VendorProduct list :vendorProductPaginatedList){
                                if (categoryId == 0 || categoryId == (list.getVendorProductCategoryId())
                                        || categoryId ==(list.getVendorProductParentCategoryId())) {
                                    newList.add(list);
                                }
                            }
                            // vendorProductList becomes the earlier pages followed by the filtered
                            // new page, and that merged list becomes the new accumulated copy.
                            vendorProductList.addAll(tempVendorProductList);
                            vendorProductList.addAll(newList);
                            tempVendorProductList.clear();
                            tempVendorProductList.addAll(vendorProductList);

                            Log.i(TAG, "onResponse category selectionstock size: "+vendorProductList.size());
                            Log.i(TAG, "onResponse category selection tempstock size: "+tempVendorProductList.size());
                            // The adapter is attached again only when the list was replaced; a
                            // plain append just notifies it.
                            if (mRecyclerView!=null &&  mAdapter!=null && (categoryId!=previousCategoryId || isRefresh)) {
                                mRecyclerView.setAdapter(mAdapter);
                                Log.i(TAG, "onResponse inside !isInitialDataLoading set new adapter: ");
                            }
                            else if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();

                                previousCategoryId=categoryId;
                                isRefresh = false;
                            }
                        else {
                            // Initial path: the page replaces both lists outright, with no
                            // category filtering.
                            Log.i(TAG, "onResponse inside isInitialDataLoading: ");
                            vendorProductList.clear();
                            tempVendorProductList.clear();
                            vendorProductList.addAll(vendorProductPaginatedList);
                            tempVendorProductList.addAll(vendorProductList);
                            // An empty first page clears any earlier error message.
                            if (vendorProductList.isEmpty())
                                errorMessageModel.setSimple_message(null);

                            Log.i(TAG, "onResponse adapter item: "+mAdapter.getItemCount());
                            if (mRecyclerView!=null && mAdapter!=null)
                                mRecyclerView.setAdapter(mAdapter);
                            else {
                                Log.i(TAG, "onResponse updated position: "+(vendorProductList.size()-vendorProductPaginatedList.size()));
                                 if (mAdapter!=null)
                                    mAdapter.notifyDataSetChanged();
                            }
                            previousCategoryId=categoryId;
                            isRefresh = false;
                            if (!vendorProductList.isEmpty())
                                isInitialDataLoading =false;
                        }
                        Log.i(TAG, "onResponse after added stock size: "+vendorProductList.size());
                        Log.i(TAG, "onResponse after added tempstock size: "+tempVendorProductList.size());

                        // After the last page the counter goes back to 1; otherwise it moves on to
                        // the next page.
                        if (!isLoading) {
                            currentPage =1;
                        } else {
                            ++currentPage;
                        }
                        isDataFetching = false;

                        if (vendorProductList.isEmpty()){
                            productFilterLayout.setVisibility(View.GONE);
                            fab.hide();
                            errorMessageModel.setSimple_message(null);
                    }
                    else{
                        productFilterLayout.setVisibility(View.VISIBLE);
                        fab.show();
                    }
                } else {
                    // A status other than "ok" shows the server's message through the adapter and
                    // clears the fetch flag; the list itself is not changed.
                    fab.hide();
                    errorMessageModel.setSimple_message(response.getMessages().getSimple_message());
                    mRecyclerView.setAdapter(mAdapter);
                    isRefresh = false;
                    isDataFetching = false;
                }

                // Only a response that reaches this line clears the first-load flag; a caught
                // exception or an error response leaves it set for the next fetch.
                initialViewPopalted=false;

            }
            catch (Exception e) {
                // Any exception while reading the response ends here. It shows a fixed message and
                // resets the flags so that later fetches are not blocked.
                Log.e(TAG, "onResponse exception: ", e);
                Log.i(TAG, "onResponse exception cause: "+e.getCause());
                errorMessageModel.setSimple_message("internal error occur");
                mRecyclerView.setAdapter(mAdapter);
                isRefresh = false;
                isDataFetching = false;
            }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is turned into a message by VolleyErrorHelper and
                // shown through the adapter. currentPage is unchanged, so a retry asks for the
                // same page.
                String errorType=VolleyErrorHelper.getMessage(error);
                Log.e(TAG, "request onErrorResponse: "+errorType);
                errorMessageModel.setSimple_message(errorType);
                mRecyclerView.setAdapter(mAdapter);
                isRefresh = false;
                isDataFetching = false;
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.IMMEDIATE;
            }
        };
        // Responses are never cached. Requests use Volley's default timeout, retry count and
        // backoff, run at immediate priority, and carry the tag used for cancelling.
        volleyRequestController.setShouldCache(false);
        DefaultRetryPolicy timeOutPolicy=new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        volleyRequestController.setRetryPolicy(timeOutPolicy);
        mAppController.addToRequestQueue(volleyRequestController,TAG_VENDOR_PRODUCT_REQUEST);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Returns the selected instance for the id, or null when the product is not selected.
     */
    private VendorProduct findData(int vendorProductId){
        VendorProduct product;
        if (selectedVendorProductTreeMap.containsKey(vendorProductId))
            product=selectedVendorProductTreeMap.get(vendorProductId);
        else
            product=null;

        return product;
    }

    @Override
    public void onProductMetaUpdate(View view,Double quantity) {
        // Writes the total into the EditText found under the view's tag_editablefield: zero clears
        // the field, and 5.5 shows as "5.5".
        EditText mEditText=(EditText)view.getTag(R.id.tag_editablefield);
        if (quantity != 0)
            mEditText.setText(String.valueOf(quantity));
        else
           mEditText.setText("");
    }
}

/*
 * Shows one purchase order awaiting receipt and lets the user confirm received quantities product
 * by product. It also lets the user attach an invoice photo and sends everything to the server in
 * a single multipart PUT. onCreate copies the order's products into one list, which the row
 * adapter and the size/color quantity grid both edit in place. Checking a row snapshots that
 * product into a map keyed by product id. The confirm button flattens that map into per-variant
 * rows, warns if some products are unchecked, and confirmReceivePurchaseOrder sends them with the
 * image bytes kept by onActivityResult. Most header, button and panel views belong to the host
 * activity, so this fragment shows, wires and hides them itself.
 */
package com.alnotro.yottomanager.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnotro.yottomanager.R;
import com.alnotro.yottomanager.activity.DashboardActivity;
import com.alnotro.yottomanager.adapter.DataRetrieveAdapter;
import com.alnotro.yottomanager.adapter.POReceiveProductAttributeAdapter;
import com.alnotro.yottomanager.adapter.ReceivePurchaseOrderDetailAdapter;
import com.alnotro.yottomanager.apirequest.ReceivePOProductMetaWebServiceHandler;
import com.alnotro.yottomanager.apirequestcontroller.VolleyErrorHelper;
import com.alnotro.yottomanager.apirequestcontroller.VolleyMultipartRequest;
import com.alnotro.yottomanager.application.AppController;
import com.alnotro.yottomanager.interfaces.OnItemClickListener;
import com.alnotro.yottomanager.interfaces.ProductMetaListener;
import com.alnotro.yottomanager.model.ColumnHeaderModel;
import com.alnotro.yottomanager.model.MetaAttribute;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveData;
import com.alnotro.yottomanager.model.PurchaseOrderReceiveProduct;
import com.alnotro.yottomanager.model.PurchaseReceiveConfirmationResponse;
import com.alnotro.yottomanager.model.ReceivePOUploadProductData;
import com.alnotro.yottomanager.model.ReceivePOUploadProductMetaData;
import com.alnotro.yottomanager.model.RowHeaderModel;
import com.alnotro.yottomanager.model.VendorProductCellModel;
import com.alnotro.yottomanager.storage.SharedPreferenceController;
import com.alnotro.yottomanager.util.AnimationUtil;
import com.alnotro.yottomanager.util.CameraImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own click listener for every button it wires. It is also its own
 * ProductMetaListener, which updateQuantityEditableField calls to push grid totals back into the
 * row's quantity field.
 */
public class PurchaseOrderReceiveDetailFragment extends Fragment implements View.OnClickListener, ProductMetaListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Row adapter created in initView; onViewCreated attaches the click handler to it, so it must
     * exist by then.
     */
    private ReceivePurchaseOrderDetailAdapter mAdapter;
    private View mView;
    /**
     * Order passed in under PURCHASE_ORDERRECEIVEDETAIL; initView and confirmReceivePurchaseOrder
     * read it without a null check, so the argument is required.
     */
    private PurchaseOrderReceiveData purchaseOrderDetail;
    private AppController mAppController;
    private SharedPreferenceController mPreference;
    /**
     * Store id from the store_id argument; it stays 0 when absent and is sent as the store_id
     * query parameter.
     */
    private int storeId;
    private FloatingActionButton fab;
    private CardView imageUploadHolder, imageHolderCardView;
    /**
     * invoiceImageView is looked up from the activity only when the fab is tapped, so it is null
     * until then.
     */
    private ImageView invoiceImageView;
    private DashboardActivity mActivity;
    /**
     * selectedFileName decides in getByteData whether the invoice image is attached;
     * mCurrentPhotoPath is only written and logged.
     */
    private String mCurrentPhotoPath, selectedFileName;
    /**
     * Image-source dialog, kept so the camera and gallery cases can dismiss it after launching
     * their intent.
     */
    private AlertDialog dialog;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private final int CAPTURE_IMAGE_REQUEST = 0,
            PICK_IMAGE_REQUEST = 1;
    /**
     * PNG bytes of the last captured or picked image, sent as the invoice_image part.
     */
    private byte[] byteArrayImage;
    /**
     * Working copy of the order's products. The adapter, the detail grid and the checkbox handler
     * all read and change these same objects by position.
     */
    private List<PurchaseOrderReceiveProduct> purchaseOrderProductList = new ArrayList<>();
    /**
     * Checked products keyed by product id, at most one entry per product. A TreeMap iterates in
     * ascending id order, which fixes the order of rows in the request.
     */
    private TreeMap<Integer, ReceivePOUploadProductData> confirmReceivePOTreeMap  = new TreeMap<>();
    /**
     * Set to this fragment in updateQuantityEditableField just before it is called.
     */
    private ProductMetaListener mListener;

    /**
     * Adapter and the three lists for the grid of the most recently opened product.
     * populateDetailView overwrites them each time, and createRowHeaderList reads mCellList.
     */
    private POReceiveProductAttributeAdapter mTableAdapter;
    private List<ColumnHeaderModel> mColumnHeaderList;
    private List<List<VendorProductCellModel>> mCellList;
    private List<RowHeaderModel> mRowHeaderList;

    /**
     * Runs before the view exists, so the product list is ready when initView hands it to the
     * adapter. setHasOptionsMenu lets onPrepareOptionsMenu hide the refresh item.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires the host to be DashboardActivity, whose progress dialog, default
        // expiry and default meta this fragment uses.
        mActivity = (DashboardActivity) getActivity();
        mPreference = SharedPreferenceController.getInstance(mActivity);
        mAppController = (AppController) mActivity.getApplication();
        Bundle bundle = getArguments();
        // The containsKey checks leave storeId at 0 and purchaseOrderDetail null when an argument
        // is missing.
        if (bundle != null && bundle.containsKey("store_id")) {
            storeId = bundle.getInt("store_id");
        }

        if (bundle != null && bundle.containsKey("PURCHASE_ORDERRECEIVEDETAIL")) {
            purchaseOrderDetail = bundle.getParcelable("PURCHASE_ORDERRECEIVEDETAIL");
            if (purchaseOrderDetail != null) {
                purchaseOrderProductList.clear();
                for(PurchaseOrderReceiveProduct item : purchaseOrderDetail.getPurchaseOrderReceiveProduct()) {
                    // Each product starts with no confirmed quantity, so its checkbox refuses to
                    // register it until a quantity is entered. MRP starts equal to the unit price,
                    // and expiry starts at the activity's default.
                    item.setConfirmedreceivedPO(null);
                    item.setProductMRP(item.getConfirmedreceivedPOUnitPrice());
                    item.setExpiryDate(mActivity.getDefaultExpiry());
                    // Total is quantity times unit price; for example, quantity "4" and unit price
                    // "12.5" give "50.0". Both strings go through parseDouble, so a non-numeric
                    // value throws NumberFormatException. When the unit price is null, the total
                    // is left as it came.
                    if (item.getConfirmedreceivedPOUnitPrice() != null) {
                        item.setConfirmedreceivedPOTotalPrice(String.valueOf(
                                Double.valueOf(Double.parseDouble(item.getProductQuantity())
                                        * Double.parseDouble(item.getConfirmedreceivedPOUnitPrice()))));
                    }
                    purchaseOrderProductList.add(item);
                }
            }
        }
    }

    /**
     * Inflates the layout and lets initView wire both the fragment's recycler and the activity's
     * shared views; mView must be set first because initView looks the recycler up in it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_receive_purchaseorder_detail, container, false);
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mAdapter is created in initView during onCreateView, which runs before this, so the
        // listener attaches here.
        if (mAdapter != null) {
            mAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {

                    // The adapter reports both the row checkbox and the detail button through this
                    // one callback, told apart by view id.
                    if (view.getId() == R.id.confirmReceivePOCheckBox) {
                        CheckBox chk = (CheckBox) view;
                        PurchaseOrderReceiveProduct item = purchaseOrderProductList.get(position);
                        // Unit price, total price and confirmed quantity must all be present.
                        // Otherwise the toast is shown and the map is left unchanged, whether the
                        // box was being checked or unchecked.
                        if (item.getConfirmedreceivedPOUnitPrice() != null && item.getConfirmedreceivedPOTotalPrice() != null &&
                                item.getConfirmedreceivedPO() != null) {
                            if (chk.isChecked()) {
                                // The upload row is a snapshot of the product when it is checked,
                                // so later edits to quantity or price do not reach it unless the
                                // box is checked again. Expiry is copied only for products that
                                // track expiry, and the product's meta entries ride along for
                                // splitting at confirm time.
                                ReceivePOUploadProductData uploadProduct = new ReceivePOUploadProductData();
                                uploadProduct.setProduct_id(item.getProductId());
                                uploadProduct.setRecv_stock(item.getConfirmedreceivedPO());
                                uploadProduct.setPrice(item.getConfirmedreceivedPOTotalPrice());
                                uploadProduct.setLending_price(item.getConfirmedreceivedPOUnitPrice());
                                uploadProduct.setMrp(item.getProductMRP());
                                uploadProduct.setSale_price(item.getSalePrice());
                                if (item.isExpiryStatus()) uploadProduct.setExpiry_date(item.getExpiryDate());
                                uploadProduct.setMetaInfo(item.getmetadata());


                                Log.i(TAG, "onItemClicked item unit price: " + item.getConfirmedreceivedPOUnitPrice());

                                // Either branch leaves exactly one entry for the product,
                                // replacing an earlier snapshot.
                                if (confirmReceivePOTreeMap.containsKey(item.getProductId())) {
                                    confirmReceivePOTreeMap.remove(item.getProductId());
                                    confirmReceivePOTreeMap.put(item.getProductId(), uploadProduct);
                                } else {
                                    confirmReceivePOTreeMap.put(item.getProductId(), uploadProduct);
                                }
                            } else {
                                // Unchecking drops the product from the upload set.
                                confirmReceivePOTreeMap.remove(item.getProductId());
                            }
                        } else {
                            Toast.makeText(mActivity, "please provide required detail", Toast.LENGTH_SHORT).show();
                        }
                    } else if (view.getId() == R.id.receivePODetailButton) {

                        PurchaseOrderReceiveProduct item = purchaseOrderProductList.get(position);
                        // Only products with color or size variants open a panel. The button
                        // carries the table, recycler and panel as view tags, so no lookup is
                        // needed.
                        if (item.isColorStatus() || item.isSizeStatus()) {
                            Button button = (Button) view;
                            TableView tableView = (TableView) button.getTag(R.id.tag_table);
                            RecyclerView recyclerView = (RecyclerView) button.getTag(R.id.tag_recycler);
                            LinearLayout detailView = (LinearLayout) button.getTag(R.id.tag_detailview);

                            // Open state is stored on the product. On opening, the grid is shown
                            // only if populateDetailView has already marked the product with
                            // multipleMetaSelected.
                            if (item.isDetailViewOpen()) {
                                item.setDetailViewOpen(false);
                                detailView.setVisibility(View.GONE);
                            } else {
                                item.setDetailViewOpen(true);
                                detailView.setVisibility(View.VISIBLE);
                                if (item.isMultipleMetaSelected()) {
                                    tableView.setVisibility(View.VISIBLE);
                                } else {
                                    tableView.setVisibility(View.GONE);
                                }
                            }

                            // Meta attributes are fetched at most once per product; later opens
                            // reuse what is already on the product.
                            if (item.getMetaAttribute() == null && !item.isMetaAttributeloaded()) {
                                getData(tableView, item, recyclerView);
                            }
                        }
                    }

                }
            });
        }

    }


    /**
     * The image holder and invoice image belong to the activity and outlive this fragment, so they
     * are hidden and the bitmap released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageHolderCardView != null) imageHolderCardView.setVisibility(View.GONE);
        if (invoiceImageView != null) {
            invoiceImageView.setImageBitmap(null);
            invoiceImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The refresh item is hidden on this screen. findItem returns null if the menu lacks that id,
     * and setVisible would then throw.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_Refresh).setVisible(false);
    }


    /**
     * Handles every button this fragment wires, including the activity's fab, the panel's buttons,
     * and the two buttons inside the image-source dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmReceiveButton:

                // An empty map means nothing was checked, which only brings up an info dialog.
                if (!confirmReceivePOTreeMap.isEmpty()) {
                    ArrayList<ReceivePOUploadProductData> receivedPOs = new ArrayList<>();

                    // Iteration follows ascending product id, so the request lists products in
                    // that order.
                    for (Map.Entry<Integer, ReceivePOUploadProductData> map : confirmReceivePOTreeMap.entrySet()) {
                        ReceivePOUploadProductData item = map.getValue();
                        // A product with variant entries is split into one row per variant, each
                        // with its own color, size and quantity. For example, Red/M 2 and Blue/L 3
                        // become two rows with recv_stock 2 and 3. Split rows carry no sale price,
                        // so the request sends their MRP in that field.
                        if (!item.getMetaInfo().isEmpty()) {
                            for (ReceivePOUploadProductMetaData meta : item.getMetaInfo()) {
                                ReceivePOUploadProductData itemData = new ReceivePOUploadProductData();
                                itemData.setProduct_id(item.getProduct_id());
                                itemData.setPrice(item.getPrice());
                                itemData.setLending_price(item.getLending_price());
                                itemData.setRecv_stock(meta.getQty());
                                itemData.setExpiry_date(item.getExpiry_date());
                                itemData.setColor(meta.getColor());
                                itemData.setSize(meta.getSize());
                                itemData.setMrp(item.getMrp());

                                receivedPOs.add(itemData);
                            }
                        } else {
                            // A product without variant entries is sent as its checked snapshot,
                            // unchanged.
                            receivedPOs.add(item);
                        }
                    }

                    Log.i(TAG, "onClick confirmReceiveButton received_pos param value: " + receivedPOs);
                    // Counts unchecked products against the order, not the flattened rows. For
                    // example, 5 products with 3 checked give diffSize 2 and a yes/no warning,
                    // while 0 sends at once.
                    int diffSize = (purchaseOrderDetail.getPurchaseOrderReceiveProduct().size() - confirmReceivePOTreeMap.size());
                    if (diffSize == 0) {
                        confirmReceivePurchaseOrder(receivedPOs);
                    } else {
                        // The count is inserted into a fixed message; the list to send is passed
                        // along so a yes can submit it.
                        String msg = String.format("%d purchase order product yet to receive.\nDo you want to continue?", diffSize);
                        showAlertDialog(false, msg, receivedPOs);
                    }
                } else {
                    showAlertDialog(true, "please select product for receive confirmation.", null);
                }
                break;

            case R.id.uploadInvoiceButton:
                // The dialog's two buttons route back into this onClick, and the dialog is kept in
                // a field so those cases can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialogStyle);
                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.dialog_upload_image, null);
                builder.setView(dialogView);
                FloatingActionButton galleryButton = dialogView.findViewById(R.id.galleryFABButton);
                FloatingActionButton cameraButton = dialogView.findViewById(R.id.cameraFABButton);

                cameraButton.setOnClickListener(this);
                galleryButton.setOnClickListener(this);

                builder.setTitle("IMAGE SOURCE");
                dialog = builder.create();
                dialog.show();
                break;

            case R.id.cameraFABButton:
                // Without a camera feature, only the toast from isDeviceSupportCamera appears and
                // the dialog stays open.
                if (isDeviceSupportCamera()) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // No output file is given, so the camera app returns a small bitmap in the
                    // data extra, which onActivityResult reads.
                    startActivityForResult(intent, CAPTURE_IMAGE_REQUEST);
                    dialog.dismiss();
                }
                break;

            case R.id.closeImageUploadViewButton:
                // Closing the panel restores the fab with the check icon so the panel can be
                // reopened.
                CardView uploadHolder = mActivity.findViewById(R.id.imageUploadHolder);
                fab.setImageResource(R.drawable.ic_check);
                fab.show();
                uploadHolder.setVisibility(View.GONE);
                break;

            case R.id.fab:
                // Shows the activity's upload panel and wires its buttons. setOnClickListener
                // replaces any earlier listener, so repeated taps do not stack handlers.
                // invoiceImageView is first assigned here.
                imageUploadHolder.setVisibility(View.VISIBLE);
                fab.hide();

                invoiceImageView = mActivity.findViewById(R.id.invoiceImageView);
                Button uploadButton = mActivity.findViewById(R.id.uploadInvoiceButton);
                Button confirmReceiveButton = mActivity.findViewById(R.id.confirmReceiveButton);
                ImageButton closeView = mActivity.findViewById(R.id.closeImageUploadViewButton);

                invoiceImageView.setOnClickListener(this);
                uploadButton.setOnClickListener(this);
                confirmReceiveButton.setOnClickListener(this);
                closeView.setOnClickListener(this);

                break;

            case R.id.galleryFABButton:
                // Gallery pick from shared image storage; the chosen content URI comes back in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
                dialog.dismiss();
                break;
        }
    }

    /**
     * A successful result shows the image in the activity's panel, records a file name, and keeps
     * PNG bytes in byteArrayImage for getByteData; a cancel hides the panel.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        Bitmap bitmap;
        File imgFile;
        // The result code is checked before the request code, so any code other than OK or cancel
        // falls to the error toast whatever the source.
        switch (responseCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case CAPTURE_IMAGE_REQUEST:
                        if (data != null && data.getExtras() != null) {
                            bitmap = null;
                            imgFile = null;
                            try {
                                // Any failure while reading the bitmap is swallowed, leaving
                                // bitmap null so no file, name or bytes are produced.
                                AnimationUtil.expand(imageHolderCardView);
                                bitmap = (Bitmap) data.getExtras().get("data");
                                if (bitmap != null) {
                                    invoiceImageView.setVisibility(View.VISIBLE);
                                    invoiceImageView.setImageBitmap(bitmap);
                                }
                            } catch (Exception ignored) {
                            }

                            if (bitmap != null) {
                                try {
                                    // The thumbnail is written to a file only to obtain a name. If
                                    // writing fails, imgFile stays null and selectedFileName keeps
                                    // its earlier value, which decides whether an image is
                                    // attached.
                                    imgFile = createImageFile(bitmap);
                                } catch (IOException ignored) {
                                }
                            }
                            TextView titleTextView = mActivity.findViewById(R.id.invoiceImageNameTextView);
                            if (imgFile != null) {
                                selectedFileName = imgFile.getName();
                                titleTextView.setText(selectedFileName);
                            } else {
                                titleTextView.setText("Image Name Not Available");
                            }

                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // PNG is lossless and ignores the quality value. The Base64 form
                                // is only logged.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byteArrayImage = stream.toByteArray();
                                String imageString = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                                Log.i(TAG, "onActivityResult pickup image converted image string: " + imageString);
                            }
                        }
                        break;
                    case PICK_IMAGE_REQUEST:
                        // A pick result without a data URI is ignored.
                        if (data != null && data.getData() != null) {
                            Uri imageUri = data.getData();
                            try {
                                AnimationUtil.expand(imageHolderCardView);
                                // getBitmap decodes the full image through the content resolver.
                                // An IOException skips the rest, leaving the file name and bytes
                                // as they were.
                                Bitmap pickedBitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), imageUri);
                                if (pickedBitmap != null) {
                                    invoiceImageView.setVisibility(View.VISIBLE);
                                    invoiceImageView.setImageBitmap(pickedBitmap);
                                }

                                // The name comes from the URI, apart from the bitmap, so a name
                                // can be set even when decoding returned null.
                                selectedFileName = CameraImageUtil.getselectedImageName(imageUri, mActivity);
                                TextView titleTextView = mActivity.findViewById(R.id.invoiceImageNameTextView);
                                if (selectedFileName != null) {
                                    titleTextView.setText(selectedFileName);
                                } else {
                                    titleTextView.setText("Image Name Not Available");
                                }


                                if (pickedBitmap != null) {
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    pickedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byteArrayImage = stream.toByteArray();
                                }

                                Log.i(TAG, "onActivityResult selected image uri: " + imageUri);
                                Log.i(TAG, "confirmReceivePurchaseOrder image byte array: " + Arrays.toString(byteArrayImage));

                            } catch (IOException e) {
                                Log.e(TAG, "onActivityResult pickup image ioexception: ", e);
                            }
                        }
                        break;
                }
                break;

            // Cancelling either source hides the preview and its holder, but byteArrayImage and
            // selectedFileName keep any earlier image.
            case Activity.RESULT_CANCELED:
                Toast.makeText(mActivity, "image selection is cancelled", Toast.LENGTH_SHORT).show();
                invoiceImageView.setVisibility(View.GONE);
                imageHolderCardView.setVisibility(View.GONE);
                break;

            default:
                Toast.makeText(mActivity, "image selection error occur", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Requires onCreate to have set purchaseOrderDetail, since the header texts read it directly.
     * Switches the activity's shared header from inventory to purchase-order mode, hides the tabs,
     * and turns the activity's fab into the check button that opens the upload panel.
     */
    private void initView() {
        LinearLayout purchaseOrderHeaderLayout = mActivity.findViewById(R.id.purchaseOrderManageHeaderLayout);
        LinearLayout inventoryHeaderLayout = mActivity.findViewById(R.id.inventoryHeaderLayout);
        TextView PONameTextView = mActivity.findViewById(R.id.PONameTextView);
        TextView POReceiverTextView = mActivity.findViewById(R.id.POReceiverTextView);
        TextView POIdTextView = mActivity.findViewById(R.id.POIdTextView);
        RecyclerView mRecyclerView = mView.findViewById(R.id.recyclerView);

        TabLayout tabLayout = mActivity.findViewById(R.id.tabLayout);
        TextView POIdStaticTextView = mActivity.findViewById(R.id.POIdStaticTextView);

        fab = mActivity.findViewById(R.id.fab);
        imageUploadHolder = mActivity.findViewById(R.id.imageUploadHolder);
        imageHolderCardView = mActivity.findViewById(R.id.imageHolderCardView);

        // The adapter gets the same list instance, so edits it makes are seen by the click handler
        // at the same positions.
        mAdapter = new ReceivePurchaseOrderDetailAdapter(purchaseOrderProductList, mActivity, this);

        tabLayout.setVisibility(View.GONE);
        inventoryHeaderLayout.setVisibility(View.GONE);
        purchaseOrderHeaderLayout.setVisibility(View.VISIBLE);
        fab.show();
        fab.setOnClickListener(this);
        fab.setImageResource(R.drawable.ic_check);
        POIdStaticTextView.setText("Transaction Id :");
        PONameTextView.setText(String.format(" %s", purchaseOrderDetail.getPurchaseOrderName()));
        POReceiverTextView.setText(String.format(" %s", purchaseOrderDetail.getSourceVendorName()));
        POIdTextView.setText(String.format(" %s", String.valueOf(purchaseOrderDetail.getTransactionId())));

        // Fixed size tells the RecyclerView that item changes do not alter its own dimensions.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * With isInfo true, only a dismiss button is shown. With isInfo false, a yes/no question is
     * asked and yes sends receivedPOProduct, which may be null only in the info form. Both dialogs
     * are non-cancelable, so the user must pick a button.
     */
    private void showAlertDialog(boolean isInfo, String msg, ArrayList<ReceivePOUploadProductData> receivedPOProduct) {
        if (isInfo) {
            AlertDialog infoDialog = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialog)
                    .setMessage(msg)
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    }).show();
            infoDialog.setCancelable(false);
        } else {
            AlertDialog warningDialog = new AlertDialog.Builder(mActivity, R.style.AppCompatAlertDialog)
                    .setMessage(msg)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            confirmReceivePurchaseOrder(receivedPOProduct);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    }).show();
            warningDialog.setCancelable(false);
        }
    }

    /**
     * Queues a multipart PUT whose text parts come from purchaseOrderIdParam and whose file part
     * is the invoice image. The progress dialog is shown before queuing and hidden in both
     * callbacks.
     */
    private void confirmReceivePurchaseOrder(final ArrayList<ReceivePOUploadProductData> purchaseOrderIdParam) {
        final String device_id = mPreference.getString("device_id");
        final String twoHyphens = "apiclient-";
        // The boundary string is built from the current time and used only inside mimeType.
        String boundary = twoHyphens + System.currentTimeMillis();
        String mimeType = "Content-Type: image/png " + boundary;
        // The stored base url is joined directly to the path, so it must end with a slash. The
        // transaction id closes the path, and device_id and store_id are added as query
        // parameters.
        final String url = mPreference.getString("url") + "api/v2/stock_purchases/" + purchaseOrderDetail.getTransactionId();
        String urlParam = Uri.parse(url).buildUpon()
                .appendQueryParameter("device_id", device_id)
                .appendQueryParameter("store_id", String.valueOf(storeId))
                .build().toString();
        Log.i(TAG, "confirmReceivePurchaseOrder url: " + urlParam);
        Log.i(TAG, "confirmReceivePurchaseOrder url: " + url);
        Log.i(TAG, "confirmReceivePurchaseOrder param: " + purchaseOrderIdParam);

        final VolleyMultipartRequest<PurchaseReceiveConfirmationResponse> confirmPOPurchaseRequest = new VolleyMultipartRequest<PurchaseReceiveConfirmationResponse>(Request.Method.PUT, PurchaseReceiveConfirmationResponse.class, urlParam,
                new Response.Listener<PurchaseReceiveConfirmationResponse>() {
                    @Override
                    public void onResponse(PurchaseReceiveConfirmationResponse response) {
                        mActivity.hideProgressDialog();

                        Log.i(TAG, "onResponse: " + response);
                        // Status ok closes this screen by popping the back stack. Any other status
                        // keeps the screen and its checked rows, and only shows the server's
                        // message.
                        if (response.getStatus().equals("ok")) {
                            String statusMessage = response.getMessages().getSimple_message();
                            Toast.makeText(mActivity, statusMessage, Toast.LENGTH_SHORT).show();
                            // Popping returns to the previous screen; the progress dialog was
                            // already hidden above.
                            mActivity.getSupportFragmentManager().popBackStack();
                        } else {
                            String statusMessage = response.getMessages().getSimple_message();
                            Toast.makeText(mActivity, statusMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mActivity.hideProgressDialog();
                        // VolleyErrorHelper turns the Volley error into the text shown in the
                        // toast.
                        String errorMessage = VolleyErrorHelper.getMessage(error);
                        Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected ArrayList<NameValuePair> getNameValuePairData() throws AuthFailureError {

                // Each row adds a group of repeated [products][] keys in a fixed order. Expiry,
                // color and size appear only when non-empty, so a group has 6 to 9 pairs.
                ArrayList<NameValuePair> params = new ArrayList<>();
                for(ReceivePOUploadProductData item : purchaseOrderIdParam) {
                    params.add(new BasicNameValuePair("[products][][product_id]", String.valueOf(item.getProduct_id())));
                    params.add(new BasicNameValuePair("[products][][price]", item.getPrice()));
                    if(item.getExpiry_date()!=null && !item.getExpiry_date().isEmpty())
                    params.add(new BasicNameValuePair("[products][][expiry_date]", item.getExpiry_date()));
                    params.add(new BasicNameValuePair("[products][][lending_price]", item.getLending_price()));
                    params.add(new BasicNameValuePair("[products][][recv_stock]", item.getRecv_stock()));
                    if(item.getColor()!=null && !item.getColor().isEmpty())
                    params.add(new BasicNameValuePair("[products][][color]", item.getColor()));
                    if(item.getSize()!=null && !item.getSize().isEmpty())
                    params.add(new BasicNameValuePair("[products][][size]", item.getSize()));
                    // Sale price falls back to MRP when missing or empty; a variant row split in
                    // onClick always takes this fallback.
                    if(item.getSale_price()!=null && !item.getSale_price().isEmpty()) {
                        params.add(new BasicNameValuePair("[products][][sale_price]", item.getSale_price()));
                    } else {
                        params.add(new BasicNameValuePair("[products][][sale_price]", item.getMrp()));
                    }

                    params.add(new BasicNameValuePair("[products][][mrp]", item.getMrp()));
                }

                Log.i(TAG, "getNameValuePairData: " + params);
                return params;
            }


            @Override
            protected Map<String, DataPart> getByteData() throws AuthFailureError {
                Map<String, DataPart> params = new HashMap<>();
                // invoice_image is always sent. It carries the chosen image bytes when a file name
                // was recorded; otherwise it is a placeholder part built from intToByteArray(0)
                // with no type.
                if (selectedFileName == null || selectedFileName.isEmpty()) {
                    try {
                        params.put("invoice_image", new DataPart("", intToByteArray(0),null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // File name and bytes come from whichever image was last chosen, and mimeType
                    // labels the part.
                    params.put("invoice_image", new DataPart(selectedFileName, byteArrayImage, mimeType));
                }

                return params;
            }

            @Override
            public Priority getPriority() {
                // IMMEDIATE lets the queue dispatch this ahead of lower-priority requests.
                return Priority.IMMEDIATE;
            }
        };

        mActivity.showProgressDialog();
        confirmPOPurchaseRequest.setShouldCache(false);
        // A 10 s timeout and no retry, so a confirm is never sent twice. Caching is off so every
        // confirm hits the server.
        confirmPOPurchaseRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mAppController.addToRequestQueue(confirmPOPurchaseRequest, "confirm_PO_request");

    }

    /**
     * Checks the camera feature through the package manager and shows a toast itself when it is
     * missing, so callers need no message of their own.
     */
    private boolean isDeviceSupportCamera() {
        if (mActivity.getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            Toast.makeText(mActivity, "camera device not found", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * True when the view holds a drawable, and for a BitmapDrawable only when its bitmap is set;
     * other drawable types count as an image.
     */
    private boolean hasImage(@NonNull ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }

        return hasImage;
    }

    /**
     * Saves the bitmap as PNG in a folder under the shared Pictures directory and returns the
     * file. It returns null only when the folder cannot be created; write errors are logged and
     * the file is still returned. Names carry the time to the second, so two saves in the same
     * second share one name and the later one overwrites.
     */
    private File createImageFile(Bitmap bitmap) throws IOException {
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "InsiteInvoice");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e(TAG, "Oops! Failed create  "
                        + "InsiteInvoice" + " directory");
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.getDefault()).format(new Date());
        File imageMedia = new File(mediaStorageDir.getAbsolutePath() + File.separator + "IMG_" + timeStamp + ".png");

        FileOutputStream out;
        try {
            out = new FileOutputStream(imageMedia);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "createImageFile FileNotFoundException: ", e);
        } catch (IOException e) {
            Log.e(TAG, "createImageFile IOException: ", e);
        }

        mCurrentPhotoPath = "file:" + imageMedia.getAbsolutePath();
        Log.i(TAG, "createImageFile photo file path: " + mCurrentPhotoPath);
        return imageMedia;
    }

    /**
     * Writes the int as four big-endian bytes through DataOutputStream; for example, 258 becomes
     * 0, 0, 1, 2.
     */
    private byte[] intToByteArray(int value) throws IOException {

        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(b);
        o.writeInt(value);
        o.flush();
        return b.toByteArray();
    }

    /**
     * Uses meta attributes already on the product, or has ReceivePOProductMetaWebServiceHandler
     * load them. The handler is given this fragment, the product and both views; the retry button
     * in populateDetailView also comes back here.
     */
    private void getData(TableView tableView, PurchaseOrderReceiveProduct innerItem, RecyclerView recyclerView) {
        if (innerItem.getMetaAttribute() != null) {
            populateDetailView(innerItem, tableView, recyclerView);
        } else {
            ReceivePOProductMetaWebServiceHandler handler = new ReceivePOProductMetaWebServiceHandler(this,
                    innerItem, recyclerView, tableView);
            handler.loadProductMetaInfo();
        }
    }


    /**
     * Builds the size/color quantity grid for one product. With meta present, it marks the product
     * as having a grid and, when both attribute lists exist, hides the recycler and shows the
     * table. Without meta, it puts an error adapter in the recycler.
     */
    public void populateDetailView(final PurchaseOrderReceiveProduct innerItem, final TableView mTableView, RecyclerView recyclerView) {
        if (innerItem.getMetaAttribute() != null) {
            innerItem.setMultipleMetaSelected(true);
            if (innerItem.getMetaAttribute().getColorDataList() != null && innerItem.getMetaAttribute().getSizeDataList() != null) {
                // Removing the recycler's adapter clears rows left in it, such as the error
                // adapter set on an earlier null result.
                recyclerView.setAdapter(null);
                mTableView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                // Both lists are filled: colors become columns and sizes become rows; for example,
                // 2 sizes and 3 colors give a 2 by 3 grid.
                if (!innerItem.getMetaAttribute().getSizeDataList().isEmpty() &&
                        !innerItem.getMetaAttribute().getColorDataList().isEmpty()) {
                    mColumnHeaderList = createColumnHeaderModelList(innerItem.getMetaAttribute().getColorDataList());
                    // Cells are built before row headers because createRowHeaderList numbers rows
                    // from mCellList when it has no names.
                    mCellList = loadCellModelList(innerItem, null);
                    mRowHeaderList = createRowHeaderList(innerItem.getMetaAttribute().getSizeDataList());

                } else if (!(innerItem.getMetaAttribute().getSizeDataList().isEmpty() &&
                        innerItem.getMetaAttribute().getColorDataList().isEmpty())) {
                    // Only one attribute list: its values become the columns under a single default row
                    ArrayList<MetaAttribute> itemList = new ArrayList<>();
                    if (!innerItem.getMetaAttribute().getSizeDataList().isEmpty()) {
                        itemList.addAll(innerItem.getMetaAttribute().getSizeDataList());
                    } else if (!innerItem.getMetaAttribute().getColorDataList().isEmpty()) {
                        itemList.addAll(innerItem.getMetaAttribute().getColorDataList());
                    }
                    mColumnHeaderList = createColumnHeaderModelList(itemList);
                    // The single row is whatever addDefaultMeta on the activity returns.
                    ArrayList<MetaAttribute> defaultMetaList = new ArrayList<>();
                    defaultMetaList.add(mActivity.addDefaultMeta());
                    mCellList = loadCellModelList(innerItem, defaultMetaList);
                    mRowHeaderList = createRowHeaderList(defaultMetaList);
                }

                // Create our custom adapter.
                mTableAdapter = new POReceiveProductAttributeAdapter(mActivity, innerItem, innerItem.isSelected());

                // Set this adapter to the our TableView
                mTableView.setAdapter(mTableAdapter);
                // The grid adapter gets the product and its selected flag. Only a cell click is
                // handled, and it wires that cell's edit field to the product's meta map.
                mTableView.setTableViewListener(new ITableViewListener() {
                    @Override
                    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {
                        // Each cell view carries its EditText as a tag. A disabled field gets no
                        // focus or keyboard but still gets the tag and watcher below.
                        final EditText mEditText = (EditText) cellView.itemView.getTag(R.id.tag_editablefield);

                        if (mEditText.isEnabled()) {
                            mEditText.requestFocus();
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                // Numeric input with a decimal point is set just before the
                                // keyboard is shown.
                                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                imm.showSoftInput(mEditText, 1);
                            }
                        }
                        if (innerItem.getMetaAttribute() != null) {
                            VendorProductCellModel cellModel = new VendorProductCellModel();

                            // The clicked indices map back to attributes the way the grid was
                            // built. When both lists exist, the column is a color and the row a
                            // size. Otherwise the one list supplies the column, and the row is
                            // fixed to id 1 named #.
                            if (!innerItem.getMetaAttribute().getColorDataList().isEmpty() &&
                                    !innerItem.getMetaAttribute().getSizeDataList().isEmpty()) {
                                cellModel.setColumnHeaderId(innerItem.getMetaAttribute().getColorDataList().get(column).getAttributeId());
                                cellModel.setColumnHeaderName(innerItem.getMetaAttribute().getColorDataList().get(column).getAttributeName());
                                cellModel.setRowHeaderId(innerItem.getMetaAttribute().getSizeDataList().get(row).getAttributeId());
                                cellModel.setRowHeaderName(innerItem.getMetaAttribute().getSizeDataList().get(row).getAttributeName());

                            } else if (!(innerItem.getMetaAttribute().getColorDataList().isEmpty() &&
                                    innerItem.getMetaAttribute().getSizeDataList().isEmpty())) {

                                if (!innerItem.getMetaAttribute().getColorDataList().isEmpty()) {
                                    cellModel.setColumnHeaderId(innerItem.getMetaAttribute().getColorDataList().get(column).getAttributeId());
                                    cellModel.setColumnHeaderName(innerItem.getMetaAttribute().getColorDataList().get(column).getAttributeName());
                                    cellModel.setRowHeaderId(1);
                                    cellModel.setRowHeaderName("#");
                                } else if (!innerItem.getMetaAttribute().getSizeDataList().isEmpty()) {
                                    cellModel.setColumnHeaderId(innerItem.getMetaAttribute().getSizeDataList().get(column).getAttributeId());
                                    cellModel.setColumnHeaderName(innerItem.getMetaAttribute().getSizeDataList().get(column).getAttributeName());
                                    cellModel.setRowHeaderId(1);
                                    cellModel.setRowHeaderName("#");
                                }
                            }
                            cellModel.setUnit(innerItem.getProductBasicUnit());
                            mEditText.setTag(R.id.tag_product_data, cellModel);
                            mEditText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // A lone decimal point counts as empty, so parseDouble does
                                    // not throw. An empty field means quantity 0 and removes the
                                    // cell from the map.
                                    String qty = s.toString().equals(".") ? "" : s.toString();
                                    Double quantity = (!qty.isEmpty()) ? Double.parseDouble(qty) : 0;
                                    // Both tags are read when the text changes, so the watcher
                                    // acts on whatever cell model and product the field carries at
                                    // that moment.
                                    VendorProductCellModel updatedVendorProductCellModel = (VendorProductCellModel) mEditText.getTag(R.id.tag_product_data);
                                    PurchaseOrderReceiveProduct updatedProductItem = (PurchaseOrderReceiveProduct) mEditText.getTag(R.id.tag_product);
                                    updatedVendorProductCellModel.setRequiredQty(quantity);
                                    // The key is row name, underscore, column name, each trimmed;
                                    // for example, size M and color Red give M_Red.
                                    // loadCellModelList matches the same form, ignoring case, when
                                    // it prefills the grid.
                                    String rowColumnKey = updatedVendorProductCellModel.getRowHeaderName().trim() + "_" +
                                            updatedVendorProductCellModel.getColumnHeaderName().trim();
                                    if (!qty.isEmpty()) {
                                        updatedProductItem.getMetaAttributeMap().put(rowColumnKey,
                                                updatedVendorProductCellModel);
                                    } else {
                                        updatedProductItem.getMetaAttributeMap().remove(rowColumnKey);
                                    }

                                    // The product total is recomputed from the whole map after
                                    // every edit.
                                    updateQuantityEditableField(mTableView, updatedProductItem);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

                    }

                    @Override
                    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int column, int row) {

                    }

                    @Override
                    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

                    }

                    @Override
                    public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

                    }

                    @Override
                    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int column) {

                    }

                    @Override
                    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

                    }

                    @Override
                    public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

                    }

                    @Override
                    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int row) {

                    }
                });

                // Load the data to the TableView
                mTableAdapter.setAllItems(mColumnHeaderList, mRowHeaderList, mCellList);
            }

        } else {

            final DataRetrieveAdapter errorAdapter = new DataRetrieveAdapter();
            recyclerView.setAdapter(errorAdapter);
            // Retry calls getData with the same table, product and recycler.
            errorAdapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    if (view.getId() == R.id.metaRetryButton) {
                        getData(mTableView, innerItem, recyclerView);
                    }
                }
            });
        }
    }


    /**
     * Sums requiredQty over every entry in the product's meta map; for example, M_Red 2 and L_Blue
     * 3 give 5.0. The sum is stored as both product quantity and confirmed quantity, which lets
     * the row's checkbox accept it once prices are present. The total is then pushed to the
     * quantity field through onProductMetaUpdate.
     */
    private void updateQuantityEditableField(View view, PurchaseOrderReceiveProduct updatedProductItem) {
        Double updatedWaitingQty = 0.0;
        for (Map.Entry<String, VendorProductCellModel> stringVendorProductCellModelEntry : updatedProductItem.getMetaAttributeMap().entrySet()) {
            VendorProductCellModel vendorCellModel = stringVendorProductCellModelEntry.getValue();
            updatedWaitingQty += vendorCellModel.getRequiredQty();
        }
        updatedProductItem.setProductQuantity(String.valueOf(updatedWaitingQty));
        updatedProductItem.setConfirmedreceivedPO(String.valueOf(updatedWaitingQty));
        mListener = this;
        mListener.onProductMetaUpdate(view, updatedWaitingQty);

    }


    /**
     * One column header per attribute name, in list order, matching the column order used by
     * loadCellModelList.
     */
    private List<ColumnHeaderModel> createColumnHeaderModelList(ArrayList<MetaAttribute> metaAttributes) {
        List<ColumnHeaderModel> list = new ArrayList<>();
        Log.i(TAG, "createColumnHeaderModelList: " + metaAttributes);
        for (MetaAttribute item : metaAttributes) {
            list.add(new ColumnHeaderModel(item.getAttributeName()));
        }

        return list;
    }

    /**
     * Returns one list per row, each holding one cell per column, with ids, names and unit filled
     * in. Quantities are prefilled from the product's meta map only when the product has meta
     * descriptions. A key matches when it equals row_column ignoring case, so a stored m_red fills
     * row M, column Red. purchaseUpdateMetaData supplies the rows only when exactly one list is
     * filled.
     */
    private List<List<VendorProductCellModel>> loadCellModelList(PurchaseOrderReceiveProduct item, ArrayList<MetaAttribute> purchaseUpdateMetaData) {
        // Create TextView Model objects
        List<List<VendorProductCellModel>> list = new ArrayList<>();

        if (!item.getMetaAttribute().getSizeDataList().isEmpty() &&
                !item.getMetaAttribute().getColorDataList().isEmpty()) {

            for (MetaAttribute row : item.getMetaAttribute().getSizeDataList()) {
                List<VendorProductCellModel> cellList = new ArrayList<>();
                for (MetaAttribute col : item.getMetaAttribute().getColorDataList()) {
                    VendorProductCellModel cellModel = new VendorProductCellModel();
                    cellModel.setColumnHeaderId(col.getAttributeId());
                    cellModel.setRowHeaderId(row.getAttributeId());
                    cellModel.setColumnHeaderName(col.getAttributeName());
                    cellModel.setRowHeaderName(row.getAttributeName());
                    cellModel.setUnit(item.getProductBasicUnit());
                    if (item.getProductMetaDescriptions() != null && !item.getProductMetaDescriptions().isEmpty()) {
                        for (Map.Entry<String, VendorProductCellModel> stringVendorProductCellModelEntry : item.getMetaAttributeMap().entrySet()) {
                            VendorProductCellModel vendorCellModel = stringVendorProductCellModelEntry.getValue();
                            String rowColumnKey = row.getAttributeName().trim() + "_" + col.getAttributeName().trim();
                            if (rowColumnKey.equalsIgnoreCase(stringVendorProductCellModelEntry.getKey())) {
                                cellModel.setRequiredQty(vendorCellModel.getRequiredQty());
                            }
                        }
                    }
                    cellList.add(cellModel);
                }
                list.add(cellList);
            }

        } else if (!(item.getMetaAttribute().getSizeDataList().isEmpty() &&
                item.getMetaAttribute().getColorDataList().isEmpty())) {

            // Exactly one list is non-empty here; it becomes the columns and
            // purchaseUpdateMetaData supplies the rows.
            if (!item.getMetaAttribute().getSizeDataList().isEmpty()) {
                for (MetaAttribute row : purchaseUpdateMetaData) {
                    List<VendorProductCellModel> cellList = new ArrayList<>();
                    for (MetaAttribute col : item.getMetaAttribute().getSizeDataList()) {
                        VendorProductCellModel cellModel = new VendorProductCellModel();
                        cellModel.setColumnHeaderId(col.getAttributeId());
                        cellModel.setRowHeaderId(row.getAttributeId());
                        cellModel.setColumnHeaderName(col.getAttributeName());
                        cellModel.setRowHeaderName(row.getAttributeName());
                        cellModel.setUnit(item.getProductBasicUnit());
                        if (item.getProductMetaDescriptions() != null && !item.getProductMetaDescriptions().isEmpty()) {
                            for (Map.Entry<String, VendorProductCellModel> stringVendorProductCellModelEntry : item.getMetaAttributeMap().entrySet()) {
                                VendorProductCellModel vendorCellModel = stringVendorProductCellModelEntry.getValue();
                                String rowColumnKey = row.getAttributeName().trim() + "_" + col.getAttributeName().trim();
                                if (rowColumnKey.equalsIgnoreCase(stringVendorProductCellModelEntry.getKey())) {
                                    cellModel.setRequiredQty(vendorCellModel.getRequiredQty());
                                }
                            }
                        }
                        cellList.add(cellModel);
                    }
                    list.add(cellList);
                }

            } else if (!item.getMetaAttribute().getColorDataList().isEmpty()) {
                for (MetaAttribute row : purchaseUpdateMetaData) {
                    List<VendorProductCellModel> cellList = new ArrayList<>();
                    for (MetaAttribute col : item.getMetaAttribute().getColorDataList()) {
                        VendorProductCellModel cellModel = new VendorProductCellModel();
                        cellModel.setColumnHeaderId(col.getAttributeId());
                        cellModel.setRowHeaderId(row.getAttributeId());
                        cellModel.setColumnHeaderName(col.getAttributeName());
                        cellModel.setRowHeaderName(row.getAttributeName());
                        cellModel.setUnit(item.getProductBasicUnit());
                        if (item.getProductMetaDescriptions() != null && !item.getProductMetaDescriptions().isEmpty()) {
                            for (Map.Entry<String, VendorProductCellModel> stringVendorProductCellModelEntry : item.getMetaAttributeMap().entrySet()) {
                                VendorProductCellModel vendorCellModel = stringVendorProductCellModelEntry.getValue();
                                String rowColumnKey = row.getAttributeName().trim() + "_" + col.getAttributeName().trim();
                                if (rowColumnKey.equalsIgnoreCase(stringVendorProductCellModelEntry.getKey())) {
                                    cellModel.setRequiredQty(vendorCellModel.getRequiredQty());
                                }
                            }
                        }
                        cellList.add(cellModel);
                    }
                    list.add(cellList);
                }
            }
        }


        return list;
    }

    /**
     * Uses the attribute names as row labels. With null or empty input it numbers rows 1 to
     * mCellList.size(), so mCellList must already be built; 3 cell rows give labels 1, 2 and 3.
     */
    private List<RowHeaderModel> createRowHeaderList(ArrayList<MetaAttribute> metaAttributes) {
        List<RowHeaderModel> list = new ArrayList<>();
        if (metaAttributes != null && !metaAttributes.isEmpty()) {
            for (MetaAttribute item : metaAttributes) {
                list.add(new RowHeaderModel(item.getAttributeName()));
            }
        } else {
            for (int i = 0; i < mCellList.size(); i++) {
                list.add(new RowHeaderModel(String.valueOf(i + 1)));
            }
        }

        return list;
    }

    /**
     * Writes the total into the EditText tagged on the given view, which
     * updateQuantityEditableField passes as the product's table.
     */
    @Override
    public void onProductMetaUpdate(View tableView, Double updatedQty) {
        EditText mEditText = (EditText) tableView.getTag(R.id.tag_editablefield);
        // The Double is unboxed for this comparison, so a total of 0.0 leaves the field empty
        // rather than showing 0.0.
        if (updatedQty != 0) {
            mEditText.setText(String.valueOf(updatedQty));
        } else {
            mEditText.setText("");
        }
    }
}

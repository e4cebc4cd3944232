/*
 * Describes one grid cell with a column header and a row header, each with an id and a name, plus
 * a required quantity and a unit. getcellData fills the column header from a colour and the row
 * header from a size in a ProductMetaDescription. mData holds any object for the cell and is set
 * only through the constructors or setmData. The cell can travel as a Parcel, which carries every
 * field except mData, or by Java serialization.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VendorProductCellModel implements Serializable, Parcelable {
    private String mId;
    /**
     * Not written to the Parcel, so an instance rebuilt from one has null mData. Under Java
     * serialization it must hold a Serializable object, or writing fails.
     */
    private Object mData;
    private int columnHeaderId;
    private String columnHeaderName;
    private int rowHeaderId;
    private String rowHeaderName;
    /**
     * Boxed so a cell can have no quantity. Null is kept distinct from 0.0 both in the Parcel and
     * in getcellData.
     */
    private Double requiredQty;
    private String unit;


    public static final Creator<VendorProductCellModel> CREATOR = new Creator<VendorProductCellModel>() {
        @Override
        public VendorProductCellModel createFromParcel(Parcel in) {
            return new VendorProductCellModel(in);
        }

        @Override
        public VendorProductCellModel[] newArray(int size) {
            return new VendorProductCellModel[size];
        }
    };

    public VendorProductCellModel(String mId, Object mData) {
        this.mId = mId;
        this.mData = mData;
    }

    public VendorProductCellModel() {

    }

    /**
     * Header names and unit stay null here.
     */
    public VendorProductCellModel(String mId, Object mData, int columnHeaderId, int rowHeaderId, Double qty) {
        this.mId = mId;
        this.mData = mData;
        this.columnHeaderId = columnHeaderId;
        this.rowHeaderId = rowHeaderId;
        this.requiredQty = qty;
    }

    protected VendorProductCellModel(Parcel in) {
        mId = in.readString();
        columnHeaderId = in.readInt();
        columnHeaderName = in.readString();
        rowHeaderId = in.readInt();
        rowHeaderName = in.readString();
        // A leading byte marks whether a quantity follows. 0 means null and no double was written;
        // any other value means a double comes next.
        if (in.readByte() == 0) {
            requiredQty = null;
        } else {
            requiredQty = in.readDouble();
        }
        unit = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeInt(columnHeaderId);
        dest.writeString(columnHeaderName);
        dest.writeInt(rowHeaderId);
        dest.writeString(rowHeaderName);
        // For example, null writes the single byte 0, while 2.5 writes byte 1 and then the double
        // 2.5. The Parcel constructor reads them back in the same order.
        if (requiredQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(requiredQty);
        }
        dest.writeString(unit);
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public Object getmData() {
        return mData;
    }

    public void setmData(Object mData) {
        this.mData = mData;
    }

    public int getColumnHeaderId() {
        return columnHeaderId;
    }

    public void setColumnHeaderId(int columnHeaderId) {
        this.columnHeaderId = columnHeaderId;
    }

    public int getRowHeaderId() {
        return rowHeaderId;
    }

    public void setRowHeaderId(int rowHeaderId) {
        this.rowHeaderId = rowHeaderId;
    }

    public Double getRequiredQty() {
        return requiredQty;
    }

    public void setRequiredQty(Double requiredQty) {
        this.requiredQty = requiredQty;
    }

    public String getColumnHeaderName() {
        return columnHeaderName;
    }

    public void setColumnHeaderName(String columnHeaderName) {
        this.columnHeaderName = columnHeaderName;
    }

    public String getRowHeaderName() {
        return rowHeaderName;
    }

    public void setRowHeaderName(String rowHeaderName) {
        this.rowHeaderName = rowHeaderName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "VendorProductCellModel{" +
                "mId='" + mId + '\'' +
                ", mData=" + mData +
                ", columnHeaderId=" + columnHeaderId +
                ", columnHeaderName='" + columnHeaderName + '\'' +
                ", rowHeaderId=" + rowHeaderId +
                ", rowHeaderName='" + rowHeaderName + '\'' +
                ", requiredQty=" + requiredQty +
                ", unit='" + unit + '\'' +
                '}';
    }

    /**
     * Uses nothing from this instance and returns a new cell, so it can be called on any instance.
     * The new cell's mData is left null.
     */
    public VendorProductCellModel getcellData(ProductMetaDescription description) {
        VendorProductCellModel cellModel = new VendorProductCellModel();
        cellModel.setmId(String.valueOf(description.getId()));
        // Ids are copied only when present, so a null colour or size id leaves that header id at
        // 0. For example, colour null and size 4 give columnHeaderId 0 and rowHeaderId 4.
        if (description.getColorId()!=null)
            cellModel.setColumnHeaderId(description.getColorId());
        cellModel.setColumnHeaderName(description.getColorName());
        if (description.getSizeId()!=null)
            cellModel.setRowHeaderId(description.getSizeId());
        cellModel.setRowHeaderName(description.getSizeName());
        // The quantity is passed through unchanged, so a null quantity leaves requiredQty null.
        cellModel.setRequiredQty(description.getQuantity());
        cellModel.setUnit(description.getProductUnit());
        return cellModel;
    }
}

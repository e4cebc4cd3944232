/*
 * Describes a category by id and name together with its list of SubCategory entries, and can be
 * passed in a Parcel, serialized, or sorted by name. Both constructors start with a fresh empty
 * subcategory list. writeList and readList carry the list contents, so each element must be a type
 * Parcel can write.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomCategoryModel implements Serializable, Parcelable, Comparable<CustomCategoryModel> {

    private int categoryId;
    private String categoryName;
    private List<SubCategory> subCategory;

    public CustomCategoryModel() {
        subCategory=new ArrayList<>();
    }

    /**
     * Id, name and the subcategory list are read in the order writeToParcel writes them, so keep
     * both methods in step.
     */
    protected CustomCategoryModel(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        subCategory = new ArrayList<>();
        // readList appends into the list it is given, which is why an empty list is created first.
        // SubCategory's class loader is used to rebuild each element.
        in.readList(subCategory, SubCategory.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeList(subCategory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomCategoryModel> CREATOR = new Creator<CustomCategoryModel>() {
        @Override
        public CustomCategoryModel createFromParcel(Parcel in) {
            return new CustomCategoryModel(in);
        }

        @Override
        public CustomCategoryModel[] newArray(int size) {
            return new CustomCategoryModel[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public String toString() {
        return "CustomCategoryModel{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", subCategory=" + subCategory +
                '}';
    }

    @Override
    public int compareTo(CustomCategoryModel model) {

        // Compares by categoryName with String.compareTo, which is case-sensitive. "Apple" sorts
        // before "banana" and also before "apple", because 'A' (65) is less than 'a' (97) and 'b'
        // (98). A null name on either side throws NullPointerException. Ids and subcategories play
        // no part, so two categories with the same name compare as equal.
        return this.getCategoryName().compareTo(model.getCategoryName());
    }
}

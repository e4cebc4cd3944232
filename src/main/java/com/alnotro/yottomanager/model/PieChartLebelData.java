/*
 * Holds one pie chart label entry: a sale type name, its float value and a color.
 */
package com.alnotro.yottomanager.model;

public class PieChartLebelData {
    private String saleTypeName;
    private float saleTypeValue;
    /**
     * Boxed Integer, so the color is null until set, whereas saleTypeValue defaults to 0.0f.
     */
    private Integer labelColor;

    public String getSaleTypeName() {
        return saleTypeName;
    }

    public void setSaleTypeName(String saleTypeName) {
        this.saleTypeName = saleTypeName;
    }

    public float getSaleTypeValue() {
        return saleTypeValue;
    }

    public void setSaleTypeValue(float saleTypeValue) {
        this.saleTypeValue = saleTypeValue;
    }

    public Integer getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(Integer labelColor) {
        this.labelColor = labelColor;
    }

    @Override
    public String toString() {
        return "PieChartLebelData{" +
                "saleTypeName='" + saleTypeName + '\'' +
                ", saleTypeValue=" + saleTypeValue +
                ", labelColor=" + labelColor +
                '}';
    }
}

/*
 * Models one order as Gson maps it, with its line items read from the key order_items, and moves
 * it between Android components as a Parcel or by Java serialization. Totals such as
 * order_subtotal and total_tax, and dates such as created_at, are plain strings, so no method here
 * parses, validates or computes anything. writeToParcel and the protected constructor share one
 * fixed order that covers every field except order_details, so the item list does not cross a
 * Parcel.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable,Parcelable {

  private int billed;
  private String cancel_cause;
  private int consumer_id;
  private String consumer_type;
  private String created_at;
  /**
   * Unannotated, like every field except order_details, so Gson's default naming expects the JSON
   * key to be spelled delivary_date exactly.
   */
  private String delivary_date;
  private int deliverable_id;
  private String deliverable_type;
  private String delivery_boy_id;
  private String device_id;
  private int id;
  /**
   * Stored in the Parcel as a single byte, 1 for true and 0 for false, because no boolean is
   * written directly.
   */
  private boolean is_stock_debited;
  private String order_sr_no;
  private int order_status_id;
  /**
   * order_subtotal, order_total_without_tax, total_discount and total_tax are Strings, so a caller
   * summing them must parse each one and handle null or non-numeric text.
   */
  private String order_subtotal;
  private String order_total_without_tax;
  private String recorded_at;
  private String serial_no;
  private String source;
  private String total_discount;
  private String total_tax;
  private int unit_id;
  private String updated_at;
  private String user_id;
  /**
   * Gson fills this list from the JSON key order_items, not from order_details.
   */
  @SerializedName("order_items")
  private List<OrderDetails> order_details;

    /**
     * Starts the item list empty, so getOrder_details on a freshly built Order returns a list
     * instead of null. Gson also builds through this constructor, so JSON without order_items
     * still yields an empty list.
     */
    public Order() {
        order_details = new ArrayList<>();
    }

    /**
     * Mirrors writeToParcel field for field and type for type. order_details is never read, so an
     * Order rebuilt from a Parcel has a null item list, unlike one made by the no-arg constructor,
     * and callers must check for null.
     */
    protected Order(final Parcel in) {
        billed = in.readInt();
        cancel_cause = in.readString();
        consumer_id = in.readInt();
        consumer_type = in.readString();
        created_at = in.readString();
        delivary_date = in.readString();
        deliverable_id = in.readInt();
        deliverable_type = in.readString();
        delivery_boy_id = in.readString();
        device_id = in.readString();
        id = in.readInt();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true and the 0
        // as false.
        is_stock_debited = in.readByte() != 0;
        order_sr_no = in.readString();
        order_status_id = in.readInt();
        order_subtotal = in.readString();
        order_total_without_tax = in.readString();
        recorded_at = in.readString();
        serial_no = in.readString();
        source = in.readString();
        total_discount = in.readString();
        total_tax = in.readString();
        unit_id = in.readInt();
        updated_at = in.readString();
        user_id = in.readString();
    }

    /**
     * Android locates this public static CREATOR field when rebuilding an Order from a Parcel;
     * newArray gives a null-filled array of the requested size.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(final Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(final int size) {
            return new Order[size];
        }
    };

    /**
     * Returns 0, as only ints, strings and one byte are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


  public int getBilled() {
    return billed;
  }

  public void setBilled(int billed) {
    this.billed = billed;
  }

  public String getCancel_cause() {
    return cancel_cause;
  }

  public void setCancel_cause(String cancel_cause) {
    this.cancel_cause = cancel_cause;
  }

  public int getConsumer_id() {
    return consumer_id;
  }

  public void setConsumer_id(int consumer_id) {
    this.consumer_id = consumer_id;
  }

  public String getConsumer_type() {
    return consumer_type;
  }

  public void setConsumer_type(String consumer_type) {
    this.consumer_type = consumer_type;
  }

  public String getCreated_at() {
    return created_at;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public String getDelivary_date() {
    return delivary_date;
  }

  public void setDelivary_date(String delivary_date) {
    this.delivary_date = delivary_date;
  }

  public int getDeliverable_id() {
    return deliverable_id;
  }

  public void setDeliverable_id(int deliverable_id) {
    this.deliverable_id = deliverable_id;
  }

  public String getDeliverable_type() {
    return deliverable_type;
  }

  public void setDeliverable_type(String deliverable_type) {
    this.deliverable_type = deliverable_type;
  }

  public String getDelivery_boy_id() {
    return delivery_boy_id;
  }

  public void setDelivery_boy_id(String delivery_boy_id) {
    this.delivery_boy_id = delivery_boy_id;
  }

  public String getDevice_id() {
    return device_id;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public boolean is_stock_debited() {
    return is_stock_debited;
  }

  public void setIs_stock_debited(boolean is_stock_debited) {
    this.is_stock_debited = is_stock_debited;
  }

  public String getOrder_sr_no() {
    return order_sr_no;
  }

  public void setOrder_sr_no(String order_sr_no) {
    this.order_sr_no = order_sr_no;
  }

  public int getOrder_status_id() {
    return order_status_id;
  }

  public void setOrder_status_id(int order_status_id) {
    this.order_status_id = order_status_id;
  }

  public String getOrder_subtotal() {
    return order_subtotal;
  }

  public void setOrder_subtotal(String order_subtotal) {
    this.order_subtotal = order_subtotal;
  }

  public String getOrder_total_without_tax() {
    return order_total_without_tax;
  }

  public void setOrder_total_without_tax(String order_total_without_tax) {
    this.order_total_without_tax = order_total_without_tax;
  }

  public String getRecorded_at() {
    return recorded_at;
  }

  public void setRecorded_at(String recorded_at) {
    this.recorded_at = recorded_at;
  }

  public String getSerial_no() {
    return serial_no;
  }

  public void setSerial_no(String serial_no) {
    this.serial_no = serial_no;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getTotal_discount() {
    return total_discount;
  }

  public void setTotal_discount(String total_discount) {
    this.total_discount = total_discount;
  }

  public String getTotal_tax() {
    return total_tax;
  }

  public void setTotal_tax(String total_tax) {
    this.total_tax = total_tax;
  }

  public int getUnit_id() {
    return unit_id;
  }

  public void setUnit_id(int unit_id) {
    this.unit_id = unit_id;
  }

  public String getUpdated_at() {
    return updated_at;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  /**
   * Returns the stored list itself, not a copy, so adding or removing items through it changes
   * this Order.
   */
  public List<OrderDetails> getOrder_details() {
    return order_details;
  }

  /**
   * Keeps the passed reference as-is, null included; a null here replaces the empty list that the
   * constructor set.
   */
  public void setOrder_details(List<OrderDetails> order_details) {
    this.order_details = order_details;
  }



  /**
   * Writes 24 values in declaration order, using writeInt, writeString and one writeByte. The
   * protected constructor must read them in this same sequence, because one misplaced read shifts
   * every value after it. Null strings are kept, since readString returns the null that
   * writeString stored.
   */
  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(billed);
    dest.writeString(cancel_cause);
    dest.writeInt(consumer_id);
    dest.writeString(consumer_type);
    dest.writeString(created_at);
    dest.writeString(delivary_date);
    dest.writeInt(deliverable_id);
    dest.writeString(deliverable_type);
    dest.writeString(delivery_boy_id);
    dest.writeString(device_id);
    dest.writeInt(id);
    dest.writeByte((byte) (is_stock_debited ? 1 : 0));
    dest.writeString(order_sr_no);
    dest.writeInt(order_status_id);
    dest.writeString(order_subtotal);
    dest.writeString(order_total_without_tax);
    dest.writeString(recorded_at);
    dest.writeString(serial_no);
    dest.writeString(source);
    dest.writeString(total_discount);
    dest.writeString(total_tax);
    dest.writeInt(unit_id);
    dest.writeString(updated_at);
    dest.writeString(user_id);
  }

  /**
   * Appends order_details through the list's own toString, so its format depends on the List type
   * and on OrderDetails; a null list prints as null.
   */
  @Override
  public String toString() {
    return "Order{" +
            "billed=" + billed +
            ", cancel_cause='" + cancel_cause + '\'' +
            ", consumer_id=" + consumer_id +
            ", consumer_type='" + consumer_type + '\'' +
            ", created_at='" + created_at + '\'' +
            ", delivary_date='" + delivary_date + '\'' +
            ", deliverable_id=" + deliverable_id +
            ", deliverable_type='" + deliverable_type + '\'' +
            ", delivery_boy_id='" + delivery_boy_id + '\'' +
            ", device_id='" + device_id + '\'' +
            ", id=" + id +
            ", is_stock_debited=" + is_stock_debited +
            ", order_sr_no='" + order_sr_no + '\'' +
            ", order_status_id=" + order_status_id +
            ", order_subtotal='" + order_subtotal + '\'' +
            ", order_total_without_tax='" + order_total_without_tax + '\'' +
            ", recorded_at='" + recorded_at + '\'' +
            ", serial_no='" + serial_no + '\'' +
            ", source='" + source + '\'' +
            ", total_discount='" + total_discount + '\'' +
            ", total_tax='" + total_tax + '\'' +
            ", unit_id=" + unit_id +
            ", updated_at='" + updated_at + '\'' +
            ", user_id='" + user_id + '\'' +
            ", order_details=" + order_details +
            '}';
  }
}

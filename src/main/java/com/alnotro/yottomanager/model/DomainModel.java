/*
 * Records one domain entry in ten fields: an auth key, client, domain and record ids, two
 * timestamps, a devices string, a name, a schema name and a URL. Three of the fields are ints and
 * the other seven are strings. It can be serialized or passed in a Parcel. writeToParcel and
 * CREATOR share one field order, and CREATOR fills a default-constructed instance directly.
 * DomainDeviceModel nests this type through writeParcelable, so its Parcel layout also forms part
 * of that class's layout.
 */
package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DomainModel implements Parcelable, Serializable {

    private String auth_key;
    private int client_id;
    private String created_at;
    /**
     * devices is held as a single string. Nothing here splits or parses it.
     */
    private String devices;
    /**
     * domain_id and id are independent ints. Neither is derived from the other in this class.
     */
    private int domain_id;
    private int id;
    private String name;
    private String schema_name;
    private String updated_at;
    private String url;

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public int getDomain_id() {
        return domain_id;
    }

    public void setDomain_id(int domain_id) {
        this.domain_id = domain_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchema_name() {
        return schema_name;
    }

    public void setSchema_name(String schema_name) {
        this.schema_name = schema_name;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, auth_key included.
        return "DomainModel [auth_key=" + auth_key + ", client_id="
                + client_id + ", created_at=" + created_at + ", devices="
                + devices + ", domain_id=" + domain_id + ", id=" + id
                + ", name=" + name + ", schema_name=" + schema_name
                + ", updated_at=" + updated_at + ", url=" + url + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints are the second, fifth and sixth values, among the strings.
        // createFromParcel must read them with readInt in those same slots, or every later field
        // is misread.
        dest.writeString(auth_key);
        dest.writeInt(client_id);
        dest.writeString(created_at);
        dest.writeString(devices);
        dest.writeInt(domain_id);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(schema_name);
        dest.writeString(updated_at);
        dest.writeString(url);

    }

    public static final Parcelable.Creator<DomainModel> CREATOR = new Parcelable.Creator<DomainModel>() {
        @Override
        public DomainModel createFromParcel(Parcel source) {
            // Assigns fields in the order writeToParcel wrote them, without the setters, so a
            // field added to one method must be added at the same position in the other.
            DomainModel p = new DomainModel();
            p.auth_key = source.readString();
            p.client_id = source.readInt();
            p.created_at = source.readString();
            p.devices = source.readString();
            p.domain_id = source.readInt();
            p.id = source.readInt();
            p.name = source.readString();
            p.schema_name = source.readString();
            p.updated_at = source.readString();
            p.url = source.readString();
            return p;
        }

        @Override
        public DomainModel[] newArray(int size) {
            return null;
        }
    };
}

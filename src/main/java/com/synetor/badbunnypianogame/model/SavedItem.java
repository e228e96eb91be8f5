/*
 * Plain record of an item's id, name, weight, best score and star count that can be passed between
 * Android components as a Parcelable. CREATOR rebuilds it through the Parcel constructor.
 */
package com.synetor.badbunnypianogame.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedItem implements Parcelable {
    public static final Creator<SavedItem> CREATOR = new Creator<SavedItem>() {
        public SavedItem createFromParcel(Parcel in) {
            return new SavedItem(in);
        }

        public SavedItem[] newArray(int size) {
            return new SavedItem[size];
        }
    };
    public int itemId;
    public String name;
    public float weight;

    public int bestScore, stars;
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (int, string, float, int, int) must match the read order in the Parcel
     * constructor, or fields are read into the wrong members.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemId);
        dest.writeString(this.name);
        dest.writeFloat(this.weight);
        dest.writeInt(this.bestScore);
        dest.writeInt(this.stars);
    }

    /**
     * Leaves every number at 0 and name null.
     */
    public SavedItem() {

    }

    protected SavedItem(Parcel in) {
        this.itemId = in.readInt();
        this.name = in.readString();
        this.weight = in.readFloat();
        this.bestScore = in.readInt();
        this.stars = in.readInt();
    }


}

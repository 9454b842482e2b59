/*
 * Holds one media entry: its id, path, MIME type, media type, duration, dimensions and byte size,
 * together with picker state (position, num, checked and cut). Each of the three constructors
 * fills a different subset of fields, and the rest keep Java defaults (0, false, null). Instances
 * cross component boundaries as Parcelables. writeToParcel and the Parcel constructor must list
 * the fields in exactly the same order, and LocalMediaFolder and PictureSelectionConfig rebuild
 * lists of entries through CREATOR.
 */
package com.caldelia.tggy.activity.images.picture;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LocalMedia implements Parcelable {
    /**
     * This field is public and also has an accessor pair, so it can be changed either way.
     */
    public int position;
    private long id;
    private String path;
    private String mimeType;
    private int mediaType;
    // 媒体时长
    private long duration;
    private int num;
    private boolean checked;
    private boolean cut;
    private int width, height;
    private long size;

    public LocalMedia() {
    }

    /**
     * Leaves id, width, height and size at 0 and checked at false.
     */
    public LocalMedia(String path, long duration, int mediaType, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
    }

    public LocalMedia(long id, String path, long duration, int mediaType, String mimeType, int width, int height, long size) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.mediaType = mediaType;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    /**
     * mimeType stays null here, so getMimeType reports the fallback type for entries built this
     * way.
     */
    public LocalMedia(String path, long duration,
                      boolean checked, int position, int num, int mediaType) {
        this.path = path;
        this.duration = duration;
        this.checked = checked;
        this.position = position;
        this.num = num;
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPath() {
        return path;
    }

    public int getNum() {
        return num;
    }

    public String getMimeType() {
        // A null or empty stored value becomes "image/jpeg", so callers never receive null. For
        // example, new LocalMedia(p, 0, t, null).getMimeType() gives "image/jpeg", while
        // setMimeType still stores whatever it is given.
        return TextUtils.isEmpty(mimeType) ? "image/jpeg" : mimeType;
    }

    public boolean isChecked() {
        return checked;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is id, path, duration, checked, position, num, mimeType, mediaType, width,
        // height, size, cut. Each boolean is written as a single byte, 1 or 0. A new field must be
        // added at the same place here and in the Parcel constructor, or every later read shifts.
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeLong(this.duration);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeInt(this.num);
        dest.writeString(this.mimeType);
        dest.writeInt(this.mediaType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
        dest.writeByte(this.cut ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the write order, and any nonzero byte counts as true. It is
     * protected, so other code reaches it through CREATOR.
     */
    protected LocalMedia(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        this.duration = in.readLong();
        this.checked = in.readByte() != 0;
        this.position = in.readInt();
        this.num = in.readInt();
        this.mimeType = in.readString();
        this.mediaType = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readLong();
        this.cut = in.readByte() != 0;
    }

    /**
     * Parcel.createTypedArrayList uses this creator to rebuild each element of a parcelled list.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}

/*
 * Groups media under one folder: a name, a first-image path, a count, a type, checked and first
 * flags, a checkedNum, and the list of LocalMedia entries. imageCount and firstImagePath are set
 * on their own and are never derived from images, so they stay in step only if the caller keeps
 * them so. Parcelling writes the scalar fields and then the entry list, and each entry goes
 * through LocalMedia's own parcel format.
 */
package com.caldelia.tggy.activity.images.picture;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder implements Parcelable {
    private String name;
    private String firstImagePath;
    private int imageCount;
    private int type;
    private boolean isChecked;
    /**
     * A new folder starts at -1, but a folder read from a Parcel carries whatever value was
     * written.
     */
    private int checkedNum = -1;
    private boolean isFirst;
    private List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder() {
    }

    public int getType() {
        return type;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public int getCheckedNum() {
        return checkedNum;
    }


    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        // If setImages(null) or parcelling left the list null, this call replaces it with an empty
        // list. The returned list is the stored one, so adding to it changes the folder.
        if (null == images) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.firstImagePath);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.type);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.checkedNum);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        // Writes the list length and then each LocalMedia in turn. A null list is written as
        // length -1, and createTypedArrayList reads that back as null, which getImages later
        // replaces. The list must stay last, in step with the read below.
        dest.writeTypedList(this.images);
    }

    protected LocalMediaFolder(Parcel in) {
        this.name = in.readString();
        this.firstImagePath = in.readString();
        this.imageCount = in.readInt();
        this.type = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.checkedNum = in.readInt();
        this.isFirst = in.readByte() != 0;
        this.images = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    public static final Creator<LocalMediaFolder> CREATOR = new Creator<LocalMediaFolder>() {
        @Override
        public LocalMediaFolder createFromParcel(Parcel source) {
            return new LocalMediaFolder(source);
        }

        @Override
        public LocalMediaFolder[] newArray(int size) {
            return new LocalMediaFolder[size];
        }
    };
}

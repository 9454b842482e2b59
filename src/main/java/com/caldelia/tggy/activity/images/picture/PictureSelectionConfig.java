/*
 * Holds the picker options as public mutable fields. A single shared instance, created on first
 * use, is returned by getInstance. create() resets that same instance to defaults and returns it,
 * so every caller of create shares one object and overwrites the others' settings. The public
 * constructor also applies the defaults but yields a separate instance. Parcelling copies the
 * fields in a fixed order, and the Parcel constructor takes every value from the stream rather
 * than from reset.
 */
package com.caldelia.tggy.activity.images.picture;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig implements Parcelable {
    public int chooseMode;
    public boolean compress;
    public boolean enableCrop;
    public String extension;
    public String outputDirectory;
    public String fileName;
    public int minSelect;
    public int maxSelect;
    public int minWidth;
    public int aspectX;
    public int aspectY;
    public boolean enablePreview;
    public boolean isPreviewImage;
    public boolean isGif;
    public boolean camera;
    public boolean enableVideo;
    public boolean showCamera;
    public boolean enablePixelCompress;
    public boolean isCropCircle;
    public boolean isCheckedFirst;
    public int maxImageSize;
    public long maxVideoDuration;
    public List<LocalMedia> selectedList;

    /**
     * The JVM initialises INSTANCE once, when getInstance first touches this holder class, and
     * class initialisation runs only once even if threads call it at the same time.
     */
    private static class InstanceHolder {
        private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();
    }

    public PictureSelectionConfig() {
        reset();
    }

    /**
     * No new object is made here, so settings applied after an earlier create are lost when this
     * runs.
     */
    public static PictureSelectionConfig create() {
        PictureSelectionConfig selectionConfig = getInstance();
        selectionConfig.reset();
        return selectionConfig;
    }

    public static PictureSelectionConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void reset() {
        // MediaModes decides the default mode, and it is not defined in this class.
        this.chooseMode = MediaModes.defaultMode();
        this.compress = false;
        // By default at least 2 and at most 9 items are selected, and nothing here checks that
        // minSelect stays below maxSelect.
        this.minSelect = 2;
        this.maxSelect = 9;
        this.minWidth = 0;
        this.aspectY = 4;
        this.aspectX = 4;
        this.camera = true;
        this.isPreviewImage = true;
        this.isGif = false;
        this.enableVideo = false;
        this.enableCrop = false;
        this.showCamera = true;
        this.enablePixelCompress = true;
        this.isCropCircle = false;
        this.isCheckedFirst = false;
        this.enablePreview = true;
        this.extension = ".jpg";
        this.outputDirectory = "";
        this.fileName = "";
        // A fresh list is made on each reset, so anyone still holding the old selectedList keeps
        // its old contents.
        this.selectedList = new ArrayList<>();
        this.maxImageSize = 300;
        this.maxVideoDuration = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The camera field is not part of the parcel, so an instance read back from a Parcel has
        // camera false whatever the sender set.
        dest.writeInt(this.chooseMode);
        dest.writeByte(this.compress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableCrop ? (byte) 1 : (byte) 0);
        dest.writeString(this.extension);
        dest.writeString(this.outputDirectory);
        dest.writeString(this.fileName);
        dest.writeInt(this.minSelect);
        dest.writeInt(this.maxSelect);
        dest.writeInt(this.minWidth);
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
        dest.writeByte(this.enableVideo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePreview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPreviewImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePixelCompress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCropCircle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheckedFirst ? (byte) 1 : (byte) 0);
        // The selected list sits between the boolean flags and the last two numbers, so the reader
        // must take it at the same point or maxImageSize and maxVideoDuration read garbage.
        dest.writeTypedList(this.selectedList);
        dest.writeInt(this.maxImageSize);
        dest.writeLong(this.maxVideoDuration);
    }

    /**
     * reset is not called here, so every field comes from the Parcel, and any field left out of
     * the stream keeps its Java default.
     */
    protected PictureSelectionConfig(Parcel in) {
        this.chooseMode = in.readInt();
        this.compress = in.readByte() != 0;
        this.enableCrop = in.readByte() != 0;
        this.extension = in.readString();
        this.outputDirectory = in.readString();
        this.fileName = in.readString();
        this.minSelect = in.readInt();
        this.maxSelect = in.readInt();
        this.minWidth = in.readInt();
        this.aspectX = in.readInt();
        this.aspectY = in.readInt();
        this.enableVideo = in.readByte() != 0;
        this.enablePreview = in.readByte() != 0;
        this.isPreviewImage = in.readByte() != 0;
        this.isGif = in.readByte() != 0;
        this.showCamera = in.readByte() != 0;
        this.enablePixelCompress = in.readByte() != 0;
        this.isCropCircle = in.readByte() != 0;
        this.isCheckedFirst = in.readByte() != 0;
        this.selectedList = in.createTypedArrayList(LocalMedia.CREATOR);
        this.maxImageSize = in.readInt();
        this.maxVideoDuration = in.readLong();
    }

    public static final Creator<PictureSelectionConfig> CREATOR = new Creator<PictureSelectionConfig>() {
        @Override
        public PictureSelectionConfig createFromParcel(Parcel source) {
            return new PictureSelectionConfig(source);
        }

        @Override
        public PictureSelectionConfig[] newArray(int size) {
            return new PictureSelectionConfig[size];
        }
    };
}

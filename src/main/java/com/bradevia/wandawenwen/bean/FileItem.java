package com.bradevia.wandawenwen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地音频文件，作为 Intent 的 "audio" 附加数据传递。
 */
public class FileItem implements Parcelable {

    private String name;
    private String path;
    private boolean file;
    private boolean data;
    private long fileSize;
    private long duration;// 毫秒
    private long lastModifyTime;// 毫秒

    public FileItem() {
    }

    private FileItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        file = in.readByte() != 0;
        data = in.readByte() != 0;
        fileSize = in.readLong();
        duration = in.readLong();
        lastModifyTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (file ? 1 : 0));
        dest.writeByte((byte) (data ? 1 : 0));
        dest.writeLong(fileSize);
        dest.writeLong(duration);
        dest.writeLong(lastModifyTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}

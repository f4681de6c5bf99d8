/*
 * Represents a checkable group of ApplicationEntity children with a label and an estimated-time
 * string. It can be parcelled together with its children, and it counts the children that are
 * checked. The Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.ralnorio.simbackup.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupEntity implements Parcelable {
    private String label;
    private boolean isCheck;
    private String expectTime;//预估时间
    private List<ApplicationEntity> children;

    public GroupEntity() {
    }

    protected GroupEntity(Parcel in) {
        label = in.readString();
        isCheck = in.readByte() != 0;
        expectTime = in.readString();
        // Rebuilds the list through ApplicationEntity.CREATOR, so the element type must stay
        // Parcelable; a list written as null comes back as null.
        children = in.createTypedArrayList(ApplicationEntity.CREATOR);
    }

    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel in) {
            return new GroupEntity(in);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<ApplicationEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ApplicationEntity> children) {
        this.children = children;
    }

    /**
     * The no-arg constructor leaves children null, so setChildren must run before this is called
     * or it throws NullPointerException.
     */
    public int getChildrenCount() {
        return children.size();
    }

    /**
     * Counts the children whose own isCheck() is true, ignoring this group's flag. For example,
     * with three children of which two are checked it returns 2. An empty list gives 0, and a null
     * list throws.
     */
    public int getChildrenSelectedCount(){
        int countCheck=0;
        for (ApplicationEntity entity: children) {
            if (entity.isCheck()){
                countCheck++;
            }
        }
        return countCheck;
    }

    @Override
    public String toString() {
        return "GroupEntity{" +
                "label='" + label + '\'' +
                ", isCheck=" + isCheck +
                ", expectTime=" + expectTime +
                ", children=" + children +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(expectTime);
        // Written last to match the read order of the Parcel constructor.
        dest.writeTypedList(children);
    }
}

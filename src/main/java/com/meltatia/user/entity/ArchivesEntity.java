/*
 * Parcelable type with no fields, so it can be passed between components but carries no data.
 * writeToParcel writes nothing and the Parcel constructor reads nothing; any added field must be
 * written and read in the same order in both.
 */
package com.meltatia.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ArchivesEntity implements Parcelable {


    public ArchivesEntity() {

    }

    protected ArchivesEntity(Parcel in) {

    }

    public static final Creator<ArchivesEntity> CREATOR = new Creator<ArchivesEntity>() {
        @Override
        public ArchivesEntity createFromParcel(Parcel in) {
            return new ArchivesEntity(in);
        }

        @Override
        public ArchivesEntity[] newArray(int size) {
            return new ArchivesEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

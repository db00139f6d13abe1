/*
 * Parcelable creator that rebuilds FloatingActionMenu.SavedState from a parcel and makes typed
 * arrays of it.
 */
package com.ixlevia.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FloatingActionMenu.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FloatingActionMenu.SavedState[i];
    }
}

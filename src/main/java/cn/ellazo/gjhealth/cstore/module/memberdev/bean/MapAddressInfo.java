/*
 * Carries a picked map position between screens as a Parcelable. The position is written as a
 * presence byte followed by latitude and longitude only when it exists.
 */
package cn.ellazo.gjhealth.cstore.module.memberdev.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked on the map page ("/member/address"), returned under "mapaddress".
 */
public class MapAddressInfo implements Parcelable {
    public LatLng latLng;

    public MapAddressInfo() {
    }

    protected MapAddressInfo(Parcel in) {
        // A flag of 1 means two doubles follow. Java evaluates the arguments left to right, so
        // latitude is read before longitude, matching the write order.
        if (in.readByte() == 1) {
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag lets a null latLng round-trip: 0 is written with no doubles, and the reader
        // then leaves latLng null.
        dest.writeByte((byte) (latLng != null ? 1 : 0));
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapAddressInfo> CREATOR = new Creator<MapAddressInfo>() {
        @Override
        public MapAddressInfo createFromParcel(Parcel in) {
            return new MapAddressInfo(in);
        }

        @Override
        public MapAddressInfo[] newArray(int size) {
            return new MapAddressInfo[size];
        }
    };

    public static class LatLng {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}

/*
 * Identifies a device by its MAC address and advertised name, and the public constructor requires
 * both to be non-null. Equality and hash cover both fields, so the same name from another MAC
 * counts as a different device. The object can be passed through a Parcel.
 */
package solutions.dynamox.predict.ble;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DynaloggerId implements Parcelable {

  public final String mac;
  public final String dyId;

  /** The summary reads the id under this name. */
  public String getDyid() { return dyId; }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || DynaloggerId.class != o.getClass()) return false;
    DynaloggerId that = (DynaloggerId) o;
    return Objects.equals(mac, that.mac) &&
            Objects.equals(dyId, that.dyId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mac, dyId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes mac, then dyId. The Parcel constructor must read them in this order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mac);
    dest.writeString(dyId);
  }

  public DynaloggerId(String mac, String dyId) {
    if (mac == null || dyId == null) throw new IllegalArgumentException("Dynalogger must have non null mac and dyid.");
    this.mac = mac;
    this.dyId = dyId;
  }

  /**
   * Reads the fields in writeToParcel's order. Unlike the public constructor, it does not reject
   * nulls.
   */
  private DynaloggerId(Parcel in) {
    mac = in.readString();
    dyId = in.readString();
  }

  public static final Creator<DynaloggerId> CREATOR = new Creator<DynaloggerId>() {

    @Override
    public DynaloggerId createFromParcel(Parcel in) {
      return new DynaloggerId(in);
    }

    @Override
    public DynaloggerId[] newArray(int size) {
      return new DynaloggerId[size];
    }
  };
}

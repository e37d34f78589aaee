/*
 * Holds a Bluetooth LE device's name and MAC address, copied from an RxBleDevice when built, plus
 * a pairing flag, and carries them across Android Parcels through CREATOR. writeToParcel and the
 * private Parcel constructor must keep the same field order: name, MAC address, then the flag as
 * one byte.
 */
package almelia.com.airturnpublicsdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.polidea.rxandroidble2.RxBleDevice;

import java.util.Objects;

/**
 * Two devices are equal, and hash alike, when name and MAC address match; newPairingAvailable does
 * not take part in equality.
 */
public class AlmeLiaDevice implements Parcelable {
    private String name;
    private String macAddress;
    private boolean newPairingAvailable;

    AlmeLiaDevice(RxBleDevice rxBleDevice) {
        this.name = rxBleDevice.getName();
        this.macAddress = rxBleDevice.getMacAddress();
        this.newPairingAvailable = false;
    }

    /**
     * Takes the pairing flag from the caller instead of setting it to false.
     */
    AlmeLiaDevice(RxBleDevice rxBleDevice, boolean newPairingAvailable) {
        this.name = rxBleDevice.getName();
        this.macAddress = rxBleDevice.getMacAddress();
        this.newPairingAvailable = newPairingAvailable;
    }

    public String getName() { return name; }
    public String getMacAddress() { return macAddress; }
    public boolean isNewPairingAvailable() { return newPairingAvailable; }

    public static final Creator<AlmeLiaDevice> CREATOR = new Creator<AlmeLiaDevice>() {
        @Override
        public AlmeLiaDevice createFromParcel(Parcel in) {
            return new AlmeLiaDevice(in);
        }

        @Override
        public AlmeLiaDevice[] newArray(int size) {
            return new AlmeLiaDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(macAddress);
        // The flag is written as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (newPairingAvailable ? 1 : 0));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // Accepts subclasses too, so a subclass instance can equal a plain one.
        if (!AlmeLiaDevice.class.isAssignableFrom(obj.getClass()))
            return false;

        final AlmeLiaDevice other = (AlmeLiaDevice) obj;

        // Two null names count as equal, while a null on only one side fails.
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
            return false;

        if ((this.macAddress == null) ? (other.macAddress != null) : !this.macAddress.equals(other.macAddress))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, macAddress);
    }

    /**
     * Reads in the order writeToParcel wrote, and any nonzero byte becomes true.
     */
    private AlmeLiaDevice(Parcel in) {
        name = in.readString();
        macAddress = in.readString();
        newPairingAvailable = in.readByte() != 0;
    }
}

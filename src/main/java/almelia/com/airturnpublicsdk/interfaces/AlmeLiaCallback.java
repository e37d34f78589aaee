package almelia.com.airturnpublicsdk.interfaces;

import almelia.com.airturnpublicsdk.api.AlmeLiaAPI;
import almelia.com.airturnpublicsdk.api.AlmeLiaDevice;

/**
 * An interface which relates information about a device to the consumer of the SDK.
 */
public interface AlmeLiaCallback {
    /** Error codes */
    int ERROR_BOND_FAILED = 1;
    /**
     * Each code is a distinct int passed to error(int); values must stay unique so consumers can
     * tell them apart.
     */
    int ERROR_SCAN = 2;
    int ERROR_CONNECTION = 3;
    int ERROR_BLUETOOTH_NOT_ENABLED = 4;
    int ERROR_LOCATION_PERMISSION_NOT_ENABLED = 5;
    int ERROR_LOCATION_SERVICES_NOT_ENABLED = 6;

    /**
     * Codes 7 and 8 are numbered after the connection and platform codes 1 to 6; new codes should
     * take unused values.
     */
    int ERROR_BATTERY_LEVEL = 7;
    int ERROR_CHARGING_STATE = 8;

    /** The scanning process has started. */
    void scanning();
    /** A device was found to connect to.
     *
     * @param device The device that was found.
     * @param newPairingAvailable True if a new pairing is available.
     */
    void deviceFound(final AlmeLiaDevice device, final boolean newPairingAvailable);
    /** A device has been connected.
     */
    void deviceConnected(final AlmeLiaDevice device);
    /** The connected device has been disconnected. */
    void deviceDisconnected();
    /** Event from the connected device.
     *
     * @param previous True if the previous button is pressed.
     * @param next     True if the next button is pressed.
     * @param play     True if the play button is pressed.
     * @param back     True if the back button is pressed.
     * @param advance  True if the advance button is pressed.
     * @param rewind   True if the rewind button is pressed.
     */
    void event(final boolean previous, final boolean next, final boolean play, final boolean back,
               final boolean advance, final boolean rewind);


    /** Battery level from the connected device.
     *
     * @param batteryLevel the battery charge level
     */
    void batteryLevel(final int batteryLevel);

    /** Charge state from the connected device.
     *
     * @param chargeState the battery charge state
     */
    void chargeState(final AlmeLiaAPI.ChargeState chargeState);

    /**
     * API error.
     * @param errorMessage one of the ERROR_ codes
     */
    void error(int errorMessage);



}

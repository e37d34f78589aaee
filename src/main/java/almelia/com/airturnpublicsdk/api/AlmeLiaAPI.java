package almelia.com.airturnpublicsdk.api;

import almelia.com.airturnpublicsdk.interfaces.AlmeLiaCallback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.github.zafarkhaja.semver.ParseException;
import com.github.zafarkhaja.semver.Version;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.UUID;

public class AlmeLiaAPI {

    static final private String TAG = AlmeLiaAPI.class.getSimpleName();
    RxBleClient rxBleClient;
    AlmeLiaCallback almeLiaCallback;
    protected RxBleDevice rxBleDevice;
    private Context context;
    private Type type;
    private boolean scanning;
    private boolean supportsBatteryLevel = false;
    private boolean supportsChargeState = false;
    private boolean supportsDebounceTime = false;
    private boolean pairingAvailable = false;
    private Disposable scanDisposable;
    private Disposable connectionDisposable;
    private Disposable connectionStateDisposable;
    private Disposable batteryLevelDisposable;
    private Disposable chargeStateDisposable;
    protected RxBleConnection rxBleConnection;
    private byte currentPedalState;
    private byte previousPedalState;
    private BroadcastReceiver bluetoothBondReceiver = null;

    private final static UUID CHARACTERISTIC_PORT_STATE_UUID = UUID.fromString("362f71a0-6c96-11e3-981f-0800200c9a66");
    private final static UUID CHARACTERISTIC_CHARGING_STATE_UUID = UUID.fromString("90D9A098-9CD8-4A7A-B176-91FFE80909F2");
    private final static UUID CHARACTERISTIC_BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    private final static UUID CHARACTERISTIC_DEBOUNCE_TIME_UUID = UUID.fromString("13252451-FC8E-46E7-8DCE-C799276BD61C");


    /// Initialize the class
    ///
    /// [almeLiaCallback]: used to get callback when events happen in the SDK
    public AlmeLiaAPI(Context applicationContext, Type type, AlmeLiaCallback almeLiaCallback){
        this.type = type;
        this.scanning = false;
        this.almeLiaCallback = almeLiaCallback;
        this.context = applicationContext;
        currentPedalState = 0;
        previousPedalState = 0;
        batteryLevelDisposable = null;
        chargeStateDisposable = null;
        // setLogLevel is static and applies to every RxBleClient in the process, not just this
        // instance.
        RxBleClient.setLogLevel(Log.DEBUG);
        rxBleClient = RxBleClient.create(applicationContext);
    }

    /// Start scanning for AlmeLia compatible devices. Type is provided in the constructor.
    /// Device found messages will be provided in AlmeLiaCallback's deviceFound
    public void startScan(){
        Log.d(TAG,"startScan");
        // Reset so the first result of this scan triggers the scanning callback again.
        scanning = false;
        ScanSettings scanSettings = new ScanSettings.Builder().build();
        scanDisposable = rxBleClient.scanBleDevices(scanSettings)
                .subscribe(result -> scanResult(result), throwable -> scanError(throwable));
    }

    private void scanError(Throwable t){
        int errorType;
        if(t instanceof BleScanException) {
            scanning = false;
            BleScanException bleScanException = (BleScanException)t;
            switch (bleScanException.getReason()){
                case BleScanException.BLUETOOTH_DISABLED:
                    Log.d(TAG, "scanError: BLUETOOTH_DISABLED");
                    // bluetooth is not enabled or available on the device
                    errorType = AlmeLiaCallback.ERROR_BLUETOOTH_NOT_ENABLED;
                    break;
                case BleScanException.LOCATION_PERMISSION_MISSING:
                    Log.d(TAG, "scanError: LOCATION_PERMISSION_MISSING");
                    // location services permission not granted
                    errorType = AlmeLiaCallback.ERROR_LOCATION_PERMISSION_NOT_ENABLED;
                    break;
                case BleScanException.LOCATION_SERVICES_DISABLED:
                    Log.d(TAG, "scanError: LOCATION_SERVICES_DISABLED");
                    // location services itself are disabled
                    errorType = AlmeLiaCallback.ERROR_LOCATION_SERVICES_NOT_ENABLED;
                    break;
                default:
                    Log.d(TAG, bleScanException.toString());
                    // scan failed for unknown reason
                    errorType = AlmeLiaCallback.ERROR_SCAN;
                    break;
            }
        } else {
            // unknown scan error type was returned
            errorType = AlmeLiaCallback.ERROR_SCAN;
        }
        // Non-BleScanException errors also reach the caller as ERROR_SCAN, but they leave the
        // scanning flag unchanged.
        almeLiaCallback.error(errorType);
    }

    private void scanResult(ScanResult deviceScanResult){
        boolean newPairingAvailable = false;

        // The scanning callback fires once per scan, on the first result of any kind. startScan
        // and stopScan reset the flag so the next scan reports it again.
        if (!scanning) {
            scanning = true;
            almeLiaCallback.scanning();
        }

        RxBleDevice rxBleDevice = deviceScanResult.getBleDevice();

        /* Filter out any device that's not of the specified type */
        if (!isAlmeLia(rxBleDevice.getName())) {
            return;
        }

        /* Get manufacturer specific data to parse for new pairing availability */
        ScanRecord scanRecord = deviceScanResult.getScanRecord();
        if (scanRecord != null && scanRecord.getManufacturerSpecificData().size() > 0) {
            // Only the first manufacturer data entry is read. A first byte of 0 means the device
            // advertises that a new pairing is available.
            byte[] data = scanRecord.getManufacturerSpecificData().valueAt(0);
            if (data != null && data.length > 0) {
                newPairingAvailable = (data[0] == 0);
            }
        }

        /* Return the result to the caller */
        AlmeLiaDevice device = new AlmeLiaDevice(rxBleDevice, newPairingAvailable);
        almeLiaCallback.deviceFound(device, newPairingAvailable);
    }

    /// Stop scanning for AlmeLia devices.
    public void stopScan(){
        scanning = false;
        if (scanDisposable != null && !scanDisposable.isDisposed()){
            // The field is cleared only when the scan was still running.
            scanDisposable.dispose();
            scanDisposable = null;
        }
    }

    /// Connect to the device passed in. If it is not paired yet,
    ///  pairing is requested first and the connection follows once bonded
    ///
    /// [almeLiaDevice]: the AlmeLiaDevice returned during scanning
    public void connectToDevice(AlmeLiaDevice almeLiaDevice){

        // connect should follow scanning
        if(almeLiaDevice == null){
            return;
        }

        // This must run first, because it sets the rxBleDevice field that is read a few lines
        // below.
        setUpConnectionObservations(almeLiaDevice);
        pairingAvailable = almeLiaDevice.isNewPairingAvailable();

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null){
            return;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        BluetoothDevice bluetoothDevice = rxBleDevice.getBluetoothDevice();

        // An unbonded device gets no connection here. The bond receiver calls connectToDevice
        // again on BONDING to BONDED, and that second call takes the bonded branch and unregisters
        // the receiver.
        if(!bluetoothAdapter.getBondedDevices().contains(bluetoothDevice)) {
            if (bluetoothDevice.createBond()) {
                registerBluetoothIntents();
            } else {
                // pairing not available
                almeLiaCallback.error(AlmeLiaCallback.ERROR_BOND_FAILED);
            }
            return;
        } else {
            if (bluetoothBondReceiver != null) {
                context.unregisterReceiver(bluetoothBondReceiver);
                bluetoothBondReceiver = null;
            }
        }

        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }
        // autoConnect is false, so the connection is attempted directly rather than waiting for
        // the device to appear.
        connectionDisposable = rxBleDevice.establishConnection(false)
                .flatMapSingle(rxBleConnection -> {
                    this.rxBleConnection = rxBleConnection;
                    return rxBleConnection.discoverServices();
                })
                .flatMap(rxBleDeviceServices -> {
                    // The battery, charge and debounce flags are reset on every service discovery,
                    // so a device without these characteristics does not keep values left by an
                    // earlier one.
                    supportsChargeState = false;
                    supportsBatteryLevel = false;
                    supportsDebounceTime = false;
                    // Check to see if battery and charge characteristics are supported.
                    Iterator<BluetoothGattService> bluetoothGattServiceIterator = rxBleDeviceServices.getBluetoothGattServices().iterator();
                    while (bluetoothGattServiceIterator.hasNext()){
                        BluetoothGattService bluetoothGattService = bluetoothGattServiceIterator.next();
                        Iterator<BluetoothGattCharacteristic> bluetoothGattCharacteristicIterator = bluetoothGattService.getCharacteristics().iterator();
                        while (bluetoothGattCharacteristicIterator.hasNext()) {
                            BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattCharacteristicIterator.next();
                            UUID characteristicUUID = bluetoothGattCharacteristic.getUuid();
                            if(characteristicUUID.equals(CHARACTERISTIC_BATTERY_LEVEL_UUID)) {
                                supportsBatteryLevel = true;
                            } else if (characteristicUUID.equals(CHARACTERISTIC_CHARGING_STATE_UUID)) {
                                supportsChargeState = true;
                            } else if (characteristicUUID.equals(CHARACTERISTIC_DEBOUNCE_TIME_UUID)) {
                                supportsDebounceTime = true;
                            }
                        }
                    }

                    // setup port notification here. Observe
                    // to see the first notification so we can tell the user if we are connected
                    return rxBleConnection.setupNotification(CHARACTERISTIC_PORT_STATE_UUID);
                })
                .doOnNext(notificationObservable -> {
                    // Fires once the port notification is set up, before any pedal data arrives.
                    // This callback is the signal that the device is connected.
                    almeLiaCallback.deviceConnected(almeLiaDevice);
                })
                .flatMap(notificationObservable -> notificationObservable)
                .subscribe(
                        bytes -> onStateChange(bytes),
                        // notification error
                        throwable -> almeLiaCallback.error(AlmeLiaCallback.ERROR_CONNECTION)
                );

    }

    private void registerBluetoothIntents(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bluetoothBondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing extra gives 0, which matches no bond state, so such broadcasts are
                // ignored.
                int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,0);
                int newState = device.getBondState();
                // Only a change from BONDING counts. Other transitions into BONDED or NONE are
                // ignored.
                if (newState == BluetoothDevice.BOND_BONDED) {
                    if (previousState == BluetoothDevice.BOND_BONDING) {
                        RxBleDevice rxBleDevice = rxBleClient.getBleDevice(device.getAddress());
                        connectToDevice(new AlmeLiaDevice(rxBleDevice, pairingAvailable));
                    }
                } else if(newState == BluetoothDevice.BOND_NONE) {
                    if (previousState == BluetoothDevice.BOND_BONDING) {
                        // pairing not available
                        almeLiaCallback.error(AlmeLiaCallback.ERROR_BOND_FAILED);
                    }
                }
            }
        };
        // Registered on the stored context. disconnect() or a later bonded connect must unregister
        // it.
        this.context.registerReceiver(bluetoothBondReceiver, filter);
    }

    /// disconnect the device. This method will disconnect the device, unsubscribe any observers
    /// and dispose of subscriptions and the connection
    public void disconnect(){

        // if we still have a bluetooth bond receiver listener, unregister it
        if (bluetoothBondReceiver != null){
            this.context.unregisterReceiver(bluetoothBondReceiver);
            bluetoothBondReceiver = null;
        }

        if(!isConnected() && (connectionDisposable == null || connectionDisposable.isDisposed())){
            return;
        }

        // unregister notification for battery level
        unsubscribeBatteryLevel();
        // unregister notification for charging level
        unsubscribeChargeState();

        // Disposing the connection subscription closes the BLE connection and ends the port
        // notifications with it.
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            // disconnect the device
            connectionDisposable.dispose();
        }
    }

    /// if true, the device is in pairing mode, otherwise the device was previously paired.
    /// device should be connected to check this. false is returned otherwise.
    public boolean isNewPairingAvailable(){
        // Always false while disconnected, whatever the flag holds.
        return (isConnected() && pairingAvailable);
    }

    /// get the battery level of the connected AlmeLia device
    public void getBatteryLevel() {
        if (!isConnected() || !supportsBatteryLevel) {
            return;
        }

        rxBleConnection.readCharacteristic(CHARACTERISTIC_BATTERY_LEVEL_UUID).subscribe(
                bytes -> {
                    // This one-shot read has no range check and reports the raw signed byte,
                    // unlike subscribeBatteryLevel.
                    byte value = bytes[0];
                    almeLiaCallback.batteryLevel(value);
                },
                throwable -> almeLiaCallback.error(AlmeLiaCallback.ERROR_BATTERY_LEVEL)
        );

    }

    /// get the charging state of the connected AlmeLia device
    public void getChargingState(){

        if (!isConnected() || !supportsChargeState) {
            return;
        }

        rxBleConnection.readCharacteristic(CHARACTERISTIC_CHARGING_STATE_UUID).subscribe(
                bytes -> {
                    byte value = bytes[0];
                    ChargeState state = null;
                    // Values 0 to 2 map to ChargeState. Any other value is dropped without a
                    // callback or error.
                    switch (value){
                        case 0x00:
                            state = ChargeState.NOT_CONNECTED;
                            break;
                        case 0x01:
                            state = ChargeState.CONNECTED_CHARGING;
                            break;
                        case 0x02:
                            state = ChargeState.CONNECTED_FULLY_CHARGED;
                            break;
                        default:
                            return;
                    }
                    Log.d(TAG, "charging state: " + state.name());
                    almeLiaCallback.chargeState(state);
                },
                throwable -> {
                    Log.d(TAG, "charging state: " + throwable);
                    // ERROR_CHARGING_STATE is used for both charge state reads and notifications.
                    almeLiaCallback.error(AlmeLiaCallback.ERROR_CHARGING_STATE);
                }
        );

    }

    /// Provided with an AlmeLiaDevice, observe the connection status
    /// and report disconnection
    private void setUpConnectionObservations(AlmeLiaDevice almeLiaDevice){
        rxBleDevice = rxBleClient.getBleDevice(almeLiaDevice.getMacAddress());

        // Each call replaces the connection-state subscription, so a disconnect is reported once.
        if (connectionStateDisposable != null) {
            connectionStateDisposable.dispose();
        }
        connectionStateDisposable = rxBleDevice.observeConnectionStateChanges().subscribe(
                newState -> {
                    Log.d(TAG, newState.toString());
                    // Only DISCONNECTED is reported. Other connection states are just logged.
                    switch (newState){
                        case DISCONNECTED:
                            almeLiaCallback.deviceDisconnected();
                            break;
                    }
                },
                throwable->{
                    Log.d(TAG, "observeConnectionStateChanges " + throwable.getMessage());
                });
    }

    /// Handle a port state notification
    private void onStateChange(byte[] bytes) {
        // Save the old state before overwriting it. The XOR below needs both values, and a press
        // is reported only on the notification where a bit changes.
        previousPedalState = currentPedalState;
        currentPedalState = bytes[0];
        // translate pedal state into different event types
        byte changedState = (byte)(previousPedalState ^ currentPedalState);
        // Bit map: 0x01 left, 0x02 right, 0x04 to 0x20 page1 to page4. Bits 0x40 and 0x80 are
        // ignored.
        boolean leftPressed = (((changedState &  0x01) != 0x00) && (((currentPedalState &  0x01) != 0x00)));
        boolean rightPressed = (((changedState &  0x02) != 0x00) && (((currentPedalState &  0x02) != 0x00)));
        boolean page1Pressed = (((changedState &  0x04) != 0x00) && (((currentPedalState &  0x04) != 0x00)));
        boolean page2Pressed = (((changedState &  0x08) != 0x00) && (((currentPedalState &  0x08) != 0x00)));
        boolean page3Pressed = (((changedState &  0x10) != 0x00) && (((currentPedalState &  0x10) != 0x00)));
        boolean page4Pressed = (((changedState &  0x20) != 0x00) && (((currentPedalState &  0x20) != 0x00)));
        
        almeLiaCallback.event(leftPressed, rightPressed, page1Pressed, page2Pressed, page3Pressed, page4Pressed);       
    }

    /// Check string name to verify it's for a typed AlmeLia Device
    /// Format: [device name] [version string] [asset tag string]
    private boolean isAlmeLia(String bluetoothName){
        if(bluetoothName == null){
            return false;
        }
        String name = null;
        String version = null;
        String assetTag = null;
        // The name must split into exactly three whitespace-separated tokens, for example "PED
        // v1.2.3 0A1F". Leading whitespace produces an empty first token, so that name is
        // rejected.
        String[] stringArray = bluetoothName.split("\\s+");
        if(stringArray.length == 3) {
            name = stringArray[0];
            version = stringArray[1];
            assetTag = stringArray[2];
        } else {
            // string array is the wrong length
            return false;
        }

        String typeName;
        // These strings must match the advertised first token exactly, case included. For DIGIT_3
        // it is "DIGIT3", not the "DIGIT III" returned by Type.toString().
        switch (type){
            case PED:
                typeName = "PED";
                break;
            case DIGIT_3:
                typeName = "DIGIT3";
                break;
            case PED_PRO:
                typeName = "PEDpro";
                break;
            case BT200:
                typeName = "BT200";
                break;
            case BT200S_2:
                typeName = "BT200S-2";
                break;
            case BT200S_4:
                typeName = "BT200S-4";
                break;
            case BT200S_6:
                typeName = "BT200S-6";
                break;
            default:
                return false;
        }

        if(!name.equals(typeName)){
            // not the name of the specified type
            return false;
        }

        try {
            // Version must start with "v" followed by a semantic version
            if(!version.matches("^v.+$")){
                return false;
            }
           Version.valueOf(version.substring(1));
        } catch (IllegalArgumentException | ParseException e) {
            // version doesn't match Semantic Versioning 2.0.0
            return false;
        }

        // Exactly four hex digits in either case, for example "0A1F" or "beef".
        if(!assetTag.matches("^[a-fA-F0-9]{4}$")){
            // assetTag doesn't match specified format
            return false;
        }

        return true;
    }

    /// return if the connection state is currently connected.
    public boolean isConnected(){
        // False until connectToDevice has set rxBleDevice, and false again after a disconnect.
        return (rxBleDevice != null && rxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED);
    }

    /// if the connection state is currently connected receive the BT name of the connected device
    public String getConnectedDeviceName(){
        if(rxBleDevice == null) {
            return null;
        }
        // Names are stored in a preferences file named after the MAC address. A stored name takes
        // precedence over the Bluetooth name.
        SharedPreferences deviceSpecificPrefs = this.context.getSharedPreferences(rxBleDevice.getMacAddress(), Context.MODE_PRIVATE);
        String deviceName = deviceSpecificPrefs.getString("PREF_DEVICE_NAME", null);
        if( deviceName == null){
            deviceName = rxBleDevice.getName();
        }
        return deviceName;
    }

    /// get the current application context
    public Context getContext(){
        return this.context;
    }

    /// determine the device name for an AlmeLiaDevice
    /// supply an AlmeLiaDevice
    public String getDeviceName(AlmeLiaDevice almeLiaDevice){
        if(almeLiaDevice == null) {
            return null;
        }
        SharedPreferences deviceSpecificPrefs = this.context.getSharedPreferences(almeLiaDevice.getMacAddress(), Context.MODE_PRIVATE);
        // The scanned Bluetooth name is the fallback when no name is stored.
        return deviceSpecificPrefs.getString("PREF_DEVICE_NAME", almeLiaDevice.getName());
    }

    /// does the currently connected device have a name preference we can change
    public boolean connectedDeviceHasNamePreference(){
        if(this.rxBleDevice == null) {
            return false;
        }
        SharedPreferences deviceSpecificPrefs = this.context.getSharedPreferences(this.rxBleDevice.getMacAddress(), Context.MODE_PRIVATE);
        return deviceSpecificPrefs.contains("PREF_DEVICE_NAME");
    }

    /// set the Device name on the currently connected device
    /// supply a name string
    public void setConnectedDeviceName(String name){
        if(rxBleDevice == null) {
            return;
        }
        SharedPreferences deviceSpecificPrefs = this.context.getSharedPreferences(rxBleDevice.getMacAddress(), Context.MODE_PRIVATE);
        deviceSpecificPrefs.edit().putString("PREF_DEVICE_NAME", name).apply();
    }

    /// clear the device name on the currently connected device
    /// this restores the original name from bluetooth
    public void clearConnectedDeviceName(){
        if(rxBleDevice == null) {
            return;
        }
        SharedPreferences deviceSpecificPrefs = this.context.getSharedPreferences(rxBleDevice.getMacAddress(), Context.MODE_PRIVATE);
        deviceSpecificPrefs.edit().remove("PREF_DEVICE_NAME").apply();
    }

    /// does the current device support a battery level feature
    public boolean supportsBatteryLevel() {
        return supportsBatteryLevel;
    }

    /// does the current device support a charge state feature
    public boolean supportsChargeState() {
        return supportsChargeState;
    }

    /// does the current device support a debounce time feature
    public boolean supportsDebounceTime() {
        return supportsDebounceTime;
    }

    /// unsubscribe from battery level notifications
    public void unsubscribeBatteryLevel() {
        if(batteryLevelDisposable == null) {
            return;
        }
        // The field is cleared only when it was still live. An already disposed handle stays
        // stored until the next subscribe replaces it.
        if (!batteryLevelDisposable.isDisposed()){
            batteryLevelDisposable.dispose();
            batteryLevelDisposable = null;
        }
    }

    /// unsubscribe from charge state notifications
    public void unsubscribeChargeState() {
        if(chargeStateDisposable == null) {
            return;
        }
        if (!chargeStateDisposable.isDisposed()){
            chargeStateDisposable.dispose();
            chargeStateDisposable = null;
        }
    }

    /// subscribe to charge state notifications
    public void subscribeChargeState(){

        if (!isConnected() || !supportsChargeState) {
            return;
        }

        // An earlier subscription is ended before the new disposable replaces the field.
        unsubscribeChargeState();
        chargeStateDisposable = rxBleConnection.setupNotification(CHARACTERISTIC_CHARGING_STATE_UUID)
                .doOnNext(notificationObservable -> {
                })
                .flatMap(notificationObservable -> notificationObservable)
                .subscribe(
                        bytes -> {
                            byte value = bytes[0];
                            ChargeState state = null;
                            switch (value){
                                case 0x00:
                                    state = ChargeState.NOT_CONNECTED;
                                    break;
                                case 0x01:
                                    state = ChargeState.CONNECTED_CHARGING;
                                    break;
                                case 0x02:
                                    state = ChargeState.CONNECTED_FULLY_CHARGED;
                                    break;
                                default:
                                    return;
                            }
                            almeLiaCallback.chargeState(state);
                        },
                        throwable -> {
                            Log.e(TAG, "charging state: " + throwable);
                            almeLiaCallback.error(AlmeLiaCallback.ERROR_CHARGING_STATE);
                        }
                );

    }

    /// subscribe to battery level notifications
    public void subscribeBatteryLevel() {
        if (!isConnected() || !supportsBatteryLevel) {
            return;
        }

        unsubscribeBatteryLevel();
        batteryLevelDisposable = rxBleConnection.setupNotification(CHARACTERISTIC_BATTERY_LEVEL_UUID)
                .doOnNext(notificationObservable -> {
                })
                .flatMap(notificationObservable -> notificationObservable)
                .subscribe(
                        bytes -> {
                            byte value = bytes[0];
                            // The byte is signed, so raw values above 127 come through negative
                            // and are dropped along with anything over 100. Example: 0xC8 reads as
                            // -56 and is ignored.
                            if (value >= 0 && value <= 100) {
                                almeLiaCallback.batteryLevel(value);
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "battery level: " + throwable);
                            // ERROR_BATTERY_LEVEL is used for both battery reads and notifications.
                            almeLiaCallback.error(AlmeLiaCallback.ERROR_BATTERY_LEVEL);
                        }
                );
    }

    /// these are the different states that the charging can occur in our chargers
    /// this indicates the way the device has been plugged in
    public enum ChargeState {
        NOT_CONNECTED,
        CONNECTED_CHARGING,
        CONNECTED_FULLY_CHARGED
    }

    /// these are the types of devices available in the AlmeLia family
    public enum Type {

        PED("PED"),
        DIGIT_3("DIGIT III"),
        PED_PRO("PEDpro"),
        BT200("BT200"),
        BT200S_2("BT200S-2"),
        BT200S_4("BT200S-4"),
        BT200S_6("BT200S-6");

        private final String name;
        Type(String s) { name = s; }
        /**
         * Returns the display name, which differs from both the constant name and the advertised
         * name token.
         */
        public String toString() { return name; }
    }

    public Type getType() {
        return type;
    }
}

/*
 * Simulated Bluetooth LE pedal: a stand-in for the device, which can't be had here. It drives
 * Robolectric's Bluetooth shadows so that RxAndroidBle, and the SDK above it, meet it as they would
 * meet a pedal: it advertises to running scans, answers a connection with the characteristics it
 * offers, serves reads from their values, sends notifications, bonds or refuses to, and drops its
 * link. Every value it advertises, offers or sends comes from its caller.
 */
package pedal;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class SimulatedPedal {
    /** The descriptor through which a central turns notifications on (Bluetooth's own number). */
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String[] PERMISSIONS = {"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"};

    private final Context context;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private volatile BluetoothGatt gatt;
    private volatile boolean answersConnection = true;

    /** Sets up the host: Bluetooth and location on or off, the SDK's permissions granted or not. */
    public static void host(Context context, boolean bluetoothEnabled, boolean locationEnabled, boolean permissionsGranted) {
        PackageInfo packageInfo = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        packageInfo.requestedPermissions = PERMISSIONS;
        packageInfo.requestedPermissionsFlags = new int[PERMISSIONS.length];
        if (permissionsGranted)
            shadowOf((Application) context.getApplicationContext()).grantPermissions(PERMISSIONS);
        else
            shadowOf((Application) context.getApplicationContext()).denyPermissions(PERMISSIONS);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(bluetoothEnabled);
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(locationEnabled);
    }

    public SimulatedPedal(Context context, String macAddress, UUID serviceUuid) {
        this.context = context;
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(macAddress);
        service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
            shadowGatt.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
                shadowGatt.allowCharacteristicNotification(characteristic);
            gatt = newGatt;
            if (answersConnection)
                new Thread(() -> shadowGatt.notifyConnection(macAddress)).start();
        });
    }

    /** Whether the pedal answers a connection, or leaves the central waiting on it. */
    public void answersConnection(boolean answers) {
        answersConnection = answers;
    }

    /** Advertises to every running scan: its complete name and its manufacturer data, if any. */
    public void advertise(String name, int manufacturerId, byte... manufacturerData) {
        shadowOf(device).setName(name);
        ByteArrayOutputStream advertisement = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        advertisement.write(nameBytes.length + 1);
        advertisement.write(0x09);
        advertisement.writeBytes(nameBytes);
        if (manufacturerData.length > 0) {
            advertisement.write(manufacturerData.length + 3);
            advertisement.write(0xFF);
            advertisement.write(manufacturerId);
            advertisement.write(manufacturerId >> 8);
            advertisement.writeBytes(manufacturerData);
        }
        // The signal strength is any plausible one: the SDK doesn't read it.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement.toByteArray()), -50, System.nanoTime());
        for (ScanCallback callback : scanCallbacks())
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }

    /** How many scans are running, to each of which an advertisement goes. */
    public int runningScans() {
        return scanCallbacks().size();
    }

    private Set<ScanCallback> scanCallbacks() {
        return shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
    }

    /** Fails every running scan with the scanner's error code. */
    public void failScan(int errorCode) {
        for (ScanCallback callback : scanCallbacks())
            callback.onScanFailed(errorCode);
    }

    /** Offers a characteristic that can be read and notified, holding the given value. */
    public void offer(UUID uuid, byte... value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIGURATION,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        characteristic.setValue(value);
        service.addCharacteristic(characteristic);
    }

    /** Whether the host already holds a bond with this pedal. */
    public void bonded(boolean bonded) {
        Set<BluetoothDevice> bondedDevices = new HashSet<>(adapter.getBondedDevices());
        if (bonded)
            bondedDevices.add(device);
        else
            bondedDevices.remove(device);
        shadowOf(adapter).setBondedDevices(bondedDevices);
        shadowOf(device).setBondState(bonded ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
    }

    /** Whether a bond the host asks for is begun (createBond returns true). */
    public void acceptsBond(boolean accepts) {
        shadowOf(device).setCreatedBond(accepts);
    }

    /** Ends a bonding in progress, bonded or not, and broadcasts the change as Android does. */
    public void finishBonding(boolean bonded) {
        bonded(bonded);
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, device.getBondState());
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        context.sendBroadcast(intent);
    }

    /** Sends a notification of the characteristic with a new value. */
    public void notify(UUID uuid, byte... value) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
        characteristic.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
    }

    /** Drops the link, as a pedal switched off or out of range does. */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /**
     * How many notification subscriptions the central has in place. RxAndroidBle drops a
     * notification that no subscription awaits, so a caller waits for this before notifying.
     */
    public int notificationSubscriptions() throws ReflectiveOperationException {
        Object rxCallback = field(shadowOf(gatt).getGattCallback(), "this$0");
        Object relay = field(field(rxCallback, "changedCharacteristicSerializedPublishRelay"), "actual");
        return ((Object[]) ((AtomicReference<?>) field(relay, "subscribers")).get()).length;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

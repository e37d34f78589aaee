/*
 * Tests AlmeLiaAPI end to end against a SimulatedPedal under Robolectric. Every callback is
 * recorded as a string in calls, so each test can compare the exact order of scanning, discovery,
 * connection, events, readings and errors. setUp resets the host and builds a fresh pedal and API.
 * The scan and connect helpers then put the pedal in the state that later steps need. Work crosses
 * threads and the main looper, so each step that waits on an outcome goes through await, which
 * idles the looper until a condition holds.
 */
package almelia.com.airturnpublicsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import almelia.com.airturnpublicsdk.interfaces.AlmeLiaCallback;
import com.polidea.rxandroidble2.RxBleConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pedal.SimulatedPedal;

@RunWith(RobolectricTestRunner.class)
public class AlmeLiaAPITest {
    /**
     * Identifiers the pedal is given to offer and notify. Each test offers only the
     * characteristics it needs, and leaving one out is how a test makes a feature unsupported.
     */
    static final UUID SERVICE = UUID.fromString("362f71a0-6c96-11e3-981f-0800200c9a00");
    static final UUID PORT_STATE = UUID.fromString("362f71a0-6c96-11e3-981f-0800200c9a66");
    static final UUID BATTERY = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CHARGING = UUID.fromString("90D9A098-9CD8-4A7A-B176-91FFE80909F2");
    static final UUID DEBOUNCE = UUID.fromString("13252451-FC8E-46E7-8DCE-C799276BD61C");
    static final String MAC = "00:11:22:33:44:55";
    /**
     * Has the form the name filter takes: the PED type token, a 'v' with a three-part version, and
     * four hex digits.
     */
    static final String NAME = "PED v1.2.3 0A1F";
    static final int MANUFACTURER = 0x0102;

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both lists are synchronized because callbacks may arrive off the test thread, for example
     * after the pedal answers a connection from its own thread.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    final List<AlmeLiaDevice> found = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each callback becomes one string, so an assertion on calls checks both which callbacks came
     * and their order; deviceFound also keeps the device so a test can connect to it.
     */
    final AlmeLiaCallback callback = new AlmeLiaCallback() {
        public void scanning() { calls.add("scanning"); }
        public void deviceFound(AlmeLiaDevice device, boolean newPairingAvailable) {
            found.add(device);
            calls.add("found " + device.getName() + " " + newPairingAvailable);
        }
        public void deviceConnected(AlmeLiaDevice device) { calls.add("connected " + device.getMacAddress()); }
        public void deviceDisconnected() { calls.add("disconnected"); }
        public void event(boolean left, boolean right, boolean page1, boolean page2, boolean page3, boolean page4) {
            calls.add("event " + left + " " + right + " " + page1 + " " + page2 + " " + page3 + " " + page4);
        }
        public void batteryLevel(int batteryLevel) { calls.add("battery " + batteryLevel); }
        public void chargeState(AlmeLiaAPI.ChargeState chargeState) { calls.add("charge " + chargeState); }
        public void error(int code) { calls.add("error " + code); }
    };

    SimulatedPedal pedal;
    AlmeLiaAPI api;

    @Before
    public void setUp() {
        // Bluetooth and location are on, permissions are granted and no devices are bonded, so a
        // test that wants a failure or a bond changes only that part.
        SimulatedPedal.host(context, true, true, true);
        pedal = new SimulatedPedal(context, MAC, SERVICE);
        api = new AlmeLiaAPI(context, AlmeLiaAPI.Type.PED, callback);
    }

    /**
     * Polls the condition up to 500 times, idling the main looper and sleeping 10 ms between
     * tries, so about five seconds at most; the final assertion lists the calls, so a timeout
     * shows how far the flow got.
     */
    void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out; calls: " + calls, condition.call());
    }

    AlmeLiaDevice scan(String name, byte pairingFlag) throws Exception {
        api.startScan();
        // The pedal advertises only to scans already running, so without this wait the
        // advertisement would reach nobody.
        await(() -> pedal.runningScans() == 1);
        // The pairing flag leads the manufacturer data; the trailing byte shows that the flag is
        // still read when more data follows it.
        pedal.advertise(name, MANUFACTURER, pairingFlag, (byte) 0x7F);
        api.stopScan();
        await(() -> pedal.runningScans() == 0);
        // Returns the last device found in the whole test, or null if none was found; found is
        // never cleared, so devices from earlier scans stay in it.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Scans for the pedal, connects to it and waits until its port state notifications are awaited. */
    AlmeLiaDevice connect(byte pairingFlag) throws Exception {
        // The port state must be offered before connecting, since a pedal without it fails with
        // error 3; marking the pedal bonded skips the bonding step.
        pedal.offer(PORT_STATE, (byte) 0);
        pedal.bonded(true);
        AlmeLiaDevice device = scan(NAME, pairingFlag);
        api.connectToDevice(device);
        // The wait for the one port-state subscription matters because notifications sent before a
        // subscription awaits them are dropped.
        await(() -> calls.contains("connected " + MAC) && pedal.notificationSubscriptions() == 1);
        return device;
    }

    @Test
    public void scanReportsScanningOnceAndMatchingPedalsWithTheirPairingFlag() throws Exception {
        api.startScan();
        await(() -> pedal.runningScans() == 1);
        // Flag byte 0 is reported as a new pairing available. A name of another type is not
        // reported, and missing data or flag 1 gives false, as the expected calls show.
        pedal.advertise(NAME, MANUFACTURER, (byte) 0);
        pedal.advertise("KEYBOARD v1.0.0 0A1F", MANUFACTURER, (byte) 0);
        pedal.advertise(NAME, MANUFACTURER);
        pedal.advertise(NAME, MANUFACTURER, (byte) 1);
        api.stopScan();
        // scanning appears once, though three devices are found during the scan.
        assertEquals(List.of("scanning", "found " + NAME + " true", "found " + NAME + " false",
                "found " + NAME + " false"), calls);
        assertEquals(MAC, found.get(0).getMacAddress());
    }

    @Test
    public void nameFilterTakesTheTypeTokenASemanticVersionAndAFourHexDigitTag() throws Exception {
        api = new AlmeLiaAPI(context, AlmeLiaAPI.Type.DIGIT_3, callback);
        api.startScan();
        await(() -> pedal.runningScans() == 1);
        // Each name but the last breaks one part of the form: a spelled-out type, another type, no
        // 'v', a two-part version, no version number, a non-hex digit, five digits, no tag, and
        // text after the tag.
        for (String name : new String[] {"DIGIT III v2.0.0 beef", "PED v2.0.0 beef", "DIGIT3 2.0.0 beef",
                "DIGIT3 v2.0 beef", "DIGIT3 vx beef", "DIGIT3 v2.0.0 beeg", "DIGIT3 v2.0.0 beef0",
                "DIGIT3 v2.0.0", "DIGIT3 v2.0.0 beef 1", "DIGIT3 v2.0.0 beef"})
            pedal.advertise(name, MANUFACTURER, (byte) 1);
        assertEquals(1, found.size());
        assertEquals("DIGIT3 v2.0.0 beef", found.get(0).getName());
    }

    @Test
    public void scanFailuresGiveTheirErrorCodes() throws Exception {
        // The hosts are set up one after another: Bluetooth off gives 4, permissions denied gives
        // 5 and location off gives 6. A running scan that the scanner fails gives 2, the API's own
        // code rather than the scanner's.
        SimulatedPedal.host(context, false, true, true);
        api.startScan();
        SimulatedPedal.host(context, true, true, false);
        api.startScan();
        SimulatedPedal.host(context, true, false, true);
        api.startScan();
        SimulatedPedal.host(context, true, true, true);
        api.startScan();
        await(() -> pedal.runningScans() == 1);
        pedal.failScan(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        assertEquals(List.of("error 4", "error 5", "error 6", "error 2"), calls);
    }

    @Test
    public void connectsToABondedPedalAndReportsALostLink() throws Exception {
        // Battery and debounce are offered but charging is not, so the support queries follow what
        // the pedal offers.
        pedal.offer(BATTERY, (byte) 80);
        pedal.offer(DEBOUNCE, (byte) 20);
        connect((byte) 1);
        assertTrue(api.isConnected());
        assertTrue(api.supportsBatteryLevel());
        assertFalse(api.supportsChargeState());
        assertTrue(api.supportsDebounceTime());
        // A link the pedal drops, rather than one the API ends, still reports disconnected and
        // clears isConnected.
        pedal.dropLink();
        await(() -> calls.contains("disconnected"));
        assertFalse(api.isConnected());
    }

    @Test
    public void bondsAnUnbondedPedalThenConnects() throws Exception {
        pedal.offer(PORT_STATE, (byte) 0);
        // With no bond and one accepted, connectToDevice begins bonding. It connects only after
        // the bond-state broadcast, so isConnected stays false until then.
        pedal.acceptsBond(true);
        AlmeLiaDevice device = scan(NAME, (byte) 0);
        api.connectToDevice(device);
        assertFalse(api.isConnected());
        pedal.finishBonding(true);
        await(() -> calls.contains("connected " + MAC));
        assertTrue(api.isNewPairingAvailable());
        pedal.dropLink();
        await(() -> calls.contains("disconnected"));
        // A link dropped after bonding must be reported as disconnected exactly once.
        assertEquals(1, Collections.frequency(calls, "disconnected"));
    }

    @Test
    public void aRefusedOrFailedBondGivesError1() throws Exception {
        // Two ways to fail: createBond is refused outright, then a bond begins and ends unbonded.
        // Both give error 1 and neither connects.
        pedal.acceptsBond(false);
        AlmeLiaDevice device = scan(NAME, (byte) 0);
        api.connectToDevice(device);
        pedal.acceptsBond(true);
        api.connectToDevice(device);
        pedal.finishBonding(false);
        await(() -> calls.size() == 4);
        assertEquals(List.of("scanning", "found " + NAME + " true", "error 1", "error 1"), calls);
        assertFalse(api.isConnected());
    }

    @Test
    public void aPedalWithoutPortStateGivesError3() throws Exception {
        // The pedal is bonded but offers no port state, so the connection fails with error 3 and
        // connected is never reported.
        pedal.bonded(true);
        api.connectToDevice(scan(NAME, (byte) 1));
        await(() -> calls.contains("error 3"));
        assertFalse(calls.contains("connected " + MAC));
    }

    @Test
    public void eventsReportOnlyButtonsThatWentDown() throws Exception {
        connect((byte) 1);
        calls.clear();
        // Bits 0 and 1 are left and right, bits 2 to 5 are page 1 to 4, and only bits that turn
        // from 0 to 1 are reported. So 0x01 gives left, 0x03 adds right only, and 0x02 releases
        // left and gives nothing. Then 0x3E presses pages 1 to 4 while right is still held, and
        // 0x3C releases right.
        for (byte state : new byte[] {0x01, 0x03, 0x02, 0x3E, 0x3C})
            pedal.notify(PORT_STATE, state);
        await(() -> calls.size() == 5);
        assertEquals(List.of("event true false false false false false", "event false true false false false false",
                "event false false false false false false", "event false false true true true true",
                "event false false false false false false"), calls);
    }

    @Test
    public void disconnectEndsTheConnectionAndAPendingBond() throws Exception {
        AlmeLiaDevice device = connect((byte) 1);
        api.disconnect();
        await(() -> calls.contains("disconnected"));
        assertFalse(api.isConnected());

        calls.clear();
        // The pedal leaves the connection unanswered, so the API stays CONNECTING, read through
        // its rxBleDevice field, and disconnect must end that attempt too.
        pedal.answersConnection(false);
        api.connectToDevice(device);
        await(() -> api.rxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING);
        api.disconnect();
        await(() -> calls.contains("disconnected"));

        // While the pedal is unbonded and a bond has begun, the API listens for bond-state
        // broadcasts; disconnect must unregister that receiver while the bond is still pending.
        pedal.bonded(false);
        pedal.acceptsBond(true);
        api.connectToDevice(device);
        Intent bondChange = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(bondChange));
        api.disconnect();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(bondChange));
    }

    @Test
    public void batteryLevelIsReadAndSubscribedWithinZeroToHundred() throws Exception {
        pedal.offer(BATTERY, (byte) 80);
        connect((byte) 1);
        api.getBatteryLevel();
        await(() -> calls.contains("battery 80"));
        api.subscribeBatteryLevel();
        // Two subscriptions, port state and battery, must be in place before notifying, or the
        // values would be dropped.
        await(() -> pedal.notificationSubscriptions() == 2);
        // 0xC8 is 200 as an unsigned byte and 101 is past 100, so both are dropped and only 100 is
        // reported, as the final two calls show.
        pedal.notify(BATTERY, (byte) 0xC8);
        pedal.notify(BATTERY, (byte) 101);
        pedal.notify(BATTERY, (byte) 100);
        await(() -> calls.contains("battery 100"));
        api.unsubscribeBatteryLevel();
        // Unsubscribing takes the count back to the port-state subscription alone.
        await(() -> pedal.notificationSubscriptions() == 1);
        assertEquals(List.of("battery 80", "battery 100"), calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void chargeStateIsReadAndSubscribedAndUnknownBytesDropped() throws Exception {
        pedal.offer(CHARGING, (byte) 1);
        connect((byte) 1);
        api.getChargingState();
        await(() -> calls.contains("charge CONNECTED_CHARGING"));
        api.subscribeChargeState();
        await(() -> pedal.notificationSubscriptions() == 2);
        // Byte 3 matches no charge state and is dropped; bytes 1, 2 and 0 map to charging, fully
        // charged and not connected.
        pedal.notify(CHARGING, (byte) 3);
        pedal.notify(CHARGING, (byte) 2);
        pedal.notify(CHARGING, (byte) 0);
        await(() -> calls.contains("charge NOT_CONNECTED"));
        assertEquals(List.of("charge CONNECTED_CHARGING", "charge CONNECTED_FULLY_CHARGED", "charge NOT_CONNECTED"),
                calls.subList(calls.size() - 3, calls.size()));
    }

    @Test
    public void nothingIsReadOrSubscribedWhenNotConnectedOrNotSupported() throws Exception {
        // These calls do nothing before connecting, and nothing after it either, since the pedal
        // offers neither battery nor charging.
        api.getBatteryLevel();
        api.subscribeChargeState();
        connect((byte) 1);
        api.getBatteryLevel();
        api.subscribeBatteryLevel();
        api.getChargingState();
        api.subscribeChargeState();
        // A fixed pause and an idle take the place of await, since the check is that nothing
        // happens.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pedal.notificationSubscriptions());
        assertEquals(List.of("scanning", "found " + NAME + " false", "connected " + MAC), calls);
    }

    @Test
    public void aStoredNameWinsOverTheBluetoothNameUntilCleared() throws Exception {
        AlmeLiaDevice device = connect((byte) 1);
        assertFalse(api.connectedDeviceHasNamePreference());
        // The stored name overrides the advertised one for both the connected device and
        // getDeviceName of that device; clearing it falls back to the Bluetooth name.
        api.setConnectedDeviceName("Left foot");
        assertTrue(api.connectedDeviceHasNamePreference());
        assertEquals("Left foot", api.getConnectedDeviceName());
        assertEquals("Left foot", api.getDeviceName(device));
        api.clearConnectedDeviceName();
        assertEquals(NAME, api.getConnectedDeviceName());
        assertEquals(NAME, api.getDeviceName(device));
    }

    @Test
    public void stateQueriesTellTheConnectedPedal() throws Exception {
        assertFalse(api.isConnected());
        assertSame(context, api.getContext());
        assertEquals(AlmeLiaAPI.Type.PED, api.getType());
        // Flag 0 makes a new pairing available while connected; after disconnecting, the query
        // answers false again.
        connect((byte) 0);
        assertTrue(api.isConnected());
        assertTrue(api.isNewPairingAvailable());
        assertFalse(api.supportsBatteryLevel());
        api.disconnect();
        await(() -> !api.isConnected());
        assertFalse(api.isNewPairingAvailable());
    }

    @Test
    public void aDeviceSurvivesAParcelAndEqualsByNameAndAddress() throws Exception {
        AlmeLiaDevice device = scan(NAME, (byte) 0);
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the written data.
        parcel.setDataPosition(0);
        AlmeLiaDevice copy = AlmeLiaDevice.CREATOR.createFromParcel(parcel);
        assertEquals(NAME, copy.getName());
        assertEquals(MAC, copy.getMacAddress());
        assertTrue(copy.isNewPairingAvailable());
        // A rescan with another pairing flag still equals the device, and the two-element set
        // holds one, so hashCode agrees with equals. A name that differs only in version gives a
        // different device.
        assertEquals(device, scan(NAME, (byte) 1));
        assertEquals(1, new HashSet<>(List.of(device, copy)).size());
        assertNotEquals(device, scan("PED v1.2.4 0A1F", (byte) 0));
    }
}

package yyc.ay;

import android.content.Context;
import android.provider.Settings;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import crypto.CryptoProvider;

/** The host's part, as an Android 6 device gives it: a device id, and its "Crypto" and BouncyCastle providers first. */
final class Host {
    static void prepare(Context context, String deviceId) {
        Settings.System.putString(context.getContentResolver(), Settings.System.ANDROID_ID, deviceId);
        Security.removeProvider("BC");
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        Security.addProvider(new CryptoProvider());
    }
}

/*
 * Decrypts a stored hex ciphertext with text the user enters and hands the result to jmscActivity
 * through the static jmmm. jm2 uses the entered text as the key and MainActivity.jmsc as the
 * ciphertext. The key text is turned into a 128-bit AES key by seeding SHA1PRNG, and ciphertext
 * travels as uppercase hex. actjm2 lets jmscActivity close this screen once it opens.
 */
package yyc.ay;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class jm2Activity
  extends Activity
{	
	/**
	 * Last decrypted text, or null when the latest attempt failed; jmscActivity displays and
	 * copies it.
	 */
	public static String jmmm;
	public static Activity actjm2;
	
    @Override
  protected void onCreate(Bundle savedInstanceState)
  {
  	    	
  	 ADRTLogCatReader.onContext(this, "com.aide.ui");
  	    actjm2 = this;
  	    
  	    if (MainActivity.ztqh == 1) setTheme(R.style.AppTheme2_Light);
      super.onCreate(savedInstanceState);
      findViewById(android.R.id.title).setVisibility(View.GONE);
      setContentView(R.layout.jm2);
  }
    
    
    public void jm2(View view) {
    	EditText edit = findViewById(R.id.jm2EditText1);
	    	// Cleared first so a failed attempt cannot reuse text from an earlier success.
	    	jmmm = null;
	        if (edit.getText().toString().length() > 0 ){
	        	// Any exception from decryption leaves jmmm null, which selects the key-error
	        	// toast below.
	        	try {jmmm = decrypt(edit.getText().toString(), MainActivity.jmsc);} 
	        	catch (Exception e) {}
	        if (jmmm == null) Toast.makeText(this, "密钥错误", Toast.LENGTH_SHORT).show();
	        else {
	        	Intent intent = new Intent();
	            intent.setClass(this, jmscActivity.class);
	            startActivity(intent);
	            
		       			}
	      }
		else Toast.makeText(this, "请输入点什么", Toast.LENGTH_SHORT).show();
    	}
   
    
    //AES加密解密
    public static String encrypt(final String key, final String clear) throws Exception {
        // Hex-encodes the AES ciphertext of clear's bytes under the key derived from the key text;
        // decrypt reverses each step.
        final byte[] raw = getRawKey(key.getBytes());
        final byte[] encrypted = encrypt(raw, clear.getBytes());
        return toHex(encrypted);
    }

    public static String decrypt(final String key, final String encrypted) throws Exception {
        final byte[] raw = getRawKey(key.getBytes());
        final byte[] encryptedBytes = toByte(encrypted);
        final byte[] decryptedBytes = decrypt(raw, encryptedBytes);
        return new String(decryptedBytes);
    }

    private static byte[] getRawKey(final byte[] seed) throws Exception {
        // Seeding before any output makes this generator's stream depend only on the seed, so the
        // same key text yields the same 16-byte key.
        final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        final KeyGenerator kGen = KeyGenerator.getInstance("AES");
        kGen.init(128, sr);
        return kGen.generateKey().getEncoded();
    }

    private static byte[] encrypt(final byte[] raw, final byte[] clear) throws Exception {
        final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    private static byte[] decrypt(final byte[] raw, final byte[] encrypted) throws Exception {
        final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    private static String toHex(final String txt) {
        return toHex(txt.getBytes());
    }

    private static String fromHex(final String hex) {
        return new String(toByte(hex));
    }

    private static byte[] toByte(final String hexString) {
        // Each pair of hex digits becomes one byte, e.g. "7FFF" gives {127, -1} because byteValue
        // wraps 255 to -1; a trailing odd digit is ignored.
        final int len = hexString.length() / 2;
        final byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    private static String toHex(final byte[] buf) {
        if (buf == null) {
            return "";
        }
        final StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private final static String HEX = "0123456789ABCDEF";

    private static void appendHex(final StringBuffer sb, final byte b) {
        // Masking with 0x0f after the shift discards sign extension, so byte -1 gives index 15
        // twice and appends "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}

/*
 * Static helpers that reach Android services and assets through UnityPlayer.currentActivity. They
 * supply the device ID and user agent for Init, copy and paste plain text on the clipboard, and
 * read an asset as bytes or text. Read failures come back as null bytes or an empty string rather
 * than as exceptions.
 */
package com.plugin.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {
	public static String GetIMEI() {
		TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
	}	
	
	public static String GetUserAgentString() {
		// Returns the JVM http.agent property, which is null when it is unset.
		return System.getProperty("http.agent");
	}
	
	public static void Copy(String text) {
		ClipboardManager cm = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text", text);
		cm.setPrimaryClip(clip);
	}	
	
	public static String Paste() {
		ClipboardManager cm = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Returns the first clip item as text, or "" when the clipboard is empty or holds no text.
		ClipData clip = cm.getPrimaryClip();
		CharSequence text = (clip != null && clip.getItemCount() > 0) ? clip.getItemAt(0).getText() : null;
		return (text != null) ? text.toString() : "";
	}
	
	public static byte[] ReadBytes(String path) {
		byte[] result;
		try {
			InputStream is = UnityPlayer.currentActivity.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1, so an asset of any length is
			// collected.
			for (int n; (n = is.read(chunk)) != -1; ) {
				out.write(chunk, 0, n);
			}
			is.close();
			result = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			// A null result signals failure to ReadText.
			result = null;
		}
		return result;
	}
	
	public static String ReadText(String path) {		
		byte[] buffer = ReadBytes(path);
		// Decodes with the platform default charset; a failed read becomes an empty string.
		return (buffer != null) ? new String(buffer) : "";
	}
}

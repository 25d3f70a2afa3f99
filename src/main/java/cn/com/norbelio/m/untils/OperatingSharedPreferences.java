/*
 * Stores primitives and serialized objects in named private SharedPreferences files, opening the
 * file by name on every call and writing synchronously with commit(). An object is serialized with
 * ObjectOutputStream, and bytesToHexString turns the bytes into an uppercase hex string stored
 * under the key. getObject reverses this with StringToBytes and ObjectInputStream. When a key is
 * missing, the getters return "", 0, false or null.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class OperatingSharedPreferences {

	/*存取字符串*/
	public static void setString(Context context, String filesName, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit() blocks until the file is written; its success flag is ignored.
		editor.commit();
	}

	public static String getString(Context context, String filesName, String key) {
		SharedPreferences sp = context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	/*存取int类型*/
	public static void setInt(Context context, String filesName, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/*存取int类型*/
	public static int getInt(Context context, String filesName, String key) {
		SharedPreferences sp = context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
		return sp.getInt(key, 0);
	}

	/*存取boolean类型*/
	public static void setBoolean(Context context, String filesName, String key, boolean value) {
		SharedPreferences mySharePreferences =
				context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = mySharePreferences.edit();
		edit.putBoolean(key, value).commit();// 以boolean类型进行值存储
	}

	/*获取boolean类型的值*/
	public static boolean getBoolean(Context context, String filesName, String key) {
		SharedPreferences mySharePreferences =
				context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
		return mySharePreferences.getBoolean(key, false);
	}

	/*存取对象：保存图片对象或者JavaBean类*/
	public static void setObject(Context context, String filesName, String key, Object object) {
		try {
			SharedPreferences sp = context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// An object that is not Serializable throws NotSerializableException, an IOException,
			// so the catch logs it and nothing is stored.
			oos.writeObject(object);
			byte[] base64 = baos.toByteArray();
			// The stored text is hex with two characters per byte, so it is twice as long as the
			// serialized form.
			editor.putString(key, bytesToHexString(base64));
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
			L.e("保存obj失败");
		}
	}

	public static Object getObject(Context context, String filesName, String key) {
		try {
			SharedPreferences sp = context.getSharedPreferences(filesName, Context.MODE_PRIVATE);
			String base64 = sp.getString(key, "");
			// A missing key or an empty stored string returns null without attempting to
			// deserialize.
			if (TextUtils.isEmpty(base64)) {
				return null;
			}
			byte[] baseset = StringToBytes(base64);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(baseset);
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
			// The caller must cast the result; if the stored class cannot be loaded,
			// ClassNotFoundException leads to null.
			return objectInputStream.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * byte[]数组变16进制字符串
	 *
	 * @param bytes 要变换的byte[]数组
	 * @return 转换后的结果
	 */
	private static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		if (bytes.length == 0) {
			return "";
		}
		// The capacity is only a starting hint; the output needs two characters per byte, so the
		// buffer grows as it fills.
		StringBuffer sb = new StringBuffer(bytes.length);
		String sTmp;
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps the signed byte into 0..255. For example, byte -1 gives 255,
			// which becomes "ff" and then "FF"; byte 10 gives "a", which is padded to "0A".
			sTmp = Integer.toHexString(0xFF & bytes[i]);
			if (sTmp.length() < 2) {
				sb.append(0);
			}
			sb.append(sTmp.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * 16进制的字符串转字节数组
	 *
	 * @param hexStr 待转换的16进制字符串
	 * @return Hex[] 转换后的字节
	 */
	public static byte[] StringToBytes(String hexStr) {
		// Uppercasing lets lowercase digits match the A-F range below, and trimming removes
		// surrounding whitespace before the even-length check.
		hexStr = hexStr.toUpperCase().trim();
		if (hexStr.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[hexStr.length() / 2];
		// Each pass consumes two characters: h points at the high digit, the h++ inside moves it
		// to the low digit, and the loop's h++ moves on to the next pair.
		for (int h = 0; h < hexStr.length(); h++) // h 用来控制 hexStr 的下标
		{
			// 构成完整的Byte就要将连续的两个16进制数字组合起来
			int highByte; // 记录转换后的byte的高4位
			// 字符串中开头的数是高位上的数，所以第一个数乘以16，也就是左移四位
			if ((int) hexStr.charAt(h) >= 48 && (int) hexStr.charAt(h) <= 57) {
				// 假如是0-9之间的数，减去'0'(48)得到它的值
				highByte = 16 * ((int) hexStr.charAt(h) - 48);
			} else if ((int) hexStr.charAt(h) >= 65 && (int) hexStr.charAt(h) <= 70) {
				// 假如是A-F的数那么要减出A并加10来转成一个内部代表10的byte
				highByte = 16 * ((int) hexStr.charAt(h) - 55);
			} else {
				return null;
			}
			// 得到高4位后继续得到低四位并将之拼接起来
			// 由于 h++ 那么现在的hexStr.charAt(h)实际上是原来的hexStr.charAt(h+1)
			h++;
			// For "C8", 'C' (67) gives 16 * 12 = 192 and '8' gives 8; the sum 200 is stored as
			// (byte) -56 at index h / 2 = 0, since h is 1 here.
			int lowByte;
			if ((int) hexStr.charAt(h) >= 48 && (int) hexStr.charAt(h) <= 57) {
				// 逻辑和高位的转换一致不多解释
				lowByte = (int) hexStr.charAt(h) - 48;
			} else if ((int) hexStr.charAt(h) >= 65 && (int) hexStr.charAt(h) <= 70) {
				// 逻辑和高位的转换一致不多解释
				lowByte = (int) hexStr.charAt(h) - 55;
			} else {
				// Any character outside 0-9 and A-F discards the bytes decoded so far and returns
				// null.
				return null;
			}
			// 两个16进制数拼成一个byte
			bytes[h / 2] = (byte) (highByte + lowByte);
		}
		return bytes;
	}

}

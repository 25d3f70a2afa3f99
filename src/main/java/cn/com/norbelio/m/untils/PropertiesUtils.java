/*
 * Reads one value from the jmwconfig.properties asset and reloads the file on each call. An empty
 * key or a read failure gives "", and a key absent from the file gives null.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {

  public PropertiesUtils() {

  }
  public String readValue(Context context,String key){
    String result = "";
    try {
      Properties props = new Properties();
      if (!TextUtils.isEmpty(key)){
        InputStream in = context.getAssets().open("jmwconfig.properties");
        try {
          props.load(in);
        } finally {
          in.close();
        }
        result = props.getProperty(key);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
	  return result;
  }
  }

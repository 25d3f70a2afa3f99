/*
 * Masks phone numbers inside free text. Every non-digit becomes a separator, and each digit run
 * accepted by AppTools.checkIsPhoneNumber is collected. Every occurrence of that run in the
 * original text is then replaced by its first seven characters followed by one asterisk per
 * remaining digit.
 */
package cn.com.norbelio.m.untils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtils {
    /**
     * 马赛克显示手机号
     */
    public static String mosaicFootPhoneNum(String mContenState){
        try{

            if (TextUtils.isEmpty(mContenState)){return  "";}
            List<String> list = new ArrayList<String>();

            StringBuilder num = new StringBuilder();
            for (int i = 0; i < mContenState.length(); i++) {
                Character e = mContenState.charAt(i);
                if (Character.isDigit(e)) {
                    num.append(String.valueOf(e));
                } else {
                    num.append("￥");
                }
            }
            String s = num.toString().trim();
            if (s.length() > 0){
                // Splitting on the separator gives the digit runs; consecutive separators produce
                // empty strings, which are still passed to the check.
                String[] sa = s.split("￥");
                if (sa.length > 0) {
                    for (String a : sa) {
                        if (AppTools.checkIsPhoneNumber(a.trim())) {
                            list.add(a.trim());
                        }
                    }
                }
            }
            String result = mContenState;
          for (String st:list){
                StringBuilder builder=new StringBuilder();
                int l =st.length()-7;
                for (int i=0;i<l;i++){builder.append("*");  }
                // For example, 13812345678 has 11 digits, so l is 4 and the number becomes
                // 1381234****. A run shorter than seven characters would throw in substring, and
                // the catch then returns the input unchanged.
                String star = st.substring(0,7) + builder.toString();
                result = result.replace(st,star);
            }
            return TextUtils.isEmpty(result) ? mContenState:  result;
        }catch (Exception ex){
            ex.printStackTrace();
            return mContenState;
        }

    }
}

/*
 * Stores and wipes the personal and company sign-in state in shared preferences through
 * OperatingSharedPreferences, under the "person" and "company" groups. Each save method writes
 * every key it owns and turns a null argument into "", so a value left over from an earlier
 * session is always overwritten. Clear methods write "" to the same keys instead of removing them.
 * savePeopleData and saveCompanyData call the login-info method first and then the profile method.
 * clearPeopleData also logs out of NetEase IM and empties that SDK's preference file, which the
 * company clear path does not do.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class ClearSignIn {

    /**
     * Writes "" to the same three "person" keys as clearPeopleLoginInfo. Profile keys such as logo
     * and nickName keep their values.
     */
    public static void clearPersonLogin(Context context){
        OperatingSharedPreferences.setString(context, "person", "id", "");
        OperatingSharedPreferences.setString(context, "person", "logintime", "");
        OperatingSharedPreferences.setString(context, "person", "validatecode", "");
    }

    /**
     * Blanks only cp_id, cp_logintime and cp_validatecode. The profile keys from company_id to
     * count that saveCompanyInfo writes are left as they are; clearCompanyData clears both sets.
     */
    public static void clearCompanyLogin(Context context){
        OperatingSharedPreferences.setString(context, "company", "cp_id", "");
        OperatingSharedPreferences.setString(context, "company", "cp_logintime", "");
        OperatingSharedPreferences.setString(context, "company", "cp_validatecode", "");
    }

    //存储个人登陆信息、个人信息
    public static void savePeopleData(Context context,String id, String logintime, String validatecode, String logo, String realTelephone, String realName,
                                      String nickName, String regTime, String gender, String userMessage){

        // Login keys are written first, then the profile keys. Every key is written, so a null
        // nickName stores "" rather than keeping the previous nickname.
        savePeopleLoginInfo(context, id, logintime, validatecode);
        savePeopleInfo(context, logo, realTelephone, realName, nickName, regTime, gender, userMessage);
    }

    //清除个人信息
    public static void clearPeopleData(Context context){
        clearPeopleLoginInfo(context);
        clearPeopleInfo(context);
        // The IM teardown runs last, after both preference groups are blank. clearIm catches its
        // own exceptions, so an IM failure cannot undo or interrupt the local sign-out.
        clearIm(context);
    }

    //清除网易Im用户信息
    public static void clearIm(Context context){
        // Logout and the file wipe share one try block. If logout throws, the trace is printed,
        // SpNeteaseImFile keeps its contents and the caller is not told.
        try {
            NIMClient.getService(AuthService.class).logout();

            // The MODE_PRIVATE file is opened by name, and clear() removes every key in it, not
            // only keys written by this class.
            SharedPreferences settings = context.getSharedPreferences("SpNeteaseImFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // reads in this process see the empty file immediately.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //存储个人信息
    public static void savePeopleInfo(Context context,
                                      String logo, String realTelephone, String realName,
                                      String nickName, String regTime, String gender, String userMessage
    ){

        // Each field gets its own null check, and a null is stored as "" so the key exists after
        // every save. The same pattern follows for all seven profile fields.
        if(logo != null) OperatingSharedPreferences.setString(context, "person", "logo", logo);
        else OperatingSharedPreferences.setString(context,"person", "logo", "");

        if(realTelephone != null) OperatingSharedPreferences.setString(context,"person", "realTelephone", realTelephone);
        else OperatingSharedPreferences.setString(context,"person", "realTelephone", "");

        if(realName != null) OperatingSharedPreferences.setString(context, "person", "realName", realName);
        else OperatingSharedPreferences.setString(context, "person", "realName", "");

        if(nickName != null) OperatingSharedPreferences.setString(context, "person", "nickName", nickName);
        else OperatingSharedPreferences.setString(context, "person", "nickName", "");

        if(regTime != null) OperatingSharedPreferences.setString(context, "person", "regTime", regTime);
        else OperatingSharedPreferences.setString(context, "person", "regTime", "");

        if(gender != null) OperatingSharedPreferences.setString(context, "person", "gender", gender);
        else OperatingSharedPreferences.setString(context, "person", "gender", "");

        if(userMessage != null) OperatingSharedPreferences.setString(context, "person", "userMessage", userMessage);
        else OperatingSharedPreferences.setString(context, "person", "userMessage", "");
    }

    /**
     * Sets the seven keys written by savePeopleInfo to "". Login keys are cleared separately by
     * clearPeopleLoginInfo.
     */
    public static void clearPeopleInfo(Context context){

        OperatingSharedPreferences.setString(context,"person", "logo", "");

        OperatingSharedPreferences.setString(context,"person", "realTelephone", "");

        OperatingSharedPreferences.setString(context, "person", "realName", "");

        OperatingSharedPreferences.setString(context, "person", "nickName", "");

        OperatingSharedPreferences.setString(context, "person", "regTime", "");

        OperatingSharedPreferences.setString(context, "person", "gender", "");

        OperatingSharedPreferences.setObject(context, "person", "userMessage", "");
    }

    //储存个人登陆ID、登陆时间、校验码
    public static void savePeopleLoginInfo(Context context,String id, String logintime, String validatecode){
        // Applies the same null-to-"" rule as the profile fields to id, logintime and
        // validatecode.
        if(id != null) OperatingSharedPreferences.setString(context, "person", "id", id);
        else OperatingSharedPreferences.setString(context, "person", "id", "");

        if(logintime != null) OperatingSharedPreferences.setString(context, "person", "logintime", logintime);
        else OperatingSharedPreferences.setString(context, "person", "logintime", "");

        if(validatecode != null) OperatingSharedPreferences.setString(context, "person", "validatecode", validatecode);
        else OperatingSharedPreferences.setString(context, "person", "validatecode", "");

    }

    //清除个人登陆ID、登陆时间、校验码
    public static void clearPeopleLoginInfo(Context context){

        OperatingSharedPreferences.setString(context, "person", "id", "");

        OperatingSharedPreferences.setString(context, "person", "logintime", "");

        OperatingSharedPreferences.setString(context, "person", "validatecode", "");
    }

    //存储公司登陆信息 共3个
    public static void saveCompanyLoginInfo(Context context,String cpId, String cpLoginTime, String cpValidateCode){

        // Stores the three cp_ keys under "company", and a null becomes "" just as for the person
        // login keys.
        if(cpId != null) OperatingSharedPreferences.setString(context, "company", "cp_id", cpId);
        else OperatingSharedPreferences.setString(context, "company", "cp_id", "");

        if(cpLoginTime != null) OperatingSharedPreferences.setString(context, "company", "cp_logintime", cpLoginTime);
        else OperatingSharedPreferences.setString(context, "company", "cp_logintime", "");

        if(cpValidateCode != null) OperatingSharedPreferences.setString(context, "company", "cp_validatecode", cpValidateCode);
        else OperatingSharedPreferences.setString(context, "company", "cp_validatecode", "");

    }

    public static void clearCompanyLoginInfo(Context context){

        OperatingSharedPreferences.setString(context, "company", "cp_id", "");

        OperatingSharedPreferences.setString(context, "company", "cp_logintime", "");

        OperatingSharedPreferences.setString(context, "company", "cp_validatecode", "");
    }

    //储存公司信息
    public static void saveCompanyInfo(Context context,
                                       String company_id, String project_id, String logo, String brand_name, String add_time,
                                       String hits, String display_position, String message_num, String pay_status,String day_count,String count)
    {

        // All eleven fields are stored as strings, even those named like counts (hits,
        // message_num, day_count, count), so any number parsing happens wherever they are read. A
        // null is stored as "".
        if(company_id != null) OperatingSharedPreferences.setString(context, "company", "company_id", company_id);
        else OperatingSharedPreferences.setString(context, "company", "company_id", "");

        if(project_id != null) OperatingSharedPreferences.setString(context, "company", "project_id", project_id);
        else OperatingSharedPreferences.setString(context, "company", "project_id", "");

        if(logo != null) OperatingSharedPreferences.setString(context, "company", "logo", logo);
        else OperatingSharedPreferences.setString(context, "company", "logo", "");

        if(brand_name != null) OperatingSharedPreferences.setString(context, "company", "brand_name", brand_name);
        else OperatingSharedPreferences.setString(context, "company", "brand_name", "");

        if(add_time != null) OperatingSharedPreferences.setString(context, "company", "add_time", add_time);
        else OperatingSharedPreferences.setString(context, "company", "add_time", "");

        if(hits != null) OperatingSharedPreferences.setString(context, "company", "hits", hits);
        else OperatingSharedPreferences.setString(context, "company", "hits", "");

        if(display_position != null) OperatingSharedPreferences.setString(context, "company", "display_position", display_position);
        else OperatingSharedPreferences.setString(context, "company", "display_position", "");

        if(message_num != null) OperatingSharedPreferences.setString(context, "company", "message_num", message_num);
        else OperatingSharedPreferences.setString(context, "company", "message_num", "");

        if(pay_status != null) OperatingSharedPreferences.setString(context, "company", "pay_status", pay_status);
        else OperatingSharedPreferences.setString(context, "company", "pay_status", "");
        
        if(day_count != null) OperatingSharedPreferences.setString(context, "company", "day_count", day_count);
        else OperatingSharedPreferences.setString(context, "company", "day_count", "");
        
        if(count != null) OperatingSharedPreferences.setString(context, "company", "count", count);
        else OperatingSharedPreferences.setString(context, "company", "count", "");

    }

    /**
     * Blanks the eleven keys of saveCompanyInfo in the same order they are written.
     */
    public static void clearCompanyInfo(Context context){
        OperatingSharedPreferences.setString(context, "company", "company_id", "");

        OperatingSharedPreferences.setString(context, "company", "project_id", "");

        OperatingSharedPreferences.setString(context, "company", "logo", "");

        OperatingSharedPreferences.setString(context, "company", "brand_name", "");

        OperatingSharedPreferences.setString(context, "company", "add_time", "");

        OperatingSharedPreferences.setString(context, "company", "hits", "");

        OperatingSharedPreferences.setString(context, "company", "display_position", "");

        OperatingSharedPreferences.setString(context, "company", "message_num", "");

        OperatingSharedPreferences.setString(context, "company", "pay_status", "");

        OperatingSharedPreferences.setString(context, "company", "day_count", "");

        OperatingSharedPreferences.setString(context, "company", "count", "");
    }

    //存储公司登陆信息、公司信息
    public static void saveCompanyData(Context context, String cpId, String cpLoginTime, String cpValidateCode, String company_id,
                                       String project_id, String logo, String brand_name, String add_time,String hits,String display_position,
                                       String message_num,String pay_status,String day_count,String count){
        // The first three arguments go to the login keys and the remaining eleven go to
        // saveCompanyInfo, in their parameter order.
        saveCompanyLoginInfo(context, cpId, cpLoginTime, cpValidateCode);
        saveCompanyInfo(context, company_id, project_id, logo, brand_name, add_time, hits, display_position, message_num, pay_status,day_count,count);
    }

    //清除公司登陆信息、公司信息
    public static void clearCompanyData(Context context){
        // Unlike clearPeopleData, this path does no IM logout and leaves SpNeteaseImFile
        // untouched.
        clearCompanyLoginInfo(context);
        clearCompanyInfo(context);
    }
}

/*
 * Static input checks and text helpers: regex validators for email, phone numbers, names,
 * nicknames, passwords and dates, an HH:MM check, zero padding, HTML stripping with truncation,
 * and length counts that weigh a CJK character as 1 and any other character as one half. Most
 * patterns are compiled once as constants, and the @-scan, numeric, Chinese and emoji checks
 * compile their own. The email, date, password, time, phone and name checks return false for null.
 */
package com.taldarex.wuye.Utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class PatternUtil {

    /**
     * 匹配邮箱的正则表达式。
     * */
    private final static Pattern emailPattern = Pattern.compile (
            "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", Pattern.CASE_INSENSITIVE);

    /**
     * 匹配大陆手机号。
     * */
    private final static Pattern phonePattern = Pattern.compile ("^\\d{11}$");
    /**
     * 匹配香港或者澳门手机号码
     */
    private final static Pattern phoneAomen = Pattern.compile("^(5|6|8|9)\\d{7}$");

    /**
     * 汉字，且2-10个。
     * */
    private final static Pattern namePattern = Pattern.compile ("[\u4e00-\u9fff]{2,10}");

    /**
     * 昵称：汉字、英文字母、数字、减号和下划线，共2-24个。
     * */
    private final static Pattern nickPattern = Pattern.compile ("[\u4e00-\u9fffa-zA-Z0-9_-]{2,24}");

    /**
     * 正则表达式：验证密码
     */
    private final static Pattern password1 = Pattern.compile ("^(?=.*?[a-zA-Z])(?=.*?[0-9]).{6,20}$");
    /**
     * 正则表达式：验证密码
     */
    private final static Pattern password2 = Pattern.compile ("^[A-Za-z0-9]+$");

    /**
     * 验证年月日
     */
    private final static Pattern datePattern = Pattern.compile ("^(?:(?!0000)[0-9]{4}-(?:(?:0[1-9]|1[0-2])-(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])-(?:29|30)|(?:0[13578]|1[02])-31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)-02-29)$");

    /**
     * 验证邮箱
     */
    public static boolean isEmail(String email) {
        return (email != null) && emailPattern.matcher (email).matches ();
    }

    /**
     * 验证日期：yyyy-MM-dd.
     */
    public static boolean isDate(String s) {
        // Checks real calendar days, with 29 February allowed only in leap years: 2000-02-29
        // passes, 1900-02-29 fails, and year 0000 is rejected.
        return (s != null) && datePattern.matcher (s).matches ();
    }

    /**
     * 验证密码：数字 字母，至少一个数字和一个字母
     */
    public static boolean isPassword(String s) {
        // password1 requires 6 to 20 characters with at least one letter and one digit, and
        // password2 limits them to ASCII letters and digits. So abc123 passes, while abcdef and
        // abc_123 fail.
        return !TextUtils.isEmpty (s) && password1.matcher (s).matches () && password2.matcher (s).matches ();
    }

    /**
     * 验证时间(HH:MM)
     */
    public static boolean isTime(String s) {
        if (s == null)
            return false;
        // split drops a trailing empty piece, so 12: gives one part and fails; parseInt accepts
        // single digits, so 9:5 passes.
        String[] arr = s.split (":");
        if (arr.length != 2)
            return false;
        try {
            Integer hour = Integer.parseInt (arr[0]);
            Integer minute = Integer.parseInt (arr[1]);
            if (hour >= 0 && hour <= 23 && minute >= 0 && minute <= 59)
                return true;
            else
                return false;
        } catch (Exception e) {
            // Non-numeric parts such as ab:30 end up here.
            return false;
        }
    }

    /**
     * 验证手机
     */
    public static boolean isPhone(String phone) {
        // Any eleven digits pass; prefixes are not checked.
        return (phone != null) && phonePattern.matcher (phone).matches ();
    }

    /**
     * 验证香港或者澳门手机号码
     */
    public static boolean isPhoneFromAomenOrHK(String phone){
        // Accepts eight digits starting with 5, 6, 8 or 9.
        return (phone != null) && phoneAomen.matcher (phone).matches ();
    }

    /**
     * 验证邮箱或者手机
     */
    public static boolean isEmailOrPhone(String str) {
        return isEmail (str) || isPhone (str);
    }

    /**
     * 验证名字，2-10个汉字
     */
    public static boolean isName(String name) {
        // matches requires the whole string to be 2 to 10 CJK characters, so a space or a Latin
        // letter fails.
        return (name != null) && namePattern.matcher (name).matches ();
    }

    /**
     * 数字前置加零，最终长度为length。
     */
    public static String numberPrefixZero(Integer number, int length) {
        String value = number.toString ();
        int len = value.length ();
        String d = "";
        // Pads only when the number is shorter: 7 with length 3 gives 007, while 1234 with length
        // 3 stays 1234.
        for (int i = 0; i < (length - len); i++) {
            d += "0";
        }
        return d + value;
    }

    /**
     * 删除html/xml标签。
     * 
     * 例：去除指定html标签.
     *
     * @param inputString
     *            包含 html 标签的字符串
     * @param length
     *            指定截取长度
     * @return 过滤后的字符串
     */
    public static String getNoHTMLString(String inputString, int length) {
        if (inputString == null) {
            return "";
        }
        if (length == 0)
            return "";
        String htmlStr = inputString; // 含html标签的字符串
        String textStr = "";
        Pattern p_script;
        Matcher m_script;
        Pattern p_style;
        Matcher m_style;
        Pattern p_html;
        Matcher m_html;
        try {
            // Script and style blocks are removed with their contents before the generic tags,
            // otherwise their code would remain as text.
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

            p_script = Pattern.compile (regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher (htmlStr);
            htmlStr = m_script.replaceAll (""); // 过滤script标签

            p_style = Pattern.compile (regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher (htmlStr);
            htmlStr = m_style.replaceAll (""); // 过滤style标签

            p_html = Pattern.compile (regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher (htmlStr);
            htmlStr = m_html.replaceAll (""); // 过滤html标签

            textStr = htmlStr + "";
        } catch (Exception ex) {
            return "...";
        }

        // Truncates to length characters and appends an ellipsis; for example, <p>Hello</p> with
        // length 3 gives Hel....
        if (textStr.length () > length) {
            textStr = textStr.substring (0, length) + "...";
        }

        return textStr;// 返回文本字符串
    }

    /**
     * 发布内容字数统计。
     */
    public static Integer statusLength(String str) {
        // CJK characters count 1 and all others count a half in total, rounded down. For example,
        // ab中 gives 3 - 2/2 = 2 after trimming.
        str = str.trim ();
        Integer len = str.length ();
        String cjkChars = str.replaceAll ("[^\u4e00-\u9fff]", "");
        Integer cjkLen = cjkChars.length ();
        Integer deLen = (len - cjkLen) / 2;
        return len - deLen;
    }

    /**
     * 统计字符串的相对长度.
     */
    public static double relativeLength(String str) {
        Integer len = str.length ();
        String cjkChars = str.replaceAll ("[^\u4e00-\u9fff]", "");
        Integer cjkLen = cjkChars.length ();
        // Keeps the half exactly: abc gives 1.5 and ab中 gives 2.0.
        return len - (len - cjkLen) / 2.0;
    }

    /**
     * 验证是否昵称：汉字、英文字母、数字、减号和下划线，相对长度2-12。
     */
    public static boolean isNick(String nick) {
        double rlen = relativeLength (nick);
        // The pattern allows up to 24 characters, but the relative length caps the total: 24
        // letters give 12 and pass, while 13 CJK characters give 13 and fail.
        return rlen >= 2 && rlen <= 12 && nickPattern.matcher (nick).matches ();
    }

    /**
     * 提取@包含的昵称
     */
    public static Set<String> scanAtNames(String context) {
        Set<String> ret = new HashSet<String> (10);
        // Each match is an @ followed by up to 24 allowed characters. The @ is stripped, names
        // outside relative length 2 to 12 are skipped, and the set removes repeats.
        Matcher m = Pattern.compile ("@[\u4e00-\u9fffa-zA-Z0-9_-]{2,24}").matcher (context);
        while (m.find ()) {
            String n = m.group ().substring (1);
            double len = relativeLength (n);
            if (len >= 2 && len <= 12)
                ret.add (n);
        }
        return ret;
    }

    /**
     * 判断是否为数字
     * 
     * @return 为数字返回ture,不是数字返回false
     */
    public static boolean isNumeric(String str) {
        // Needed because [0-9]* also matches the empty string.
        if (TextUtils.isEmpty (str)) {
            return false;
        }
        // Accepts only ASCII digits, so signs and decimal points fail.
        Pattern pattern = Pattern.compile ("[0-9]*");
        Matcher isNum = pattern.matcher (str);
        if (!isNum.matches ()) {
            return false;
        }
        return true;
    }

    /**
     * 验证包含中文
     */
    public static boolean isContainChinese(CharSequence str) {
        // This range ends at U+9FA5, narrower than the U+9FFF bound in the other patterns; a
        // single such character anywhere is enough.
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile (regex);
        Matcher matcher = pattern.matcher (str);
        if (matcher.find ())
            return true;
        else
            return false;
    }

    /**
     * 验证包含表情
     */
    public static boolean hasEmoji(CharSequence str) {
        // The first two alternatives match surrogate pairs for U+1F000 to U+1F7FF, and the third
        // matches the symbols U+2600 to U+27FF.
        String regex = "[\ud83c\udc00-\ud83c\udfff]" + "|[\ud83d\udc00-\ud83d\udfff]" + "|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile (regex);
        Matcher matcher = pattern.matcher (str);
        if (matcher.find ())
            return true;
        else
            return false;
    }

}

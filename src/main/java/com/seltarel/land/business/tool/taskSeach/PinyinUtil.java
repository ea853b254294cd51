package com.seltarel.land.business.tool.taskSeach;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉字转拼音工具
 */
public class PinyinUtil {

    /**
     * One entry per character: the first tone-less lower-case pinyin of a Chinese character, any
     * other character as it is. A null text gives an empty list.
     */
    public static List<String> getPinYinList(String text) {
        List<String> pinyinList = new ArrayList<>();
        if (text == null) {
            return pinyinList;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = String.valueOf(c);
            try {
                String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyinArray != null && pinyinArray.length > 0) {
                    pinyin = pinyinArray[0];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pinyinList.add(pinyin);
        }
        return pinyinList;
    }
}

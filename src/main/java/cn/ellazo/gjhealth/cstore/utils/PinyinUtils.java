/*
 * Converts Chinese text to toneless lower-case pinyin with pinyin4j, using one shared output
 * format that the static block sets up once; converterToSpell walks the text char by char and
 * joins the readings.
 */
package cn.ellazo.gjhealth.cstore.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so the readings stay plain ASCII letters.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Full pinyin of the text, lower case without tones: each Chinese character becomes its first
     * reading ("国大药房" → "guodayaofang"); every other character is kept as it is.
     */
    public static String converterToSpell(String chines) {
        // Null input gives an empty string rather than throwing.
        if (chines == null) {
            return "";
        }
        StringBuilder pinyinName = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String[] readings = null;
            // Chars up to 128 skip the lookup. For other chars pinyin4j returns null when there is
            // no reading, for example for punctuation, and the char is copied unchanged.
            if (c > 128) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                pinyinName.append(readings[0]);
            } else {
                pinyinName.append(c);
            }
        }
        return pinyinName.toString();
    }
}

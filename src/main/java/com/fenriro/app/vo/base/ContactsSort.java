package com.fenriro.app.vo.base;

import android.util.Log;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 通讯录排序
 */
public class ContactsSort implements Comparator {

    /**
     * Orders contacts by the pinyin of the name's first character, then by number when that pinyin
     * matches.
     */
    @Override
    public int compare(Object lhs, Object rhs) {

        ContactsVO contactsVOLhs = (ContactsVO) lhs;
        ContactsVO contactsVORhs = (ContactsVO) rhs;

        // An empty name throws here, outside the try block.
        char charLhs = contactsVOLhs.getContactsName().charAt(0);
        char charRhs = contactsVORhs.getContactsName().charAt(0);

        // pinyin4j returns null for a non-Chinese character and indexing it throws; a side not yet
        // assigned stays "a", so a failing left also leaves the right at "a".
        String[] charLhsPinying = PinyinHelper.toHanyuPinyinStringArray(charLhs);
        String[] charRhsPinying = PinyinHelper.toHanyuPinyinStringArray(charRhs);
        String stringLhs = "a";
        String stringRhs = "a";
        try {
            stringLhs = String.valueOf(charLhsPinying[0]);
            stringRhs = String.valueOf(charRhsPinying[0]);
        } catch(Exception e) {
            e.printStackTrace();
            Log.e("ContactsSort","通讯录中的联系人有没有名字，只有电话号码的");
        }

        int flag = stringLhs.compareTo(stringRhs);

        if (flag == 0) {
            flag = contactsVOLhs.getContactsNumber().compareTo(contactsVORhs.getContactsNumber());
        }
        
        return flag;

    }
}
